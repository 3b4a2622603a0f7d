// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** Why a floor request was denied. */
public enum QCIFloorDeniedReasonType {
    QCI_FLOOR_DENY_REASON_NONE,
    QCI_FLOOR_DENY_REASON_IN_USE,
    QCI_FLOOR_DENY_REASON_LONELY_USER,
    QCI_FLOOR_DENY_REASON_NETWORK_ERROR
}
