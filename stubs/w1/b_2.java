package w1;

import android.app.Activity;

/**
 * Stand-in for a library-internal overlay that no served package exposes: ClickHandler's default
 * type sets its state I and finishes its activity n.
 */
public class b_2 {
    public int I;
    public Activity n;
}
