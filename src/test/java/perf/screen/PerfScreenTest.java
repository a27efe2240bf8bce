/*
 * Robolectric tests for screen-trace helpers: a timestamp holding two clock readings, draw
 * listeners that fire once, a bundle holder, frame counts written onto a trace, and a throttle
 * that also digests a file region. Time-based checks advance the main looper's clock with idleFor
 * rather than sleeping. They therefore expect these helpers to read clocks that Robolectric
 * controls.
 */
package perf.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.ViewTreeObserver;

import com.google.firebase.perf.metrics.Trace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import metrics.FrameCounts;

@RunWith(RobolectricTestRunner.class)
public class PerfScreenTest {

    @Test
    public void timestampMeasuresElapsedTimeAndCrossesAParcel() {
        DualClockTimestamp start = new DualClockTimestamp(1000, 5000);
        // Elapsed time uses only the second reading of each timestamp: 8000 - 5000 = 3000, and the
        // first values play no part.
        assertEquals(3000, start.elapsedMicrosUntil(new DualClockTimestamp(0, 8000)));
        DualClockTimestamp now = new DualClockTimestamp();
        // Idling for 2 ms advances the emulated clock, so at least 2000 microseconds must have
        // passed since now was taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
        assertTrue(now.elapsedMicrosUntilNow() >= 2000);
        Parcel parcel = Parcel.obtain();
        start.writeToParcel(parcel, 0);
        // The parcel is rewound before reading, and the copy read back must carry both readings.
        parcel.setDataPosition(0);
        DualClockTimestamp read = DualClockTimestamp.CREATOR.createFromParcel(parcel);
        assertEquals(1000, read.getWallMicros());
        assertEquals(5000, read.elapsedMicros);
    }

    @Test
    public void drawListenersPostTheirCallbacksOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        List<String> calls = new ArrayList<>();
        observer.addOnDrawListener(new OneShotDrawListener(activity.getWindow().getDecorView(),
                () -> calls.add("draw")));
        // The draw listener is dispatched twice and the global layout once, but "draw" is recorded
        // only one time.
        observer.dispatchOnDraw();
        observer.dispatchOnDraw();
        observer.dispatchOnGlobalLayout();
        observer.addOnPreDrawListener(new OneShotPreDrawListener(
                activity.getWindow().getDecorView(), () -> calls.add("first"), () -> calls.add("second")));
        // After two pre-draw dispatches and an idle, the calls read second, draw, first, with each
        // callback recorded only once.
        observer.dispatchOnPreDraw();
        observer.dispatchOnPreDraw();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("second", "draw", "first"), calls);
    }

    @Test
    public void extrasAndFrameMetrics() {
        Bundle bundle = new Bundle();
        bundle.putString("a", "1");
        ExtrasHolder holder = new ExtrasHolder(bundle);
        // Changing the original bundle after construction leaves the holder at "1", so the holder
        // reads its own copy.
        bundle.putString("a", "2");
        assertEquals("1", holder.bundle.getString("a"));
        Trace trace = new Trace("screen");
        // The counts come back as _fr_tot 10 and _fr_fzn 2; the middle value 0 is not checked.
        ScreenTraceMetrics.recordFrameMetrics(trace, new FrameCounts(10, 0, 2));
        assertEquals(10, trace.getLongMetric("_fr_tot"));
        assertEquals(2, trace.getLongMetric("_fr_fzn"));
    }

    @Test
    public void throttledChannelGrantsOncePerIntervalAndDigestsARegion() throws Exception {
        ThrottledChannel throttle = new ThrottledChannel(1000);
        assertTrue(throttle.tryAcquire());
        // A second tryAcquire within the 1000 ms interval is refused, and advancing the clock by
        // one full interval makes the next one succeed.
        assertFalse(throttle.tryAcquire());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(throttle.tryAcquire());

        File file = File.createTempFile("region", ".bin");
        Files.write(file.toPath(), "0123456789".getBytes(StandardCharsets.US_ASCII));
        try (FileChannel channel = FileChannel.open(file.toPath())) {
            // With start 2 and size 8 the region is "23456789". a(digests, 1, 4) must feed region
            // offsets 1 to 4, "3456", into every digest, and b() returns the size 8.
            ThrottledChannel region = new ThrottledChannel(channel, 2, 8);
            MessageDigest first = MessageDigest.getInstance("SHA-256");
            MessageDigest second = MessageDigest.getInstance("MD5");
            region.a(new MessageDigest[]{first, second}, 1, 4);
            byte[] expected = "3456".getBytes(StandardCharsets.US_ASCII);
            assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(expected), first.digest());
            assertArrayEquals(MessageDigest.getInstance("MD5").digest(expected), second.digest());
            assertEquals(8, region.b());
        }
    }
}
