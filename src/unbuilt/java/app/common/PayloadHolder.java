/*
 * Holds a label, timestamp and count as a Parcelable. It writes them as numbered fields 1 to 3
 * between the opening call W and the closing call X.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import z9.u0_2;

public final class PayloadHolder extends ParcelableBase {
    public static final Parcelable.Creator<PayloadHolder> CREATOR = new ParcelCreator(3);
    public final int count;
    public final String label;
    public final long timestampMillis;

    public PayloadHolder(int count, long timestampMillis, String label) {
        this.label = label;
        this.timestampMillis = timestampMillis;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = u0_2.W(parcel, 20293);
        u0_2.Q(parcel, 1, this.label, false);
        // The 8 given with field 2 matches the eight bytes writeLong emits, and the 4 for field 3
        // matches writeInt.
        u0_2.V(parcel, 2, 8);
        parcel.writeLong(this.timestampMillis);
        u0_2.V(parcel, 3, 4);
        parcel.writeInt(this.count);
        // The position W returned at the start is passed back here to close the block.
        u0_2.X(parcel, start);
    }
}
