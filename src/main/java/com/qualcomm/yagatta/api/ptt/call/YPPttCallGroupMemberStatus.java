/*
 * Holds one group member's call participation state: its address, participation status code and
 * participation time. The address is parcelled by writing its fields inline rather than as a
 * nested parcelable, followed by an int status and a long time. The Parcel constructor reads them
 * back in the same order.
 */
package com.qualcomm.yagatta.api.ptt.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.yagatta.api.common.YPAddress;

public class YPPttCallGroupMemberStatus implements Parcelable {
    private YPAddress mUserAddress;
    
    private int mCallParticipationStatus;
    
    private long mParticipationTime;
    
    public YPAddress getUserAddress() {
		return mUserAddress;
	}
	public int getParticipationStatus() {
		return mCallParticipationStatus;
	}
	public long getParticipationTime() {
		return mParticipationTime;
	}

	public YPPttCallGroupMemberStatus(YPAddress userAddress, int callParticipationStatus,
            long participationTime) {
		mUserAddress = userAddress;
		mCallParticipationStatus = callParticipationStatus;
		mParticipationTime = participationTime;
    }
	
	/**
	 * Package-private setter that replaces all three fields at once, so code in this package can
	 * reuse an instance.
	 */
	void setMemberStatusInfo (YPAddress userAddress, int callParticipationStatus,
            long participationTime) {
		mUserAddress = userAddress;
		mCallParticipationStatus = callParticipationStatus;
		mParticipationTime = participationTime;
	}
	

    public static final Parcelable.Creator<YPPttCallGroupMemberStatus> CREATOR = new Parcelable.Creator<YPPttCallGroupMemberStatus>() {

        @Override
        public YPPttCallGroupMemberStatus createFromParcel(Parcel in) {
            return new YPPttCallGroupMemberStatus(in);
        }

        @Override
        public YPPttCallGroupMemberStatus[] newArray(int size) {
            return new YPPttCallGroupMemberStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public YPPttCallGroupMemberStatus(Parcel in) {
        // Builds the address directly from the parcel to match the inline write below, since no
        // class name precedes it as it would with writeParcelable.
        mUserAddress = new YPAddress (in);
        mCallParticipationStatus = in.readInt();
        mParticipationTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // mUserAddress must be non-null here, because its method is called directly.
        mUserAddress.writeToParcel(out, flags);
        out.writeInt(mCallParticipationStatus);
        out.writeLong(mParticipationTime);
    }
}
