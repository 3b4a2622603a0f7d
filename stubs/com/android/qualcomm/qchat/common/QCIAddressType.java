// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** Kind of an engine address. */
public enum QCIAddressType {
    QCI_ADDRTYPE_UNSPECIFIED,
    QCI_ADDRTYPE_USER_ADDRESS,
    QCI_ADDRTYPE_PREDEFINED_GROUP_ADDRESS,
    QCI_ADDRTYPE_CHATROOM_ADDRESS
}
