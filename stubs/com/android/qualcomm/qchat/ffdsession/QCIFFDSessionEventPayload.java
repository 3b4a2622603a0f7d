// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.ffdsession;

import com.android.qualcomm.qchat.lqi.QCILQIEventType;

/** Payload of a full-duplex session event: the field that matches the event id is set. */
public class QCIFFDSessionEventPayload {
    public QCIFFDSessionInitiatedEventType mFFDSessionInitiatedEvent;
    public QCIFFDSessionConnectedEventType mFFDSessionConnectedEvent;
    public QCIFFDSessionReceivedEventType mFFDSessionReceivedEvent;
    public QCIFFDSessionAcceptedEventType mFFDSessionAcceptedEvent;
    public QCIFFDSessionMissedEventType mFFDSessionMissedEvent;
    public QCIFFDSessionFailedEventType mFFDSessionFailedEvent;
    public QCIFFDSessionEndedEventType mFFDSessionEndedEvent;
    public QCILQIEventType mLQIEvent;
}
