package perf;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * Starts a named performance trace; the caller stops it.
 */
public final class PerfTracer {
    public static Trace start(String name) {
        return FirebasePerformance.startTrace(name);
    }
}
