/*
 * Runs the Android service that hosts the client stack and hands out its binder interfaces.
 * onCreate brings up the core, the service manager and the OS abstraction layer, and registers
 * this object for client-config events. It then builds the ADK, QAAL and OEM interface objects
 * once, storing each binder one in ifaceMap under the fully qualified name of its interface.
 * onBind and getInterface answer requests by looking up that map with the intent action or the
 * given name, and onBind refuses every bind when service manager init failed. When provisioning
 * completes, handleEvent either starts SIP registration or marks the app logged out, and it
 * initializes the remaining core services the first time only.
 */
package com.qualcomm.yagatta.core.adkservice;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.qualcomm.qchat.alert.QCIAlert;
import com.android.qualcomm.qchat.call.QCICall;
import com.android.qualcomm.qchat.callrestriction.QCICallRestriction;
import com.android.qualcomm.qchat.datashare.QCIDataShare;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSession;
import com.android.qualcomm.qchat.internal.QCIAlertInternal;
import com.android.qualcomm.qchat.internal.QCICallInternal;
import com.android.qualcomm.qchat.internal.QCICallRestrictionInternal;
import com.android.qualcomm.qchat.internal.QCIDataShareInternal;
import com.android.qualcomm.qchat.internal.QCIFFDSessionInternal;
import com.android.qualcomm.qchat.internal.QCIMembershipInternal;
import com.android.qualcomm.qchat.internal.QCIPrefMgrInternal;
import com.android.qualcomm.qchat.internal.QCIStatusQueryInternal;
import com.android.qualcomm.qchat.internal.context.AndroidContext;
import com.android.qualcomm.qchat.internal.osal.OSALImpl;
import com.android.qualcomm.qchat.membership.QCIMembership;
import com.android.qualcomm.qchat.prefmgr.QCIPrefMgr;
import com.android.qualcomm.qchat.statusquery.QCIStatusQuery;
import com.qualcomm.qchat.diag.IYPDiag;
import com.qualcomm.yagatta.api.conversation.IYPConversation;
import com.qualcomm.yagatta.api.discovery.IYPDiscovery;
import com.qualcomm.yagatta.api.icp.IYPInternalClientProvisioning;
import com.qualcomm.yagatta.api.instantcall.IYPInstantCall;
import com.qualcomm.yagatta.api.mediashare.IYPMediaShare;
import com.qualcomm.yagatta.api.ptt.alert.IYPPttAlert;
import com.qualcomm.yagatta.api.ptt.audiorouting.IYPAudioRouting;
import com.qualcomm.yagatta.api.ptt.availability.IYPPttAvailability;
import com.qualcomm.yagatta.api.ptt.call.IYPPttCall;
import com.qualcomm.yagatta.api.ptt.callrestriction.IYPCallRestriction;
import com.qualcomm.yagatta.api.rna.IYPRecordingAndAnalytics;
import com.qualcomm.yagatta.api.service.IYPService;
import com.qualcomm.yagatta.api.system.IYPProvision;
import com.qualcomm.yagatta.api.system.IYPSystem;
import com.qualcomm.yagatta.api.upgrade.IYPUpgrade;
import com.qualcomm.yagatta.core.accountmanagement.YFAccountManagerImpl;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.pic.YFAccountPICInterface;
import com.qualcomm.yagatta.core.adkservice.memtracker.IYPInternalMemTracker;
import com.qualcomm.yagatta.core.adkservice.memtracker.YFInternalMemTracker;
import com.qualcomm.yagatta.core.audiorouting.YFAudioRoutingImpl;
import com.qualcomm.yagatta.core.conversation.YFConversationImpl;
import com.qualcomm.yagatta.core.discovery.YFDiscoveryImpl;
import com.qualcomm.yagatta.core.icp.YFInternalClientProvisioningImpl;
import com.qualcomm.yagatta.core.instantcall.YFInstantCallImpl;
import com.qualcomm.yagatta.core.lifecycle.YFLifecycleManager;
import com.qualcomm.yagatta.core.mediaconcurrency.YFMediaConcurrencyHandler;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareImpl;
import com.qualcomm.yagatta.core.ptt.alert.YFPttAlertImpl;
import com.qualcomm.yagatta.core.ptt.availabilty.YFPttAvailabilityImpl;
import com.qualcomm.yagatta.core.ptt.call.YFPttCallImpl;
import com.qualcomm.yagatta.core.ptt.call.YFPttCallManager;
import com.qualcomm.yagatta.core.ptt.callrestriction.YFCallRestrictionImpl;
import com.qualcomm.yagatta.core.rna.YFRecordingAndAnalyticsImpl;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfigEvent;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfigEventListener;
import com.qualcomm.yagatta.core.servicemanager.prov.Prov;
import com.qualcomm.yagatta.core.system.YFProvisionImpl;
import com.qualcomm.yagatta.core.system.YFSystemImpl;
import com.qualcomm.yagatta.core.system.YPDiagImpl;
import com.qualcomm.yagatta.core.upgrader.YFUpgradeImpl;
import com.qualcomm.yagatta.core.userproperties.YFUserPropertiesRequestSchedulerFactory;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Main service class.
 */
