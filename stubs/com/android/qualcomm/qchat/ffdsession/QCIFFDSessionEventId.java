// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.ffdsession;

/** Events of the full-duplex session interface. */
public enum QCIFFDSessionEventId {
    QCI_EVT_FFD_SESSION_INITIATED(0),
    QCI_EVT_FFD_SESSION_CONNECTED(1),
    QCI_EVT_FFD_SESSION_RECEIVED(2),
    QCI_EVT_FFD_SESSION_ACCEPTED(3),
    QCI_EVT_FFD_SESSION_MISSED(4),
    QCI_EVT_FFD_SESSION_FAILED(5),
    QCI_EVT_FFD_SESSION_ENDED(6),
    QCI_EVT_LQI(7);

    private final int mEventId;

    QCIFFDSessionEventId(int eventId) {
        mEventId = eventId;
    }

    public int getEventId() {
        return mEventId;
    }
}
