// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.ffdsession;

/** A full-duplex session was accepted. */
public class QCIFFDSessionAcceptedEventType {
    public long mSessionId;
}
