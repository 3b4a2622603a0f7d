/*
 * Bridges full-duplex voice calls between the core layer and a QCIFFDSessionInternal session. init
 * stores the core listener, creates the internal session and registers a stub listener with it.
 * The start, answer, decline and end calls turn their arguments into QCI types and return the
 * QCIErrorType converted to an int by YFCoreError. Incoming events flow from the stub into
 * handleQAALEvent, which picks a handler by event id; each handler reads fields from the payload
 * and passes them to the core listener. init must run first, because both fields start null and
 * are used without checks.
 */
package com.qualcomm.yagatta.osal.qchat;

import android.os.RemoteException;

import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.call.QCICallTerminationOption;
import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIAddressType;
import com.android.qualcomm.qchat.common.QCIAppIdType;
import com.android.qualcomm.qchat.common.QCIConvIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionAcceptedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionConnectedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEndedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventId;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventListener;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventPayload;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionFailedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionInitiatedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionMissedEventType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionReceivedEventType;
import com.android.qualcomm.qchat.internal.QCIFFDSessionInternal;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAudioCodecType;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.common.YFCoreAddress;
import com.qualcomm.yagatta.core.common.YFCoreAddress.YFCoreAddressType;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.common.YFSessionId;
import com.qualcomm.yagatta.core.listener.YFCoreInstantCallEventListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFPttUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.Date;

/**
 * OSAL APIs to start FFD (Full Duplex) session over QChat based systems.
 */
public class OSALFFDSession {
    private static final String TAG = "YFOSALFFDSession";

    /**
     * Receives every translated call event; set by init and called by the handlers with no null
     * check.
     */
    private YFCoreInstantCallEventListener mCoreListener = null;
    /**
     * Created in init; every outgoing call method goes through it.
     */
    private QCIFFDSessionInternal mQCIFFDSession = null;

    /**
     * OSAL APIs to initialize FFD session over QChat based systems.
     *
     * @param listener
     *            : callbacks from FFD session to be intimated through this listener
     */
    public void init(YFCoreInstantCallEventListener listener) {
        // The listener is stored before the stub is registered on the next two lines, so an event
        // delivered as soon as registration completes already has a listener to reach.
        mCoreListener = listener;
        mQCIFFDSession = new QCIFFDSessionInternal();
        mQCIFFDSession.init(mFFDEventListener);
    }

    /**
     * OSAL APIs to start FFD session over QChat based systems.
     * 
     * @param addressList
     *            : list of recipient addresses, to whom we are intending this session
     * @param appId
     *            : intended appId
     * @param convId
     *            : to identify this session uniquely
     * @param yfSessionId
     *            : session Id of new session, 0 if failed
     */
    public int startVoipCall(YFAddressList addressList, int appId, byte[] convId, YFSessionId yfSessionId) {
        YFLog.d(TAG, "[" + YFClientProperties.version + "] startVoipCall");

        // build QCITargetListType from YFAddressList
        QCITargetListType targetAddrsList = getQCITargetListType(addressList);
        // Returns early without contacting the session, which leaves yfSessionId untouched, unlike
        // the failure path below that sets it to 0.
        if (targetAddrsList == null) {
            return 1008;
        }

        // build QAAL AppId type from appId
        QCIAppIdType qciAppId = new QCIAppIdType(appId);
        // build QAAL ConvId type from convId
        QCIConvIdType qciConvId = new QCIConvIdType(convId);

        // build QCICallSetupDataType from the app preferences
        QCICallSetupDataType callSetupData = getCallSetupData(QCICallType.QCI_CALL_TYPE_DIRECT,
                                                false,
                                                false,
                                                (byte) 0,
                                                null,
                                                false);

        // call startCall to start the call
        QCISessionId qciSessionId = new QCISessionId();
        // qciSessionId is an out-parameter that start fills in; the setup data built above asks
        // for a direct call, with no invite, no chatroom, preferred address index 0 and no group
        // name.
        QCIErrorType qciError = mQCIFFDSession.start(targetAddrsList, callSetupData, qciAppId, qciConvId, qciSessionId);
        // On success the new id is copied into the caller's yfSessionId. Any other result sets it
        // to 0, so callers can treat 0 as "no session".
        if (qciError == QCIErrorType.QCI_SUCCESS) {
            YFLog.v(TAG, "success with sessionId " + qciSessionId.getmSessionId());
            yfSessionId.sessionId = qciSessionId.getmSessionId();
        } else {
            YFLog.e(TAG, "failure with err " + qciError.getErrCode());
            yfSessionId.sessionId = 0;
        }

        // The result code is converted to int whether or not the call succeeded, so callers get
        // the QCI error as an int.
        return YFCoreError.QCIErrorTypeToInt(qciError);
    }

