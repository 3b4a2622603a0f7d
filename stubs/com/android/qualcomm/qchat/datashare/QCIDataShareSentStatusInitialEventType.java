// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.datashare;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** First delivery status of a sent message. */
public class QCIDataShareSentStatusInitialEventType {
    public long sessionID;
    public QCIDataShareEvent.HistoryId historyID;
    public QCIConfIdType confID;
    public QCIRejectReasonType rejectReason;
    public byte mRetentionPolicyType;
    public long mRetentionPolicyValue;
}
