// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.alert;

/** Sending an alert takes longer; mTmsAlertSetupInProgress is the expected delay. */
public class QCIAlertInProgressEventType {
    public long mSessionId;
    public long mTmsAlertSetupInProgress;
}
