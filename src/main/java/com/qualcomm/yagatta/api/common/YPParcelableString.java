/*
 * Holds one mutable public String and carries it through a Parcel with writeString and readString;
 * CREATOR builds the copy through the Parcel constructor, which calls readFromParcel.
 */
package com.qualcomm.yagatta.api.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A String that crosses the binder, so that a service call can hand a value back through an out
 * parameter.
 */
public class YPParcelableString implements Parcelable {

    /**
     * Starts null when built with no argument; the Parcel string calls write a null and read it
     * back as null.
     */
    public String value = null;

    public YPParcelableString() {
    }

    public YPParcelableString(String value) {
        this.value = value;
    }

    public YPParcelableString(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<YPParcelableString> CREATOR = new Parcelable.Creator<YPParcelableString>() {

        @Override
        public YPParcelableString createFromParcel(Parcel in) {
            return new YPParcelableString(in);
        }

        @Override
        public YPParcelableString[] newArray(int size) {
            return new YPParcelableString[size];
        }
    };

    /**
     * Mirrors writeToParcel, which writes only this one string.
     */
    public void readFromParcel(Parcel in) {
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
