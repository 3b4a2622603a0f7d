// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** An incoming call that was missed. */
public class QCICallMissedEventType {
    public long mSessionId;
    public QCICallType mCallType;
    public QCIAddressData mOriginatorAddress;
    public QCIConfIdType mConfId;
    public QCIRejectReasonType mCallMissedReason;
}