    /**
     * OSAL APIs to accept the ongoing FFD session over QChat based system.
     *
     * @param sessionId
     *            : session Id of the FFD call, which is to be answered
     */
    public int answerVoipCall(long sessionId) {
        YFLog.d(TAG, "[" + YFClientProperties.version + "]" + " answerVoipCall  - sessionId:" + sessionId);

        // true accepts the incoming session; declineVoipCall uses the same respond call with
        // false.
        QCIErrorType qciError = mQCIFFDSession.respond(sessionId, true);

        return YFCoreError.QCIErrorTypeToInt(qciError);
    }

    /**
     * OSAL APIs to decline the ongoing FFD session over QChat based system.
     *
     * @param sessionId
     *            : session Id of the call, which is to be declined
     */
    public int declineVoipCall(long sessionId) {
        YFLog.d(TAG, "[" + YFClientProperties.version + "]" + " declineVoipCall  - sessionId:" + sessionId);

        // false turns down the session through the same respond call that answerVoipCall uses with
        // true.
        QCIErrorType qciError = mQCIFFDSession.respond(sessionId, false);

        return YFCoreError.QCIErrorTypeToInt(qciError);
    }

    /**
     * OSAL APIs to end the ongoing active VOIP(FFD mode) session over QChat based system.
     *
     * @param sessionId
     *            : session Id of the call, which is to be ended
     */
    public int endVoipCall(long sessionId) {
        YFLog.d(TAG, "[" + YFClientProperties.version + "]" + " endVoipCall  - sessionId:" + sessionId);

        // The id is passed unchanged to the internal session; the outcome of the call arrives
        // later as an ended or failed event.
        QCIErrorType qciError = mQCIFFDSession.end(sessionId);

        return YFCoreError.QCIErrorTypeToInt(qciError);
    }

    /**
     * Builds the target list from a clone of the addresses, indexed up to addressList.size(). For
     * example, two addresses give mAddressCount 2 and a two-element array.
     */
    private QCITargetListType getQCITargetListType(YFAddressList addressList) {
        ArrayList<YPAddress> yAddresses = addressList.cloneAddresses();
        // change addressList to targetList format
        short numAddresses = (short) addressList.size();

        QCIAddressListType qciAddressList = new QCIAddressListType();
        qciAddressList.mAddressCount = numAddresses;
        qciAddressList.mAddresses = new QCIAddressData[numAddresses];

        for (int i = 0; i < numAddresses; i++) {
            // Every recipient is sent as a user address, whatever type the YPAddress had; only its
            // user name and domain are carried over.
            QCIAddressType mAddressType = QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS;
            String mDomain = yAddresses.get(i).domainName;
            String nName = yAddresses.get(i).userName;
            qciAddressList.mAddresses[i] = new QCIAddressData(mAddressType, nName, mDomain);
        }

        // Only the address list goes into the target list; the second argument is null.
        return new QCITargetListType(qciAddressList, null);
    }


    /**
     * Creates the setup data from callType, prefAddrIndex and callInvite. Only a direct call then
     * gets its preferences set; every other type is returned with the constructor's defaults.
     */
    private QCICallSetupDataType getCallSetupData(QCICallType callType,
                                                  boolean callInvite,
                                                  boolean makeChatroom, byte prefAddrIndex, String groupName,
                                                  boolean isConfId)
    {
        QCICallSetupDataType callSetupData;
        callSetupData = new QCICallSetupDataType(callType, prefAddrIndex, callInvite);

        switch (callType) {
            case QCI_CALL_TYPE_DIRECT:
                // Direct calls allow members to be added and end as soon as termination is
                // requested.
                callSetupData.mDirectCallPrefs.mAddMemberDisable = false;
                callSetupData.mDirectCallPrefs.mCallTerminationOption = QCICallTerminationOption.QCI_CALL_TERMINATE_IMMEDIATELY;
                break;

            default:
                // do nothing for other types.
                break;
        }
        return callSetupData;
    }


