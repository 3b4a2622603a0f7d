// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;

/** The name of a group: the member that its type says is set. */
public class QCIAddressOrConfIdOrSessionIdDataType {
    public QCIAddressData mAddress;
    public QCIConfIdType mConfId;
    public long mSessionId;

    public QCIAddressOrConfIdOrSessionIdDataType(QCIAddressData address) {
        mAddress = address;
    }

    public QCIAddressOrConfIdOrSessionIdDataType(QCIConfIdType confId) {
        mConfId = confId;
    }

    public QCIAddressOrConfIdOrSessionIdDataType(long sessionId) {
        mSessionId = sessionId;
    }
}
