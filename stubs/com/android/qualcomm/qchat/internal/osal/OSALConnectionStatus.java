// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal.osal;

/** State of a network connection that the engine opened. */
public enum OSALConnectionStatus {
    INVALID,
    OPENING,
    OPENED,
    CLOSING,
    CLOSED
}