    /**
     * Entry point for every session event, called by mFFDEventListener. Each event id reads its
     * own payload field, so a handler sees only the part of the payload that matches its id.
     */
    public void handleQAALEvent(QCIFFDSessionEventId eventId, QCIFFDSessionEventPayload payload) {
        YFLog.i(TAG, "[" + YFClientProperties.version + "]" + " handleQAALEvent: eventId " + eventId.getEventId());
        // When the provisioning manager reports that only 4.x servers are supported, the event is
        // logged and dropped, and no core callback runs.
        boolean b4xServer = YFCore.getInstance().getADKProvManager().isServerVersion_4_x_ONLY_Supported(); 
        if(b4xServer == true){
            YFLog.w(TAG, "This should NOT happenn. 4x server configuration client getting Instant call events..");
            return;
        }

        switch (eventId) {
            case QCI_EVT_FFD_SESSION_INITIATED:
                handleFFDSessionInitiatedEvent(payload.mFFDSessionInitiatedEvent);
                break;
    
            case QCI_EVT_FFD_SESSION_CONNECTED:
                handleFFDSessionConnectedEvent(payload.mFFDSessionConnectedEvent);
                break;
    
            case QCI_EVT_FFD_SESSION_RECEIVED:
                handleFFDSessionReceivedEvent(payload.mFFDSessionReceivedEvent);
                break;
    
            case QCI_EVT_FFD_SESSION_ACCEPTED:
                handleFFDSessionAcceptedEvent(payload.mFFDSessionAcceptedEvent);
                break;
    
            case QCI_EVT_FFD_SESSION_MISSED:
                handleFFDSessionMissedEvent(payload.mFFDSessionMissedEvent);
                break;
    
            case QCI_EVT_FFD_SESSION_FAILED:
                handleFFDSessionFailedEvent(payload.mFFDSessionFailedEvent);
                break;
    
            case QCI_EVT_FFD_SESSION_ENDED:
                handleFFDSessionEndedEvent(payload.mFFDSessionEndedEvent);
                break;
                
            // LQI is the only case that receives the whole payload rather than one typed field.
            case QCI_EVT_LQI:
                onEventLQI(payload);
                break;
                
            // Unrecognised event ids are ignored without logging.
            default:
                break;
        }
    }

    /**
     * Registered in init; it passes each event and its payload unchanged to handleQAALEvent.
     */
    private QCIFFDSessionEventListener mFFDEventListener = new QCIFFDSessionEventListener.Stub() {
        public void handleEvent(QCIFFDSessionEventId eventId,
        		QCIFFDSessionEventPayload event) throws RemoteException {
            handleQAALEvent(eventId, event);              
        }
    };

    private void handleFFDSessionInitiatedEvent(QCIFFDSessionInitiatedEventType event) {
        YFLog.d(TAG, "handleFFDSessionInitiatedEvent");
        long sessionId = event.mSessionId;

        // call core callback API
        mCoreListener.callInitiated(sessionId);

        YFLog.v(TAG, "FFD call initiated - sessionId: " + sessionId);
    }

    private void handleFFDSessionConnectedEvent(QCIFFDSessionConnectedEventType event) {

        YFLog.d(TAG, "handleFFDSessionConnectedEvent");
        long sessionId = event.mSessionId;
        // Maps the payload's vocoder type to the API codec type, which the core receives together
        // with the connect notice.
        YPAudioCodecType ypAudioCodecType = YFPttUtility.getAudioCodecType(TAG, event.mVocType);

        // call core callback API
        mCoreListener.callConnected(sessionId, ypAudioCodecType);

        YFLog.v(TAG, "FFD call connected - sessionId: " + sessionId);
    }

    private void handleFFDSessionReceivedEvent(QCIFFDSessionReceivedEventType event) {
        
        YFLog.d(TAG, "handleFFDSessionReceivedEvent");

        // The timestamp is the local time of receipt in epoch milliseconds; the event itself does
        // not supply it.
        long timestamp = new Date().getTime();
        long sessionId = event.mSessionId;
        // The originator's address is converted with its type kept, unlike outgoing targets, which
        // are always user addresses.
        YFCoreAddress cAddress = toYFCoreAddress(event.mOriginatorAddress);
        // The app id arrives as a byte array and is turned into an int with YFUtility; the
        // conversation id is passed on as the raw bytes.
        int appId = YFUtility.byteArrayToInt(event.mAppId.mAppId);
        byte[] convId = event.mConvId.mConvId;
        YPAudioCodecType ypAudioCodecType = YFPttUtility.getAudioCodecType(TAG, event.mVocType);

        // call core incoming call API
        mCoreListener.callReceived(sessionId, appId, convId, cAddress, timestamp,ypAudioCodecType);

        YFLog.v(TAG, "-->FFD call received - sessionId: " + sessionId);
    }

