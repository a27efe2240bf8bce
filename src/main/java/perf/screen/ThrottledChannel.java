/*
 * Serves two separate uses, chosen by the constructor. Built from a FileChannel, interval is a
 * start offset, lastTimeMillis is a size that b returns, and a hashes a mapped file region into
 * digests. Built with an interval, tryAcquire compares against elapsed realtime and, like
 * setInterval, locks on handle.
 */
package perf.screen;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.t3_2;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import services.ServiceRegistry;

public final class ThrottledChannel implements t3_2 {
    public long interval;
    public long lastTimeMillis;
    // Lock object, file channel or time unit, depending on the constructor used.
    public final Object handle;

    public ThrottledChannel(FileChannel fileChannel, long offset, long size) {
        this.handle = fileChannel;
        this.interval = offset;
        this.lastTimeMillis = size;
    }

    public ThrottledChannel(long interval) {
        // MIN_VALUE lets the first tryAcquire succeed for any non-negative interval, without
        // overflow.
        this.lastTimeMillis = Long.MIN_VALUE;
        this.handle = new Object();
        this.interval = interval;
    }

    public ThrottledChannel(long interval, long lastTimeMillis, TimeUnit timeUnit) {
        this.interval = interval;
        this.lastTimeMillis = lastTimeMillis;
        this.handle = timeUnit;
    }

    @Override
    public final void a(MessageDigest[] digests, long position, int length) throws IOException {
        // This works only with the FileChannel constructor; otherwise the cast throws
        // ClassCastException. The mapped region starts at the stored offset plus position.
        MappedByteBuffer map = ((FileChannel) this.handle).map(FileChannel.MapMode.READ_ONLY, this.interval + position, length);
        map.load();
        for (MessageDigest messageDigest : digests) {
            // update drains the buffer to its limit, so each digest needs it rewound to read the
            // whole region.
            map.position(0);
            messageDigest.update(map);
        }
    }

    @Override
    public final long b() {
        return this.lastTimeMillis;
    }

    public final void setInterval(long interval) {
        synchronized (this.handle) {
            this.interval = interval;
        }
    }

    /** Returns true at most once per interval. */
    public final boolean tryAcquire() {
        synchronized (this.handle) {
            ServiceRegistry.instance.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long lastTime = this.lastTimeMillis;
            long currentInterval = this.interval;
            // With interval 1000 and last 5000, a call at 5999 fails, while a call at 6000
            // succeeds and records 6000 as the new start.
            if (lastTime + currentInterval <= elapsedRealtime) {
                this.lastTimeMillis = elapsedRealtime;
                return true;
            }
            return false;
        }
    }
}
