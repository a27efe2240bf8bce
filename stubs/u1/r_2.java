package u1;

import com.google.android.gms.internal.ads.G7;

/**
 * Stand-in for the Mobile Ads SDK's internal settings holder: d is the shared one, c its flags.
 */
public class r_2 {
    public static final r_2 d = new r_2();
    public final G7 c = new G7();
}
