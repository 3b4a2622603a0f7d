// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.ffdsession;

/** An outgoing full-duplex session has been set up. */
public class QCIFFDSessionInitiatedEventType {
    public long mSessionId;
}