    private void handleFFDSessionAcceptedEvent(QCIFFDSessionAcceptedEventType event) {
        YFLog.d(TAG, "handleFFDSessionAcceptedEvent");
        long sessionId = event.mSessionId;

        // call core callback API
        mCoreListener.callAccepted(sessionId);

        YFLog.v(TAG, "    FFD call accepted - sessionId: " + sessionId);
    }

    private void handleFFDSessionFailedEvent(QCIFFDSessionFailedEventType event) {
        YFLog.d(TAG, "handleFFDSessionFailedEvent");
        long sessionId = event.mSessionId;
        // The failure reason is a QCI reject reason that YFCoreError converts to an int, the same
        // conversion used for missed calls.
        int reason = YFCoreError.QCIRejectReasonTypeToInt(event.mCallFailedReason);

        // call core callback API
        mCoreListener.callFailed(sessionId, reason);

        YFLog.v(TAG, "    FFD call failed - sessionId: " + sessionId + ". reason: " + reason);
    }

    private void handleFFDSessionEndedEvent(QCIFFDSessionEndedEventType event) {
        YFLog.d(TAG, "handleFFDSessionEndedEvent");
        long sessionId = event.mSessionId;

        // call core callback API
        mCoreListener.callEnded(sessionId);

        YFLog.v(TAG, "    FFD call ended - sessionId: " + sessionId);
    }

    private void handleFFDSessionMissedEvent(QCIFFDSessionMissedEventType event) {
        YFLog.d(TAG, "handleFFDSessionMissedEvent");

        // Builds the same fields as a received call plus a reason, so the core can record the
        // missed caller, app and conversation along with the local time of receipt.
        long timestamp = new Date().getTime();
        int reason = YFCoreError.QCIRejectReasonTypeToInt(event.mCallMissedReason);
        int appId = YFUtility.byteArrayToInt(event.mAppId.mAppId);
        byte[] convId = event.mConvId.mConvId;
        long sessionId = event.mSessionId;
        YFCoreAddress cAddress = toYFCoreAddress(event.mOriginatorAddress);

        // call core callback API
        mCoreListener.callMissed(sessionId, appId, convId, cAddress, timestamp, reason);

        YFLog.v(TAG, "    FFD call missed - sessionId: " + sessionId + ", reason: " + reason);
    }

    /**
     * Copies name and domain and maps the three known QCI address types one-to-one; any other type
     * becomes YF_ADDR_TYPE_UNSPECIFIED.
     */
    private YFCoreAddress toYFCoreAddress(QCIAddressData mQCIAddress) {

        YFCoreAddress cAddress = new YFCoreAddress();
        cAddress.userName = mQCIAddress.mName;
        cAddress.domainName = mQCIAddress.mDomain;
        switch (mQCIAddress.mAddressType){
        case QCI_ADDRTYPE_USER_ADDRESS:
        cAddress.addressType = YFCoreAddressType.YF_ADDR_TYPE_USER_ADDRESS;
        break;
        case QCI_ADDRTYPE_PREDEFINED_GROUP_ADDRESS:
        cAddress.addressType = YFCoreAddressType.YF_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS;
        break;
        case QCI_ADDRTYPE_CHATROOM_ADDRESS:
        cAddress.addressType = YFCoreAddressType.YF_ADDR_TYPE_CHATROOM_ADDRESS;
        break;
        default:
        cAddress.addressType = YFCoreAddressType.YF_ADDR_TYPE_UNSPECIFIED;
        break;
        }
        return cAddress;
     }
    
    /**
     * Forwards the LQI event to the core only while the app ownership LQI preference is true;
     * otherwise it only logs. It returns true in both cases, and handleQAALEvent ignores the
     * result.
     */
    public boolean onEventLQI(QCIFFDSessionEventPayload ePayload) {
        
        YFLog.d(TAG, "Received - LQI");
        
        if (YFAppOwnershipUtility.getLQIPreference()==true)
        {
            mCoreListener.receivedLQIEvent(ePayload.mLQIEvent);
        }
        else
        {
            YFLog.d(TAG, "LQI event not posted to UI, LQI is disabled by UI");
        }
        return true;
    }

}
