/*
 * Scroll view that routes multi-finger touches to a lazily built ScaleGestureDetector, and then to
 * an attached TextView, while single-finger touches scroll as usual. The detector and the
 * text-scale listener come from Kotlin lazy values with delegate kinds 0 and 1. The first getValue
 * call creates each one, and later calls return the same instance. The constructor registers a
 * pre-draw listener and reads a text size from a styled attribute, capped at 15.
 */
package com.melsano.view;

import observer.PreDrawListener;

import scaling.ScalableScrollViewDelegate;
import scaling.TextScaleListener;

import kotlin.KotlinNullPointerException;
import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ru.melsano.cableselection.R;

public class ScalableScrollView extends ScrollView {
    /**
     * Stays null until it is set from outside; while null, multi-touch events are reported as not
     * handled.
     */
    public TextView textView;
    public float textSize;
    // Property metadata for the lazily created delegates.
    public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScalableScrollView.class), "textScaleListener", "getTextScaleListener()Lcom/melsano/view/ScalableScrollView$textScaleListener$2$1;"), new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScalableScrollView.class), "scaleDetector", "getScaleDetector()Landroid/view/ScaleGestureDetector;")};
    public final Lazy textScaleListener = LazyKt.lazy(new ScalableScrollViewDelegate(this, 1));
    public final Lazy scaleDetector = LazyKt.lazy(new ScalableScrollViewDelegate(this, 0));
    public float maxScale = 12.0f;
    public float currentScale = 1.0f;

    public ScalableScrollView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // This default is the fallback when the styled attribute at index 0 is absent.
        this.textSize = 15.0f;
        getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, 1));
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ScalableScrollView, 0, 0);
        float f = obtainStyledAttributes.getFloat(0, this.textSize);
        // The TypedArray must be recycled once its value has been read.
        obtainStyledAttributes.recycle();
        // Caps the size at 15; for example, an attribute of 20 gives 15, and 12 stays 12.
        float f2 = 15.0f;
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
        return (ScaleGestureDetector) this.scaleDetector.getValue();
    }

    private final TextScaleListener getTextScaleListener() {
        return (TextScaleListener) this.textScaleListener.getValue();
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z;
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        int pointerCount = motionEvent.getPointerCount();
        // One pointer or fewer means a plain scroll, so ScrollView handles it.
        if (pointerCount <= 1) {
            return super.onTouchEvent(motionEvent);
        }
        if (this.textView == null) {
            z = false;
        } else if (getScaleDetector().onTouchEvent(motionEvent)) {
            z = true;
        } else {
            TextView textView2 = this.textView;
            if (textView2 == null) {
                KotlinNullPointerException exception = new KotlinNullPointerException();
                throw exception;
            }
            z = textView2.onTouchEvent(motionEvent);
        }
        return z;
    }
}
