package observer;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.melsano.view.ScalableScrollView;

/**
 * Kind 1 is a ScalableScrollView's pre-draw: it finds the text view inside and gives it the
 * view's text size.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ScalableScrollView view;
    public final int kind;

    public PreDrawListener(ScalableScrollView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        if (kind == 1 && view.textView == null && view.getChildAt(0) instanceof TextView) {
            view.textView = (TextView) view.getChildAt(0);
            view.textView.setTextSize(view.textSize);
        }
        return true;
    }
}
