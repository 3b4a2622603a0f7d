// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** State of the floor in a call. */
public enum QCIFloorStatusEnumType {
    QCI_FLOOR_OPEN,
    QCI_FLOOR_IN_USE,
    QCI_FLOOR_GRANTED,
    QCI_FLOOR_DENIED,
    QCI_FLOOR_REVOKED,
    QCI_FLOOR_FULL_DUPLEX_MODE
}
