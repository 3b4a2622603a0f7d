// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** Why the floor was taken back. */
public enum QCIFloorRevokedReasonType {
    QCI_FLOOR_REVOKED_REASON_NONE,
    QCI_FLOOR_REVOKED_REASON_TIMEOUT,
    QCI_FLOOR_REVOKED_REASON_INTERRUPT
}
