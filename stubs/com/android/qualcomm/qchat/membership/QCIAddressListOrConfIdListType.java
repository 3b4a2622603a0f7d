// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

/** A list of groups. */
public class QCIAddressListOrConfIdListType {
    public QCIAddressListOrConfIdListEnumType mType;
    public QCIAddressListOrConfIdListDataType mData;

    public QCIAddressListOrConfIdListType(QCIAddressListOrConfIdListEnumType type,
            QCIAddressListOrConfIdListDataType data) {
        mType = type;
        mData = data;
    }
}
