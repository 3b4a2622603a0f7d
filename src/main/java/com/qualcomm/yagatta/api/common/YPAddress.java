package com.qualcomm.yagatta.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An address that the apps and the service exchange: the user name, the domain and the kind of
 * address. A full address is written "user@domain"; an address without a domain is the user name
 * alone.
 */
public class YPAddress implements Parcelable, Comparable<YPAddress>, Serializable {

    /**
     * The kinds of address. The order matches the core's and the engine's address types, which
     * are mapped by ordinal.
     */
    public enum YPAddressType {
        YP_ADDR_TYPE_UNKNOWN(0),
        YP_ADDR_TYPE_USER_ADDRESS(1),
        YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS(2),
        YP_ADDR_TYPE_CHATROOM_ADDRESS(3),
        YP_ADDR_TYPE_MDN(4);

        private final int mAddressType;

        private YPAddressType(int addressType) {
            mAddressType = addressType;
        }

        public int getAddressType() {
            return mAddressType;
        }

        /** An unknown value gives YP_ADDR_TYPE_UNKNOWN. */
        public static YPAddressType toYPAddressType(int addressType) {
            for (YPAddressType type : values()) {
                if (type.mAddressType == addressType) {
                    return type;
                }
            }
            return YP_ADDR_TYPE_UNKNOWN;
        }
    }

    public String userName;
    public String domainName;
    public YPAddressType addressType = YPAddressType.YP_ADDR_TYPE_UNKNOWN;

    public YPAddress() {
    }

    /**
     * @param address the full address, "user@domain" or the user name alone
     * @param type the kind of address
     */
    public YPAddress(String address, YPAddressType type) {
        if (address != null) {
            int at = address.lastIndexOf('@');
            if (at >= 0) {
                userName = address.substring(0, at);
                domainName = address.substring(at + 1);
            } else {
                userName = address;
            }
        }
        addressType = type;
    }

    public YPAddress(Parcel in) {
        readFromParcel(in);
    }

    /** The full address: "user@domain", or the user name alone when there is no domain. */
    public String getFullAddress() {
        if (userName == null) {
            return null;
        }
        if (domainName == null || domainName.length() == 0) {
            return userName;
        }
        return userName + "@" + domainName;
    }

    public String getUserName() {
        return userName;
    }

    public String getDomainName() {
        return domainName;
    }

    public YPAddressType getAddressType() {
        return addressType;
    }

    public static final Parcelable.Creator<YPAddress> CREATOR = new Parcelable.Creator<YPAddress>() {

        @Override
        public YPAddress createFromParcel(Parcel in) {
            return new YPAddress(in);
        }

        @Override
        public YPAddress[] newArray(int size) {
            return new YPAddress[size];
        }
    };

    public void readFromParcel(Parcel in) {
        userName = in.readString();
        domainName = in.readString();
        addressType = YPAddressType.toYPAddressType(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match readFromParcel.
        dest.writeString(userName);
        dest.writeString(domainName);
        dest.writeInt(addressType == null ? YPAddressType.YP_ADDR_TYPE_UNKNOWN.getAddressType()
                : addressType.getAddressType());
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof YPAddress)) {
            return false;
        }
        String address = getFullAddress();
        String otherAddress = ((YPAddress) other).getFullAddress();
        return address == null ? otherAddress == null : address.equals(otherAddress);
    }

    @Override
    public int hashCode() {
        String address = getFullAddress();
        return address == null ? 0 : address.hashCode();
    }

    /** Orders by full address; an address with none comes first. */
    @Override
    public int compareTo(YPAddress other) {
        String address = getFullAddress();
        String otherAddress = other.getFullAddress();
        if (address == null) {
            return otherAddress == null ? 0 : -1;
        }
        return otherAddress == null ? 1 : address.compareTo(otherAddress);
    }

    @Override
    public String toString() {
        return getFullAddress() + " (" + addressType + ")";
    }
}
