/*
 * Drives the client's start-up from first contact with the QCI system manager through
 * provisioning, and keeps the resulting audio, key and network settings. The public start() posts
 * a START event to a main-looper handler, and handleEvent(ClientConfigInternalEvent, Object) then
 * sends each event to a per-state handler keyed on mState. Progress arrives as callbacks: SysMgr
 * start and service status through handleEvent(QCISysMgrEventId, ...), and provisioning progress
 * through handleEvent(ProvEvent). Each step's outcome goes out to ClientConfigEventListener
 * objects. init() must run before start(), because it creates the handler that start() posts to
 * and registers with Prov.
 */
package com.qualcomm.yagatta.core.servicemanager.clientconfig;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIServiceType;
import com.android.qualcomm.qchat.internal.QCIPrivateInternal;
import com.android.qualcomm.qchat.internal.QCISysMgrInternal;
import com.android.qualcomm.qchat.sysmgr.QCIAppIdInfo;
import com.android.qualcomm.qchat.sysmgr.QCIClientPropertiesType;
import com.android.qualcomm.qchat.sysmgr.QCIClientPropertiesType.QCIVocoderType;
import com.android.qualcomm.qchat.sysmgr.QCIFeatureType;
import com.android.qualcomm.qchat.sysmgr.QCIPICVersionInfo;
import com.android.qualcomm.qchat.sysmgr.QCISHAQSKKeyType;
import com.android.qualcomm.qchat.sysmgr.QCIStartStatusCodeEnumType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgr;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEvent;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventIListener;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventId;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrExtendedStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrStartStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCIVersionInfoType;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.ptt.call.YFPTTPrefs;
import com.qualcomm.yagatta.core.servicemanager.prov.Prov;
import com.qualcomm.yagatta.core.servicemanager.prov.ProvEvent;
import com.qualcomm.yagatta.core.servicemanager.prov.ProvEventListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Class that owns the state of the Client, in terms of its Provisioning state
 * etc.
 *
 * Internally, the class has a state machine which handles the
 * events/processing, and informs any Listeners when something happens. It
 * uses the QCI SysMgr and QCIPrivate interfaces, and interacts with the Prov
 * module (mProv).
 *
 * Usage: get instance, init(), and then register a listener, listen for events,
 * and start(). It registers itself with the SysManager
 * implementation, transitions itself to appropriate states, and informs the
 * listeners, as required.
 */
public class ClientConfig implements QCISysMgrEventIListener, ProvEventListener {
    // Singleton pattern
    private static ClientConfig mInstance = null;

    // States and events
    private ClientConfigState mState;
    /**
     * Log tag used by every log call in this class.
     */
    private static String TAG = "YFClientConfig";

    /** Context which is set by YFCore. Used to init QCISysMgrIntf. */
    private Context mContext = null;

    /**
     * Key k3, used for socket security
     */
    private byte[] k3 = null;

    /**
     * Key k4, used for socket security
     */
    private byte[] k4 = null;

    // A list for Listeners, who get notified on key events
    private LinkedList<ClientConfigEventListener> mListenerList;

    /**
     * SysMgr event listeners; handleEvent(QCISysMgrEventId, ...) forwards every SysMgr event to
     * them in registration order, after its own handling.
     */
    private LinkedList<QCISysMgrEventIListener> mQCISysMgrEventListenerList;

    // Interface points to QCI Service / SysMgr intf.
    private QCISysMgrInternal mQCISysMgr;
    /**
     * Prov singleton, taken in the constructor; its events return to this object through
     * handleEvent(ProvEvent).
     */
    private Prov mProv;

    /**
     * Time in milliseconds (15000 = 15 s) between a successful registerApp and the load-timeout
     * firing, if no SYSMGR_START_STATUS arrives first.
     */
    private static final int CLIENT_LOAD_TIMEOUT = 15000; // 15 sec

    /**
     * Set to true only by setSwitchModeOrStream for the MSA_CVD vocoder type; nothing in this
     * class sets it back to false.
     */
    private boolean bIsCVDVocoderPresent = false;

    /**
     * QCIPrivate interface, created lazily and initialized as the first step of START;
     * getClientProperties and isClientOptimized read through it.
     */
    private QCIPrivateInternal mQCIPrivate;

    /**
     * Cached result of the last successful isClientOptimized(YPParcelableBoolean) call; false
     * until then.
     */
    private boolean mIsOptimizedClient = false;
    /**
     * Filled from the Prov parameter named by CVD_64_PIC_PROV_ITEM when the MSA_CVD vocoder is
     * detected; false otherwise.
     */
    private boolean bCVDon64Bit = false;

    /**
     * Key of the PIC provisioning parameter read by readPICProvAndSetCVDon64BitFlag.
     */
    private static String CVD_64_PIC_PROV_ITEM = "4208";

    /**
     * Factory method to obtain the single ClientConfig
     *
     * @return instance of ClientConfig
     */
    public static ClientConfig getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (mInstance == null) {
            mInstance = new ClientConfig();
        }

