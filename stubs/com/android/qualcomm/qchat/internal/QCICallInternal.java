// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;


import com.android.qualcomm.qchat.call.QCICall;
import com.android.qualcomm.qchat.call.QCICallConnectedEventType;
import com.android.qualcomm.qchat.call.QCICallConversionRcvdIndEventType;
import com.android.qualcomm.qchat.call.QCICallConversionStatusEnumType;
import com.android.qualcomm.qchat.call.QCICallConversionStatusType;
import com.android.qualcomm.qchat.call.QCICallEndedEventType;
import com.android.qualcomm.qchat.call.QCICallEventId;
import com.android.qualcomm.qchat.call.QCICallEventListener;
import com.android.qualcomm.qchat.call.QCICallEventPayload;
import com.android.qualcomm.qchat.call.QCICallFloorStatusEventType;
import com.android.qualcomm.qchat.call.QCICallGroupMemberStatusInfo;
import com.android.qualcomm.qchat.call.QCICallGroupStatusEventType;
import com.android.qualcomm.qchat.call.QCICallInitiatedEventType;
import com.android.qualcomm.qchat.call.QCICallMembersInvitedEventType;
import com.android.qualcomm.qchat.call.QCICallReceivedEventType;
import com.android.qualcomm.qchat.call.QCICallSetUpCompleteIndEventType;
import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.call.QCICallUserActionType;
import com.android.qualcomm.qchat.call.QCICallUserStatusEnumType;
import com.android.qualcomm.qchat.call.QCICurrentCallParam;
import com.android.qualcomm.qchat.call.QCICurrentCallSettingType;
import com.android.qualcomm.qchat.call.QCIFloorDeniedReasonType;
import com.android.qualcomm.qchat.call.QCIFloorRevokedReasonType;
import com.android.qualcomm.qchat.call.QCIFloorStatusEnumType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.internal.oemcust.OEMMediaConc;
import com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency.AudioResourceType;
import com.android.qualcomm.qchat.internal.oemcust.tone.OEMToneActionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Plain stand-in for the engine's call interface. Calls live in the engine, so every instance
 * shares the running calls and the listeners registered through init; each request is checked,
 * then answered on the engine's event thread with the events built from its own data.
 */
public class QCICallInternal extends QCICall.Stub {

    private static final List<QCICallEventListener> sListeners = new CopyOnWriteArrayList<QCICallEventListener>();
    private static final Map<Long, Call> sCalls = new ConcurrentHashMap<Long, Call>();
    /** Every call's members by its conference id, kept after the call ends. */
    private static final Map<String, List<QCIAddressData>> sConferences = new ConcurrentHashMap<String, List<QCIAddressData>>();
    private static final AtomicLong sLastSessionId = new AtomicLong();
    /** The calls whose audio stream the engine holds. */
    private static final Set<Long> sAudioSessions = ConcurrentHashMap.newKeySet();
    /** The stream that the engine's software vocoder asks for. */
    private static final AudioResourceType AUDIO_STREAM = AudioResourceType.QCHAT_AUDIO_RESOURCE_TYPE_PCM;

    /** A running call. */
    private static class Call {
        QCICallType mType;
        QCIConfIdType mConfId;
        /** The members other than this user: the targets, then the invitees. */
        List<QCIAddressData> mMembers = new CopyOnWriteArrayList<QCIAddressData>();
    }

    @Override
    public QCIErrorType init(QCICallEventListener listener) {
        return EngineEventThread.register(sListeners, listener);
    }

