package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads SDK's internal single-character matcher: it keeps its character.
 */
public class Mt {
    public final char c;

    public Mt(char c) {
        this.c = c;
    }
}
