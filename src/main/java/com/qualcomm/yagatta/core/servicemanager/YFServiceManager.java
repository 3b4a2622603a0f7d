/*
 * Runs the startup, provisioning and connection lifecycle of the chat service as a single shared
 * state machine, and reports each outcome to the UI as an integer event id with an optional
 * Bundle. Events from DeviceConfig, ClientConfig and RegManager arrive through the three listener
 * callbacks, are converted by YFServiceManagerInternalEvent, and pass through the synchronized
 * handleEvent, which dispatches on mState to one handler per state. Public calls such as start,
 * connectService and disconnectService take the same dispatch path. The state moves INITIALIZED to
 * PIC_LOADED on device ready, then to PROV_COMPLETED on provisioning complete, and resetState can
 * move it back to PIC_LOADED. init must run before start so that the listeners are registered when
 * the modules begin raising events.
 */
package com.qualcomm.yagatta.core.servicemanager;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.sysmgr.QCIServiceExRejectReason;
import com.android.qualcomm.qchat.sysmgr.QCISysMgr;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrExtendedStatusEventType;
import com.qualcomm.yagatta.core.accountmanagement.reset.YFResetAccountHandler;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.icp.YFSubsequentProvisioningFactory;
import com.qualcomm.yagatta.core.icp.YFSubsequentProvisioningStateMachine;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfigEvent;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfigEventListener;
import com.qualcomm.yagatta.core.servicemanager.deviceconfig.DeviceConfig;
import com.qualcomm.yagatta.core.servicemanager.deviceconfig.DeviceConfigEvent;
import com.qualcomm.yagatta.core.servicemanager.deviceconfig.DeviceConfigEventListener;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEventListener;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerFineGrainedState;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.notifier.OSALUIEventNotifier;

/**
 * Service Manager controls the entire state of the system
 * - Manages DeviceConfig, ClientConfig, RegManager modules
 * - Registers for all Events from DeviceConfig, ClientConfig, RegManager Modules
 * 
 * Service Manager is responsible for notifying UI with the appropriate STATUS & responses
 * - OSALUIEventNotifier is used for sending notifications
 * 
 */
