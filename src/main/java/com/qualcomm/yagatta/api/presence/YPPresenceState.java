package com.qualcomm.yagatta.api.presence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Class representing the state of a PTT subscriber.
 */

public class YPPresenceState implements Parcelable {

    /**
    * The current state of the local phone.
    * This is a sticky field - when the presence state changes, that state stays until the next state change.
    */
    public byte state = 0;

    /**
     * Time at which this client's presence state was last updated.
     */
    public Date lastUpdatedTime = null;

    /** {@hide} */
    public YPPresenceState() {

    }

    /** {@hide} */
    public YPPresenceState(Parcel parcel) {
        readFromParcel(parcel);

    }

    /**
     * {@hide}
     *
     */
    public YPPresenceState(byte state, Date lastUpdtdTime) {
        // Stores the given Date reference as is. If it is null, writeToParcel later throws on
        // getTime().
        this.state = state;
        this.lastUpdatedTime = lastUpdtdTime;
    }

    /** {@hide} */
    public static final Parcelable.Creator<YPPresenceState> CREATOR = new Parcelable.Creator<YPPresenceState>() {
        public YPPresenceState createFromParcel(Parcel parcel) {
            return new YPPresenceState(parcel);
        }

        public YPPresenceState[] newArray(int size) {
            return new YPPresenceState[size];
        }
    };

    /** {@hide} */
    public int describeContents() {
        return 0;
    }

    /** {@hide} */
    public void writeToParcel(Parcel parcel, int flags) {
        // One byte for state, then lastUpdatedTime as epoch milliseconds; readFromParcel must
        // consume them in this same order, byte first.
        parcel.writeByte(state);
        parcel.writeLong(this.lastUpdatedTime.getTime());
    }

    /** {@hide} */
    public void readFromParcel(Parcel parcel) {
        state = parcel.readByte();
        lastUpdatedTime =  new Date(parcel.readLong());
    }

}
