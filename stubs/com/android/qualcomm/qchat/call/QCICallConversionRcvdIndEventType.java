// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** The peer asks to convert the call to a full-duplex call. */
public class QCICallConversionRcvdIndEventType {
    public long mSessionId;
}
