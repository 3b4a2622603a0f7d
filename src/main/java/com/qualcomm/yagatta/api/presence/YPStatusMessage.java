package com.qualcomm.yagatta.api.presence;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Class representing the status of a PTT client.
 */

public class YPStatusMessage implements Parcelable {

    /**
     *  The status message of the presence client.
     *  The maximum length of the status message is an implementation issue.
     *  If this field is null, this status is not to be considered.
     */
    public String message = null;

    /**
     * Time at which this client's status message was last updated.
     * Since the status message must be entered by user, a user may not update this if the information is stale.
     */
    public Date lastUpdatedTime = null;

    /**
     * {@hide}
     */
    public YPStatusMessage() {

    }

    /**
     * {@hide}
     */
    public YPStatusMessage(Parcel parcel) {
        readFromParcel(parcel);

    }

    /**
     * {@hide}
     *
     */
    public YPStatusMessage(String msg, Date lastUpdtdTime) {
        message = msg;
        lastUpdatedTime = lastUpdtdTime;
    }

    /** {@hide} */
    public static final Parcelable.Creator<YPStatusMessage> CREATOR = new Parcelable.Creator<YPStatusMessage>() {
        public YPStatusMessage createFromParcel(Parcel parcel) {
            return new YPStatusMessage(parcel);
        }

        public YPStatusMessage[] newArray(int size) {
            return new YPStatusMessage[size];
        }
    };

    /** {@hide} */
    public int describeContents() {
        return 0;
    }

    /** {@hide} */
    public void writeToParcel(Parcel parcel, int flags) {
        // message may be null, which writeString records and readString returns as null.
        // lastUpdatedTime must be non-null because only its millisecond value is written.
        parcel.writeString(message);
        parcel.writeLong(this.lastUpdatedTime.getTime());
    }

    /** {@hide} */
    public void readFromParcel(Parcel parcel) {
        // Reads the string before the long, matching writeToParcel. The Date is a new object
        // rebuilt from those milliseconds, so a stored 0 gives the epoch start.
        message = parcel.readString();
        lastUpdatedTime =  new Date(parcel.readLong());
    }

}
