// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.callrestriction;

/** The calls that a restriction entry applies to. */
public enum QCICallRestrictionDirection {
    QCI_CR_INBOUND,
    QCI_CR_OUTBOUND,
    QCI_CR_INBOUND_AND_OUTBOUND
}
