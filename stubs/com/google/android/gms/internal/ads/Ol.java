package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Mobile Ads SDK's internal initialization listener: it keeps each adapter's
 * status and counts how often it was told that initialization ended.
 */
public class Ol {
    public final Map<String, String> statuses = new LinkedHashMap<>();
    public int completions;

    public void b(String adapter, String status) {
        statuses.put(adapter, status);
    }

    public void a() {
        completions++;
    }
}
