package com.google.android.material.datepicker;

/**
 * Stand-in for the date picker's internal fragment, which no served package exposes: ClickHandler
 * type 2 reads its input mode j0 and asks for the other one through N.
 */
public class j_2 {
    public int j0;

    public void N(int mode) {
        j0 = mode;
    }
}
