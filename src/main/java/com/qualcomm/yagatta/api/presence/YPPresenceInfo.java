package com.qualcomm.yagatta.api.presence;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.yagatta.api.common.YPAddress;

import java.util.Date;

/**
 * Class representing the presence information of a PTT client.
 */
public class YPPresenceInfo implements Parcelable {
    /**
     * Current state of the PTT client
     * @see YPPresenceState
     */
    public YPPresenceState presenceState = null;

    /**
     * The presence information of user. This can also represent a PTT group.
     * If this represents a group, <code>userAddress</code> field will specify the group URI. The clients
     * will need to intersect this with all the groups they are interested in. If a client has subscribed
     * for group X and if this field (which is set to the value of, say, X) matches the group URI the PTT
     * client is interested in, the client should process the field further.
     */
    public YPAddress user;

    /**
     * A status message describing the current status of the user. This is generally entered freely by the user.
     * @see YPStatusMessage
     */
    public YPStatusMessage statusMessage = null;

    /**
     * The time at which this client was last in use. If the client is currently in an interactive session such
     * as a talkspurt or a voice call and the phone is being used, this field is invalid.
     */
    public Date lastTimeUsed = null;

    /**
     * {@hide}
     * @param parcel
     */
    public YPPresenceInfo(Parcel parcel) {
        // Fields are filled straight from the parcel; no other constructor is declared, so every
        // instance of this class comes from a parcel.
        readFromParcel(parcel);
    }

    /** {@hide} */
    public static final Parcelable.Creator<YPPresenceInfo > CREATOR = new Parcelable.Creator<YPPresenceInfo>() {
        public YPPresenceInfo createFromParcel(Parcel parcel) {
            return new YPPresenceInfo(parcel);
        }

        public YPPresenceInfo[] newArray(int size) {
            return new YPPresenceInfo[size];
        }
    };

    /** {@hide} */
    public int describeContents() {
        return 0;
    }

    /** {@hide} */
    public void writeToParcel(Parcel parcel, int flags) {

        // The write order user, presenceState, statusMessage, lastTimeUsed must match
        // readFromParcel exactly, since a parcel holds no field names. lastTimeUsed must be
        // non-null here or getTime() throws.
        parcel.writeParcelable(this.user, flags);
        parcel.writeParcelable(this.presenceState, flags);
        parcel.writeParcelable(this.statusMessage, flags);
        parcel.writeLong(this.lastTimeUsed.getTime());

    }

    /** {@hide} */
    public void readFromParcel(Parcel parcel) {

        // Nested types are read with this class's loader. A field written as null comes back as
        // null, except lastTimeUsed, which is always rebuilt from the stored millisecond value.
        user = (YPAddress) parcel.readParcelable(this.getClass().getClassLoader());
        presenceState = (YPPresenceState) parcel.readParcelable(this.getClass().getClassLoader());
        statusMessage = (YPStatusMessage) parcel.readParcelable(this.getClass().getClassLoader());
        lastTimeUsed = new Date(parcel.readLong());
    }
}
