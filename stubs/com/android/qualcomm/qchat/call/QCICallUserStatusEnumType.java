// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** A member's participation in a group call. */
public enum QCICallUserStatusEnumType {
    QCI_USER_STATUS_PARTICIPATING,
    QCI_USER_STATUS_LEAVE_CALL,
    QCI_USER_STATUS_AVAILABLE,
    QCI_USER_STATUS_BUSY,
    QCI_USER_STATUS_VOCODER_INCOMPATIBLE,
    QCI_USER_STATUS_NO_PRIVILEGE,
    QCI_USER_STATUS_NO_CALLTYPE_CAPABILITY,
    QCI_USER_STATUS_NOT_REGISTERED,
    QCI_USER_STATUS_NOT_ANSWERING,
    QCI_USER_STATUS_EXCLUDED_MEMBERSHIP,
    QCI_USER_STATUS_UNKNOWN
}
