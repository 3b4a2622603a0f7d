package com.qualcomm.yagatta.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A discovered friend: the phone book entry it came from, its number as written there and
 * normalized, its address on the service and the ids of the apps it has registered.
 */
public class YPFriend implements Parcelable {

    public int nativeId;
    public String address;
    public String normalizedAddress;
    public YPAddress yAddress;
    public List<Integer> appIds;

    public YPFriend(int nativeId, String address, String normalizedAddress, YPAddress yAddress,
            List<Integer> appIds) {
        this.nativeId = nativeId;
        this.address = address;
        this.normalizedAddress = normalizedAddress;
        this.yAddress = yAddress;
        this.appIds = appIds;
    }

    public YPFriend(Parcel in) {
        readFromParcel(in);
    }

    public int getNativeId() {
        return nativeId;
    }

    public String getNativeAddress() {
        return address;
    }

    public String getNormalizedAddress() {
        return normalizedAddress;
    }

    public YPAddress getYagattaAddress() {
        return yAddress;
    }

    /** The apps of the friend, or null when they were not asked for. */
    public List<Integer> getAppId() {
        return appIds;
    }

    public static final Parcelable.Creator<YPFriend> CREATOR = new Parcelable.Creator<YPFriend>() {

        @Override
        public YPFriend createFromParcel(Parcel in) {
            return new YPFriend(in);
        }

        @Override
        public YPFriend[] newArray(int size) {
            return new YPFriend[size];
        }
    };

    public void readFromParcel(Parcel in) {
        nativeId = in.readInt();
        address = in.readString();
        normalizedAddress = in.readString();
        yAddress = in.readParcelable(getClass().getClassLoader());
        if (in.readByte() == 1) {
            appIds = new ArrayList<Integer>();
            in.readList(appIds, getClass().getClassLoader());
        } else {
            appIds = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match readFromParcel; a flag byte says whether the app ids follow.
        dest.writeInt(nativeId);
        dest.writeString(address);
        dest.writeString(normalizedAddress);
        dest.writeParcelable(yAddress, flags);
        dest.writeByte((byte) (appIds != null ? 1 : 0));
        if (appIds != null) {
            dest.writeList(appIds);
        }
    }
}
