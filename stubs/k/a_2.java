package k;

/**
 * Stand-in for appcompat's internal action mode, which no served package exposes: a() finishes
 * it, and it records that it did.
 */
public class a_2 {
    public boolean finished;

    public void a() {
        finished = true;
    }
}
