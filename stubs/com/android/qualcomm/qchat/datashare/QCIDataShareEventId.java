// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.datashare;

/** Events of the data-share interface. */
public enum QCIDataShareEventId {
    QCI_EVT_DSH_RECEIVED(0),
    QCI_EVT_DSH_SENT(1),
    QCI_EVT_DSH_SENT_STATUS_INITIAL(2),
    QCI_EVT_DSH_SENT_STATUS_FINAL(3),
    QCI_EVT_DSH_SEND_FAILED(4);

    private final int mEventCode;

    QCIDataShareEventId(int eventCode) {
        mEventCode = eventCode;
    }

    public int getEventCode() {
        return mEventCode;
    }
}
