package com.qualcomm.yagatta.core.servicemanager.regmanager;

import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIServiceStatusEnumType;
import com.android.qualcomm.qchat.sysmgr.QCINetworkInformationType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgr;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEvent;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventIListener;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventId;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrExtendedStatusEventType;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registration manager: connects and disconnects the service through the engine's system manager
 * and turns the engine's service status events into RegManagerEvents for its listeners.
 *
 * The engine answers a connect or disconnect request with a service status event. An online
 * status that comes while offline is ONLINE; one while online, asked for or not, is
 * ONLINE_REFRESH. An offline status is always OFFLINE. Listeners are called on
 * the thread of the engine's event, without RegManager's lock held.
 */
public class RegManager implements QCISysMgrEventIListener {

    private static final String TAG = "YFRegManager";

    /**
     * The request last sent to the engine and not yet answered.
     */
    public enum RegManagerConnectService {
        SERVICE_NONE,
        SERVICE_CONNECT,
        SERVICE_DISCONNECT
    }

    private static RegManager mInstance = null;

    private final List<RegManagerEventListener> mListenerList =
            new CopyOnWriteArrayList<RegManagerEventListener>();

    private RegManagerState mState = RegManagerState.OFFLINE;
    private RegManagerFineGrainedState mFineGrainedState = RegManagerFineGrainedState.OFFLINE;
    private RegManagerConnectService mConnectService = RegManagerConnectService.SERVICE_NONE;
    private QCINetworkInformationType mNetworkInformation = QCINetworkInformationType.QCI_NET_MODE_MIN;

    protected RegManager() {
    }

    public static synchronized RegManager getInstance() {
        if (mInstance == null) {
            mInstance = new RegManager();
        }
        return mInstance;
    }

    /**
     * Duplicate registrations are ignored; always returns 0.
     */
    public int regEventListener(RegManagerEventListener listener) {
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
        return 0;
    }

    /**
     * Returns 1001 when the listener was never registered.
     */
    public int deregEventListener(RegManagerEventListener listener) {
        return mListenerList.remove(listener) ? 0 : 1001;
    }

    /**
     * Starts offline with no request pending. Always returns 0.
     */
    public synchronized int init() {
        mState = RegManagerState.OFFLINE;
        mFineGrainedState = RegManagerFineGrainedState.OFFLINE;
        mConnectService = RegManagerConnectService.SERVICE_NONE;
        return 0;
    }

    /**
     * Registers for the engine's system manager events (through ClientConfig, which holds the
     * engine's registration) and connects the service.
     *
     * @return the result of connectService
     */
    public int start() {
        ClientConfig.getInstance().regSysMgrEvents(this);
        return connectService();
    }

    /**
     * Asks the engine to bring the service online; the answer comes as a service status event.
     *
     * @return 0 when the engine took the request, else its error code
     */
    public int connectService() {
        return sendRequest(RegManagerConnectService.SERVICE_CONNECT);
    }

    /**
     * Asks the engine to take the service offline; the answer comes as a service status event.
     *
     * @return 0 when the engine took the request, else its error code
     */
    public int disconnectService() {
        return sendRequest(RegManagerConnectService.SERVICE_DISCONNECT);
    }

    /**
     * Like disconnectService, but the service counts as offline at once, without waiting for
     * the engine's answer; OFFLINE still reaches the listeners with that answer.
     */
    public int disconnectServiceQuickly() {
        int ret = sendRequest(RegManagerConnectService.SERVICE_DISCONNECT);
        if (ret == 0) {
            setState(RegManagerState.OFFLINE);
        }
        return ret;
    }

