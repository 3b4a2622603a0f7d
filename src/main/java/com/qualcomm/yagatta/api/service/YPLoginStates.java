package com.qualcomm.yagatta.api.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines all the possible values returned by getLoginStatus().
 * 
 * The states for login states are as defined below; The details of each of them for the SDK
 * are mentioned along side them.
 * LOGGED_IN - SIP Registration Complete/In-progress, the SDK will initiate SIP Registration
 * LOGGED_OUT - SIP Deregistration Complete/In-progress, the SDK will initiate SIP Deregistration
 * UNKNOWN -  The SDK internal state is not known.
 */
public enum YPLoginStates  implements Parcelable {
	LOGGED_IN,
	LOGGED_OUT,
	UNKNOWN;
	
	 public static final Parcelable.Creator<YPLoginStates> CREATOR = new Creator <YPLoginStates>(){
		@Override
		public YPLoginStates createFromParcel(Parcel in) {
			// The int read is an index into values(), so only 0..2 is valid. Any other value
			// throws ArrayIndexOutOfBoundsException.
			return values()[in.readInt()];
		}

		@Override
		public YPLoginStates[] newArray(int size) {
			return new YPLoginStates[size];
		}
	 };
	 
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Only the ordinal is written, so reordering LOGGED_IN, LOGGED_OUT and UNKNOWN changes
			// what a reader decodes.
			dest.writeInt(this.ordinal());
		}
	 @Override
	 public int describeContents() {
	 return 0;
	 }
}
