/*
 * Only one onDraw call ever acts, because the view reference is cleared atomically. Removal is
 * handed to DrawListenerRemover because the platform rejects removing a draw listener from inside
 * onDraw.
 */
package perf.screen;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import metrics.Callback;

/** Posts the callback on the first draw of the view, then removes itself after the next layout. */
public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final Callback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference viewRef;

    public OneShotDrawListener(View view, Callback callback) {
        this.callback = callback;
        this.viewRef = new AtomicReference(view);
    }

    @Override
    public final void onDraw() {
        View view = (View) this.viewRef.getAndSet(null);
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerRemover(this, view));
            Handler mainHandler = this.handler;
            // Posting at the front makes the callback run before messages already waiting on the
            // main looper.
            mainHandler.postAtFrontOfQueue(this.callback);
        }
    }
}
