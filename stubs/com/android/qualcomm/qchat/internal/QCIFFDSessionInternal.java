// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;


import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.common.QCIAddressType;
import com.android.qualcomm.qchat.common.QCIAppIdType;
import com.android.qualcomm.qchat.common.QCIConvIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSession;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionAcceptedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionConnectedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEndedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventId;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventListener;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventPayload;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionInitiatedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionReceivedEventType;
import com.android.qualcomm.qchat.sysmgr.QCIAudioCodecType;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the engine's full-duplex session interface. Sessions and the listeners
 * registered through init are the engine's, shared by every instance; each request is answered on
 * the engine's event thread. Its sessions carry uncoded audio, so they connect with linear PCM.
 * The stand-in also plays the peer: the callee of an outgoing session answers it at once.
 */
public class QCIFFDSessionInternal extends QCIFFDSession.Stub {

    private static final List<QCIFFDSessionEventListener> sListeners = new CopyOnWriteArrayList<QCIFFDSessionEventListener>();
    private static final Set<Long> sSessions = ConcurrentHashMap.newKeySet();
    /** Received sessions that this user has not answered or declined yet. */
    private static final Set<Long> sIncoming = ConcurrentHashMap.newKeySet();

    @Override
    public QCIErrorType init(QCIFFDSessionEventListener listener) {
        return EngineEventThread.register(sListeners, listener);
    }

    /** Starts a session to the targets: INITIATED, CONNECTED as the callee rings, then ACCEPTED. */
    @Override
    public QCIErrorType start(QCITargetListType targets, QCICallSetupDataType setupData, QCIAppIdType appId,
            QCIConvIdType convId, QCISessionId outSessionId) {
        if (targets == null || targets.mAddressList == null || targets.mAddressList.mAddressCount == 0
                || setupData == null || appId == null || outSessionId == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        long sessionId = QCICallInternal.nextSessionId();
        sSessions.add(sessionId);
        outSessionId.setmSessionId(sessionId);

        QCIFFDSessionEventPayload initiated = new QCIFFDSessionEventPayload();
        initiated.mFFDSessionInitiatedEvent = new QCIFFDSessionInitiatedEventType();
        initiated.mFFDSessionInitiatedEvent.mSessionId = sessionId;
        post(QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_INITIATED, initiated);
        connected(sessionId);
        accepted(sessionId);
        return QCIErrorType.QCI_SUCCESS;
    }

    /**
     * Plays the peer, as the network would: the originator's session for the app reaches this
     * user, who answers or declines it through respond.
     *
     * @return the session id
     */
    public static long receiveSession(String originator, int appId) {
        long sessionId = QCICallInternal.nextSessionId();
        sSessions.add(sessionId);
        sIncoming.add(sessionId);
        QCIFFDSessionEventPayload received = new QCIFFDSessionEventPayload();
        received.mFFDSessionReceivedEvent = new QCIFFDSessionReceivedEventType();
        received.mFFDSessionReceivedEvent.mSessionId = sessionId;
        received.mFFDSessionReceivedEvent.mOriginatorAddress = QCICallInternal.address(
                QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS, originator);
        received.mFFDSessionReceivedEvent.mAppId = new QCIAppIdType(appId);
        received.mFFDSessionReceivedEvent.mConvId = new QCIConvIdType(ByteBuffer.allocate(8).putLong(sessionId).array());
        received.mFFDSessionReceivedEvent.mVocType = QCIAudioCodecType.QCI_VOCTYPE_LINEAR_PCM;
        post(QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_RECEIVED, received);
        return sessionId;
    }

    /**
     * Accepting answers ACCEPTED then CONNECTED; declining ends the session. Only a received
     * session that is not answered yet can be answered or declined.
     */
    @Override
    public QCIErrorType respond(long sessionId, boolean accept) {
        if (!sIncoming.remove(sessionId)) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        if (!accept) {
            return end(sessionId);
        }
        accepted(sessionId);
        connected(sessionId);
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType end(long sessionId) {
        if (!sSessions.remove(sessionId)) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        sIncoming.remove(sessionId);
        QCIFFDSessionEventPayload ended = new QCIFFDSessionEventPayload();
        ended.mFFDSessionEndedEvent = new QCIFFDSessionEndedEventType();
        ended.mFFDSessionEndedEvent.mSessionId = sessionId;
        post(QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_ENDED, ended);
        return QCIErrorType.QCI_SUCCESS;
    }

    private static void accepted(long sessionId) {
        QCIFFDSessionEventPayload accepted = new QCIFFDSessionEventPayload();
        accepted.mFFDSessionAcceptedEvent = new QCIFFDSessionAcceptedEventType();
        accepted.mFFDSessionAcceptedEvent.mSessionId = sessionId;
        post(QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_ACCEPTED, accepted);
    }

    private void connected(long sessionId) {
        QCIFFDSessionEventPayload connected = new QCIFFDSessionEventPayload();
        connected.mFFDSessionConnectedEvent = new QCIFFDSessionConnectedEventType();
        connected.mFFDSessionConnectedEvent.mSessionId = sessionId;
        connected.mFFDSessionConnectedEvent.mVocType = QCIAudioCodecType.QCI_VOCTYPE_LINEAR_PCM;
        post(QCIFFDSessionEventId.QCI_EVT_FFD_SESSION_CONNECTED, connected);
    }

    /** Posts an event to every registered listener on the engine's event thread. */
    private static void post(final QCIFFDSessionEventId eventId, final QCIFFDSessionEventPayload payload) {
        EngineEventThread.deliver(sListeners, eventId, listener -> listener.handleEvent(eventId, payload));
    }
}
