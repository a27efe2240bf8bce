package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mobile Ads SDK's internal error reporter: it keeps the errors it is given.
 */
public class Pl {
    public final List<Exception> errors = new ArrayList<>();

    public void c(Exception error) {
        errors.add(error);
    }
}
