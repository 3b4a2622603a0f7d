// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.callrestriction;

/** Whether a restriction entry allows or denies the address. */
public enum QCICallRestrictionType {
    QCI_CR_ALLOW,
    QCI_CR_DENY
}
