package com.qualcomm.yagatta.api.ptt.audiorouting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Different physical devices through which audio can be played
 */
public enum YPAudioRoutingDevice implements Parcelable {
    /**
     * Audio will be routed to a wired headset.
     */
    WIRED_HEADSET,

    /**
     EARPIECE: Audio will be routed to the earpiece of the device.
    */
    EARPIECE,

    /**
     * Audio will be routed to the device's built-in speaker
     */
    SPEAKER,

    /**
     * Audio will be routed to a Bluetooth headset.
     */
    BLUETOOTH;

    public static final Parcelable.Creator<YPAudioRoutingDevice> CREATOR = new Parcelable.Creator<YPAudioRoutingDevice>() {
        public YPAudioRoutingDevice createFromParcel(Parcel source) {
            // Devices travel as ordinals: WIRED_HEADSET 0, EARPIECE 1, SPEAKER 2, BLUETOOTH 3. Any
            // other int throws ArrayIndexOutOfBoundsException, and reordering constants changes
            // what each number means.
            return YPAudioRoutingDevice.values()[source.readInt()];
        }

        public YPAudioRoutingDevice[] newArray(int size) {
            return new YPAudioRoutingDevice[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public int describeContents() {
        return 0;
    }
}
