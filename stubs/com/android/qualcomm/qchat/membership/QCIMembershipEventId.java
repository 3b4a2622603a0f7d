// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

/** Events of the membership interface. */
public enum QCIMembershipEventId {
    QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST,
    QCI_EVT_MEMBERSHIP_GROUPNAME
}
