// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.alert;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** Result of sending an alert; rejectReason is NONE when it was delivered. */
public class QCIAlertSentStatusEventType {
    public long nSessionId;
    public QCIRejectReasonType rejectReason;
}
