// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

/** Payload of a status query event: the member that matches the event id is set. */
public class QCIStatusQueryEvent {
    public QCIStatusQueryInProgressType mQueryInProgress;
    public QCIStatusQueryResultType mResult;
    public QCIStatusQueryNotifyResultType mNotifyResult;
    public QCIStatusQueryNotifyIndicationType mNotifyIndication;
    public QCIStatusQueryUpdateResultType mUpdateResult;
    public QCIStatusQueryUpdateIndicationType mUpdateIndication;
}
