// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.alert;

/** Events of the alert interface. */
public enum QCIAlertEventId {
    QCI_EVT_ALERT_INITIATED(0),
    QCI_EVT_ALERT_SEND_IN_PROGRESS(1),
    QCI_EVT_ALERT_SENT_STATUS(2),
    QCI_EVT_ALERT_RECEIVED(3),
    QCI_EVT_ALERT_MISSED(4);

    private final int mEventCode;

    QCIAlertEventId(int eventCode) {
        mEventCode = eventCode;
    }

    public int getEventCode() {
        return mEventCode;
    }
}
