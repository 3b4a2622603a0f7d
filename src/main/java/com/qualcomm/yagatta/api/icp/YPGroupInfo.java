/*
 * Carries a group's membership across process boundaries: the member addresses, the group's own
 * address and its display name. The public constructor throws IllegalArgumentException for a null
 * or empty member list, a null group address, or a group address that is neither a predefined
 * group nor a chatroom. The Parcel constructor reads the fields in the order writeToParcel writes
 * them (member count, member list, group address, name) and does no validation. The getters return
 * the stored references.
 */
package com.qualcomm.yagatta.api.icp;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Group membership information for all sessions that belongs to a group.
 *
 */

public class YPGroupInfo implements Serializable, Parcelable {
	private static final String TAG = "YPGroupInfo";

	private List<YPAddress> yAddresses = null;// member address
	private String groupDisplayName = null;
	private YPAddress groupAddress = null;

	public YPGroupInfo(List<YPAddress> addresses, YPAddress yGroupAddress, String yGroupDisplayName) {
		if ((addresses == null) || addresses.isEmpty()) {
			throw new IllegalArgumentException("invalid address list in group");
		}

		if (yGroupAddress == null) {
			throw new IllegalArgumentException("invalid group address in group");
		}

		// Check if the group address is valid by confirming it is either a
		// predefined group or a chatroom address.
		if (yGroupAddress.addressType == YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS
				|| yGroupAddress.addressType == YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS) {
			// The caller's list is stored by reference, so later changes to it show through
			// getAddresses.
			yAddresses = addresses;
			groupAddress = yGroupAddress;
			// Re-encoding through UTF-8 yields an equal string; if the encoding were unsupported,
			// only a log line is written and the display name stays null.
			try {
				// convert the String to UTF-8 format
				groupDisplayName = new String(yGroupDisplayName.getBytes("UTF-8"), "UTF-8");
			}

			catch (UnsupportedEncodingException e) {
				YFLog.e(TAG, "UnsupportedEncodingException in group display name: " + e.getMessage());
			}
		} else {
			throw new IllegalArgumentException("invalid group type in group");
		}
	}

	public YPGroupInfo(Parcel in) {
		// The count prefix comes from writeToParcel; when it is 0, no list follows, so the list
		// stays null and the next read is the group address.
		int length = in.readInt();
		if (length > 0) {
			yAddresses = new ArrayList<YPAddress>();
			in.readTypedList(yAddresses, YPAddress.CREATOR);
		}
		// This class's loader is passed so that readParcelable can locate the parcelled YPAddress
		// class.
		ClassLoader loader = getClass().getClassLoader();
		groupAddress = in.readParcelable(loader);
		String strTemp =  in.readString();
		try {
			// convert the String to UTF-8 format
			groupDisplayName = new String(strTemp.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			YFLog.e(TAG, "UnsupportedEncodingException in getting group display name: " + e.getMessage());
		}
	}

	public static final Parcelable.Creator<YPGroupInfo> CREATOR = new Parcelable.Creator<YPGroupInfo>() {
        public YPGroupInfo createFromParcel(Parcel in) {
            return new YPGroupInfo(in);
        }

        public YPGroupInfo[] newArray(int size) {
            return new YPGroupInfo[size];
        }
    };

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// A null list is written as count 0 with no list body, so the reader leaves the list null.
		int length = 0;
		if (yAddresses != null) {
			length = yAddresses.size();
		}
		out.writeInt(length);
		if (length > 0) {
			out.writeTypedList(yAddresses);
		}
		out.writeParcelable(groupAddress, flags);
		out.writeString(groupDisplayName);
	}

	@Override
	public int describeContents() {
		// No file descriptors are parcelled, so no content flags are reported.
		return 0;
	}

	public List<YPAddress> getAddresses() {
		return yAddresses;
	}

	public String getGroupDisplayName() {
		return groupDisplayName;
	}

	public YPAddress getGroupAddress() {
		return groupAddress;
	}
}
