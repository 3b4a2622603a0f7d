// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.ffdsession;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** A full-duplex session that could not be set up. */
public class QCIFFDSessionFailedEventType {
    public long mSessionId;
    public QCIRejectReasonType mCallFailedReason;
}
