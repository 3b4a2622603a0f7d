package com.qualcomm.yagatta.api.ptt.callrestriction;

import android.os.Parcel;
import android.os.Parcelable;

public enum YPCallRestrictionMode implements Parcelable {
	/**
	 * User accepts all calls from anyone
	 */
	ALLOW,
	
	/** 
	 * Denies all inBound Calls from Non-Homies
	 * <br>
	 * Homies are allowed
	 * <br>
	 * Non-Homies are allowed, if present in the call-restriction exception list
	 * <br>
	 * Application should provision Non-Homies in the call-restriction exception list
	 */
	DENY;
	
    public static final Parcelable.Creator<YPCallRestrictionMode> CREATOR = new Creator <YPCallRestrictionMode>(){
		@Override
		public YPCallRestrictionMode createFromParcel(Parcel in) {
			// The int is taken as an index into values(). An index outside 0..1 throws
			// ArrayIndexOutOfBoundsException.
			return values()[in.readInt()];
		}

		@Override
		public YPCallRestrictionMode[] newArray(int size) {
			return new YPCallRestrictionMode[size];
		}
    };
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Only the ordinal is sent, so reordering or inserting constants changes which mode the
		// reader sees.
		out.writeInt(this.ordinal());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
}
