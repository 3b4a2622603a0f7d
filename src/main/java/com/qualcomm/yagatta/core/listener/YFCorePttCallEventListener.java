/*
 * Declares one callback for each PTT event type the engine reports, and each takes the engine's
 * QCI payload object as it arrives. A few callbacks carry no call payload: needTargetInfo, the two
 * membership query answers, the failure code of an asynchronous user action, and the link quality
 * event. Because this is a Java interface, adding or changing a method here forces every
 * implementing class to change with it.
 */
package com.qualcomm.yagatta.core.listener;

import com.android.qualcomm.qchat.call.QCICallConnectedEventType;
import com.android.qualcomm.qchat.call.QCICallConversionMissedIndEventType;
import com.android.qualcomm.qchat.call.QCICallConversionRcvdIndEventType;
import com.android.qualcomm.qchat.call.QCICallConversionStatusType;
import com.android.qualcomm.qchat.call.QCICallEndedEventType;
import com.android.qualcomm.qchat.call.QCICallFailedEventType;
import com.android.qualcomm.qchat.call.QCICallFloorStatusEventType;
import com.android.qualcomm.qchat.call.QCICallGroupStatusEventType;
import com.android.qualcomm.qchat.call.QCICallInitiatedEventType;
import com.android.qualcomm.qchat.call.QCICallInviteReceivedEventType;
import com.android.qualcomm.qchat.call.QCICallMembersInviteInProgressType;
import com.android.qualcomm.qchat.call.QCICallMembersInvitedEventType;
import com.android.qualcomm.qchat.call.QCICallMissedEventType;
import com.android.qualcomm.qchat.call.QCICallReceivedEventType;
import com.android.qualcomm.qchat.call.QCICallSetUpCompleteIndEventType;
import com.android.qualcomm.qchat.call.QCICallSetupInProgressType;
import com.android.qualcomm.qchat.lqi.QCILQIEventType;
import com.android.qualcomm.qchat.membership.QCIMembershipEventType;

/**
 * Core listener of the engine's PTT call and membership events, given to OSALPttSession.init.
 */
public interface YFCorePttCallEventListener {

    /**
     * The first five callbacks cover a call's basic life: initiated, connected, received, failed
     * and ended; callMissed follows them.
     */
    public void callInitiated(QCICallInitiatedEventType payload);

    public void callConnected(QCICallConnectedEventType payload);

    public void callReceived(QCICallReceivedEventType payload);

    public void callFailed(QCICallFailedEventType payload);

    public void callEnded(QCICallEndedEventType payload);

    public void callMissed(QCICallMissedEventType payload);

    /** The engine asks for the target of a call that waits for it. */
    public void needTargetInfo();

    /**
     * Setup progress and setup completion each arrive as a separate payload type.
     */
    public void callSetupInProgress(QCICallSetupInProgressType payload);

    public void callSetUpComplete(QCICallSetUpCompleteIndEventType payload);

    /**
     * These three callbacks handle conversion of a call: a status update, a missed conversion and
     * a received conversion.
     */
    public void callConversionStatusUpdate(QCICallConversionStatusType payload);

    public void callConversionMissed(QCICallConversionMissedIndEventType payload);

    public void callConversionReceived(QCICallConversionRcvdIndEventType payload);

    /**
     * These callbacks carry group status, a received invite, the result of a members invite and an
     * invite still in progress.
     */
    public void groupStatusUpdate(QCICallGroupStatusEventType payload);

    public void inviteReceived(QCICallInviteReceivedEventType payload);

    public void membersInvited(QCICallMembersInvitedEventType payload);

    public void callInviteInProgress(QCICallMembersInviteInProgressType payload);

    /**
     * Floor status updates arrive in their own payload type, apart from the call state events
     * above.
     */
    public void floorStatusUpdate(QCICallFloorStatusEventType payload);

    /** Answer of a group identity (group name) query. */
    public void getGroupIdentityCB(QCIMembershipEventType event);

    /** Answer of a member list query. */
    public void getMemberListCB(QCIMembershipEventType event);

    /** A user action sent asynchronously failed with the given status. */
    public void initiateUserActionAsyncFailed(int reason);

    /** Link quality indication of the call. */
    public void receivedLQIEvent(QCILQIEventType lqiEvent);
}
