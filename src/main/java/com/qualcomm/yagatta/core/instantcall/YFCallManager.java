package com.qualcomm.yagatta.core.instantcall;

import com.android.qualcomm.qchat.lqi.QCILQIEventType;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAudioCodecType;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPDirection;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPSubType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;
import com.qualcomm.yagatta.api.service.YPServiceError;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.common.YFCoreAddress;
import com.qualcomm.yagatta.core.common.YFSessionId;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry.YFPeerStatusInfo;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.listener.YFCoreInstantCallEventListener;
import com.qualcomm.yagatta.core.ptt.call.YFCurrentCallInfo;
import com.qualcomm.yagatta.core.system.powermanagement.YFPowerManagerFactory;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALFFDEventNotifier;
import com.qualcomm.yagatta.osal.notifier.OSALLQIEventNotifier;
import com.qualcomm.yagatta.osal.qchat.OSALFFDSession;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages the instant call (a full duplex call) over the engine's FFD session. The running call
 * is the current call (YFCurrentCallInfo) of type YP_FULL_DUPLEX_VOICE; the applications know it
 * by its call id, the engine's session id. Engine events are logged in the history, sent to the
 * applications as INSTANT_CALL_INTENT intents and told to the registered listeners.
 */
public class YFCallManager implements YFCoreInstantCallEventListener {
    private static final String TAG = "YFCallManager";

    private static YFCallManager sMyInstance = null;

    private OSALFFDSession mOSALFFDSession = null;
    private OSALFFDEventNotifier mClientNotifier = null;
    private OSALLQIEventNotifier mClientLQINotifier = null;
    private CopyOnWriteArrayList<YFInstantCallEventListener> mListenerList;
    /**
     * Lock of the calls and their events, which write the history: the database adapter, the
     * first lock that the other database writers take
     */
    private YFDatabaseAdapter mDB;

    protected boolean mIsInitialized = false;

    /**
     * Package of the application that started or answered the call; its events go to it
     */
    private String mPackageName = null;

    protected YFCallManager(OSALFFDSession osal) {
        mOSALFFDSession = osal;
        mClientNotifier = new OSALFFDEventNotifier();
        mClientLQINotifier = new OSALLQIEventNotifier();
        mListenerList = new CopyOnWriteArrayList<YFInstantCallEventListener>();
        mDB = YFDatabaseAdapter.getInstance(YFCore.getContext());
    }

    /**
     * Gets the single instance; the OSAL session of the first call is kept
     *
     * @param osal FFD session the manager runs the calls on
     * @return the instance
     */
    synchronized public static YFCallManager getInstance(OSALFFDSession osal) {
        if (null == sMyInstance) {
            YFLog.i(TAG, "creating instant call manager");
            sMyInstance = new YFCallManager(osal);
        }
        return sMyInstance;
    }

    /**
     * Registers this manager for the FFD session events
     */
    public void init() {
        mOSALFFDSession.init(this);
        mIsInitialized = true;
    }

    protected boolean isClientReadyForCall() {
        return mIsInitialized;
    }

    /**
     * Registers a listener of the instant call events, once
     */
    public int regEventListener(YFInstantCallEventListener listener) {
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
        return 0;
    }