public class YFServiceManager implements DeviceConfigEventListener,
                                        ClientConfigEventListener,
                                        RegManagerEventListener {
    /**
     * Internal dispatch state: handleEvent chooses which per-state handler sees each event from
     * this value.
     */
    protected static enum YFServiceManagerState {
           INITIALIZED,
           PIC_LOADED,
           PROV_COMPLETED
    }

    /**
     * Coarse status exposed through getSystemState; in this class it is assigned only by the
     * constructor and the PIC_LOADED handler.
     */
    public static enum YFSystemState {
        SERVICE_NOT_INITIALIZED,     // Indicates Qchat Service still not ready
        SERVICE_INITIALIZED,         // Qchat Service is up
        SERVICE_READY,               // Provisioning completed
        SERVICE_NOT_READY
    };
    
    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static YFServiceManager mInstance = null;
    public static final String TAG = "YFServiceManager";

    protected YFServiceManagerState mState;
    protected YFSystemState mSystemState;
    private DeviceConfig mDeviceConfig;
    private ClientConfig mClientConfig;
    protected RegManager mRegManager;
    /**
     * True while a client-config start is in flight; it stops repeated START or CONNECT events
     * from restarting ClientConfig and makes readyToProvision fail. The online, offline, failure
     * and reset paths clear it.
     */
    private boolean bProcessing = false;
    /**
     * Set only after every module has initialised without error, so a failed init leaves it false
     * and a later init call runs the whole sequence again.
     */
    private boolean bInitDone = false;
    /**
     * Makes the service-ready notification go out at most once; nothing in this class clears it.
     */
    private boolean bServiceReady = false;

    /**
     * Takes the module singletons at construction time; RegManager comes from YFCore, so YFCore
     * must be available before the first getInstance call.
     */
    protected YFServiceManager () {
        mState = YFServiceManagerState.INITIALIZED;
        mSystemState = YFSystemState.SERVICE_NOT_INITIALIZED;
        mDeviceConfig = DeviceConfig.getInstance();
        mClientConfig = ClientConfig.getInstance();
        mRegManager = YFCore.getInstance().getRegManager();
        bProcessing = false;
        bInitDone = false;
    }

    /**
     * @return Service Manager instance
     */
    public static YFServiceManager getInstance() {
        if (null == mInstance) {
            YFLog.v(TAG, "Creating Service Manager");
            mInstance = new YFServiceManager();
        }

        return mInstance;
    }

    /**
     * @return 0 Success
     *         other values Failure
     */
    public int init() {
        // Every listener is registered before any module's init runs, so events a module raises
        // during its own init already reach this manager.
        if (bInitDone == false)
        {
            YFLog.i(TAG,"["+ YFClientProperties.version + "] YFServiceManager.init");

            // Register Device Config Event
            mDeviceConfig.regEventListener(this);

            // Register Client Config Event
            mClientConfig.regEventListener(this);

            // Register RegManager event
            mRegManager.regEventListener(this);

            // Initialize Client Config State Machine
            mClientConfig.init();

            // Initialize RegManager
            mRegManager.init();

            // Initialize Device Config.
            int iRet = mDeviceConfig.init();

            // Device Config Initialization failed
            if (iRet != 0) {
                // Device-config failure notifies the UI and returns 1001 with bInitDone still
                // false, so init can be called again.
                sendServiceInitFailedNotification();
                return 1001;
            }

            bInitDone = true;
        }
 
        return 0;
    }

    /**
     * @return 0 Success
     *         other values Failure
     */
    public int resetState() {
    	// The state machine is resetted after init.
    	// It should never be in initialized when it is asked to reset.
    	if (mState == YFServiceManagerState.INITIALIZED) {
    		// resetState is valid only after PIC_LOADED has been reached; from INITIALIZED it
    		// returns 1001 and leaves every state unchanged.
    		YFLog.e(TAG,"Service Manager is STILL in INITIALIZED stage. Something wrong..");
    		return 1001;
    	}
        // Client Config must also be past its initial state.
        if (mClientConfig.isClientInited() == false) {
            YFLog.e(TAG,"Client Config is STILL in INITIALIZED stage. Something wrong..");
            return 1001;
        }
        // Update Service Manager's state
        mState = YFServiceManagerState.PIC_LOADED;
        // Move Client Config back to Init
        mClientConfig.resetState();
        
        bProcessing = false;
        
        YFLog.i(TAG,"client config is now at PIC_INITIALIZED");
        YFLog.i(TAG,"YFServiceManager is now at PIC_LOADED");
        return 0;
    }

    /**
     * @return 0 Success
     *         other values Failure
     */
    public int start() {
        YFLog.i(TAG, "ServiceManager.start invoked");
        // The result depends on the state. INITIALIZED starts DeviceConfig and returns its result.
        // PIC_LOADED starts ClientConfig unless a start is already in flight. PROV_COMPLETED has
        // no START case, so it does nothing and returns 0.
        return handleEvent(YFServiceManagerInternalEvent.START_EVENT);
    }

    public boolean isServiceConnected(){
    	boolean isServiceConnected = mRegManager.isServiceConnected();
    	YFLog.i(TAG,"isServiceConnected " + isServiceConnected);
    	return isServiceConnected;
    }

    public RegManagerFineGrainedState getRegManagerFineGrainedState(){
    	return mRegManager.getFineGrainedState();
    }

    public void logRegManagerFineGrainedState(){
    	mRegManager.logRegManagerFineGrainedState();
    }

    public void connectServiceIfWarranted(){
        YFLog.i(TAG,"ServiceManager.connectServiceIfWarranted invoked");
    	logRegManagerFineGrainedState();
        // A connect is skipped when RegManager is already ONLINE or REGISTERING, so a repeated
        // call does not start a second attempt.
        if (fineGrainedStateWarrantsServiceConnect()){
            connectServiceWithExtraLogging();
        } else
        {
            YFLog.i(TAG, "connection not warranted.");
        }
    }
    
    public int startProvisioning(){
    	YFLog.i(TAG,"startProvisioning called");
    	int provisioningStartedError;
    	// Provisioning is accepted only in PIC_LOADED with no start in flight; any other case
    	// returns 1041 without touching a module.
    	if(!readyToProvision()){
    		YFLog.e(TAG,"bad state for provisioning.  mState:" + mState + " bProcessing:" + bProcessing);
    		provisioningStartedError = 1041;
    	} else{
    		provisioningStartedError = handleEvent(YFServiceManagerInternalEvent.START_EVENT);
    	}
    	return provisioningStartedError;
    }
    
    private boolean readyToProvision(){
    	return ((!bProcessing) && (YFServiceManagerState.PIC_LOADED == mState));
    }

    private void connectServiceWithExtraLogging(){
        YFLog.i(TAG, "connection warranted, calling connectService()");
        int serviceConnected = connectService();
        YFLog.i(TAG, "connect service returned: " + serviceConnected);
    }

    public void reconnectServiceIfWarranted() {
        YFLog.i(TAG,"ServiceManager.reconnectServiceIfWarranted invoked");
        logRegManagerFineGrainedState();
        // Connect is checked first. If that is not warranted and the state is ONLINE, the service
        // is disconnected, and the one-shot listener connects it again once OFFLINE arrives.
        if (fineGrainedStateWarrantsServiceConnect()){
            connectServiceWithExtraLogging();
        } else if (fineGrainedStateWarrantsServiceReconnect()){
            reconnectServiceWithExtraLogging();
        } else {
            YFLog.i(TAG, "No action warranted.");
        }
    }

    private void reconnectServiceWithExtraLogging(){
        // The listener is registered before the disconnect so the OFFLINE event that the
        // disconnect produces cannot be missed.
        registerServiceReconnectionListener();
        disconnectServiceWithExtraLogging();
    }

    protected void registerServiceReconnectionListener(){
        YFLog.d(TAG, "Registering ServiceReconnectionListener");
        ServiceReconnectionListener listener = new ServiceReconnectionListener();
        mRegManager.regEventListener(listener);
    }

    /**
     * One-shot listener: on the first OFFLINE it reconnects and then deregisters itself, and it
     * ignores every other event. The main manager listener still receives the same OFFLINE event.
     */
    private class ServiceReconnectionListener implements RegManagerEventListener {
        @Override
        public void handleEvent(RegManagerEvent event){
            if (event.equals(RegManagerEvent.OFFLINE)){
                YFLog.d(TAG, "ServiceReconnectionListener - PIC Service is OFFLINE now - reconnecting");
                connectServiceWithExtraLogging();
                mRegManager.deregEventListener(this);
            }
        }
    }

    private void disconnectServiceWithExtraLogging(){
    	YFLog.i(TAG,"disconnectService warranted.");
    	int serviceDisconnected = disconnectService();
    	YFLog.i(TAG,"disconnectService returned: " + serviceDisconnected);
    }

   	private boolean fineGrainedStateWarrantsServiceReconnect(){
    	boolean fineGrainedStateWarrantsServiceReconnect = true;
    	RegManagerFineGrainedState fineGrainedState = getRegManagerFineGrainedState();
    	// Only ONLINE warrants a reconnect; for example, REGISTERING or OFFLINE returns false.
    	if (RegManagerFineGrainedState.ONLINE != fineGrainedState)
    	{
    		fineGrainedStateWarrantsServiceReconnect = false;
    	}
    	return fineGrainedStateWarrantsServiceReconnect;
    }

    /*  Determines if we are in a fine grained state where it is warranted to attempt to connect the service again
     *  Will return false if attempting to connect service again wouldn't be useful, because we are already connected or connecting
     * */
    private boolean fineGrainedStateWarrantsServiceConnect(){
    	boolean fineGrainedStateWarrantsServiceConnect = true;
    	RegManagerFineGrainedState fineGrainedState = getRegManagerFineGrainedState();
    	// Every state other than ONLINE and REGISTERING warrants a connect; for example, OFFLINE
    	// returns true.
    	if ((RegManagerFineGrainedState.ONLINE == fineGrainedState)
    			   || (RegManagerFineGrainedState.REGISTERING == fineGrainedState))
    	{
    		fineGrainedStateWarrantsServiceConnect = false;
    	}
    	return fineGrainedStateWarrantsServiceConnect;
    }
    
    /**
     * @return 0 Success
     *         other values Failure
     */
    public int connectService() {
        YFLog.i(TAG, "ServiceManager.connectService invoked");
        return handleEvent(YFServiceManagerInternalEvent.CONNECT_EVENT);
    }

    /**
     * @return 0 Success
     *         other values Failure
     */
    public int disconnectService() {
        YFLog.i(TAG,"ServiceManager.disconnectService");
        return handleEvent(YFServiceManagerInternalEvent.DISCONNECT_EVENT);
    }

    /**
     * @return 0 Success
     *         other values Failure
     */
    public int disconnectServiceQuickly() {
        YFLog.i(TAG,"ServiceManager.disconnectServiceQuickly");
        return handleEvent(YFServiceManagerInternalEvent.QUICK_DISCONNECT_EVENT);
    }
    
    /**
     * @return 0 Success
     *         other values Failure
     */
    private synchronized int handleEventInInitState(YFServiceManagerInternalEvent event) {
        // Before the device is ready, CONNECT and DISCONNECT are rejected with 1001 and
        // QUICK_DISCONNECT with 1037. Events with no case here, UNKNOWN_EVENT included, return 0.
        int ret = 0;

        YFLog.i(TAG,"["+ YFClientProperties.version + " handleEventInInitState: Event: " + event);

        switch (event) {
            case START_EVENT:
                ret = mDeviceConfig.start();
                break;
            case CONNECT_EVENT:
                ret = 1001;
                break;
            case DISCONNECT_EVENT:
                ret = 1001;
                break;
            case QUICK_DISCONNECT_EVENT:
                ret = 1037;
                break;
            // Client Device Ready
            case PIC_LOADED_EVENT:
            {
                // Update log for client side bootup
                YFLogItem.getInstance().YF_Bootup_State_PIC_Load_v0(true);
                
                YFLog.i(TAG,"[" + YFClientProperties.version + "] ServiceManager:  notify UI:  PIC_LOADED_EVENT");
                // Update Service Manager's state
                mState = YFServiceManagerState.PIC_LOADED;
                // Start Client Config State Machine
                mClientConfig.start();
                // bProcessing is set after ClientConfig.start, so a START or CONNECT arriving in
                // PIC_LOADED is ignored until a provisioning, online, offline or failure path
                // clears the flag.
                bProcessing = true;
            }
            break;
            // Client Device not Ready
            case PIC_NOT_LOADED_EVENT:
            {
                // Update log for client side bootup
                YFLogItem.getInstance().YF_Bootup_State_PIC_Load_v0(false);
                
                // Send notification to UI
                sendServiceInitFailedNotification();
            }
            break;
            case SERVICE_INITIALIZATION_FAILED:
                YFLog.i(TAG,"[" + YFClientProperties.version + "] ServiceManager:  notify UI:  SERVICE_INITIALIZATION_FAILED");
                // Send status failure indication to UI
                sendServiceInitFailedNotification();
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Clears bProcessing and picks the Bundle reason from the device status DeviceConfig reports.
     * FIRMWARE_UPGRADE_REQUIRED gives 1040, INSUFFICIENT_PERMISSION gives 8003, and any other
     * status gives 1041. The UI then receives event 211.
     */
    protected void sendServiceInitFailedNotification() {
        // Report the failure reason based on the device status
        YFServiceEventInternal deviceStatus = mDeviceConfig.getDeviceStatus();
        bProcessing = false;
        Bundle bundle = new Bundle();
        if (deviceStatus == YFServiceEventInternal.YF_DEVICE_STATUS_FIRMWARE_UPGRADE_REQUIRED) {
            YFLog.e(TAG,"["+ YFClientProperties.version + "] ServiceManager:  notify UI:  FIRMWARE_UPGRADE_REQUIRED");
            bundle.putInt("reason", 1040);
        } else if (deviceStatus == YFServiceEventInternal.YF_DEVICE_STATUS_INSUFFICIENT_PERMISSION) {
            YFLog.e(TAG,"["+ YFClientProperties.version + "] ServiceManager:  notify UI:  INSUFFICIENT_PERMISSION");
            bundle.putInt("reason", 8003);       
        } else {
            YFLog.e(TAG,"["+ YFClientProperties.version + "] ServiceManager:  notify UI:  INVALID_STATE");
            bundle.putInt("reason", 1041);
        }

        notifyUI(211, bundle);
    }

    /**
     * @return 0 Success
     *         other values Failure
     */
    private synchronized int handleEventInPicLoadedState(YFServiceManagerInternalEvent event) {
        // Handles events after the device is ready and before provisioning completes; the
        // DISCONNECT variants return 1037 because nothing is connected yet.
        int ret = 0;
        
        switch (event) {
            case START_EVENT:
            case CONNECT_EVENT:
            	// START and CONNECT share this branch; while a start is already in flight, both
            	// return 0 and change nothing.
            	if(bProcessing){
            		YFLog.w(TAG,"Pic Online Already In Process..");
            		ret = 0;
            	}
            	else{    				
                    mClientConfig.start();
                    YFLog.e(TAG,"setting bProcessing to true!!");
                    bProcessing = true;
            	}
                break;
            case DISCONNECT_EVENT:
                ret = 1037;
                break;
            case QUICK_DISCONNECT_EVENT:
                ret = 1037;
                break;
            case SERVICE_INITIALIZATION_FAILED:
                YFLog.i(TAG,"[" + YFClientProperties.version + "] ServiceManager:  notify UI:  SERVICE_INITIALIZATION_FAILED");
                // Send status failure indication to UI
                sendServiceInitFailedNotification();
                setSystemState(YFSystemState.SERVICE_NOT_INITIALIZED);
                break;
            // mState changes before RegManager.start, so RegManager events raised from now on are
            // routed to the client-ready handler. The ready notification is sent even if the
            // RegManager start then fails.
            case PROV_COMPLETED_EVENT:
            {
                // Update Service Manager's state
                mState = YFServiceManagerState.PROV_COMPLETED;
                setSystemState(YFSystemState.SERVICE_READY);

                // Register & Start RegManager now
                sendServiceReadyNotification();
                ret = mRegManager.start();

                // A non-zero RegManager.start result is returned to the caller and also runs the
                // offline path, which notifies the UI unless subsequent provisioning is deferring
                // it.
                if (ret != 0)
                {
                    bProcessing = false;
                    // Could not Register or Could not connect Service.
                    // Notify UI stating that it couldnt be connected
                    handleOfflineEvent();
                }
            }
            break;
            case SERVICE_INITIALIZED_SUCCESS:
            {
                YFLog.i(TAG,"[" + YFClientProperties.version + "] ServiceManager:  notify UI:  SERVICE_INITIALIZED_SUCCESS");
                // Send status success indication to UI
                notifyUI(210, null);
                setSystemState(YFSystemState.SERVICE_INITIALIZED);
            }
            break;
            // Provisioing Failed
            case PROV_FAILED_EVENT:
                // Provisioning failure uses the same offline path as a connection loss, so the UI
                // sees an offline status instead of a separate failure event.
                YFLog.i(TAG,"["+ YFClientProperties.version + "] ServiceManager:  notify UI:  SERVICE_STATUS=OFFLINE");
                handleOfflineEvent();
                bProcessing = false;
                break;
            default:
                break;
        }

        return ret;
    }
    
    protected void sendServiceReadyNotification() {
        // Guard that makes repeated PROV_COMPLETED events send event 214 only once.
        if (bServiceReady)
        {
            YFLog.i(TAG,"["+ YFClientProperties.version + "] ServiceManager:  Service Ready Already sent");
            return;
        }

    	// Report ready status for PTT and PTX
    	Bundle bundle = new Bundle();
    	bundle.putInt("key_ptt_ready_status", 0);
    	bundle.putInt("key_ptx_ready_status", 0);
    	
    	notifyUI(214, bundle);
        bServiceReady = true;
    }
    
    /**
     * @return 0 Success
     *         other values Failure
     */
    private synchronized int handleEventInClientReadyState(YFServiceManagerInternalEvent event) {
        // After provisioning, connection requests go straight to RegManager and its return code is
        // passed back. START_EVENT has no case here and returns 0.
        int ret = 0;

        switch (event) {
            case CONNECT_EVENT:
                // Connect start attempting connection again
                ret = mRegManager.connectService();
                break;
            case DISCONNECT_EVENT:
                ret = mRegManager.disconnectService();
                break;
            case QUICK_DISCONNECT_EVENT:
                ret = mRegManager.disconnectServiceQuickly();
                break;
           case ONLINE_EVENT:
               handleOnlineEvent();
                break;
           case OFFLINE_EVENT:
               handleOfflineEvent();
               break;
           case ONLINE_REFRESH_EVENT:
               // Fall through
           case GROUP_UPDATE_EVENT:
               handleOnlineRefreshEvent();
               break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Clears bProcessing, then asks the subsequent-provisioning handler to start if it needs to,
     * and only after that decides whether the UI hears about the online state now.
     */
    private void handleOnlineEvent()
    {
        YFLog.v(TAG, "handleOnlineEvent");
    	bProcessing = false;
        YFSubsequentProvisioningStateMachine subsProvHandler = YFSubsequentProvisioningFactory.getInstance().getHandler();
        subsProvHandler.startSubsequentProvisioningIfRequired();
        boolean bLocalProvItemSet = subsProvHandler.checkIfLocalProvItemSet();
        // The UI update is deferred only when subsequent provisioning is running and no local
        // provisioning item is set. In every other combination the UI gets event 201 immediately.
        if(subsProvHandler.isInProgress() && !bLocalProvItemSet)
        {      
            YFLog.i(TAG,"[" + YFClientProperties.version + "] ServiceManager received online event, but subsequent provisioning is in progress.  YFSubsequentProvisioningHandler will notify ui when finished");
        } else   // update the UI right away
        {    	
            YFLog.i(TAG,"["+ YFClientProperties.version + "] ServiceManager:  notify UI:  SERVICE_STATUS=ONLINE");
            notifyUI(201, null);
        }
    }

    /**
     * Same deferral rule as the online path. Without deferral it queries QCISysMgr for the
     * extended status to build the offline notification.
     */
    private void handleOfflineEvent()
    {   
        YFLog.v(TAG, "handleOfflineEvent");
        bProcessing = false;
        YFSubsequentProvisioningStateMachine subsProvHandler = YFSubsequentProvisioningFactory.getInstance().getHandler();
        boolean bLocalProvItemSet = subsProvHandler.checkIfLocalProvItemSet();
        if(subsProvHandler.isInProgress() && !bLocalProvItemSet)
        {
            YFLog.i(TAG,"["+ YFClientProperties.version + "] ServiceManager received offline event, but subsequent provisioning is in progress.  YFSubsequentProvisioningHandler will notify ui when finished");
        } else  // update the UI right away
        {         
            YFLog.i(TAG,"["+ YFClientProperties.version + "] ServiceManager:  notify UI:  SERVICE_STATUS=OFFLINE");
            QCISysMgrExtendedStatusEventType status = new QCISysMgrExtendedStatusEventType();
            ClientConfig clientConfig = ClientConfig.getInstance();
            QCISysMgr qciSysMgr = clientConfig.getQCISysMgr();
            
            try
            {
            // getExtendedServiceStatus fills the status object passed in; on any result other than
            // QCI_SUCCESS no notification is sent at all.
            QCIErrorType error = qciSysMgr.getExtendedServiceStatus(status);
            YFLog.determineLogLevelAndLog(TAG, error, "QCISysMgr.getExtendedServiceStatus ret: ");
            
            if (error == QCIErrorType.QCI_SUCCESS)
            {
            	// When the reject reason is QCI_SERVICEEX_REJECT_INVALID, reason stays 1001 and
            	// the bundle stays null, so the UI gets event 202 with no payload. Otherwise the
            	// converted reason is sent in the bundle.
            	int reason = 1001;
                Bundle bundle = null;
            	
            	if (status.serviceRejectReason != QCIServiceExRejectReason.QCI_SERVICEEX_REJECT_INVALID)
            	{
                    reason = YFCoreError.QCIServiceExRejectReasonTypeToInt(status.serviceRejectReason);
                    YFLog.i(TAG, "QCIServiceExRejectReason returned with " + status.serviceRejectReason);
                    YFLog.i(TAG, "reason = " + reason);
                        
                    bundle = new Bundle();
                    bundle.putInt("reason", reason);
            	}
            	
                notifyUI(202, bundle);
                
                // An account reset starts only when the converted reject reason equals 2014, and
                // it starts after the UI has already been notified.
                if (reason == 2014)
                {
                    // account reset
                    YFResetAccountHandler resetHandler = YFResetAccountHandler.getInstance();
                    resetHandler.startCallerInitiatedAsynchronousAccountResetForUnknownUser(reason);
                }
            }
            } catch (RemoteException e)
            {
                // A RemoteException is logged only; no offline notification reaches the UI in that
                // case.
                YFLog.logException(TAG, "caught remote exception calling QCISysMgr.getExtendedServiceStatus:", e);
            }
        }
    }

    /**
     * Refresh and group-update events only give subsequent provisioning a chance to start; they do
     * not notify the UI or change bProcessing.
     */
    private void handleOnlineRefreshEvent()
    {
        YFLog.v(TAG, "handleOnlineRefreshEvent");
        YFSubsequentProvisioningStateMachine subsProvHandler = YFSubsequentProvisioningFactory.getInstance().getHandler();
        subsProvHandler.startSubsequentProvisioningIfRequired();
    }

    /**
     * @return 0 Success
     *         other values Failure
     */
    private synchronized int handleEvent(YFServiceManagerInternalEvent event) {
        // Single entry point for every event. The per-state handlers are also synchronized on this
        // instance, and Java monitors are reentrant, so the nested calls do not block. A state
        // with no case returns 1001.
        int ret = 0;
        YFLog.i(TAG,"["+ YFClientProperties.version + "] ServiceManager rcv'd " + event + " in state=" + mState);

        switch (mState) {
            case INITIALIZED:
                ret = handleEventInInitState (event);
                break;

            case PIC_LOADED:
                ret = handleEventInPicLoadedState (event);
                break;

            case PROV_COMPLETED:
                // in client ready state client can handle the event
                ret = handleEventInClientReadyState (event);
                break;

            default:
                ret = 1001;
                break;
        }

        return ret;
    }

    /**
     * The listener callbacks discard handleEvent's return code; an unmapped module event becomes
     * UNKNOWN_EVENT and is ignored.
     */
    public void handleEvent(DeviceConfigEvent event) {
        handleEvent (YFServiceManagerInternalEvent.convertFrom(event));
    }

    public void handleEvent(ClientConfigEvent event) {
        handleEvent (YFServiceManagerInternalEvent.convertFrom(event));
    }

    public void handleEvent(RegManagerEvent event) {
        handleEvent (YFServiceManagerInternalEvent.convertFrom(event));
    }

    /**
     * Each notification builds a new notifier and reads the target package name from the data
     * manager at the moment of sending.
     */
    private void notifyUI(int eventid, Bundle eventPayload)
    {
        // Notify UI
        
        OSALUIEventNotifier notify = new OSALUIEventNotifier();
        String packageName = YFCore.getInstance().getDataManager().readString("APP_PACKAGE_NAME");        
        notify.notifyServiceStatus (packageName,
                                    eventid,
                                    eventPayload);
    }

    public void notifyUIOfOnlineState ()
    {
        // When connected the UI gets 201 directly; otherwise the full offline path runs, which can
        // defer or skip the notification.
        if (this.isServiceConnected())
        {
            int eventId = 201;
            notifyUI (eventId, null);
        } else
        {
            int eventId = 202;
            handleOfflineEvent ();
        }
    }

	/**
	 * @return the mSystemState
	 */
	public YFSystemState getSystemState() {
		return mSystemState;
	}

	/**
	 * @param state the mSystemState to set
	 */
	public void setSystemState(YFSystemState state) {
		mSystemState = state;
	}
}
