package t1;

/**
 * Stand-in for the Mobile Ads SDK's internal service holder: A is the shared one, j its clock,
 * which callers check for before they read elapsed realtime.
 */
public class i_2 {
    public static final i_2 A = new i_2();
    public final Object j = new Object();
}
