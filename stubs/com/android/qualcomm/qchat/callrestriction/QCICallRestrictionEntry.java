// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.callrestriction;

import com.android.qualcomm.qchat.common.QCIAddressData;

/** One call restriction: the address, allow or deny, the direction and the services mask. */
public class QCICallRestrictionEntry {
    public QCIAddressData mAddress;
    public boolean mIsUFMIAddressFormat;
    public QCICallRestrictionType mType;
    public QCICallRestrictionDirection mDirection;
    public int mServices;

    public QCICallRestrictionEntry() {
    }

    public QCICallRestrictionEntry(QCIAddressData address, boolean isUFMIAddressFormat, QCICallRestrictionType type,
            QCICallRestrictionDirection direction, int services) {
        mAddress = address;
        mIsUFMIAddressFormat = isUFMIAddressFormat;
        mType = type;
        mDirection = direction;
        mServices = services;
    }
}
