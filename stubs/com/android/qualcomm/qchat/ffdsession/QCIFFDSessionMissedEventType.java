// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.ffdsession;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAppIdType;
import com.android.qualcomm.qchat.common.QCIConvIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** An incoming full-duplex session that was missed. */
public class QCIFFDSessionMissedEventType {
    public long mSessionId;
    public QCIAddressData mOriginatorAddress;
    public QCIAppIdType mAppId;
    public QCIConvIdType mConvId;
    public QCIRejectReasonType mCallMissedReason;
}
