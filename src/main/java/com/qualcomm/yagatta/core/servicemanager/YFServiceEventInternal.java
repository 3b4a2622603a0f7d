/*
 * Lists the internal device and service status events and makes them Parcelable by writing only
 * each constant's ordinal.
 */
package com.qualcomm.yagatta.core.servicemanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum YFServiceEventInternal implements Parcelable {

	// These are internal YFServiceEvents used to notify ServiceManager about
	// the events that occur with in the Jacana body.

	DEVICE_STATUS, SERVICE_STATUS, YF_DEVICE_STATUS_ERROR, YF_DEVICE_STATUS_READY,
	YF_DEVICE_STATUS_FIRMWARE_UPGRADE_REQUIRED,
	YF_DEVICE_STATUS_SERVICE_NOT_PROVISIONED,
	YF_DEVICE_STATUS_INSUFFICIENT_PERMISSION,
	YF_SERVICE_STATUS_ONLINE,
	YF_SERVICE_STATUS_OFFLINE;

	public static final Parcelable.Creator<YFServiceEventInternal> CREATOR = new Parcelable.Creator<YFServiceEventInternal>() {
		@Override
		public YFServiceEventInternal createFromParcel(final Parcel in) {
			// Indexes values() with the ordinal that writeToParcel wrote, so both sides need the
			// same constant order. An out-of-range int throws ArrayIndexOutOfBoundsException.
			return YFServiceEventInternal.values()[in.readInt()];
		}

		@Override
		public YFServiceEventInternal[] newArray(final int size) {
			return new YFServiceEventInternal[size];
		}
	};

	public void writeToParcel(Parcel dest, int flags) {
		// Since only the ordinal is sent, reordering the constants changes how earlier parcels
		// decode.
		dest.writeInt(ordinal());
	}

	public int describeContents() {
		return 0;
	}
}
