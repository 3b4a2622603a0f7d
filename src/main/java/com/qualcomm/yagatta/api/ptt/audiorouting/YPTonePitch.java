package com.qualcomm.yagatta.api.ptt.audiorouting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Types of tones pitch.
 *
 * {@hide}
 */
public enum YPTonePitch implements Parcelable {
    /**
     * Sent by ordinal, LOW as 0 and DEFAULT as 1, so the order matters. Both path constants end in
     * a slash, so joined they give tones/low_pitch/.
     */
    LOW,
    DEFAULT;
    // The path to all tones
    public static final String TONES_ASSETS_PATH = "tones/";
    // Path to low pitch tones within the TONES ASSETS PATH
    public static final String TONES_LOW_PITCH_SUBDIR = "low_pitch/";

    public static final Parcelable.Creator<YPTonePitch> CREATOR = new Parcelable.Creator<YPTonePitch>() {
        public YPTonePitch createFromParcel(Parcel source) {
            return YPTonePitch.values()[source.readInt()];
        }

        public YPTonePitch[] newArray(int size) {
            return new YPTonePitch[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public int describeContents() {
        return 0;
    }
}
