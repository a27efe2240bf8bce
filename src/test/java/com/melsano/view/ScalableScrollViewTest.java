/*
 * Robolectric tests for the pinch-to-zoom text view. One test takes the view from the help
 * activity's layout and pinches it. The other builds views from hand-made attribute sets to check
 * the cap on the styled size and the refusal of a two-finger touch. Synthetic multi-pointer events
 * from the touch helper are fed in down, pointer-down, move, move order, as a real gesture would
 * arrive.
 */
package com.melsano.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.melsano.cableselection.R;
import ru.melsano.cableselection.ui.activities.ActivityInfo;

@RunWith(RobolectricTestRunner.class)
public class ScalableScrollViewTest {

    /** Two fingers at 200 ± half the span on one line. */
    private static MotionEvent touch(int action, int pointers, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 sits at 200 - span/2 and every other pointer at 200 + span/2, so a span of
            // 100 puts two fingers at 150 and 250.
            coords[i].x = 200 + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The trailing arguments give no meta or button
        // state, x and y precision of 1, and device id, edge flags, source and flags of 0.
        return MotionEvent.obtain(now, now, action, pointers, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static int pointerDown() {
        // Pointer index 1 is shifted into the action, so the pointer-down refers to the second
        // finger.
        return MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    @Test
    public void helpTextShowsAtTheStyledSizeAndAPinchEnlargesIt() {
        Activity activity = Robolectric.setupActivity(ActivityInfo.class);
        shadowOf(Looper.getMainLooper()).idle();
        ScalableScrollView view = (ScalableScrollView)
                ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals(15f, view.textView.getTextSize(), 0.01f);
        assertTrue(view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 0)));
        // The span grows from 100 to 400 to 600, and the test expects a scale of 1.5 with text of
        // 15 × 1.5 = 22.5 pixels.
        view.dispatchTouchEvent(touch(pointerDown(), 2, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 400));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 600));
        assertEquals(1.5f, view.currentScale, 0.01f);
        assertEquals(22.5f, view.textView.getTextSize(), 0.1f);
    }

    @Test
    public void styledSizeIsCappedAndATwoFingerTouchNeedsAText() {
        Activity activity = Robolectric.setupActivity(ActivityInfo.class);
        // A styled size of 20 is expected to come back as 15 while 12 stays 12, so 15 acts as an
        // upper bound.
        AttributeSet large = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scaledTextSize, "20").build();
        AttributeSet small = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scaledTextSize, "12").build();
        assertEquals(15f, new ScalableScrollView(activity, large).textSize, 0f);
        ScalableScrollView empty = new ScalableScrollView(activity, small);
        assertEquals(12f, empty.textSize, 0f);
        // The view built from the small attribute set must refuse a two-finger pointer-down by
        // returning false, which the test name ties to it having no text.
        assertFalse(empty.onTouchEvent(touch(pointerDown(), 2, 100)));
    }
}
