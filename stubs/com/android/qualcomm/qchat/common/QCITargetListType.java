// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** Targets of a request: addresses, conference ids, or both. */
public class QCITargetListType {
    public QCIAddressListType mAddressList;
    public QCIConfIdListType mConfIdList;

    public QCITargetListType() {
    }

    public QCITargetListType(QCIAddressListType addressList, QCIConfIdListType confIdList) {
        mAddressList = addressList;
        mConfIdList = confIdList;
    }

    /** Empty lists of the given sizes. */
    public QCITargetListType(short addressCount, short confIdCount) {
        mAddressList = new QCIAddressListType(addressCount);
        mConfIdList = new QCIConfIdListType(confIdCount);
    }
}