    private int sendRequest(RegManagerConnectService request) {
        RegManagerFineGrainedState previousFineGrainedState;
        synchronized (this) {
            previousFineGrainedState = mFineGrainedState;
            mConnectService = request;
            mFineGrainedState = (request == RegManagerConnectService.SERVICE_CONNECT)
                    ? RegManagerFineGrainedState.REGISTERING : RegManagerFineGrainedState.DEREGISTERING;
        }

        QCIErrorType err = QCIErrorType.QCI_FAILED;
        QCISysMgr sysMgr = ClientConfig.getInstance().getQCISysMgr();
        try {
            err = (request == RegManagerConnectService.SERVICE_CONNECT) ? sysMgr.connectService()
                    : sysMgr.disconnectService();
        } catch (RemoteException e) {
            YFLog.logException(TAG, "QCISysMgr " + request + " failed", e);
        }
        YFLog.determineLogLevelAndLog(TAG, err, "QCISysMgr " + request + " ret: ");

        if (err != QCIErrorType.QCI_SUCCESS) {
            synchronized (this) {
                if (mConnectService == request) {
                    mConnectService = RegManagerConnectService.SERVICE_NONE;
                    mFineGrainedState = previousFineGrainedState;
                }
            }
        }
        return YFCoreError.QCIErrorTypeToInt(err);
    }

    /**
     * Handles the engine's system manager events: a service status becomes the new state and is
     * reported to the listeners.
     */
    @Override
    public void handleEvent(QCISysMgrEventId eventId, QCISysMgrEvent sysMgrEventPayload) {
        if (eventId != QCISysMgrEventId.QCI_EVT_SYSMGR_SERVICE_STATUS
                || sysMgrEventPayload.serviceStatusEvent == null) {
            return;
        }
        QCISysMgrExtendedStatusEventType status = sysMgrEventPayload.serviceStatusEvent;
        RegManagerEvent event;
        synchronized (this) {
            boolean bOnline = (status.serviceStatus == QCIServiceStatusEnumType.QCI_SERVICE_STATUS_ONLINE);
            if (status.mNetworkInformation != null) {
                mNetworkInformation = status.mNetworkInformation;
            }
            if (bOnline) {
                boolean bRequested = (mConnectService == RegManagerConnectService.SERVICE_CONNECT);
                event = (mState != RegManagerState.ONLINE) ? RegManagerEvent.ONLINE
                        : RegManagerEvent.ONLINE_REFRESH;
                mState = RegManagerState.ONLINE;
                mFineGrainedState = RegManagerFineGrainedState.ONLINE;
                if (bRequested) {
                    mConnectService = RegManagerConnectService.SERVICE_NONE;
                }
            } else {
                event = RegManagerEvent.OFFLINE;
                mState = RegManagerState.OFFLINE;
                mFineGrainedState = RegManagerFineGrainedState.OFFLINE;
                if (mConnectService == RegManagerConnectService.SERVICE_DISCONNECT) {
                    mConnectService = RegManagerConnectService.SERVICE_NONE;
                }
            }
        }
        YFLog.i(TAG, "Service status " + status.serviceStatus + " on " + status.mNetworkInformation
                + " gives " + event + ". Thread=" + Thread.currentThread().getName());
        notifyListeners(event);
    }

    private void notifyListeners(RegManagerEvent event) {
        for (RegManagerEventListener listener : mListenerList) {
            listener.handleEvent(event);
        }
    }

    public synchronized boolean isServiceConnected() {
        return mState == RegManagerState.ONLINE;
    }

    /**
     * Sets the state without asking the engine; the fine grained state follows it.
     */
    public synchronized void setState(RegManagerState state) {
        mState = state;
        mFineGrainedState = (state == RegManagerState.ONLINE) ? RegManagerFineGrainedState.ONLINE
                : RegManagerFineGrainedState.OFFLINE;
    }

    public synchronized RegManagerFineGrainedState getFineGrainedState() {
        return mFineGrainedState;
    }

    /**
     * Sets the pending request, e.g. SERVICE_NONE to forget one whose answer is no longer awaited.
     */
    public synchronized void setConnectService(RegManagerConnectService connectService) {
        mConnectService = connectService;
    }

    /**
     * @return the network of the last service status, QCI_NET_MODE_MIN before any
     */
    public synchronized QCINetworkInformationType getNetworkInformation() {
        return mNetworkInformation;
    }

    public synchronized void logRegManagerFineGrainedState() {
        YFLog.i(TAG, "RegManager state=" + mState + " fineGrainedState=" + mFineGrainedState
                + " pendingRequest=" + mConnectService);
    }
}
