// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.datashare;

/** Payload of a data-share event: the field that matches the event id is set. */
public class QCIDataShareEvent {
    public QCIDataShareSentEventType sentEvent;
    public QCIDataShareReceivedEventType receivedEvent;
    public QCIDataShareSentStatusInitialEventType sentStatusInitialEvent;
    public QCIDataShareSentStatusFinalEventType sentStatusFinalEvent;
    public QCIDataShareSendFailedEventType sendFailedEvent;

    /** Id of a message in the engine's history: eight bytes, most significant first. */
    public static class HistoryId {
        public byte[] mHistId;
    }
}
