// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** A conversion request that was missed. */
public class QCICallConversionMissedIndEventType {
    public long mSessionId;
    public QCIRejectReasonType mConversionMissedReason;
}
