/*
 * Holds one mutable public int and carries it through a Parcel as a single 32-bit value; CREATOR
 * builds the copy through the Parcel constructor, which calls readFromParcel.
 */
package com.qualcomm.yagatta.api.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A int that crosses the binder, so that a service call can hand a value back through an out
 * parameter.
 */
public class YPParcelableInt implements Parcelable {

    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    public int value = 0;

    public YPParcelableInt() {
    }

    public YPParcelableInt(int value) {
        this.value = value;
    }

    public YPParcelableInt(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<YPParcelableInt> CREATOR = new Parcelable.Creator<YPParcelableInt>() {

        @Override
        public YPParcelableInt createFromParcel(Parcel in) {
            return new YPParcelableInt(in);
        }

        @Override
        public YPParcelableInt[] newArray(int size) {
            return new YPParcelableInt[size];
        }
    };

    /**
     * Reads exactly the one int that writeToParcel wrote, so the two methods must change together.
     */
    public void readFromParcel(Parcel in) {
        value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
