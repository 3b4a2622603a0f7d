// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** When a call ends once its originator leaves. */
public enum QCICallTerminationOption {
    QCI_CALL_TERMINATE_IMMEDIATELY,
    QCI_CALL_TERMINATE_AFTER_PARTICIPANTS_LEAVE
}
