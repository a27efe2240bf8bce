package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the Mobile Ads SDK's internal initialization event log: events wait in b until
 * they are flushed to f, and d tells whether that happened.
 */
public class ul {
    public boolean d;
    public final ArrayList b = new ArrayList();
    public final Ql f = new Ql();

    /** A new, empty event. */
    public HashMap e() {
        return new HashMap();
    }

    @SuppressWarnings("unchecked")
    public void a(String adapter, String action) {
        HashMap event = e();
        event.put("adapter", adapter);
        event.put("action", action);
        b.add(event);
    }
}
