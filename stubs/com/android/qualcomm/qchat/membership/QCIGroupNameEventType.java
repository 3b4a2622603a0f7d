// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** The addresses under which the asked groups are known. */
public class QCIGroupNameEventType {
    public long mSessionId;
    public QCIRejectReasonType mRejectReason;
    public QCIAddressListType mAddressList;
}