        return mInstance;
    }

    /**
     * Private constructor for the singleton.
     */
    private ClientConfig() {
        // Starts in INITIALIZED with empty listener lists; the QCI interfaces stay null until
        // first use so that they can be built from the context stored by init().
        super();
        mState = ClientConfigState.INITIALIZED;
        mListenerList = new LinkedList<ClientConfigEventListener>();
        mQCISysMgr = null;
        mQCIPrivate = null;
        mProv = Prov.getInstance();
        mQCISysMgrEventListenerList = new LinkedList<QCISysMgrEventIListener>();
    }

    /**
     * Must run before start(): it stores the YFCore context used to build QCISysMgrInternal and
     * binds the handler to the main looper. Nulling both interfaces makes the next START create
     * and initialize fresh ones. Always returns 0.
     */
    public int init() {

        // Reset the QCISvc /SysMgr intf. Dont access QCISysMgr
        // directly, use getQCISysMgr()
        mQCISysMgr = null;
        mQCIPrivate = null;

        mProv.init();
        mProv.regEventListener(this);

        // Store the context so that we can create the QCI interfaces later
        mContext = YFCore.getContext();
        // Internal events posted through this handler run on the main thread, whichever thread
        // called start().
        mClientConfigHandler = new ClientConfigHandler(mContext.getMainLooper());

        return 0;
    }

    public boolean isClientReady() {
        // True only once PROV_COMPLETED has been handled. A prior resetState() makes this false
        // again.
        return (mState == ClientConfigState.PROV_COMPLETED);
    }

    /**
     * Method to register as a listener
     */
    public int regEventListener(ClientConfigEventListener listener) {
        // if list doesnt contain this Listener, add it
        if (!mListenerList.contains(listener)) {
            // Duplicates are ignored, so a listener registered twice is still notified once per
            // event.
            mListenerList.add(listener);
        }
        return 0;
    }

    public int deregEventListener(ClientConfigEventListener listener) {
        // if list contains this Listener, remove it
        if (mListenerList.contains(listener)) {
            mListenerList.remove(listener);
            return 0;
        } else {
            // 1001 tells the caller the listener was not registered; the list is left unchanged.
            return 1001;
        }
    }

    public int regSysMgrEvents(QCISysMgrEventIListener listener) {
        int ret = 0;
        // Same duplicate rule as regEventListener; the return value is always 0.
        if (!mQCISysMgrEventListenerList.contains(listener)) {
            mQCISysMgrEventListenerList.add(listener);
        }
        return ret;
    }

    /**
     * Main method: Kicks off the whole config client process. This method is expected to be called only
     * after init(), otherwise, we will not be able to register for callbacks.
     *
     * The START event is posted to the main thread and handled there.
     */
    public void start() {

        // Returns at once; the START event is processed later on the main thread in whatever state
        // the machine is in then. In INITIALIZED it begins the QCI start-up, and in
        // PIC_INITIALIZED it starts provisioning.
        YFLog.i(TAG, "ClientConfig.start");

        mProv.regEventListener(this);

        notifyUsers(ClientConfigInternalEvent.START);

    }

    /*
     * If the QCISysMgr fails to register the APP within a certain amount of time, a timeout occurs, and
     * ClientConfig is notified using this TimerTask
     */
    private TimerTask mClientLoadTimeoutTask = new TimerTask() {
        // Runs on the Timer's own thread, so listeners receive
        // CLIENT_SERVICE_INITIALIZATION_FAILED and then CLIENT_NOT_READY on that thread rather
        // than on the main thread.
        @Override
        public void run() {
            notifyListeners(ClientConfigEvent.CLIENT_SERVICE_INITIALIZATION_FAILED);
            YFLog.e(TAG,
                    "Timeout waiting for client to load. QCISysMgr.registerApp event failed to come up.");
            YFLogItem.getInstance().YF_Bootup_State_Client_Ready_Status_v0(false);
            notifyListeners(ClientConfigEvent.CLIENT_NOT_READY);
        }
    };

    /**
     * Replaced with a new Timer on each START, because a cancelled java.util.Timer cannot schedule
     * again.
     */
    private Timer mClientLoadTimer = new Timer();

    /**
     * Ensures CLIENT_SERVICE_INITIALIZED_SUCCESSFULLY is sent at most once, whichever of
     * PROV_COMPLETED or PROV_FAILURE comes first.
     */
    private boolean bClientInitializedBroadacasted = false;
    /**
     * Defaults, matching the soft-vocoder case, used until setSwitchModeOrStream sets the mode and
     * stream from the client properties.
     */
    private int iAudioManagerMode = AudioManager.MODE_IN_COMMUNICATION;
    private int iAudioManagerStream = AudioManager.STREAM_MUSIC;

    /**
     * Internal method which handles events while we are in the INITIALIZED STATE. Result state would be
     * PIC_INITIALIZED if pic start succeeds, else it stays INITIALIZED.
     *
     * @param event
     * @return
     */
    private synchronized int handleEventInInitState(ClientConfigInternalEvent event, Object payload) {

        // Returns 0 or a QCI error converted to an int. For START, any failed step stops the later
        // steps: QCIPrivate first, then SysMgr init, then registerApp. Only a successful
        // registerApp arms the load timeout.
        int ret = 0;

        QCISysMgrStartStatusEventType statusEventPayload;

        switch (event) {
            case START: {
                QCIErrorType errCode = QCIErrorType.QCI_SUCCESS;

                // Step 1: initialize QCIPrivate
                QCIErrorType retCode = initializeQCIPrivateIntf();

                // A QCIPrivate failure returns at once with CLIENT_SERVICE_INITIALIZATION_FAILED;
                // unlike the SysMgr failures below, it sends no CLIENT_NOT_READY and logs no
                // boot-up status.
                if (retCode != QCIErrorType.QCI_SUCCESS) {
                    YFLog.e(TAG, "Inited QCIPrivate, returned " + retCode);
                    notifyListeners(ClientConfigEvent.CLIENT_SERVICE_INITIALIZATION_FAILED);
                    ret = YFCoreError.QCIErrorTypeToInt(retCode);
                    break;
                }

                // Step 2: initialize QCI

                errCode = initializeQCISysMgr();

                if (errCode != QCIErrorType.QCI_SUCCESS) {
                    YFLog.e(TAG, "Inited QCISysMgr, returned " + errCode);
                    YFLogItem.getInstance().YF_Bootup_State_Client_Ready_Status_v0(false);
                    notifyListeners(ClientConfigEvent.CLIENT_NOT_READY);
                } else {
                    // Step 3: Now register with SysMgr
                    errCode = mQCISysMgr.registerApp(this);

                    if (errCode != QCIErrorType.QCI_SUCCESS) {
                        YFLog.e(TAG, "QCISysMgr.registerApp returned " + errCode);
                        YFLogItem.getInstance().YF_Bootup_State_Client_Ready_Status_v0(false);
                        notifyListeners(ClientConfigEvent.CLIENT_NOT_READY);
                    } else {
                        // Step 4: Wait for a certain amount of time for the client to load. If it comes up, we
                        // will get an event.
                        // If CLIENT_LOAD_TIMEOUT is up, the timeout task notifies the listeners.
                        YFLog.i(TAG, "Waiting for " + CLIENT_LOAD_TIMEOUT + " ms");
                        // Cancelling first drops any timeout still pending from an earlier START
                        // before a new one is armed.
                        mClientLoadTimer.cancel();
                        mClientLoadTimer = new Timer();
                        // A fresh TimerTask wraps the shared one, because a TimerTask instance may
                        // be scheduled only once; scheduling mClientLoadTimeoutTask directly would
                        // fail on a second START.
                        mClientLoadTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mClientLoadTimeoutTask.run();
                            }
                        }, CLIENT_LOAD_TIMEOUT);
                    }
                }

                ret = YFCoreError.QCIErrorTypeToInt(errCode);
                break;
            }

            case SYSMGR_START_STATUS:

                // The payload is the startStatusEvent forwarded from the SysMgr callback, so the
                // cast matches what that callback sends.
                statusEventPayload = (QCISysMgrStartStatusEventType) payload;

                YFLog.i(TAG, "Got SYSMGR_START_STATUS " + statusEventPayload);

                // We got a response from Client Load.
                // No need to wait till CLIENT_LOAD_TIMEOUT
                mClientLoadTimer.cancel();

                // Any status other than INIT_DONE leaves the state INITIALIZED, so a later START
                // repeats the whole QCI start-up.
                if (statusEventPayload.eStartStatus != QCIStartStatusCodeEnumType.QCI_START_STATUS_INIT_DONE) {
                    YFLog.e(TAG, "Client Not Ready");
                    YFLogItem.getInstance().YF_Bootup_State_Client_Ready_Status_v0(false);
                    notifyListeners(ClientConfigEvent.CLIENT_NOT_READY);
                } else {

                    YFLog.i(TAG, "PIC started successfully.  Start provisioning");
                    YFLogItem.getInstance().YF_Bootup_State_Client_Ready_Status_v0(true);
                    // The state must change before the nested handleEvent call, so that the START
                    // below reaches the PIC_INITIALIZED handler and starts provisioning. The
                    // reentrant monitor lets this synchronized call nest.
                    mState = ClientConfigState.PIC_INITIALIZED;
                    notifyListeners(ClientConfigEvent.PIC_INITIALIZED);
                    handleEvent(ClientConfigInternalEvent.START, null);
                }

                break;

            default:
                break;
        }
        return ret;
    }

    /**
     * Creates the SysMgr interface if needed and passes this object as the event listener, so
     * start-status callbacks reach handleEvent(QCISysMgrEventId, ...).
     */
    public QCIErrorType initializeQCISysMgr() {

        QCIErrorType errCode = QCIErrorType.QCI_SUCCESS;

        createQCISysMgrIfNeeded();
        YFLog.i(TAG, "Initing QCISysMgr");
        errCode = mQCISysMgr.init(this);

        if (QCIErrorType.QCI_SUCCESS != errCode) {
            YFLog.e(TAG, "QCISysMgrInternal.init failed with: " + errCode);
        }
        return errCode;
    }

    public QCISysMgr getQCISysMgr() {
        // Creates the interface on demand from mContext, so init() must already have stored the
        // context.
        createQCISysMgrIfNeeded();
        return mQCISysMgr;
    }

    /**
     * Get the service Status and network info.
     *
     * @param outNetworkStatus
     *            out param for the network status
     *
     * @param outNetworkInformation
     *            out param for the network information
     *
     * @return 0 on success. In case of any errors, error code is returned.
     */

    public int getServiceStatus(YPParcelableInt outNetworkStatus,
            YPParcelableString outNetworkInformation) {
        // Starts at QCI_FAILED so that a RemoteException, or a null SysMgr, still returns a
        // failure code. Each out parameter is optional and is written only when the call succeeds.
        QCIErrorType nResult = QCIErrorType.QCI_FAILED;
        QCISysMgrExtendedStatusEventType status = null;
        QCISysMgr sysMgr = ClientConfig.getInstance().getQCISysMgr();
        if (null == sysMgr) {
            // do nothing
        } else {
            status = new QCISysMgrExtendedStatusEventType();
            try {
                nResult = sysMgr.getExtendedServiceStatus(status);
                YFLog.i(TAG, "getExtendedServiceStatus return result: " + nResult);

                if (QCIErrorType.QCI_SUCCESS == nResult) {
                    if (null != outNetworkStatus) {
                        outNetworkStatus.value = YFUtility
                                .convertQCIRoamingStatusTypeToYPNetworkType(status.mRoaming);
                    }
                    if (null != outNetworkInformation) {
                        outNetworkInformation.value = YFUtility
                                .convertQCINetworkInformationTypeToYPNetworkInformationType(status.mNetworkInformation);
                    }
                } else {
                    YFLog.e(TAG, "Unable to get Extended Service Status");
                }

            } catch (RemoteException re) {
                YFLog.e(TAG, "Exception while getting Extended Service Status");
            }
        }
        // Return the error code.
        return YFCoreError.QCIErrorTypeToInt(nResult);
    }

    private void createQCISysMgrIfNeeded() {

        // mQCISysMgr is reused until init() nulls it, so one interface serves all SysMgr calls in
        // this class.
        if (mQCISysMgr == null) {
            mQCISysMgr = new QCISysMgrInternal(mContext);
        }
    }

    public QCIErrorType initializeQCIPrivateIntf() {

        QCIErrorType errCode = QCIErrorType.QCI_SUCCESS;

        createQCIPrivateIntfIfNeeded();

        YFLog.i(TAG, "Initing QCIPrivate");
        // The result decides whether START continues to SysMgr initialization.
        errCode = mQCIPrivate.init();

        if (QCIErrorType.QCI_SUCCESS != errCode) {
            YFLog.e(TAG, "QCIPrivateInternal.init failed with: " + errCode);
        }
        return errCode;
    }

    private void createQCIPrivateIntfIfNeeded() {

        // Created once and kept until init() nulls it, like the SysMgr interface.
        if (mQCIPrivate == null) {
            mQCIPrivate = new QCIPrivateInternal();
        }

    }

    /**
     * START calls mProv.start(); progress then arrives as Prov events converted to PROV_STATRED,
     * PROV_COMPLETED or PROV_FAILURE. PROV_COMPLETED moves the state on, and PROV_FAILURE leaves
     * it here, so a later PROV_COMPLETED is still handled.
     */
    private synchronized int handleEventInPicInitializedState(ClientConfigInternalEvent event,
            Object payload) {

        // The PIC client is initialized, and we need to start provisioning
        int ret = 0;

        switch (event) {
            case START:

                // Start prov. From here on, we will listen for events from prov.
                ret = mProv.start();

                // A non-zero result is both returned and reported as CLIENT_NOT_READY; the state
                // stays PIC_INITIALIZED.
                if (ret != 0) {
                    YFLog.e(TAG, "mProv.start " + ret);
                    notifyListeners(ClientConfigEvent.CLIENT_NOT_READY);
                }

                break;

            // Prov is started -- OK to go about feeding ADK and db prov info
            case PROV_STATRED:

                YFLog.e(TAG, "Prov Started.");

                ret = handleProvStarted();
                break;

            case PROV_COMPLETED:

                // Enable features and set service capability

                YFLog.i(TAG, "Provisioning completed successfully internally / exernally."
                        + "  enable features and set capability");

                // After this change, handleEvent has no handler for PROV_COMPLETED, so any further
                // internal event is only logged until resetState() returns to PIC_INITIALIZED.
                mState = ClientConfigState.PROV_COMPLETED;

                // Sent before the features are enabled and before CLIENT_PROVISIONING_COMPLETED,
                // so listeners see initialization first.
                if (!bClientInitializedBroadacasted) {
                    notifyListeners(ClientConfigEvent.CLIENT_SERVICE_INITIALIZED_SUCCESSFULLY);
                    bClientInitializedBroadacasted = true;
                }

                enableFeaturesAndSetServiceCapability();

                notifyListeners(ClientConfigEvent.CLIENT_PROVISIONING_COMPLETED);
                break;

            case PROV_FAILURE:

                // Initialization is still announced as successful here, because the QCI start-up
                // did succeed; the provisioning failure follows as CLIENT_NOT_READY.
                if (!bClientInitializedBroadacasted) {
                    notifyListeners(ClientConfigEvent.CLIENT_SERVICE_INITIALIZED_SUCCESSFULLY);
                    bClientInitializedBroadacasted = true;
                }

                YFLog.e(TAG, "Provisioning failed.");
                notifyListeners(ClientConfigEvent.CLIENT_NOT_READY);
                break;

            default:

                break;
        }

        return ret;
    }

    /**
     * Feeds provisioning items in a fixed order: the ask-alert index, then user name and password,
     * then the ADK user-preference items. It then processes them and ends provisioning. Only the
     * endProvisioning result is returned; a non-zero value also notifies CLIENT_NOT_READY.
     */
    private int handleProvStarted() {

        // Read before the other items are added and fed after the ask-alert index.
        LinkedHashMap<String, String> userNamePassMap = mProv.getYagattaUserNamePassword();

        // Feed the ask alert index from the PTT prefs to Prov
        YFCore yfCore = YFCore.getInstance();
        // If YFCore or its PTT prefs are unavailable, the ask-alert item is skipped and the other
        // items are still fed.
        if (null != yfCore) {
            YFPTTPrefs pttPref = yfCore.getPTTPrefs();
            if (null != pttPref) {
                YFLog.d(TAG, "Updating ask alert index for PIC");
                LinkedHashMap<String, String> askAlertIndex = new LinkedHashMap<String, String>();

                // The index is converted to its decimal string, e.g. 2 becomes "2", because Prov
                // items are string pairs.
                askAlertIndex.put("4328", pttPref.getAskALertIndex() + "");
                mProv.addProvItemsToParse(askAlertIndex);
            }
        }

        // Feed the userName & Password to Prov
        mProv.addProvItemsToParse(userNamePassMap);

        // ADK Prov manager knows how to feed prov for adk interested items
        ADKProv adkProv = YFCore.getInstance().getADKProvManager();
        adkProv.addUserPreferenceProvItems();

        // end prov and wait for the completion event
        int ret = 0;
        Bundle failedProvItems = new Bundle();

        // This result is only logged and then overwritten by endProvisioning below, so a failure
        // here does not stop provisioning from ending.
        ret = mProv.processProvisioningParams(failedProvItems);

        YFLog.determineLogLevelAndLog(TAG, ret, "Feeding Prov returned");

        ret = mProv.endProvisioning();

        if (ret != 0) {
            YFLog.e(TAG, "mProv.endProvisioning " + ret);
            notifyListeners(ClientConfigEvent.CLIENT_NOT_READY);
        }

        return ret;

    }

    /**
     * Requires mQCISysMgr to exist, which the START path ensures before PROV_COMPLETED can arrive.
     * Each feature is enabled independently; a failure is only logged and does not stop the later
     * calls.
     */
    public void enableFeaturesAndSetServiceCapability() {
        // 1 - Enable features
        QCIErrorType enableFeatureErr = mQCISysMgr.enableFeature(QCIFeatureType.QCI_FEATURE_TYPE_QCHAT,
                true);

        YFLog.determineLogLevelAndLog(TAG, enableFeatureErr, "Enable Feature for QChat "
                + enableFeatureErr);

        enableFeatureErr = mQCISysMgr.enableFeature(QCIFeatureType.QCI_FEATURE_TYPE_DATASHARE, true);
        YFLog.determineLogLevelAndLog(TAG, enableFeatureErr, "Enable Feature for DATASHARE "
                + enableFeatureErr);
        enableFeatureErr = mQCISysMgr.enableFeature(QCIFeatureType.QCI_FEATURE_TYPE_FFDSESSION, true);
        YFLog.determineLogLevelAndLog(TAG, enableFeatureErr, "Enable Feature for FFD "
                + enableFeatureErr);

        // 2 - Set service Capability
        mQCISysMgr.setServiceCapability(QCIServiceType.QCI_SERVICE_MASK_PTT_AND_PTX);

    }

    /**
     * Set only after a successful setAppID, so a failed attempt is retried on the next
     * setAppIdIfNeeded call.
     */
    private boolean bAppIDSet = false;

    public void setAppIdIfNeeded() {
        // App ID is set only once
        YFLog.i(TAG, "In setAppIdIfNeeded");

        if (!bAppIDSet) {

            int iRet = setAppID();

            YFLog.determineLogLevelAndLog(TAG, iRet, "Set App ID  ret: " + iRet);
            if (iRet == 0) {
                bAppIDSet = true;
            }

        } else {
            YFLog.i(TAG, "App ID  was previously set to " + YFUtility.getInstalledPackageAppId());
        }
    }

    /**
     * Returns 1001 without calling SysMgr when the installed app id is -1. Otherwise it returns
     * the converted QCI result of setAppId, e.g. 0 on QCI_SUCCESS. mQCISysMgr must already exist.
     */
    protected int setAppID() {
        YFLog.v(TAG, "setAppID");

        int appID = YFUtility.getInstalledPackageAppId();
        int iRet = 1001;

        YFLog.v(TAG, "Set App ID as : " + appID);

        if (appID != -1) {

            QCIAppIdInfo appIdInfo = new QCIAppIdInfo(appID);

            QCIErrorType qciError = mQCISysMgr.setAppId(appIdInfo);

            iRet = YFCoreError.QCIErrorTypeToInt(qciError);

            if (iRet != 0) {
                YFLog.e(TAG, "QAAL's setAppID ret: " + qciError.name());
            }
        }
        YFLog.determineLogLevelAndLog(TAG, iRet, "setAppID ret ");

        return iRet;
    }

    /**
     * Handler for all the internal events. This is the core of this state event machine. This will
     * delegate the work to the appropriate state methods.
     *
     * @param event
     * @return
     */
    private synchronized int handleEvent(ClientConfigInternalEvent event, Object payload) {

        // Sends the event to the handler for the current state: INITIALIZED and PIC_INITIALIZED
        // each have one. In any other state the event is logged and 0 is returned. Being
        // synchronized, it serializes events from the main thread, SysMgr callbacks and Prov
        // callbacks.
        int ret = 0;
        YFLog.i(TAG, "Received " + event + " in state=" + mState);

        switch (mState) {
            case INITIALIZED:
                ret = handleEventInInitState(event, payload);
                break;
            case PIC_INITIALIZED:
                ret = handleEventInPicInitializedState(event, payload);
                break;
            default:
                YFLog.e(TAG, "Dont know how to process Rcv'd " + event + " in state=" + mState);
        }

        return ret;
    }

    /**
     * Callback from QCISysMgr. START_STATUS is passed into the state machine, and a service mask
     * of NONE clears the cached keys. Every event, handled or not, is then passed on to the
     * registered SysMgr listeners.
     */
    @Override
    /**
     * Handle QCI Events
     */
    public void handleEvent(QCISysMgrEventId eventId, QCISysMgrEvent sysMgrEventPayload) {
        QCISysMgrStartStatusEventType statusEventPayload;
        switch (eventId) {
            case QCI_EVT_SYSMGR_START_STATUS:

                statusEventPayload = sysMgrEventPayload.startStatusEvent;

                YFLog.i(TAG, "SYSMGR_START_STATUS with " + statusEventPayload.eStartStatus);

                // Forward the start status whether it failed or succeeded
                handleEvent(ClientConfigInternalEvent.SYSMGR_START_STATUS,
                        sysMgrEventPayload.startStatusEvent);

                break;

            case QCI_EVT_SYSMGR_SERVICE_STATUS:

                YFLog.i(TAG, "SYSMGR_SERVICE_STATUS.  availableServiceMask="
                        + sysMgrEventPayload.serviceStatusEvent.availableServiceMask);

                // With no service available, the fallback keys are dropped, so getk3/getk4 return
                // null unless SysMgr can supply live keys.
                if (sysMgrEventPayload.serviceStatusEvent.availableServiceMask == QCIServiceType.QCI_SERVICE_MASK_NONE) {
                    setk3(null);
                    setk4(null);
                    YFLog.e(TAG, "QCISysMgr KEYS k3 and k4 are now null");
                }

                break;

            default:
                YFLog.i(TAG, "Not handling SYSMGR event: " + eventId);
                // The event is still forwarded below.
                break;
        }

        // Forwarding runs after this class's own handling, so listeners see the state already
        // updated for START_STATUS.
        Iterator<QCISysMgrEventIListener> it = mQCISysMgrEventListenerList.listIterator();

        while (it.hasNext()) {
            it.next().handleEvent(eventId, sysMgrEventPayload);
        }

    }

    /**
     * True in any state other than INITIALIZED, i.e. once the PIC start status was INIT_DONE.
     */
    public boolean isClientInited() {
        if (mState == ClientConfigState.INITIALIZED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lets a finished client accept Prov events again, since the PROV_COMPLETED state has no
     * handler of its own.
     */
    public void resetState() {

        mState = ClientConfigState.PIC_INITIALIZED;
        YFLog.i(TAG, "client config is now at PIC_INITIALIZED");
    }

    /**
     * Runs the Prov event in the current thread through the same path as the Prov callback.
     */
    public void processEventFromFresh(ProvEvent event) {
        YFLog.i(TAG, "processEventFromFresh");
        handleEvent(event);

    }

    /**
     * Method that gets called from Prov
     */
    public void handleEvent(ProvEvent event) {
        // Runs synchronously on the caller's thread, unlike start(), which goes through the
        // main-thread handler.
        handleEvent(ClientConfigInternalEvent.convertFrom(event), null);

    }

    /**
     * Method to notify the listeners
     *
     * @param event
     *
     */
    public void notifyListeners(ClientConfigEvent event) {
        // Listeners run synchronously in registration order on the calling thread, which may be
        // the main thread, a SysMgr callback thread or the load-timeout Timer thread.
        Iterator<ClientConfigEventListener> it = mListenerList.listIterator();

        while (it.hasNext()) {
            it.next().handleEvent(event);
        }
    }

    /**
     * Method to check whether we can fetch the system property. Always reports it as available.
     *
     * @return
     */
    public boolean isSysPropAvailable() {

        boolean retVal = true;

        return retVal;
    }

    /**
     * Method to get the Key k3
     *
     * @return
     */
    public byte[] getk3() {
        // Asks SysMgr for fresh keys on every call and returns its k3 on success. If SysMgr is
        // missing or the call fails, it returns the value from setk3, which is null before any set
        // or after a service mask of NONE.
        if (mQCISysMgr != null) {
            QCISHAQSKKeyType keys = new QCISHAQSKKeyType();
            QCIErrorType qcierror = mQCISysMgr.getSHAQSKKeys(keys);
            if (qcierror == QCIErrorType.QCI_SUCCESS) {
                YFLog.d(TAG, "Retriving K3 as : "
                        + YFUtility.getPasswordValueForLoggingIfNeeded(new String(keys.mK3)));
                return keys.mK3;
            } else {
                YFLog.e(TAG, "SysManager getSHAQSKKeys failed for k3. error: " + qcierror);
            }
        }

        YFLog.i(TAG, "k3 value cannot be retrived from SysManager. Using " + k3);

        return k3;
    }

    /**
     * Method to get the Key k4
     *
     * @return
     */
    public byte[] getk4() {
        // Same lookup as getk3 but returns k4; each getter makes its own getSHAQSKKeys call.
        if (mQCISysMgr != null) {
            QCISHAQSKKeyType keys = new QCISHAQSKKeyType();
            QCIErrorType qcierror = mQCISysMgr.getSHAQSKKeys(keys);
            if (qcierror == QCIErrorType.QCI_SUCCESS) {
                YFLog.d(TAG, "Retriving K4 as : "
                        + YFUtility.getPasswordValueForLoggingIfNeeded(new String(keys.mK4)));
                return keys.mK4;
            } else {
                YFLog.e(TAG, "SysManager getSHAQSKKeys failed for k4. error: " + qcierror);
            }
        }

        YFLog.i(TAG, "k4 value cannot be retrived from SysManager. Using " + k4);

        return k4;
    }

    /**
     * Sets the key value k3
     *
     * @param keyK3
     *            - key k3
     */
    public void setk3(byte[] keyK3) {
        k3 = keyK3;
    }

    /**
     * Sets the key value k4
     *
     * @param keyK4
     *            - key k4
     */
    public void setk4(byte[] keyK4) {
        k4 = keyK4;
    }

    /**
     * Returns the PIC Version
     */
    public String getPICVersion() {
        // Builds one string from four tagged parts, e.g. modem EBN "M", app EBN "A", modem
        // interface 2.1 and app interface 3.0 give ";PIC Modem Version=M;PIC App Version=A;PIC
        // Modem Interface=2.1;PIC App Interface=3.0". An empty string means SysMgr is missing or
        // the call failed.
        String finalVersionStringToReturn = "";
        String PIC_MODEM_VERSION_TAG = ";PIC Modem Version=";
        String PIC_APP_VERSION_TAG = ";PIC App Version=";
        String PIC_MODEM_INTERFACE_VERSION_TAG = ";PIC Modem Interface=";
        String PIC_APP_INTERFACE_VERSION_TAG = ";PIC App Interface=";

        int err = 1001;

        if (mQCISysMgr == null) {
            YFLog.e(TAG, "Sys Manager is null");
            return finalVersionStringToReturn;
        }

        QCIVersionInfoType versionInfo = new QCIVersionInfoType();

        QCIErrorType qciErr = mQCISysMgr.getVersionInfo(versionInfo);

        if (qciErr == QCIErrorType.QCI_SUCCESS) {

            YFLog.v(TAG, "Fetching App version..");
            String appsEBNVersion = this.getEBNVersionString(versionInfo.mAppVersion);
            String appsInterfaceVersion = this.getInterfaceVersionString(versionInfo.mAppVersion);

            YFLog.v(TAG, "Fetching QPE (Modem) version..");
            String modemEBNVer = this.getEBNVersionString(versionInfo.mQPEVersion);
            String modemInterfaceVer = this.getInterfaceVersionString(versionInfo.mQPEVersion);

            String versionString = PIC_MODEM_VERSION_TAG + modemEBNVer + PIC_APP_VERSION_TAG
                    + appsEBNVersion;

            String interfaceVersionString = PIC_MODEM_INTERFACE_VERSION_TAG + modemInterfaceVer
                    + PIC_APP_INTERFACE_VERSION_TAG + appsInterfaceVersion;

            YFLog.v(TAG, "PIC Version: " + versionString);
            YFLog.v(TAG, "PIC Interface Cersion: " + interfaceVersionString);

            finalVersionStringToReturn = versionString + interfaceVersionString;

            err = 0;
        } else {

            YFLog.e(TAG, "failed to fetch PIC version. [" + err + "]");
        }

        return finalVersionStringToReturn;
    }

    /**
     * A null version info gives the fixed text "unavaialble", so the combined version string is
     * always built.
     */
    private String getEBNVersionString(QCIPICVersionInfo mAppVersion) {

        if (mAppVersion == null) {
            return "unavaialble";
        }

        YFLog.v(TAG, "EBN is " + mAppVersion.sAppEBN);
        String ver = mAppVersion.sAppEBN;
        YFLog.v(TAG, "EBN Version is " + ver);
        return ver;
    }

    private String getInterfaceVersionString(QCIPICVersionInfo mAppVersion) {

        if (mAppVersion == null) {
            return "unavaialble";
        }

        // Joins major and minor with a dot, e.g. 3 and 0 give "3.0".
        String ver = mAppVersion.mMajorVersion + "." + mAppVersion.mMinorVersion;

        YFLog.v(TAG, "Interface Version is " + ver);

        return ver;
    }

    /**
     * Method to set the audio manager mode and stream from the client properties.
     */
    public void setAudioManagerProperties() {
        // Leaves the current mode and stream unchanged when the client properties cannot be read.
        YFLog.i(TAG, "In setAudioManagerProperties");
        QCIClientPropertiesType clientPropType = getClientProperties();
        if (clientPropType != null) {
            setSwitchModeOrStream(clientPropType);
        }
    }

    /**
     * Requires mQCIPrivate to exist, which the START path creates. Returns null on any QCI
     * failure, so callers must check for null.
     */
    public QCIClientPropertiesType getClientProperties() {

        QCIClientPropertiesType clientPropType = new QCIClientPropertiesType();

        QCIErrorType qciError = mQCIPrivate.getClientProperties(clientPropType);
        int iRet = YFCoreError.QCIErrorTypeToInt(qciError);
        YFLog.determineLogLevelAndLog(TAG, iRet, "QAAL's getClientProperties ret: ");
        if (iRet != 0) {
            return null;
        }

        return clientPropType;
    }

    /**
     * Maps the vocoder provider type, compared by QCIVocoderType ordinal, to an AudioManager mode
     * and stream. MSA and MSA_CVD give MODE_IN_CALL with STREAM_VOICE_CALL, ALSA gives
     * MODE_IN_COMMUNICATION with STREAM_VOICE_CALL, and SOFT_VOC gives MODE_IN_COMMUNICATION with
     * STREAM_MUSIC. The type must be a valid ordinal because the log line indexes values() with
     * it.
     */
    protected void setSwitchModeOrStream(QCIClientPropertiesType clientPropType) {

        int iVocSrvcProviderType = clientPropType.vocSrvcPrvdr.vocSrvcPrvdrType;

        YFLog.i(TAG, "vocSrvcPrvdrType :" + iVocSrvcProviderType);
        YFLog.i(TAG,
                "Vocoder Service Provider Type: "
                        + QCIClientPropertiesType.QCIVocoderType.values()[iVocSrvcProviderType]);

        if (iVocSrvcProviderType == QCIVocoderType.MEDIA_SRVC_MSA.ordinal()) {

            setAudioManagerMode(AudioManager.MODE_IN_CALL);

            setAudioManagerStream(AudioManager.STREAM_VOICE_CALL);
        } else if (iVocSrvcProviderType == QCIVocoderType.MEDIA_SRVC_MSA_CVD.ordinal()) {

            setAudioManagerMode(AudioManager.MODE_IN_CALL);

            setAudioManagerStream(AudioManager.STREAM_VOICE_CALL);

            // Only the CVD type marks the vocoder available and reads the 64-bit flag; other types
            // leave both flags as they were.
            setCVDVocoderAvailable(true);

            // Read the PIC Provisioning and set bCVDon64Bit
            readPICProvAndSetCVDon64BitFlag();

        } else if (iVocSrvcProviderType == QCIVocoderType.MEDIA_SRVC_ALSA.ordinal()) {

            setAudioManagerMode(AudioManager.MODE_IN_COMMUNICATION);
            setAudioManagerStream(AudioManager.STREAM_VOICE_CALL);
        } else if (iVocSrvcProviderType == QCIVocoderType.MEDIA_SRVC_SOFT_VOC.ordinal()) {
            setAudioManagerMode(AudioManager.MODE_IN_COMMUNICATION);
            setAudioManagerStream(AudioManager.STREAM_MUSIC);
        } else {
            YFLog.i(TAG, "Unknown vocoder case.");
        }
        logAudioManagerSetting();
    }

    /**
     * Prints only two names per setting: any mode other than MODE_IN_COMMUNICATION shows as
     * MODE_IN_CALL, and any stream other than STREAM_MUSIC shows as STREAM_VOICE_CALL.
     */
    private void logAudioManagerSetting() {

        String log = "";

        int mode = getAudioManagerMode();

        int stream = getAudioManagerStream();

        boolean cvdAvailable = isCVDVocoderAvailable();

        log += "------------- Audio Manager Mode -------------";

        log += "\nMode: ";

        log += (mode == AudioManager.MODE_IN_COMMUNICATION ? "MODE_IN_COMMUNICATION" : "MODE_IN_CALL");

        log += "\nStream: ";

        log += (stream == AudioManager.STREAM_MUSIC ? "STREAM_MUSIC" : "STREAM_VOICE_CALL");

        log += "\nCVD Available: " + cvdAvailable;

        log += "\n-----------------------------------------------";

        YFLog.i(TAG, log);

    }

    /**
     * Returns 1005 for a null out parameter and 1021 while still INITIALIZED. A failed property
     * read raises the exception built with 1001. Each failure raises a YFException whose error
     * code becomes the return value. On success it writes the flag, caches it for
     * isClientOptimized() and returns 0.
     */
    public int isClientOptimized(YPParcelableBoolean bOut) {
        int iRet = 1001;
        try {
            if (bOut == null) {
                throw new YFException(1005, "Out Param is null");
            }

            if (!isClientInited()) {
                throw new YFException(1021,
                        "Service is not initialized.");
            }
            QCIClientPropertiesType clientPropType = new QCIClientPropertiesType();

            QCIErrorType qciError = mQCIPrivate.getClientProperties(clientPropType);
            iRet = YFCoreError.QCIErrorTypeToInt(qciError);
            YFLog.determineLogLevelAndLog(TAG, iRet, "QAAL's getClientProperties ret: ");
            if (iRet != 0) {
                throw new YFException(1001, "QAAL getClientProperties failed.");
            }
            // Assign out param
            bOut.value = clientPropType.isOptimizedClient;
            mIsOptimizedClient = bOut.value;
            YFLog.i(TAG, "isClientOptimized returns :" + bOut.value);
            iRet = 0;
        } catch (YFException yfe) {
            iRet = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, iRet, "isClientOptimized error out: ");
        }
        return iRet;
    }

    public void setCVDVocoderAvailable(boolean isCVDVocoderPresent) {
        bIsCVDVocoderPresent = isCVDVocoderPresent;
    }

    public boolean isCVDVocoderAvailable() {
        return bIsCVDVocoderPresent;
    }

    /**
     * Updates the flag only when the Prov lookup returns 0. Boolean.valueOf gives true only for
     * "true" in any case, so "TRUE" gives true, while "1" or null give false.
     */
    public void readPICProvAndSetCVDon64BitFlag() {
        Prov prov = Prov.getInstance();
        YPParcelableString outParcelableString = new YPParcelableString();
        int iRet = prov.getPicProvParam(CVD_64_PIC_PROV_ITEM, outParcelableString);
        if (0 == iRet) {
            bCVDon64Bit = Boolean.valueOf(outParcelableString.value);
        }
    }

    public boolean isCVDon64Bit() {
        return bCVDon64Bit;
    }

    public void setAudioManagerStream(int audioManagerStream) {
        this.iAudioManagerStream = audioManagerStream;
    }

    public int getAudioManagerStream() {
        return iAudioManagerStream;
    }

    public void setAudioManagerMode(int audioManagerMode) {
        this.iAudioManagerMode = audioManagerMode;
    }

    public int getAudioManagerMode() {
        return iAudioManagerMode;
    }

    /**
     * Returns 1001 and leaves bLQI untouched when no ADK prov manager exists; otherwise bLQI must
     * be non-null.
     */
    public int IsLinkQualityFeedbackCapable(YPParcelableBoolean bLQI) {
        ADKProv adkProv = null;
        adkProv = YFCore.getInstance().getADKProvManager();

        if (null != adkProv) {
            bLQI.value = adkProv.getLinkQualityFeedbackEnabledProv();
            return 0;
        }
        return 1001;
    }

    /**
     * Created in init(); start() uses it to post, so calling start() before init() dereferences
     * null.
     */
    private ClientConfigHandler mClientConfigHandler = null;

    /**
     * Forwards the event onto the main thread instead of handling it in-context.
     */
    private void notifyUsers(ClientConfigInternalEvent event) {

        // The event travels as msg.obj and is handled later by processNotifyUsers on the handler's
        // looper thread.
        YFLog.i(TAG, "notifyUsers. event=" + event + ". Thread=" + Thread.currentThread().getName()
                + ".  Switch to main");

        Message msg = mClientConfigHandler.obtainMessage();
        msg.what = ClientConfigHandler.NOTIFY_USERS;
        msg.obj = event;
        mClientConfigHandler.sendMessage(msg);

    }

    private void processNotifyUsers(ClientConfigInternalEvent event) {
        YFLog.i(TAG, "processNotifyUsers. event=" + event + ". Thread="
                + Thread.currentThread().getName());

        handleEvent(event, null);

    }

    /**
     * Bound to the looper passed in by init(), the main looper, so handleMessage and the state
     * machine run there.
     */
    public class ClientConfigHandler extends Handler {
        /**
         * The only message type; any other what value is logged and ignored.
         */
        public static final int NOTIFY_USERS = 1;

        public ClientConfigHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case NOTIFY_USERS:
                    ClientConfigInternalEvent event = (ClientConfigInternalEvent) msg.obj;
                    processNotifyUsers(event);
                    break;
                default:
                    YFLog.e(TAG, "DeviceConfigHandler - unknown message type " + msg.what);
            }
        }
    }

    /**
     * Returns the flag cached by isClientOptimized(YPParcelableBoolean); false until that call
     * succeeds.
     */
    public boolean isClientOptimized() {
        return mIsOptimizedClient;
    }

    /*
     * Returns a combined network preference string: the networks of the user network preference first,
     * followed by those of the network interface string that are not already present, in the order they
     * appear.
     */
    public int getCombinedNetworkPreference(String networkInterface,
            String userNetworkPreference, YPParcelableString outParcelableString) {

        // Returns 1001 if any argument is null; otherwise it writes the result and returns 0.
        // Example: preference "WLAN:WWAN" with interface "WWAN:WIRED" gives "WLAN:WWAN:WIRED".
        // StringTokenizer skips empty tokens, so "a::b" counts as a and b. Two empty inputs give
        // an empty string with return 0.
        if (null == networkInterface || null == userNetworkPreference || null == outParcelableString) {
            YFLog.e(TAG, "Invalid params in getCombinedNetworkPreference");
            return 1001;
        }

        YFLog.i(TAG, "networkInterface = " + networkInterface + ", userNetworkPreference = "
                + userNetworkPreference);
        List<String> arrayList = new ArrayList<String>();

        StringTokenizer strTokenizer = new StringTokenizer(userNetworkPreference, ":");
        while (strTokenizer.hasMoreTokens()) {
            String userNetwork = strTokenizer.nextToken();
            // Repeats inside the user preference are kept; only interface entries are checked
            // against the list.
            arrayList.add(userNetwork);
        }

        strTokenizer = null;
        strTokenizer = new StringTokenizer(networkInterface, ":");
        while (strTokenizer.hasMoreTokens()) {
            String provisionedNetwork = strTokenizer.nextToken();
            if (!arrayList.contains(provisionedNetwork)) {
                arrayList.add(provisionedNetwork);
            }
        }

        String combinedNetwork = "";
        for (String network : arrayList) {
            // A separator goes before every entry except the first, so there is no leading or
            // trailing ':'.
            if (!combinedNetwork.equals("")) {
                combinedNetwork += ":";
            }
            combinedNetwork += network;
        }

        outParcelableString.value = combinedNetwork;
        YFLog.i(TAG, "CombinedNetworkPreference = " + combinedNetwork);
        return 0;
    }

    /**
     * Turns the ADK network interface mask into names in the fixed order WWAN, WLAN, WIRED. For
     * example, mask 0x5 gives "WWAN:WLAN" and 0xC gives "WLAN:WIRED". The return is 0 only when
     * the resulting value is non-empty, otherwise 1001; a mask of -1 leaves the value unset.
     */
    public int getPermittedNetworks(YPParcelableString permittedNetworks) {
        int retCode = 1001;
        ADKProv adkProv = YFCore.getInstance().getADKProvManager();
        int nMask = adkProv.getNetworkInterfaceMask();
        if (-1 != nMask) {
            permittedNetworks.value = "";
            // Bits 0x1, 0x2 and 0x10 are mobile networks
            if ((0 != (nMask & 1)) ||
                    (0 != (nMask & 2)) ||
                    (0 != (nMask & 0x10))) {
                permittedNetworks.value = "WWAN";
            }
            // The ':' is added only when an earlier name is already present, so mask 0x4 alone
            // gives just "WLAN".
            if (0 != (nMask & 4)) {
                if (!permittedNetworks.value.equals("")) {
                    permittedNetworks.value += ":";
                }
                permittedNetworks.value += "WLAN";
            }
            if (0 != (nMask & 8)) {
                if (!permittedNetworks.value.equals("")) {
                    permittedNetworks.value += ":";
                }
                permittedNetworks.value += "WIRED";
            }
        }
        if (null != permittedNetworks.value && !permittedNetworks.value.equals("")) {
            retCode = 0;
        }
        YFLog.i(TAG, "getPermittedNetworks = " + permittedNetworks.value);
        return retCode;
    }
}
