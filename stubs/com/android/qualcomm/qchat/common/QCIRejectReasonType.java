// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** Why the engine or the network turned a request down; NONE when it did not. */
public enum QCIRejectReasonType {
    QCI_REJECT_NONE
}
