package metrics;

import android.os.Parcel;
import android.os.Parcelable;

import perf.screen.DualClockTimestamp;

/**
 * Kind 5 reads a DualClockTimestamp in the order writeToParcel writes it: wall time, then elapsed
 * time.
 */
public final class ParcelableCreator implements Parcelable.Creator<DualClockTimestamp> {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public DualClockTimestamp createFromParcel(Parcel parcel) {
        return new DualClockTimestamp(parcel.readLong(), parcel.readLong());
    }

    @Override
    public DualClockTimestamp[] newArray(int size) {
        return new DualClockTimestamp[size];
    }
}
