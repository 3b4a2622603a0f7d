package com.qualcomm.yagatta.core.ptt.callrestriction;

import com.qualcomm.yagatta.api.common.YPAddress;

/**
 * A single call restriction entry as the engine (PIC) stores it: an address, whether it is a UFMI
 * address, whether it allows or blocks, the direction and the mask of the services it applies to.
 */
public class YFCallRestriction {

    private YPAddress mAddress;

    private boolean mIsUFMIAddressFormat;

    private YPUserCommunication mType;

    private YFCallRestrictionDirection mDirection;

    private int mServiceMask;

    public YFCallRestriction(YPAddress address, boolean isUFMIAddressFormat,
        YPUserCommunication type, YFCallRestrictionDirection direction, int serviceMask) {
        mAddress = address;
        mIsUFMIAddressFormat = isUFMIAddressFormat;
        mType = type;
        mDirection = direction;
        mServiceMask = serviceMask;
    }

    public YPAddress getAddress() {
        return mAddress;
    }

    public boolean isUFMIAddressFormat() {
        return mIsUFMIAddressFormat;
    }

    public YPUserCommunication getType() {
        return mType;
    }

    public YFCallRestrictionDirection getDirection() {
        return mDirection;
    }

    /**
     * Gets the services the entry applies to, a bitfield of YPCallRestrictionsConstants masks
     */
    public int getServiceMask() {
        return mServiceMask;
    }

    @Override
    public String toString() {
        return "YFCallRestriction [address="
            + (mAddress == null ? null : mAddress.getFullAddress()) + ", ufmi="
            + mIsUFMIAddressFormat + ", type=" + mType + ", direction=" + mDirection
            + ", services=" + mServiceMask + "]";
    }
}
