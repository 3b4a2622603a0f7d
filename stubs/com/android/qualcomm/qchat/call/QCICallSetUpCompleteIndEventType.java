// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** Setup of an outgoing call is complete. */
public class QCICallSetUpCompleteIndEventType {
    public long mSessionId;
}
