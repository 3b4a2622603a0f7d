// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

/** How a group is named: by an address, a conference id or the session id of its call. */
public enum QCIAddressOrConfIdOrSessionIdEnumType {
    QCI_ADDR_TYPE,
    QCI_CONFID_TYPE,
    QCI_SESSIONID_TYPE
}
