package com.melsano.view;

import observer.PreDrawListener;

import scaling.ScalableScrollViewDelegate;
import scaling.Styleable;
import scaling.TextScaleListener;

import a4.g;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ScrollView;
import android.widget.TextView;

import l4.j_2;
import l4.p_2;

import p4.c_2;

public class ScalableScrollView extends ScrollView {
    public TextView textView;
    public float textSize;
    // Property metadata for the lazily created delegates.
    public static final c_2[] $$delegatedProperties = {new j_2(p_2.a(ScalableScrollView.class), "textScaleListener", "getTextScaleListener()Lcom/melsano/view/ScalableScrollView$textScaleListener$2$1;"), new j_2(p_2.a(ScalableScrollView.class), "scaleDetector", "getScaleDetector()Landroid/view/ScaleGestureDetector;")};
    public final g textScaleListener = new g(new ScalableScrollViewDelegate(this, 1));
    public final g scaleDetector = new g(new ScalableScrollViewDelegate(this, 0));
    public float maxScale = 12.0f;
    public float currentScale = 1.0f;

    public ScalableScrollView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        l4.g.f("context", context);
        l4.g.f("attrs", attributeSet);
        this.textSize = 15.0f;
        getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, 1));
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleable.scalableScrollView, 0, 0);
        // Attribute index 0 sets the text size, defaulting to 15 when absent.
        float f = obtainStyledAttributes.getFloat(0, this.textSize);
        float f2 = 15.0f;
        // Sizes above 15 are capped to 15; e.g. 20 becomes 15, 12 stays 12.
        if (f <= 15.0f) {
            f2 = f;
        }
        this.textSize = f2;
    }

    // Lets helper classes reach the private listener getter.
    public static final TextScaleListener accessTextScaleListener(ScalableScrollView view) {
        return view.getTextScaleListener();
    }

    private final ScaleGestureDetector getScaleDetector() {
        return (ScaleGestureDetector) this.scaleDetector.a();
    }

    private final TextScaleListener getTextScaleListener() {
        return (TextScaleListener) this.textScaleListener.a();
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z;
        l4.g.f("ev", motionEvent);
        int pointerCount = motionEvent.getPointerCount();
        // Single-finger touches keep normal scrolling; only multi-touch is handled as a pinch.
        if (pointerCount <= 1) {
            return super.onTouchEvent(motionEvent);
        }
        // With no text view set, multi-touch events are reported as unhandled.
        if (this.textView == null) {
            z = false;
        } else if (getScaleDetector().onTouchEvent(motionEvent)) {
            z = true;
        } else {
            TextView textView2 = this.textView;
            // The field is read again here; a null at this point throws instead of returning.
            if (textView2 == null) {
                a4.b_2 exception = new a4.b_2();
                l4.g.h(exception, l4.g.class.getName());
                throw exception;
            }
            z = textView2.onTouchEvent(motionEvent);
        }
        return z;
    }
}