    public void deregEventListener(YFInstantCallEventListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * @return true when the current call is an instant call
     */
    public boolean isInstantCallInProgress() {
        YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
        return (transCall != null)
                && (transCall.historyEntry.getType() == YPType.YP_FULL_DUPLEX_VOICE);
    }

    /**
     * Starts an instant call to the addresses
     *
     * @param pkgName package of the calling application
     * @param addressList the called users
     * @param callId set to the call id of the new call
     * @return 0, 1020 when a call is already running, or the engine's error
     */
    public int startVoipCall(String pkgName, YFAddressList addressList,
            YPParcelableLong callId) {
        synchronized (mDB) {
            if (YFCurrentCallInfo.getCurrentCallInfo() != null) {
                YFLog.e(TAG, "a call is already in progress");
                return YPServiceError.NOT_ALLOWED;
            }
            notifyPowerManagerOfCallActivity();

            List<YFPeerStatusInfo> peers = YFUtility
                    .getYFPeerStatusInfoListFromMemberYPAddressArray(addressList.cloneAddresses());
            YPAddress self = new YPAddress(YFUserAccountUtility.getPrimaryAddress(),
                    YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
            byte[] convId = ByteBuffer.allocate(8).putLong(System.currentTimeMillis()).array();

            // The call becomes current before the engine is asked, so the initiated event finds it.
            YFCurrentCallInfo transCall = YFCurrentCallInfo.createCurrentCallInfo(
                    YPType.YP_FULL_DUPLEX_VOICE, 0, YPSubType.YP_DIRECT_TYPE,
                    YPDirection.YP_DIRECTION_OUTGOING, peers, self, pkgName);
            transCall.historyEntry.setQChatConversationId(convId);

            YFSessionId sessionId = new YFSessionId();
            mPackageName = pkgName;
            int err = mOSALFFDSession.startVoipCall(addressList,
                    YFAppOwnershipUtility.getAppID(pkgName), convId, sessionId);
            if (err != 0) {
                YFLog.e(TAG, "startVoipCall failed: " + err);
                YFCurrentCallInfo.destroyCurrentCallInfo();
                return err;
            }
            transCall.mPicSessionId = sessionId.sessionId;
            transCall.firstItemIdHandle = sessionId.sessionId;
            callId.value = sessionId.sessionId;
            YFLog.i(TAG, "instant call started with call id " + callId.value);
            return 0;
        }
    }

    /**
     * Answers the received instant call
     *
     * @return 0, 1025 when no such call is running, or the engine's error
     */
    public int answerVoipCall(String pkgName, long callId) {
        synchronized (mDB) {
            YFCurrentCallInfo transCall = getInstantCall(callId);
            if (transCall == null) {
                return 1025;
            }
            mPackageName = pkgName;
            int err = mOSALFFDSession.answerVoipCall(transCall.mPicSessionId);
            YFLog.determineLogLevelAndLog(TAG, err, "answerVoipCall returned ");
            return err;
        }
    }

    /**
     * Declines the received instant call
     *
     * @return 0, 1025 when no such call is running, or the engine's error
     */
    public int declineVoipCall(String pkgName, long callId) {
        synchronized (mDB) {
            YFCurrentCallInfo transCall = getInstantCall(callId);
            if (transCall == null) {
                return 1025;
            }
            mPackageName = pkgName;
            int err = mOSALFFDSession.declineVoipCall(transCall.mPicSessionId);
            YFLog.determineLogLevelAndLog(TAG, err, "declineVoipCall returned ");
            return err;
        }
    }

    /**
     * Ends the running instant call, also a PTT call converted to an instant call. It changes
     * nothing here, so it takes no lock: the PTT call manager takes its own before the database's.
     *
     * @param pkgName package of the calling application
     * @param callId the call id (handle) of the call
     * @return 0, 1025 when no such call is running, or the engine's error
     */
    public int endVoipCall(String pkgName, long callId) {
        YFLog.d(TAG, "endVoipCall: callId " + callId + " from " + pkgName);
        YFCurrentCallInfo transCall = getInstantCall(callId);
        if (transCall == null) {
            return 1025;
        }
        if (transCall.bConvertedToInstantCall) {
            // A converted call is ended on the PTT session that it was started on.
            return YFCore.getInstance().getPttCallManager().endPttCall(callId);
        }
        int err = mOSALFFDSession.endVoipCall(transCall.mPicSessionId);
        YFLog.determineLogLevelAndLog(TAG, err, "endVoipCall returned ");
        return err;
    }

    /**
     * Gets the current call if it is the instant call of the call id
     */
    private YFCurrentCallInfo getInstantCall(long callId) {
        YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
        if (!isInstantCallInProgress() || transCall.firstItemIdHandle != callId) {
            YFLog.e(TAG, "No active instant call found with call id: " + callId);
            return null;
        }
        return transCall;
    }

    /**
     * Gets the current instant call of the session, null for events of any other session
     */
    private YFCurrentCallInfo getInstantCallOfSession(long sessionId) {
        YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
        if (!isInstantCallInProgress() || transCall.mPicSessionId != sessionId) {
            YFLog.e(TAG, "No active instant call found with sessionId: " + sessionId);
            return null;
        }
        return transCall;
    }

    @Override
    public void callInitiated(long sessionId) {
        synchronized (mDB) {
            YFLog.d(TAG, "callInitiated - sessionId: " + sessionId);
            YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
            // The engine may report the call before startVoipCall has stored its session id.
            if (isInstantCallInProgress() && transCall.mPicSessionId == 0) {
                transCall.mPicSessionId = sessionId;
                transCall.firstItemIdHandle = sessionId;
            }
            transCall = getInstantCallOfSession(sessionId);
            if (transCall == null) {
                return;
            }
            transCall.historyEntry.setStatus(YPStatus.YP_SUCCESS);
            transCall.createCallLog();
            mClientNotifier.callInitiated(mPackageName, transCall.firstItemIdHandle);
            notifyUser(YFInstantCallEvent.INSTANT_CALL_INITIATED);
        }
    }

    @Override
    public void callConnected(long sessionId, YPAudioCodecType codecType) {
        synchronized (mDB) {
            YFLog.d(TAG, "callConnected - sessionId: " + sessionId);
            YFCurrentCallInfo transCall = getInstantCallOfSession(sessionId);
            // Ringing is for the caller only.
            if (transCall == null || transCall.historyEntry.getDirection() != YPDirection.YP_DIRECTION_OUTGOING) {
                return;
            }
            mClientNotifier.callConnected(mPackageName, transCall.firstItemIdHandle, codecType);
        }
    }

    @Override
    public void callReceived(long sessionId, int appId, byte[] convId,
            YFCoreAddress caller, long timestamp, YPAudioCodecType codecType) {
        synchronized (mDB) {
            YFLog.d(TAG, "callReceived - sessionId: " + sessionId + " for app " + appId);
            notifyPowerManagerOfCallActivity();
            String pkgName = YFAppOwnershipUtility.getPackageName(appId);
            YPAddress callerAddress = toYPAddress(caller);

            YFCurrentCallInfo transCall = YFCurrentCallInfo.createCurrentCallInfo(
                    YPType.YP_FULL_DUPLEX_VOICE, sessionId, YPSubType.YP_DIRECT_TYPE,
                    YPDirection.YP_DIRECTION_INCOMING, getPeers(callerAddress), callerAddress,
                    pkgName);
            transCall.firstItemIdHandle = sessionId;
            transCall.historyEntry.setQChatConversationId(convId);
            transCall.historyEntry.setStatus(YPStatus.YP_SUCCESS);
            transCall.createCallLog();
            mPackageName = pkgName;

            mClientNotifier.callReceived(appId, sessionId, caller, timestamp, codecType);
            notifyUser(YFInstantCallEvent.INSTANT_CALL_RECEIVED);
        }
    }

    @Override
    public void callAccepted(long sessionId) {
        synchronized (mDB) {
            YFLog.d(TAG, "callAccepted - sessionId: " + sessionId);
            YFCurrentCallInfo transCall = getInstantCallOfSession(sessionId);
            if (transCall == null) {
                return;
            }
            transCall.bCallSetupComplete = true;
            // The duration counts from the answer.
            transCall.historyEntry.setTimeStamp(new Date().getTime());
            transCall.updateCallLog();
            mClientNotifier.callAccepted(mPackageName, transCall.firstItemIdHandle);
            notifyUser(YFInstantCallEvent.INSTANT_CALL_CONNECTED);
        }
    }

    @Override
    public void callFailed(long sessionId, int reason) {
        synchronized (mDB) {
            YFLog.d(TAG, "callFailed - sessionId: " + sessionId + " reason " + reason);
            YFCurrentCallInfo transCall = getInstantCallOfSession(sessionId);
            if (transCall == null) {
                return;
            }
            transCall.historyEntry.setStatus(YPStatus.YP_FAILED);
            transCall.historyEntry.setDuration(0);
            endCallLog(transCall);
            mClientNotifier.callFailed(mPackageName, transCall.firstItemIdHandle, reason);
            YFCurrentCallInfo.destroyCurrentCallInfo();
            notifyUser(YFInstantCallEvent.INSTANT_CALL_ENDED);
        }
    }

    @Override
    public void callEnded(long sessionId) {
        synchronized (mDB) {
            YFLog.d(TAG, "callEnded - sessionId: " + sessionId);
            YFCurrentCallInfo transCall = getInstantCallOfSession(sessionId);
            if (transCall == null) {
                return;
            }
            if (transCall.bCallSetupComplete) {
                transCall.historyEntry.setDuration(
                    (int) (new Date().getTime() - transCall.historyEntry.getTimeStamp()));
            }
            endCallLog(transCall);
            mClientNotifier.callEnded(mPackageName, transCall.firstItemIdHandle);
            YFCurrentCallInfo.destroyCurrentCallInfo();
            notifyUser(YFInstantCallEvent.INSTANT_CALL_ENDED);
        }
    }

    @Override
    public void callMissed(long sessionId, int appId, byte[] convId,
            YFCoreAddress caller, long timestamp, int reason) {
        synchronized (mDB) {
            YFLog.d(TAG, "callMissed - sessionId: " + sessionId + " reason " + reason);
            YFCurrentCallInfo transCall = getInstantCallOfSession(sessionId);
            if (transCall != null) {
                // The received call was not answered: its row becomes a missed call.
                transCall.historyEntry.setStatus(YPStatus.YP_MISSED);
                endCallLog(transCall);
                YFCurrentCallInfo.destroyCurrentCallInfo();
            } else {
                YPAddress callerAddress = toYPAddress(caller);
                transCall = YFCurrentCallInfo.createCurrentCallInfoNonSingleton(
                        YPType.YP_FULL_DUPLEX_VOICE, sessionId, YPSubType.YP_DIRECT_TYPE,
                        YPDirection.YP_DIRECTION_INCOMING, getPeers(callerAddress), callerAddress,
                        YFAppOwnershipUtility.getPackageName(appId));
                transCall.historyEntry.setQChatConversationId(convId);
                transCall.historyEntry.setStatus(YPStatus.YP_MISSED);
                transCall.createCallLog();
            }
            mClientNotifier.callMissed(appId, caller, sessionId, timestamp, reason);
            notifyUser(YFInstantCallEvent.INSTANT_CALL_ENDED);
        }
    }

    @Override
    public void receivedLQIEvent(QCILQIEventType LQIPayload) {
        YFLog.d(TAG, "LQI Payload received");
        mClientLQINotifier.broadcastLQIEvent(
                YFUtility.toYPLQIPayloadType(LQIPayload.mlqiPayloadType),
                LQIPayload.mlqiValue, LQIPayload.mlqiValueAggregated, LQIPayload.mlqiValueMax);
    }

    /**
     * Writes the last state of the call in its row, creating the row if no event did yet
     */
    private void endCallLog(YFCurrentCallInfo transCall) {
        if (transCall.historyEntry.getHistoryId() == 0) {
            transCall.createCallLog();
        } else {
            transCall.updateCallLog();
        }
    }

    private List<YFPeerStatusInfo> getPeers(YPAddress peer) {
        List<YPAddress> addresses = new ArrayList<YPAddress>();
        addresses.add(peer);
        return YFUtility.getYFPeerStatusInfoListFromMemberYPAddressArray(addresses);
    }

    private YPAddress toYPAddress(YFCoreAddress caller) {
        YPAddress address = new YPAddress();
        address.userName = caller.userName;
        address.domainName = caller.domainName;
        address.addressType = YPAddress.YPAddressType.toYPAddressType(caller.addressType.ordinal());
        return address;
    }

    private void notifyUser(YFInstantCallEvent event) {
        Iterator<YFInstantCallEventListener> itr = mListenerList.iterator();
        while (itr.hasNext()) {
            itr.next().handleEvent(event);
        }
    }

    protected void notifyPowerManagerOfCallActivity() {
        YFPowerManagerFactory.getPowerManager().requestPreferredPowerModeAndTimerReset();
    }
}
