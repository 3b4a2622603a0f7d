// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** The answer to an availability check of one user. */
public class QCIStatusQueryNotifyResultType {
    public long mSessionId;
    public long mStateofTarget;
    /** 1 when the target's state is known. */
    public byte mStatusInfoAvailable;
    public QCIRejectReasonType mRejectReason;
}
