/*
 * Sends account setup states across a Parcel as their ordinals. Reordering or inserting constants
 * would change the meaning of ints that were written earlier.
 */
package com.qualcomm.yagatta.api.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines all the possible parameters returned by getCurrentRegistrationState() API.
 */
public enum YPAccountStates implements Parcelable {
	ACCOUNT_SETUP_NOT_COMPLETE, ACCOUNT_SETUP_COMPLETE, ACCOUNT_RESET_DUE_TO_SIM_SWAP;
	
	 public static final Parcelable.Creator<YPAccountStates> CREATOR = new Creator <YPAccountStates>(){
		@Override
		public YPAccountStates createFromParcel(Parcel in) {
			// The int is used directly as an index, so a value outside 0 to 2 throws
			// ArrayIndexOutOfBoundsException.
			return values()[in.readInt()];
		}

		@Override
		public YPAccountStates[] newArray(int size) {
			return new YPAccountStates[size];
		}
	 };
	 
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// For example, ACCOUNT_SETUP_COMPLETE is written as 1.
			dest.writeInt(this.ordinal());
		}
}
