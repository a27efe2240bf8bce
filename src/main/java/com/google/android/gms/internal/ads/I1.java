/*
 * Holds two shared static values built from ':' and '*', a list, and two ints, b starting at zero.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class I1 {
    public static final bk d = bk.g0(new Mt(':'));
    public static final bk e = bk.g0(new Mt('*'));
    public final ArrayList a = new ArrayList<>();
    public int b = 0;
    public int c;
}
