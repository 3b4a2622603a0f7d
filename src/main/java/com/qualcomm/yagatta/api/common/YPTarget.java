/*
 * Describes a request target in one of two forms, chosen by the constructor: a copied list of
 * addresses, or a conversation id. The type field decides which of the other two fields holds
 * data. writeToParcel and readFromParcel both branch on it, so the parcel carries the type's
 * ordinal followed by either the typed address list or the long id.
 */
package com.qualcomm.yagatta.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Whom a request is for: either a list of addresses or an existing conversation.
 */
public class YPTarget implements Parcelable {

    /**
     * The numbers given here equal the ordinals, but parceling uses ordinal() and values(), so
     * reordering the constants changes what is read back.
     */
    public enum YPTargetType {
        ADDRESSES(0),
        CONVERSATIONID(1);

        private final int mTargetType;

        private YPTargetType(int targetType) {
            mTargetType = targetType;
        }

        public int getTargetType() {
            return mTargetType;
        }
    }

    private YPTargetType mTargetType;
    private ArrayList<YPAddress> mAddresses;
    private long mConversationId;

    public YPTarget(YPAddress address) {
        mTargetType = YPTargetType.ADDRESSES;
        mAddresses = new ArrayList<YPAddress>();
        mAddresses.add(address);
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach this target.
     */
    public YPTarget(List<YPAddress> addresses) {
        mTargetType = YPTargetType.ADDRESSES;
        mAddresses = new ArrayList<YPAddress>(addresses);
    }

    /**
     * Leaves mAddresses null, which is why getAddresses returns null for this form.
     */
    public YPTarget(long conversationId) {
        mTargetType = YPTargetType.CONVERSATIONID;
        mConversationId = conversationId;
    }

    public YPTarget(Parcel in) {
        readFromParcel(in);
    }

    public YPTargetType getTargetType() {
        return mTargetType;
    }

    /** The addresses, or null for a conversation target. */
    public ArrayList<YPAddress> getAddresses() {
        return mAddresses;
    }

    public long getConversationId() {
        return mConversationId;
    }

    public static final Parcelable.Creator<YPTarget> CREATOR = new Parcelable.Creator<YPTarget>() {

        @Override
        public YPTarget createFromParcel(Parcel in) {
            return new YPTarget(in);
        }

        @Override
        public YPTarget[] newArray(int size) {
            return new YPTarget[size];
        }
    };

    public void readFromParcel(Parcel in) {
        // Indexes values() by the written ordinal: 0 gives ADDRESSES and 1 gives CONVERSATIONID.
        mTargetType = YPTargetType.values()[in.readInt()];
        if (mTargetType == YPTargetType.ADDRESSES) {
            mAddresses = new ArrayList<YPAddress>();
            // Each address is rebuilt by YPAddress.CREATOR, matching writeTypedList on the write
            // side.
            in.readTypedList(mAddresses, YPAddress.CREATOR);
        } else {
            mConversationId = in.readLong();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type comes first; it says which of the two follows.
        dest.writeInt(mTargetType.ordinal());
        if (mTargetType == YPTargetType.ADDRESSES) {
            dest.writeTypedList(mAddresses);
        } else {
            dest.writeLong(mConversationId);
        }
    }
}
