// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** A user action in a running call. */
public enum QCICallUserActionType {
    QCI_USER_ACTION_ADD_MEMBER
}
