/*
 * Copies the total, slow and frozen frame counts from a FrameCounts onto a Trace as three named
 * metrics, then logs all three with the trace name.
 */
package perf.screen;

import com.google.firebase.perf.metrics.Trace;

import logging.Logger;
import metrics.FrameCounts;

public abstract class ScreenTraceMetrics {
    public static final Logger logger = Logger.getInstance();

    public static void recordFrameMetrics(Trace trace, FrameCounts frameMetrics) {
        int totalFrames = frameMetrics.totalFrames;
        // Counts of zero or less add no metric, though the log line still shows them.
        if (totalFrames > 0) {
            trace.putMetric("_fr_tot", totalFrames);
        }
        int slowFrames = frameMetrics.slowFrames;
        if (slowFrames > 0) {
            trace.putMetric("_fr_slo", slowFrames);
        }
        int frozenFrames = frameMetrics.frozenFrames;
        if (frozenFrames > 0) {
            trace.putMetric("_fr_fzn", frozenFrames);
        }
        logger.log("Screen trace: " + trace.getName() + " _fr_tot:" + frameMetrics.totalFrames + " _fr_slo:" + slowFrames + " _fr_fzn:" + frozenFrames);
    }
}
