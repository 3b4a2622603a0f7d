/*
 * Holds one tone request: the action that triggers it, a tone file name and a pitch. It can cross
 * process boundaries as a Parcelable. writeToParcel and the Parcel constructor are a matched pair
 * that handle the action ordinal first, then the file string, then the pitch ordinal, so a change
 * to one must be made to the other.
 */
package com.qualcomm.yagatta.api.ptt.audiorouting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class to handle parameters of action to be done for the request of tone to be played.
 */

public class YFToneAction implements Parcelable {

    /**
     * Parameterised constructor
     */
    public YFToneAction(YFToneActionType toneType, String toneFile, YPTonePitch pitchType) {
        this.toneType = toneType;
        this.toneFile = toneFile;
        this.pitchType = pitchType;
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. Each enum comes back as
     * values()[ordinal], so an int outside the enum's range throws ArrayIndexOutOfBoundsException.
     */
    public YFToneAction(Parcel in) {
        this.toneType = YFToneActionType.values()[in.readInt()];
        this.toneFile = in.readString();
        this.pitchType = YPTonePitch.values()[in.readInt()];
    }

    @Override
    public String toString() {
        return "YFToneAction [toneType=" + toneType + ", toneFile="
                + toneFile + ", pitchType=" + pitchType + "]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<YFToneAction> CREATOR = new Creator<YFToneAction>() {

        public YFToneAction createFromParcel(Parcel in) {
            return new YFToneAction(in);
        }

        public YFToneAction[] newArray(int size) {
            return new YFToneAction[size];
        }

    };

    /**
     * toneType and pitchType must be non-null here, since each one writes itself as its ordinal
     * int; toneFile may be null because writeString accepts it.
     */
    public void writeToParcel(Parcel dest, int flags) {
        this.toneType.writeToParcel(dest, flags);
        dest.writeString(toneFile);
        this.pitchType.writeToParcel(dest, flags);
    }

    public YFToneActionType getToneType() {
        return toneType;
    }

    public String getToneFile() {
        return toneFile;
    }

    public YPTonePitch getPitchType() {
        return pitchType;
    }

    public void setToneType(YFToneActionType toneType) {
        this.toneType = toneType;
    }

    public void setToneFile(String toneFile) {
        this.toneFile = toneFile;
    }

    public void setPitchType(YPTonePitch pitchType) {
        this.pitchType = pitchType;
    }

    private YFToneActionType toneType;

    private String toneFile;

    private YPTonePitch pitchType;

}
