// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.lqi.QCILQIEventType;

/** Payload of a call event: the field that matches the event id is set. */
public class QCICallEventPayload {
    public QCICallInitiatedEventType mCallInitiatedEvent;
    public QCICallConnectedEventType mCallConnectedEvent;
    public QCICallReceivedEventType mCallReceivedEvent;
    public QCICallMissedEventType mCallMissedEvent;
    public QCICallFailedEventType mCallFailedEvent;
    public QCICallEndedEventType mCallEndedEvent;
    public QCICallFloorStatusEventType mCallFloorStatusEvent;
    public QCICallGroupStatusEventType mCallGroupStatusEvent;
    public QCICallMembersInvitedEventType mCallMembersInvitedEvent;
    public QCICallInviteReceivedEventType mCallInviteReceivedEvent;
    public QCICallSetupInProgressType mCallSetupInProgressEvent;
    public QCICallMembersInviteInProgressType mCallMembersInviteInProgress;
    public QCICallConversionStatusType mCallConvertStatusEvent;
    public QCICallConversionMissedIndEventType mCallConvertMissedIndEvent;
    public QCICallConversionRcvdIndEventType mCallConvertRcvdIndEvent;
    public QCICallSetUpCompleteIndEventType mCallSetUpCompleteIndEvent;
    public QCILQIEventType mLQIEvent;
}
