/*
 * Holds one mutable public flag and moves it through a Parcel: writeToParcel stores it as a single
 * byte, and CREATOR rebuilds an instance through the Parcel constructor, which reads that byte
 * back with readFromParcel.
 */
package com.qualcomm.yagatta.api.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A boolean that crosses the binder, so that a service call can hand a value back through an out
 * parameter.
 */
public class YPParcelableBoolean implements Parcelable {

    /**
     * Defaults to false when the no-argument constructor is used.
     */
    public boolean value = false;

    public YPParcelableBoolean() {
    }

    public YPParcelableBoolean(boolean value) {
        this.value = value;
    }

    public YPParcelableBoolean(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<YPParcelableBoolean> CREATOR = new Parcelable.Creator<YPParcelableBoolean>() {

        @Override
        public YPParcelableBoolean createFromParcel(Parcel in) {
            return new YPParcelableBoolean(in);
        }

        @Override
        public YPParcelableBoolean[] newArray(int size) {
            return new YPParcelableBoolean[size];
        }
    };

    public void readFromParcel(Parcel in) {
        // Only a byte of exactly 1 reads as true; any other byte, such as 0 or 2, gives false.
        value = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (value ? 1 : 0));
    }
}
