package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads SDK's internal splitter, which is not rebuilt here: g0 makes one
 * that splits on the given matcher, and it keeps that matcher.
 */
public class bk {
    public final Mt matcher;

    public bk(Mt matcher) {
        this.matcher = matcher;
    }

    public static bk g0(Mt matcher) {
        return new bk(matcher);
    }
}
