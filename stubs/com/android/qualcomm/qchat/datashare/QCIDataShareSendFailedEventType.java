// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.datashare;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** A message that could not be sent. */
public class QCIDataShareSendFailedEventType {
    public long sessionID;
    public QCIConfIdType confID;
    public QCIRejectReasonType rejectReason;
}
