/*
 * Represents a call group member as a participation flag plus an address. It is parcelled as one
 * byte for the flag followed by the address, and readFromParcel and writeToParcel must keep that
 * order. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.qualcomm.yagatta.api.ptt.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.yagatta.api.common.YPAddress;

public class YPPttCallGroupMember implements Parcelable{
	private boolean mParticipant;
	private YPAddress mAddress;

    public YPPttCallGroupMember(boolean participant, YPAddress address) {
        mParticipant = participant;
        mAddress = address;
    }

    public YPPttCallGroupMember(Parcel in) {
        readFromParcel(in);
    }

    public boolean isParticipant() {
    	return mParticipant;
    }
    public YPAddress getAddress() {
    	return mAddress;
    }

    public static final Parcelable.Creator<YPPttCallGroupMember> CREATOR = new Parcelable.Creator<YPPttCallGroupMember>() {

        @Override
        public YPPttCallGroupMember createFromParcel(
        		Parcel in) {
            return new YPPttCallGroupMember(in);
        }

        @Override
        public YPPttCallGroupMember[] newArray(int size) {
            return new YPPttCallGroupMember[size];
        }
    };

    public void readFromParcel(Parcel in) {
    	// Only a byte of exactly 1 yields true, and 0 or any other value reads as false.
    	if(in.readByte() == 1){
    		mParticipant = true;
    	}
    	else{
    		mParticipant = false;
    	}
    	// The address is read with this class's class loader so its type can be found when it is
    	// unparcelled.
    	mAddress = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	if(mParticipant == true){
    		dest.writeByte((byte)1);
    	}
    	else{
    		dest.writeByte((byte)0);
    	}
        dest.writeParcelable(mAddress, flags);
    }
}
