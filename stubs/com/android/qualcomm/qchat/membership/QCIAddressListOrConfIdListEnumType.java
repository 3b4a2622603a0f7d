// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

/** How a list of groups is given. */
public enum QCIAddressListOrConfIdListEnumType {
    QCI_CONFID_TYPE
}
