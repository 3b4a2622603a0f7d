/*
 * Carries one user's availability answer across process boundaries as a Parcelable: an address, an
 * item id, a status value and a result code. writeToParcel writes them in the order address, item
 * id, status, result. The Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.qualcomm.yagatta.api.ptt.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.yagatta.api.common.YPAddress;

public class YPAvailabilityInfo implements Parcelable {

	private YPAddress address;
	private String itemId;
	private long status;
	private int result;

	/**
	 * Must read in exactly writeToParcel's order; any mismatch shifts every later field.
	 */
	public YPAvailabilityInfo(Parcel in) {
		this.address = in.readParcelable(getClass().getClassLoader());
		itemId = in.readString();
		status = in.readLong();
		result = in.readInt();
	};

	/**
	 * Takes the result before the status value, although both are stored and parcelled with the
	 * status first.
	 */
	public YPAvailabilityInfo(YPAddress userAddress, String itemId,
			int result, long availabilityStatus) {
		this.address = userAddress;
		this.itemId = itemId;
		this.result = result;
		this.status = availabilityStatus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(address, flags);
		dest.writeString(itemId);
		dest.writeLong(status);
		dest.writeInt(result);
	}

	public static final Parcelable.Creator<YPAvailabilityInfo> CREATOR = new Parcelable.Creator<YPAvailabilityInfo>() {

		@Override
		public YPAvailabilityInfo createFromParcel(Parcel source) {
			return new YPAvailabilityInfo(source);
		}

		@Override
		public YPAvailabilityInfo[] newArray(int size) {
			return new YPAvailabilityInfo[size];
		}
	};

	public YPAddress getUserAddress() {
		return address;
	}

	public int getResult() {
		return result;
	}

	public long getStatus() {
		return status;
	}

	public String getItemId() {
		return itemId;
	}
}
