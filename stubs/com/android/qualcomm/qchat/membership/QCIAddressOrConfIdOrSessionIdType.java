// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

/** A group, named by an address, a conference id or a session id. */
public class QCIAddressOrConfIdOrSessionIdType {
    public QCIAddressOrConfIdOrSessionIdEnumType mType;
    public QCIAddressOrConfIdOrSessionIdDataType mData;

    public QCIAddressOrConfIdOrSessionIdType(QCIAddressOrConfIdOrSessionIdEnumType type,
            QCIAddressOrConfIdOrSessionIdDataType data) {
        mType = type;
        mData = data;
    }
}
