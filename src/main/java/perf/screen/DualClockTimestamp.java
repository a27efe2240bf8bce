/*
 * Records one instant on two clocks in microseconds: wall time from System.currentTimeMillis and
 * monotonic time from SystemClock.elapsedRealtimeNanos. Durations use only the elapsed value, so
 * wall-clock changes don't affect them.
 */
package perf.screen;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import metrics.ParcelableCreator;

public final class DualClockTimestamp implements Parcelable {
    public static final Parcelable.Creator<DualClockTimestamp> CREATOR = new ParcelableCreator(5);
    public long elapsedMicros;
    public long wallMicros;

    public DualClockTimestamp() {
        // The wall value has only millisecond resolution, and the elapsed nanoseconds are
        // truncated to whole microseconds.
        this(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()), TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()));
    }

    public DualClockTimestamp(long wallMicros, long elapsedMicros) {
        this.wallMicros = wallMicros;
        this.elapsedMicros = elapsedMicros;
    }

    public final long elapsedMicrosUntilNow() {
        // Negative if this timestamp's elapsedMicros lies after the current elapsed time.
        return new DualClockTimestamp().elapsedMicros - this.elapsedMicros;
    }

    public final long elapsedMicrosUntil(DualClockTimestamp dualClockTimestamp) {
        return dualClockTimestamp.elapsedMicros - this.elapsedMicros;
    }

    public final long getWallMicros() {
        return this.wallMicros;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void refreshToNow() {
        this.wallMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is the parcel layout: wall first, then elapsed, and the reading side
        // must take them in that order.
        parcel.writeLong(this.wallMicros);
        parcel.writeLong(this.elapsedMicros);
    }
}
