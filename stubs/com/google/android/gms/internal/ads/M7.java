package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal type of the Google Mobile Ads SDK, which is not rebuilt here:
 * SortedPairList's second constructor only keeps it.
 */
public class M7 {
}
