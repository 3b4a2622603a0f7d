/*
 * Holds one mutable public long and carries it through a Parcel as a single 64-bit value; CREATOR
 * builds the copy through the Parcel constructor, which calls readFromParcel.
 */
package com.qualcomm.yagatta.api.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A long that crosses the binder, so that a service call can hand a value back through an out
 * parameter.
 */
public class YPParcelableLong implements Parcelable {

    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    public long value = 0;

    public YPParcelableLong() {
    }

    public YPParcelableLong(long value) {
        this.value = value;
    }

    public YPParcelableLong(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<YPParcelableLong> CREATOR = new Parcelable.Creator<YPParcelableLong>() {

        @Override
        public YPParcelableLong createFromParcel(Parcel in) {
            return new YPParcelableLong(in);
        }

        @Override
        public YPParcelableLong[] newArray(int size) {
            return new YPParcelableLong[size];
        }
    };

    /**
     * Reads back the one long that writeToParcel wrote; adding a field means changing both methods
     * in the same order.
     */
    public void readFromParcel(Parcel in) {
        value = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(value);
    }
}
