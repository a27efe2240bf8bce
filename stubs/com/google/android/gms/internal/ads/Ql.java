package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Mobile Ads SDK's internal ping sender, which reaches no server here: it keeps
 * the events it is asked to send.
 */
public class Ql {
    public final List<Map> sent = new ArrayList<>();

    public void a(Map event, boolean immediately) {
        sent.add(event);
    }
}
