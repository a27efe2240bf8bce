package scaling;

import android.view.ScaleGestureDetector;

import com.melsano.view.ScalableScrollView;

import kotlin.jvm.functions.Function0;

/**
 * The lazy values of a ScalableScrollView: kind 0 its ScaleGestureDetector, kind 1 the
 * TextScaleListener that detector reports to.
 */
public final class ScalableScrollViewDelegate implements Function0<Object> {
    public final ScalableScrollView view;
    public final int kind;

    public ScalableScrollViewDelegate(ScalableScrollView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new ScaleGestureDetector(view.getContext(),
                    ScalableScrollView.accessTextScaleListener(view));
        }
        return new TextScaleListener(view);
    }
}
