// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

/** Events of the status query interface. */
public enum QCIStatusQueryEventId {
    QCI_EVT_STATUSQUERY_IN_PROGRESS,
    QCI_EVT_STATUSQUERY_QUERY_RESULT,
    QCI_EVT_STATUSQUERY_NOTIFY_RESULT,
    QCI_EVT_STATUSQUERY_NOTIFY_INDICATION,
    QCI_EVT_STATUSQUERY_UPDATE_RESULT,
    QCI_EVT_STATUSQUERY_UPDATE_INDICATION
}
