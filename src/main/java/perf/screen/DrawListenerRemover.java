/*
 * Runs on the view's next global layout and removes the given OneShotDrawListener from the view's
 * current ViewTreeObserver, so the one-shot draw listener stops being notified.
 */
package perf.screen;

import android.view.View;
import android.view.ViewTreeObserver;

/** Unregisters a {@link OneShotDrawListener} from its view once a layout pass has happened. */
public final class DrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OneShotDrawListener listener;
    public final View view;

    public DrawListenerRemover(OneShotDrawListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        OneShotDrawListener drawListener = this.listener;
        // Throws NullPointerException here if the listener is null, before the observer is
        // touched.
        drawListener.getClass();
        View targetView = this.view;
        ViewTreeObserver viewTreeObserver = targetView.getViewTreeObserver();
        viewTreeObserver.removeOnDrawListener(drawListener);
    }
}
