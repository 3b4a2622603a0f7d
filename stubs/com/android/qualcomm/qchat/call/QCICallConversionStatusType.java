// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** Result of converting a call to a full-duplex call. */
public class QCICallConversionStatusType {
    public long mSessionId;
    public QCICallConversionStatusEnumType mCallConversionStatus;
    public QCIRejectReasonType mCallFailedReason;
}
