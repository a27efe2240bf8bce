package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Mobile Ads SDK internal flag: its default value.
 */
public class C7 {
    public final Object b;

    public C7(Object defaultValue) {
        this.b = defaultValue;
    }
}
