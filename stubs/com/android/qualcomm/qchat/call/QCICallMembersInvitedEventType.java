// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** Members were invited into a call. */
public class QCICallMembersInvitedEventType {
    public long mSessionId;
    public QCICallType mCallType;
    public QCIConfIdType mConfId;
    public QCIRejectReasonType mInviteRejectReason;
}