    /**
     * Starts a call to the targets: INITIATED, then CONNECTED with the call's conference id. Null
     * targets only clear the target kept for the PTT key, so nothing is answered.
     */
    @Override
    public QCIErrorType start(QCITargetListType targets, QCICallSetupDataType setupData, QCISessionId outSessionId) {
        if (setupData == null || outSessionId == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        if (targets == null) {
            return QCIErrorType.QCI_SUCCESS;
        }
        QCICallType type = setupData.mCallType != QCICallType.QCI_CALL_TYPE_UNDEFINED ? setupData.mCallType
                : callTypeOf(targets);
        if (type == QCICallType.QCI_CALL_TYPE_UNDEFINED) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        Call call = new Call();
        call.mType = type;
        long sessionId = nextSessionId();
        QCIConfIdType confId = firstConfId(targets);
        QCIMembershipInternal.Group group = QCIMembershipInternal.groupOf(targets);
        if (confId == null && group != null) {
            confId = group.mConfId;
        }
        call.mConfId = confId != null ? confId : newConfId(type, sessionId);
        addMembers(call, group != null ? group.mMembers : members(call.mConfId));
        if (targets.mAddressList != null) {
            addMembers(call, Arrays.asList(targets.mAddressList.mAddresses).subList(0, targets.mAddressList.mAddressCount));
        }
        sCalls.put(sessionId, call);
        sConferences.put(call.mConfId.confIdtoString(), call.mMembers);
        outSessionId.setmSessionId(sessionId);

        QCICallEventPayload initiated = new QCICallEventPayload();
        initiated.mCallInitiatedEvent = new QCICallInitiatedEventType();
        initiated.mCallInitiatedEvent.mSessionId = sessionId;
        initiated.mCallInitiatedEvent.mCallType = type;
        initiated.mCallInitiatedEvent.mCallTargetAddressList = targets;
        post(QCICallEventId.QCI_EVT_CALL_INITIATED, initiated);

        QCICallEventPayload connected = new QCICallEventPayload();
        connected.mCallConnectedEvent = new QCICallConnectedEventType();
        connected.mCallConnectedEvent.mSessionId = sessionId;
        connected.mCallConnectedEvent.mConfId = call.mConfId;
        connected.mCallConnectedEvent.mAddMemberDisable = addMemberDisabled(setupData, type);
        post(QCICallEventId.QCI_EVT_CALL_CONNECTED, connected);

        QCICallEventPayload setUpComplete = new QCICallEventPayload();
        setUpComplete.mCallSetUpCompleteIndEvent = new QCICallSetUpCompleteIndEventType();
        setUpComplete.mCallSetUpCompleteIndEvent.mSessionId = sessionId;
        post(QCICallEventId.QCI_EVT_CALL_SETUP_COMPLETE, setUpComplete);
        return QCIErrorType.QCI_SUCCESS;
    }

    /**
     * Plays the peer, as the network would: a direct call from the originator reaches this user
     * (RECEIVED, then CONNECTED as the originator's talk starts).
     *
     * @return the call's session id
     */
    public static long receiveCall(String originator) {
        Call call = new Call();
        call.mType = QCICallType.QCI_CALL_TYPE_DIRECT;
        long sessionId = nextSessionId();
        call.mConfId = newConfId(call.mType, sessionId);
        call.mMembers.add(address(QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS, originator));
        sCalls.put(sessionId, call);
        sConferences.put(call.mConfId.confIdtoString(), call.mMembers);

        QCICallEventPayload received = new QCICallEventPayload();
        received.mCallReceivedEvent = new QCICallReceivedEventType();
        received.mCallReceivedEvent.mSessionId = sessionId;
        received.mCallReceivedEvent.mCallType = call.mType;
        received.mCallReceivedEvent.mOriginatorAddress = call.mMembers.get(0);
        received.mCallReceivedEvent.mConfId = call.mConfId;
        post(QCICallEventId.QCI_EVT_CALL_RECEIVED, received);

        QCICallEventPayload connected = new QCICallEventPayload();
        connected.mCallConnectedEvent = new QCICallConnectedEventType();
        connected.mCallConnectedEvent.mSessionId = sessionId;
        connected.mCallConnectedEvent.mConfId = call.mConfId;
        post(QCICallEventId.QCI_EVT_CALL_CONNECTED, connected);
        return sessionId;
    }

    /** Plays the peer, as the network would: the peer of the call asks to make it an instant call. */
    public static void requestConversion(long sessionId) {
        QCICallEventPayload payload = new QCICallEventPayload();
        payload.mCallConvertRcvdIndEvent = new QCICallConversionRcvdIndEventType();
        payload.mCallConvertRcvdIndEvent.mSessionId = sessionId;
        post(QCICallEventId.QCI_EVT_CALL_CONVERT_RECEIVED, payload);
    }

    /** Grants the floor: nobody else talks in a stand-in call. */
    @Override
    public QCIErrorType requestFloor(long sessionId) {
        return floorStatus(sessionId, QCIFloorStatusEnumType.QCI_FLOOR_GRANTED);
    }

    @Override
    public QCIErrorType releaseFloor(long sessionId) {
        return floorStatus(sessionId, QCIFloorStatusEnumType.QCI_FLOOR_OPEN);
    }

    @Override
    public QCIErrorType end(long sessionId) {
        Call call = sCalls.remove(sessionId);
        if (call == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        QCICallEventPayload payload = new QCICallEventPayload();
        payload.mCallEndedEvent = new QCICallEndedEventType();
        payload.mCallEndedEvent.mSessionId = sessionId;
        payload.mCallEndedEvent.mCallType = call.mType;
        payload.mCallEndedEvent.mConfId = call.mConfId;
        post(QCICallEventId.QCI_EVT_CALL_ENDED, payload);
        return QCIErrorType.QCI_SUCCESS;
    }

    /** Invites the members of the chat room of a chat room call. */
    @Override
    public QCIErrorType inviteToChatroom(long sessionId) {
        Call call = sCalls.get(sessionId);
        if (call == null || call.mType != QCICallType.QCI_CALL_TYPE_PRIVATE_CHATROOM) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        membersInvited(sessionId, call);
        return QCIErrorType.QCI_SUCCESS;
    }

    /**
     * Invites the targets into a call, which adds them to its members. A direct or ad hoc call
     * becomes an ad hoc call in a new conference.
     */
    @Override
    public QCIErrorType inviteToCall(long sessionId, QCITargetListType targets) {
        Call call = sCalls.get(sessionId);
        if (call == null || targets == null || targets.mAddressList == null
                || targets.mAddressList.mAddressCount == 0) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        if (call.mType == QCICallType.QCI_CALL_TYPE_DIRECT || call.mType == QCICallType.QCI_CALL_TYPE_ADHOC) {
            call.mType = QCICallType.QCI_CALL_TYPE_ADHOC;
            call.mConfId = newConfId(call.mType, nextSessionId());
            call.mMembers = new CopyOnWriteArrayList<QCIAddressData>(call.mMembers);
            sConferences.put(call.mConfId.confIdtoString(), call.mMembers);
        }
        addMembers(call, Arrays.asList(targets.mAddressList.mAddresses).subList(0, targets.mAddressList.mAddressCount));
        membersInvited(sessionId, call);
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType convertHDCToFFDCall(long sessionId) {
        return conversionStatus(sessionId, QCICallConversionStatusEnumType.QCI_FFD_ACCEPTED);
    }

    @Override
    public QCIErrorType respondHDCToFFDConversion(long sessionId, boolean accept) {
        return conversionStatus(sessionId, accept ? QCICallConversionStatusEnumType.QCI_FFD_ACCEPTED
                : QCICallConversionStatusEnumType.QCI_FFD_REJECTED);
    }

    @Override
    public QCIErrorType changeCurrentCallPref(long sessionId, QCICurrentCallParam param,
            QCICurrentCallSettingType setting) {
        if (!sCalls.containsKey(sessionId) || param == null || setting == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType initiateUserAction(long sessionId, QCICallUserActionType action) {
        if (!sCalls.containsKey(sessionId) || action == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        return QCIErrorType.QCI_SUCCESS;
    }

    private QCIErrorType floorStatus(long sessionId, QCIFloorStatusEnumType status) {
        if (!sCalls.containsKey(sessionId)) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        QCICallEventPayload payload = new QCICallEventPayload();
        payload.mCallFloorStatusEvent = new QCICallFloorStatusEventType();
        payload.mCallFloorStatusEvent.mSessionId = sessionId;
        payload.mCallFloorStatusEvent.mFloorStatus = status;
        payload.mCallFloorStatusEvent.mDeniedReason = QCIFloorDeniedReasonType.QCI_FLOOR_DENY_REASON_NONE;
        payload.mCallFloorStatusEvent.mRevokedReason = QCIFloorRevokedReasonType.QCI_FLOOR_REVOKED_REASON_NONE;
        post(QCICallEventId.QCI_EVT_CALL_STATUS_FLOOR_INFO, payload);
        return QCIErrorType.QCI_SUCCESS;
    }

    private void membersInvited(long sessionId, Call call) {
        QCICallEventPayload payload = new QCICallEventPayload();
        payload.mCallMembersInvitedEvent = new QCICallMembersInvitedEventType();
        payload.mCallMembersInvitedEvent.mSessionId = sessionId;
        payload.mCallMembersInvitedEvent.mCallType = call.mType;
        payload.mCallMembersInvitedEvent.mConfId = call.mConfId;
        payload.mCallMembersInvitedEvent.mInviteRejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
        post(QCICallEventId.QCI_EVT_CALL_MEMBERS_INVITED, payload);

        // The group's status follows: every member taking part, this user counted among them.
        QCICallEventPayload status = new QCICallEventPayload();
        status.mCallGroupStatusEvent = new QCICallGroupStatusEventType();
        status.mCallGroupStatusEvent.mSessionId = sessionId;
        QCIMembershipInternal.Group group = QCIMembershipInternal.groupOf(call.mConfId);
        status.mCallGroupStatusEvent.mGroupAddress = group != null ? group.mAddress : null;
        List<QCIAddressData> members = call.mMembers;
        status.mCallGroupStatusEvent.mMemberCount = members.size() + 1;
        status.mCallGroupStatusEvent.mParticipantCount = members.size() + 1;
        status.mCallGroupStatusEvent.mMemberStatusInfoAvailable = true;
        status.mCallGroupStatusEvent.mNumMemberStatusInfoRecords = members.size();
        status.mCallGroupStatusEvent.mMemberStatusInfo = new QCICallGroupMemberStatusInfo[members.size()];
        for (int i = 0; i < members.size(); i++) {
            QCICallGroupMemberStatusInfo info = new QCICallGroupMemberStatusInfo();
            info.mUserAddress = members.get(i);
            info.mCallParticipationStatus = QCICallUserStatusEnumType.QCI_USER_STATUS_PARTICIPATING;
            status.mCallGroupStatusEvent.mMemberStatusInfo[i] = info;
        }
        post(QCICallEventId.QCI_EVT_CALL_GROUPSTATUS_INFO, status);
    }

    /** Adds the user addresses that are not members yet; a group's address is none. */
    private static void addMembers(Call call, List<QCIAddressData> addresses) {
        for (QCIAddressData address : addresses) {
            if (address != null && address.mAddressType == QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS
                    && indexOf(call.mMembers, address) < 0) {
                call.mMembers.add(address);
            }
        }
    }

    private static int indexOf(List<QCIAddressData> members, QCIAddressData address) {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).toString().equalsIgnoreCase(address.toString())) {
                return i;
            }
        }
        return -1;
    }

    /** The members other than this user of the running call of the session, or null. */
    static List<QCIAddressData> members(long sessionId) {
        Call call = sCalls.get(sessionId);
        return call == null ? null : new ArrayList<QCIAddressData>(call.mMembers);
    }

    /** The members other than this user of the conference's last call, or an empty list. */
    static List<QCIAddressData> members(QCIConfIdType confId) {
        List<QCIAddressData> members = confId == null ? null : sConferences.get(confId.confIdtoString());
        return members == null ? new ArrayList<QCIAddressData>() : new ArrayList<QCIAddressData>(members);
    }

    private QCIErrorType conversionStatus(long sessionId, QCICallConversionStatusEnumType status) {
        if (!sCalls.containsKey(sessionId)) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        QCICallEventPayload payload = new QCICallEventPayload();
        payload.mCallConvertStatusEvent = new QCICallConversionStatusType();
        payload.mCallConvertStatusEvent.mSessionId = sessionId;
        payload.mCallConvertStatusEvent.mCallConversionStatus = status;
        payload.mCallConvertStatusEvent.mCallFailedReason = QCIRejectReasonType.QCI_REJECT_NONE;
        post(QCICallEventId.QCI_EVT_CALL_CONVERT_STATUS, payload);
        return QCIErrorType.QCI_SUCCESS;
    }

    private static boolean addMemberDisabled(QCICallSetupDataType setupData, QCICallType type) {
        switch (type) {
            case QCI_CALL_TYPE_DIRECT:
                return setupData.mDirectCallPrefs.mAddMemberDisable;
            case QCI_CALL_TYPE_ADHOC:
                return setupData.mAdhocGroupCallPrefs.mAddMemberDisable;
            case QCI_CALL_TYPE_PREDEFINED:
                return setupData.mPredefinedGroupCallPrefs.mAddMemberDisable;
            default:
                return false;
        }
    }

    /**
     * Posts an event to every registered listener on the engine's event thread; the call's audio
     * follows once they have heard it.
     */
    private static void post(final QCICallEventId eventId, final QCICallEventPayload payload) {
        EngineEventThread.deliver(sListeners, eventId, listener -> listener.handleEvent(eventId, payload));
        EngineEventThread.post(() -> audio(eventId, payload));
    }

    /**
     * Asks the OEM for a call's audio as the engine does: the stream and the incoming or connected
     * tone when the call starts, the floor tones on grant and release, and at its end the end tone
     * and the stream given back.
     */
    private static void audio(QCICallEventId eventId, QCICallEventPayload payload) {
        OEMMediaConc oem = OEMMediaConc.getInstance();
        switch (eventId) {
            case QCI_EVT_CALL_RECEIVED:
            case QCI_EVT_CALL_CONNECTED:
                boolean received = eventId == QCICallEventId.QCI_EVT_CALL_RECEIVED;
                if (sAudioSessions.add(received ? payload.mCallReceivedEvent.mSessionId
                        : payload.mCallConnectedEvent.mSessionId)) {
                    oem.activateStream(AUDIO_STREAM);
                    oem.playTone(received ? OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_MT
                            : OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_MO_CONNECTED);
                }
                break;
            case QCI_EVT_CALL_STATUS_FLOOR_INFO:
                QCIFloorStatusEnumType floor = payload.mCallFloorStatusEvent.mFloorStatus;
                if (floor == QCIFloorStatusEnumType.QCI_FLOOR_GRANTED) {
                    oem.playTone(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_GRANTED);
                } else if (floor == QCIFloorStatusEnumType.QCI_FLOOR_OPEN) {
                    oem.playTone(OEMToneActionType.OEMCUST_TONE_ACTION_PTT_CALL_FLOOR_OPEN);
                }
                break;
            case QCI_EVT_CALL_ENDED:
                if (sAudioSessions.remove(payload.mCallEndedEvent.mSessionId)) {
                    oem.playTone(OEMToneActionType.OEMCUST_TONE_ACTION_CALL_ENDED);
                    oem.deactivateStream(AUDIO_STREAM);
                }
                break;
            default:
                break;
        }
    }

    /** The address that "name@domain" (or a bare name) gives. */
    static QCIAddressData address(QCIAddressType type, String address) {
        int at = address.indexOf('@');
        return at < 0 ? new QCIAddressData(type, address, null)
                : new QCIAddressData(type, address.substring(0, at), address.substring(at + 1));
    }

    /** A new session id, unique among all the engine's sessions. */
    static long nextSessionId() {
        return sLastSessionId.incrementAndGet();
    }

    /** A new conference id: the call type in the top two bits, then the given number. */
    static QCIConfIdType newConfId(QCICallType type, long number) {
        QCIConfIdType confId = new QCIConfIdType();
        confId.mConfId = new byte[QCIConfIdType.CONF_ID_LENGTH];
        for (int i = confId.mConfId.length - 1; i >= 0; i--) {
            confId.mConfId[i] = (byte) number;
            number >>>= 8;
        }
        confId.mConfId[0] = (byte) (((type.getCallType() - 1) << 6) | (confId.mConfId[0] & 0x3F));
        return confId;
    }

    /** The first six-byte conference id of the targets, or null. */
    static QCIConfIdType firstConfId(QCITargetListType targets) {
        if (targets.mConfIdList != null && targets.mConfIdList.mConfIdType != null) {
            for (int i = 0; i < targets.mConfIdList.mConfIdCount; i++) {
                QCIConfIdType confId = targets.mConfIdList.mConfIdType[i];
                if (confId != null && confId.mConfId != null
                        && confId.mConfId.length == QCIConfIdType.CONF_ID_LENGTH) {
                    return confId;
                }
            }
        }
        return null;
    }

    /**
     * The call type the targets make: that of their conference id, else one user is direct, one
     * group its group's type, and several addresses ad hoc.
     */
    static QCICallType callTypeOf(QCITargetListType targets) {
        QCIConfIdType confId = firstConfId(targets);
        if (confId != null) {
            return QCICallType.values()[((confId.mConfId[0] & 0xC0) >> 6) + 1];
        }
        if (targets.mAddressList == null || targets.mAddressList.mAddressCount == 0) {
            return QCICallType.QCI_CALL_TYPE_UNDEFINED;
        }
        if (targets.mAddressList.mAddressCount > 1) {
            return QCICallType.QCI_CALL_TYPE_ADHOC;
        }
        QCIAddressData address = targets.mAddressList.mAddresses[0];
        QCIAddressType addressType = address == null ? null : address.mAddressType;
        if (addressType == QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS) {
            return QCICallType.QCI_CALL_TYPE_DIRECT;
        } else if (addressType == QCIAddressType.QCI_ADDRTYPE_PREDEFINED_GROUP_ADDRESS) {
            return QCICallType.QCI_CALL_TYPE_PREDEFINED;
        } else if (addressType == QCIAddressType.QCI_ADDRTYPE_CHATROOM_ADDRESS) {
            return QCICallType.QCI_CALL_TYPE_PRIVATE_CHATROOM;
        }
        return QCICallType.QCI_CALL_TYPE_UNDEFINED;
    }
}
