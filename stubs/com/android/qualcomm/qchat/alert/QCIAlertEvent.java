// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.alert;

/** Payload of an alert event: the field that matches the event id is set. */
public class QCIAlertEvent {
    public QCIAlertInitiatedEventType initiatedEvent;
    public QCIAlertInProgressEventType inProgressEvent;
    public QCIAlertSentStatusEventType sentStatusEvent;
    public QCIAlertReceivedEventType receivedEvent;
    public QCIAlertReceivedEventType missedEvent;
}