/**
 * @see ClientConfigEventListener
 */
public class YFClientService extends Service implements
        ClientConfigEventListener {

    private static final String TAG = "YFClientService";

    /*
     * Interfaces defined as member variables
     */
    private IYPPttCall.Stub mPttCall = null;

    /**
     * Each binder stub field stays null until createADKInterfaces fills it. The null check there
     * keeps a second call from replacing a binder that may already have been handed to clients.
     */
    private IYPPttAlert.Stub mPttAlert = null;

    private IYPPttAvailability.Stub mPttAvailability = null;

    private IYPInstantCall.Stub mInstantCall = null;

    private IYPService.Stub mService = null;

    private IYPSystem.Stub mSystem = null;

    private IYPDiscovery.Stub mDiscovery = null;

    private IYPMediaShare.Stub mMediaShare = null;

    private IYPInternal.Stub mInternal = null;

    private IYPConversation.Stub mConversation = null;

    private IYPUpgrade.Stub mUpgrade = null;

    private IYPAudioRouting.Stub mAudioRouting = null;

    private IYPProvision.Stub mProvision = null;

    private IYPCallRestriction.Stub mPttCallRestriction = null;

    private IYPRecordingAndAnalytics.Stub mRnA = null;

    private IYPInternalMemTracker.Stub mMemTracker = null;

    private IYPInternalClientProvisioning.Stub mInternalClientProvisioning = null;
    private IYPDiag.Stub mDiag = null;

    /*
     * QAAL interfaces
     */
    private QCICall.Stub mQCICall = null;
    /**
     * QAAL stubs are filled by createQAALInterfaces under the same null-guard rule, and each one
     * is also entered in ifaceMap.
     */
    private QCIStatusQuery.Stub mQCIStatusQuery = null;
    private QCIAlert.Stub mQCIAlert = null;
    private QCIMembership.Stub mQCIMembership = null;
    private QCIPrefMgr.Stub mQCIPrefMgr = null;
    private QCICallRestriction.Stub mQCICallRestriction = null;
    /**
     * This is the only object built in onCreate that is not put into ifaceMap, so no client can
     * bind to it. createOEMInterfaces creates and initializes it without a null check.
     */
    private YFMediaConcurrencyHandler mYFOEMCust = null;
    private QCIFFDSession.Stub mQCIFFDSession = null;
    private QCIDataShare.Stub mQCIDataShare = null;

    /**
     * Set to true by the first provisioning-completed event and never reset in this class. It
     * keeps initServicesAfterPICInitialization from running twice.
     */
    private boolean mServiceInitialized = false;

    /*
     * Set of interfaces returned to the Android framework in onBind when
     * requested
     */
    private HashMap<String, IBinder> ifaceMap = new HashMap<String, IBinder>();

    /**
     * Becomes true only after YFServiceManager.init() returns 0 in onCreate. onBind returns null
     * while it is false, so a failed init leaves the service unbindable for its whole life.
     */
    protected boolean bPICLoadedSuccessfully = false;

    @Override
    public void onCreate() {

        super.onCreate();

        Context ctx = getApplicationContext();
        YFCore.create(ctx);
        YFLog.i(TAG, "Yagatta onCreate called");
        YFUtility.printMemUsage(TAG);

        // now check if init & start called and return accordingly
        YFClientProperties.readProperties();
        YFLog.i(TAG, YFClientProperties.version);

        AndroidContext.getInstance().init(ctx);

        // A non-zero result ends onCreate here. The OSAL init, the provisioning item setup, the
        // config listener, all interface creation and lifecycle postCreate are skipped, and
        // bPICLoadedSuccessfully stays false.
        int iRet = YFServiceManager.getInstance().init();

        if (iRet != 0) {
            YFLog.e(TAG, "Service Initialization Failed ..");
            return;
        }

        bPICLoadedSuccessfully = true;
        OSALImpl.getInstance().init(ctx);

        Prov prov = Prov.getInstance();
        // Hands the provisioning parser the items map held by YFCore's ADK provision manager.
        // YFCore already exists because YFCore.create ran at the top of onCreate.
        prov.setProvItemsToParse(YFCore.getInstance().getADKProvManager()
                .getProvItemsReadMap());
        ClientConfig clientConfig = ClientConfig.getInstance();
        // The listener is registered before the service manager is started. Any
        // provisioning-completed event raised from then on reaches handleEvent.
        clientConfig.regEventListener(this);

        int err = YFServiceManager.getInstance().start();

        // A start failure is only logged. Unlike an init failure, onCreate goes on to build the
        // interfaces and bPICLoadedSuccessfully stays true, so binds still succeed.
        if (err != 0) {
            YFLog.e(TAG, "Service Manager couldnt start..");
        }

        /*
         * Create interfaces now since they are needed when bind is called by
         * client. No need to create them on demand
         */
        createADKInterfaces();
        createQAALInterfaces();
        createOEMInterfaces();

        /* notify the lifecycle manager that creation is done */
        YFLifecycleManager lifecyclemgr = YFLifecycleManager.getInstance();
        // Runs last, after every interface object exists, and is never reached when service
        // manager init fails.
        lifecyclemgr.postCreate();

    }

    /**
     * Called once from onCreate, after the ADK and QAAL binders are created. It has no null guard,
     * so each call replaces mYFOEMCust with a newly initialized handler.
     */
    private void createOEMInterfaces() {
        // Create the MediaConcurrency handler and register
        mYFOEMCust = new YFMediaConcurrencyHandler();
        mYFOEMCust.initialize();
    }

    /*
     * Called for start().
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStart(intent, startId);

        // The OS passes a null intent when it recreates a START_STICKY service after killing it. A
        // null intent therefore marks an automatic restart rather than a start by a client.
        if (intent == null) {
            YFLog.i(TAG,
                    "Yagatta service onStartCommand called. Service got restarted by OS.");
        } else {
            YFLog.i(TAG, "Yagatta service onStartCommand called. " +
                    "Intent action = " + intent.getAction());
        }

        // return START_STICKY so that android system restarts this service,
        // should it get killed somehow, eg. native crash.
        return START_STICKY;
    }

    /**
     * This method checks whether we have to start the sip registration logic ie
     * whether the auto login is set to true and the user has not logged out
     * before. Otherwise the application is logged out.
     */
    private void registerSIPIfRequired() {
        // Exactly one of two things happens: registration goes online, or the last-login
        // preference is written as logged out. The choice follows isSipRegisterationRequired.
        YFLog.d(TAG, "checking if SIP registration is required");
        if (isSipRegisterationRequired())
            doSipRegisteration();
        else {
            YFLog.d(TAG, "SIP registration is NOT required at this time, logging app out");
            logOutApplication();
        }
    }

    /**
     * Logs out this application
     */
    private void logOutApplication() {
        // Writing TRUE to the last-login preference is what isAppLoggedOut later reads as logged
        // out. Later provisioning events therefore skip registration until that preference changes
        // elsewhere.
        YFAppOwnershipUtility.setUsersLastLoginPreference(YFDataManager.YFACCPREFS_VAL_TRUE);
    }

    /**
     * Checks the preferences to see whether registration needs to be done.
     */
    protected boolean isSipRegisterationRequired() {
        // Decision table: auto login off gives false; auto login on and the preference says logged
        // out gives false; auto login on and not logged out gives true.
        YFLog.v(TAG, "isSipRegisterationRequired");
        if (!isAutoLoginEnabled()) {
            YFLog.i(TAG, "auto login is disabled");
            return false; // don't start registration
        }
        else {
            YFLog.v(TAG, "auto login is enabled");

            if (isAppLoggedOut()) {
                YFLog.i(TAG, "application was logged out");
                return false; // don't start registration
            }
            YFLog.v(TAG, "application was logged in");
            return true; // start registration
        }

    }

    /**
     * Checks whether auto login is enabled or not.
     */
    protected boolean isAutoLoginEnabled() {
        return YFAppOwnershipUtility.getAutoLoginPreference();
    }

    /**
     * Checks whether app is logged out by user or not.
     */
    protected boolean isAppLoggedOut() {
        return YFAppOwnershipUtility.getUsersLastLoginPreference();
    }

    /**
     * auto login is set to true and app has logged in before. lets start the
     * SIP registration again
     */
    protected void doSipRegisteration() {
        YFLog.d(TAG, "doing SIP reqistration...");
        // A new YFAccountPICInterface is created on each call and passed to the scheduler's
        // goOnline. No state from an earlier registration attempt is reused here.
        YFAccountPICInterface accountPICInterface = new YFAccountPICInterface();
        YFUserPropertiesRequestSchedulerFactory.getUserPropertiesRequestScheduler()
                .goOnline(accountPICInterface);
    }

    @Override
    public IBinder onBind(Intent intent) {
        YFLog.i(TAG, "Yagatta service onBind called.  Intent="
                + intent.getAction());

        // dont allow binding if pic loading failed.
        if (!bPICLoadedSuccessfully) {
            YFLog.e(TAG, "PIC loading failed..");
            return null;
        }
        else {
            // start this service if not already started
            // This is required because in some scenarios, Apps only bind to
            // our service.
            // They do not start this service explicitly. In such cases, we need
            // to start ourselves to ensure that we do not die just by
            // unbinding.
            YFUtility.startYFClientService(this, null);
        }

        // IYPService is answered straight from mService, which is the same binder stored under
        // that name in ifaceMap. For example, an action equal to IYPPttAlert.class.getName() falls
        // through to the map lookup and returns mPttAlert.
        if (IYPService.class.getName().equals(intent.getAction())) {
            return mService;
        }
        else {
            IBinder iface = null;

            String iname = intent.getAction();
            if (ifaceMap.containsKey(iname)) {
                YFLog.e(TAG, "Hashmap contains key: " + iname);
                iface = ifaceMap.get(iname);
            }

            // An unknown or missing action returns null to the framework. The current map is then
            // dumped to the log to show which names are accepted.
            if (iface == null) {
                YFLog.e(TAG, "Unknown intent received");
                YFLog.i(TAG, "Current Interfaces are:");
                printMap(ifaceMap);
            }

            return iface;
        }

    }

    /**
     * Entries are numbered from 1 in HashMap iteration order, which has no fixed sequence. The
     * numbers identify log lines only, not interfaces.
     */
    private void printMap(HashMap<String, IBinder> map) {
        if (map != null) {
            Iterator it = map.entrySet().iterator();
            int i = 1;
            while (it != null && it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                IBinder binder = (IBinder) pairs.getValue();
                YFLog.i(TAG, (i++) + ": " + pairs.getKey() + "=" + binder);
            }
        }
    }

    @Override
    public void onDestroy() {
        YFLog.i(TAG, "onDestroy is called");
        // The lifecycle manager is notified before super.onDestroy, so its teardown runs ahead of
        // the framework's own. It is called even when onCreate stopped early and postCreate never
        // ran.
        YFLifecycleManager lifeCycleMgr = YFLifecycleManager.getInstance();
        lifeCycleMgr.onDestroy();

        super.onDestroy();
    }

    public boolean onUnbind(Intent intent) {
        YFLog.i(TAG, "Yagatta onUnbind, intent " + intent.getAction());
        // Returning true makes Android call onRebind, not onBind, when new clients bind after all
        // earlier clients have unbound.
        return true;
    }

    public void onRebind(Intent intent) {
        YFLog.i(TAG, "Yagatta onRebind, intent " + intent.getAction());

    }

    /**
     * Does the same map lookup as onBind but without the PIC check or the self-start. It returns
     * null for unknown names, and for every name when onCreate stopped at init failure, since the
     * map is then empty.
     */
    public IBinder getInterface(String interfaceName) {
        YFLog.i(TAG, "getInterface, interfaceName " + interfaceName);
        IBinder iface = ifaceMap.get(interfaceName);

        if (iface == null) {

            YFLog.e(TAG, "Unknown interface name received");
            YFLog.i(TAG, "Current Interfaces are:");

            printMap(ifaceMap);
        }

        return iface;
    }

    private void createQAALInterfaces() {
        // Each QAAL interface is created at most once per service instance. Its key is the QCI
        // interface's class name, which clients must send as the bind action.
        YFLog.i(TAG, "createInterfaces: Create QAAL interfaces");

        // create QCICallInternal if not already there
        if (mQCICall == null) {
            mQCICall = new QCICallInternal();
            ifaceMap.put(QCICall.class.getName(), mQCICall);
        }

        // create QCIStatusQueryInternal if not already there
        if (mQCIStatusQuery == null) {
            mQCIStatusQuery = new QCIStatusQueryInternal();
            ifaceMap.put(QCIStatusQuery.class.getName(), mQCIStatusQuery);
        }

        if (mQCIAlert == null) {
            mQCIAlert = new QCIAlertInternal();
            ifaceMap.put(QCIAlert.class.getName(), mQCIAlert);
        }

        if (mQCIMembership == null) {
            mQCIMembership = new QCIMembershipInternal();
            ifaceMap.put(QCIMembership.class.getName(), mQCIMembership);
        }

        if (mQCIPrefMgr == null) {
            mQCIPrefMgr = new QCIPrefMgrInternal();
            ifaceMap.put(QCIPrefMgr.class.getName(), mQCIPrefMgr);
        }

        if (mQCICallRestriction == null) {
            mQCICallRestriction = new QCICallRestrictionInternal();
            ifaceMap.put(QCICallRestriction.class.getName(),
                    mQCICallRestriction);
        }

        if (mQCIFFDSession == null) {
            mQCIFFDSession = new QCIFFDSessionInternal();
            ifaceMap.put(QCIFFDSession.class.getName(), mQCIFFDSession);
        }

        if (mQCIDataShare == null) {
            mQCIDataShare = new QCIDataShareInternal();
            ifaceMap.put(QCIDataShare.class.getName(), mQCIDataShare);
        }
    }

    private void createADKInterfaces() {
        YFLog.i(TAG, "createInterfaces: Create ADK interfaces");
        if (mInternal == null) {
            mInternal = new YFInternalImpl();
            ifaceMap.put(IYPInternal.class.getName(), mInternal);
        }

        if (mService == null) {
            // mService comes from the account-manager singleton rather than a new object, and this
            // service is passed to it as its argument.
            mService = YFAccountManagerImpl.getInstance(this);
            ifaceMap.put(IYPService.class.getName(), mService);
        }

        if (mSystem == null) {
            mSystem = new YFSystemImpl();
            ifaceMap.put(IYPSystem.class.getName(), mSystem);
        }

        if (mDiscovery == null) {
            mDiscovery = new YFDiscoveryImpl();
            ifaceMap.put(IYPDiscovery.class.getName(), mDiscovery);
        }

        if (mMediaShare == null) {
            mMediaShare = new YFMediaShareImpl();
            ifaceMap.put(IYPMediaShare.class.getName(), mMediaShare);
        }

        if (mInstantCall == null) {
            mInstantCall = new YFInstantCallImpl();
            ifaceMap.put(IYPInstantCall.class.getName(), mInstantCall);
        }

        if (mConversation == null) {
            mConversation = new YFConversationImpl();
            ifaceMap.put(IYPConversation.class.getName(), mConversation);
        }

        if (mUpgrade == null) {
            mUpgrade = new YFUpgradeImpl();
            ifaceMap.put(IYPUpgrade.class.getName(), mUpgrade);
        }

        if (mProvision == null) {
            mProvision = new YFProvisionImpl();
            ifaceMap.put(IYPProvision.class.getName(), mProvision);
        }

        if (mPttCall == null) {
            // get the instance
            YFPttCallManager callMgr = YFCore.getInstance().getPttCallManager();
            // The PTT call binder wraps the call manager owned by YFCore instead of creating its
            // own, so both share one call state.
            mPttCall = new YFPttCallImpl(callMgr);
            ifaceMap.put(IYPPttCall.class.getName(), mPttCall);
        }

        if (mPttAlert == null) {
            mPttAlert = new YFPttAlertImpl();
            ifaceMap.put(IYPPttAlert.class.getName(), mPttAlert);
        }

        if (mPttCallRestriction == null) {
            mPttCallRestriction = new YFCallRestrictionImpl();
            ifaceMap.put(IYPCallRestriction.class.getName(),
                    mPttCallRestriction);
        }

        if (mPttAvailability == null) {
            mPttAvailability = new YFPttAvailabilityImpl();
            ifaceMap.put(
                    IYPPttAvailability.class.getName(),
                    mPttAvailability);
        }

        if (mAudioRouting == null) {
            mAudioRouting = new YFAudioRoutingImpl();
            ifaceMap.put(IYPAudioRouting.class.getName(),
                    mAudioRouting);
        }

        if (mRnA == null) {
            mRnA = new YFRecordingAndAnalyticsImpl();
            ifaceMap.put(IYPRecordingAndAnalytics.class.getName(), mRnA);
        }

        if (mMemTracker == null) {
            mMemTracker = new YFInternalMemTracker();
            ifaceMap.put(IYPInternalMemTracker.class.getName(), mMemTracker);
        }

        if (mInternalClientProvisioning == null) {
            mInternalClientProvisioning = new YFInternalClientProvisioningImpl();
            ifaceMap.put(IYPInternalClientProvisioning.class.getName(),
                    mInternalClientProvisioning);
        }
        if (mDiag == null) {
            // The diagnostics binder is a singleton obtained with the application context, not
            // this service's context.
            mDiag = YPDiagImpl.getInstance(getApplicationContext());
            ifaceMap.put(IYPDiag.class.getName(), mDiag);
        }
    }

    public boolean isServiceInitialized() {
        // Stays false until the first provisioning-completed event, including the whole time after
        // a failed init, because the listener is then never registered.
        YFLog.d(TAG, "Yagatta isServiceInitialized? " + mServiceInitialized);
        return mServiceInitialized;
    }

    @Override
    public void handleEvent(ClientConfigEvent event) {
        // Only CLIENT_PROVISIONING_COMPLETED is acted on; every other event falls to default and
        // is ignored.
        switch (event) {
            case CLIENT_PROVISIONING_COMPLETED:
                YFLog.e(TAG, "Client provisioning completed");
                // SIP registration is rechecked on every completion event, including repeats,
                // while the core initialization below runs only on the first.
                registerSIPIfRequired();

                if (!mServiceInitialized) {
                    YFLog.d(TAG, "now intializing YFCore...");
                    YFCore.getInstance().initServicesAfterPICInitialization();
                    mServiceInitialized = true;
                }
                else {
                    // possible scenario: client prov meets criteria for
                    // re-provisioning
                    YFLog.w(TAG, "Recd provisioning completed again. Ignoring...");
                }

                break;
            default:
                break;
        }
    }

    public void startServiceInForground(int id, Notification notification) {
        // Thin wrapper over Service.startForeground, so callers holding this object can put the
        // service in the foreground with their own notification id.
        startForeground(id, notification);
    }

    public void stopForeGroundService(boolean removeNotification) {
        // Thin wrapper over Service.stopForeground. The flag decides whether the notification
        // posted by startServiceInForground is removed as well.
        stopForeground(removeNotification);

    }

}
