/*
 * Clearing the view reference with getAndSet lets just one pre-draw pass act, even if onPreDraw is
 * called again before the removal takes effect.
 */
package perf.screen;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import metrics.Callback;

/** On the first pre-draw, unregisters itself and posts both callbacks to the main thread. */
public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Callback firstCallback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Callback secondCallback;
    public final AtomicReference viewRef;

    public OneShotPreDrawListener(View view, Callback callback, Callback secondCallback) {
        this.viewRef = new AtomicReference(view);
        this.firstCallback = callback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final boolean onPreDraw() {
        View view = (View) this.viewRef.getAndSet(null);
        if (view == null) {
            // Later calls do nothing but still let drawing proceed.
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.handler.post(this.firstCallback);
        // Because it is posted at the front, secondCallback runs before firstCallback even though
        // it was posted after it.
        this.handler.postAtFrontOfQueue(this.secondCallback);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
