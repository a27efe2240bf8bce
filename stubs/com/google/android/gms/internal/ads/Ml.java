package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mobile Ads SDK's internal initialization state, which is not rebuilt here:
 * b is set once initialization is done, c once it completed, d holds when it started; the
 * adapter statuses it is told through d(...) are kept in order.
 */
public class Ml {
    public boolean b;
    public boolean c;
    public long d;
    public final ul l = new ul();
    public final Ol o = new Ol();
    public final Pl e = new Pl();
    public final List<String> statuses = new ArrayList<>();

    public void d(String adapter, int latencyMillis, String description, boolean ready) {
        statuses.add(adapter + " " + latencyMillis + " " + description + " " + ready);
    }
}
