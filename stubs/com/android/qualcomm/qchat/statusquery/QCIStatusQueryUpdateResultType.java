// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** The answer to sending this user's availability to another. */
public class QCIStatusQueryUpdateResultType {
    public long mSessionId;
    public QCIRejectReasonType mRejectReason;
}
