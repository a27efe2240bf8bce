package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mobile Ads SDK's internal flag store: O1 is the flag for logging that
 * initialization finished, off by default; a(flag) gives a value set here, else the default.
 */
public class G7 {
    public static final C7 O1 = new C7(Boolean.FALSE);
    public final Map<C7, Object> values = new HashMap<>();

    public Object a(C7 flag) {
        return values.containsKey(flag) ? values.get(flag) : flag.b;
    }
}
