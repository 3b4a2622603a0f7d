// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.ffdsession;

/** A full-duplex session has ended. */
public class QCIFFDSessionEndedEventType {
    public long mSessionId;
}
