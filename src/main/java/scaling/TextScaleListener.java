package scaling;

import android.view.ScaleGestureDetector;

import com.melsano.view.ScalableScrollView;

/**
 * A pinch scales the text size by the gesture's factor, from 1 up to maxScale times the base size.
 */
public final class TextScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ScalableScrollView view;

    public TextScaleListener(ScalableScrollView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.currentScale = Math.max(1.0f,
                Math.min(view.currentScale * detector.getScaleFactor(), view.maxScale));
        view.textView.setTextSize(view.textSize * view.currentScale);
        return true;
    }
}
