/*
 * Builds and holds one process-wide set of core managers. create() makes the single instance,
 * whose constructor fetches each manager in dependency order, and the getters hand those managers
 * to the rest of the service. The Context passed to create() is kept in a static field, so
 * getContext() works without an instance. Construction only wires the managers together;
 * initServicesAfterPICInitialization() must run later to call init() on the managers that need it
 * and to register the power listener. Setters and setInstance() let callers swap single managers
 * or the whole instance, as the internal mock helpers do with the RegManager.
 */
package com.qualcomm.yagatta.core.adkservice;

import android.content.Context;

import com.qualcomm.yagatta.core.accountmanagement.postsetup.YFAccountPostSetupFactory;
import com.qualcomm.yagatta.core.accountmanagement.reset.YFResetAccountHandler;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.audiorouting.YFAudioRoutingManager;
import com.qualcomm.yagatta.core.conversation.service.YFMMSServiceFactory;
import com.qualcomm.yagatta.core.conversation.service.YFNativeCallServiceFactory;
import com.qualcomm.yagatta.core.conversation.service.YFSMSServiceFactory;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.diag.YFDiagManager;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.instantcall.YFCallManager;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareManager;
import com.qualcomm.yagatta.core.mediashare.http.YFMediaShareOverHttpImpl;
import com.qualcomm.yagatta.core.ptnrouting.YFGlobalConfiguration;
import com.qualcomm.yagatta.core.ptt.alert.YFPttAlertManager;
import com.qualcomm.yagatta.core.ptt.availabilty.YFPttAvailabilityManager;
import com.qualcomm.yagatta.core.ptt.call.YFPTTPrefs;
import com.qualcomm.yagatta.core.ptt.call.YFPttCallManager;
import com.qualcomm.yagatta.core.ptt.callrestriction.YFCallRestrictionManager;
import com.qualcomm.yagatta.core.rna.YFRnAManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.smsmms.YFSmsMmsIntegration;
import com.qualcomm.yagatta.core.system.powermanagement.YFPowerManagerFactory;
import com.qualcomm.yagatta.core.system.powermanagement.YFPowerManagerServiceListener;
import com.qualcomm.yagatta.core.upgrader.YFUpgradeManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.qchat.OSALFFDSession;
import com.qualcomm.yagatta.osal.qchat.OSALPttSession;
import com.qualcomm.yagatta.osal.services.YFDataManager;

/**
 *                          <h1> Core class </h1>
 *                          <ul>
 *                          <li>Group of all libraries</li>
 *                          <li>Initialize core layer</li>
 *                          <li>Gives access to all manager</li>
 *                          </ul>
 */
public class YFCore {

	private static final String TAG = "YFCore";
	/**
	 * The single shared instance; it stays null until create() or setInstance() runs, so
	 * getInstance() returns null before then.
	 */
	private static YFCore sMyInstance = null;
	/**
	 * Static although it is assigned in the constructor, so the Context from the call that built
	 * the instance is shared with static callers such as getContext().
	 */
	private static Context mContext = null;
	private YFCallManager mCallManager = null;
	private YFPttCallManager mPttCallManager = null;
	private YFPttAlertManager mPttAlertManager = null;
	private YFPttAvailabilityManager mPttAvailabilityManager = null;
	private YFMediaShareManager mMediaShareManager = null;
	private YFTransactionHistoryManager mHistoryManager = null;
	private YFDataManager mDataManager = null;
	private YFConversationManager mConversationManager = null;
	private YFMediaShareOverHttpImpl mNetworkHistoryManager = null;
	private RegManager mRegManager = null;
	private YFSmsMmsIntegration mSmsMmsIntegration = null;
	private YFRnAManager mRnAManager = null;
	private YFGlobalConfiguration mGlobalConfiguration = null;
	private YFUpgradeManager mUpgradeManager = null;
	private YFPTTPrefs mPTTPrefs = null;
	private YFCallRestrictionManager mPttCallRestrictionManager = null;
	private YFAudioRoutingManager mAudioRoutingManager = null;
	private ADKProv mADKProvManager = null;
	private YFDiagManager mDiagManager = null;

	/**
	 * Initialize all manager
	 */
	private YFCore(Context context) {
		mContext = context;
		// The diag manager is fetched first and registered with YFLogItem before any other manager
		// is touched.
		mDiagManager = YFDiagManager.getInstance(context);
		YFLogItem.createInstance(mDiagManager);
		
		mDataManager = YFDataManager.getInstance(context);

		// Write the calling app's package name to the data manager.
		
		String packageName = YFUtility.getCallingAppPackageName(context);
		mDataManager.writeString("APP_PACKAGE_NAME", packageName);
		
		// Read the log level from provisioning and configure log level
		setADKProvManager(ADKProv.getInstance(context));
		// The ADKProv instance is obtained and stored just before this static lookup, and the
		// integer read goes straight to YFLog, so every step after this one runs with the
		// provisioned log level.
		int logLevel = ADKProv.getProvInt("2025");
		YFLog.setLogLevel(logLevel);
		
		// initialize sub features
		mRegManager = RegManager.getInstance();
		mPTTPrefs = YFPTTPrefs.getInstance(context);
		mHistoryManager = YFTransactionHistoryManager.getInstance(mContext);
		mConversationManager = YFConversationManager.getInstance(mContext);
		// Takes the RegManager fetched above, so mRegManager must be assigned before this line.
		mNetworkHistoryManager = YFMediaShareOverHttpImpl.getInstance(mRegManager, mContext);
		mMediaShareManager = YFMediaShareManager.getInstance();
		// Each of these two calls creates a fresh OSAL session object and passes it to the
		// manager's getInstance().
		mCallManager = YFCallManager.getInstance(new OSALFFDSession());
		mPttCallManager = YFPttCallManager.getInstance(new OSALPttSession());
		mPttAlertManager = YFPttAlertManager.getInstance();
		mPttAvailabilityManager = YFPttAvailabilityManager.getInstance();
		mRnAManager = YFRnAManager.getInstance();
		mGlobalConfiguration = YFGlobalConfiguration.getInstance();
		mPttCallRestrictionManager = YFCallRestrictionManager.getInstance();
		mAudioRoutingManager = YFAudioRoutingManager.getInstance(mContext);
		// The three service factories receive the context through static setters; this class keeps
		// no field for them.
		YFSMSServiceFactory.setContext(context);
		YFMMSServiceFactory.setContext(context);
		YFNativeCallServiceFactory.setContext(context);
		mUpgradeManager = YFUpgradeManager.getInstance();
		// The upgrade manager is fetched without a context and then given one by a separate call.
		mUpgradeManager.setContext(context);
		mSmsMmsIntegration = YFSmsMmsIntegration.getInstance(context);
		
		// Listener registration and the reset-account step run last, after every manager field
		// above is assigned.
		registerPostAccountSetupSIPRegistrationListener(context);
		
		initializeResetAccountHandler();
	}
	
	/**
	 * Returns the stored instance without creating one; null until create() or setInstance() has
	 * run.
	 */
	public static YFCore getInstance() {
		return sMyInstance;
	}
	
	/**
	 * Replaces the shared instance outright and bypasses create(); a later create() then returns
	 * this object instead of building one.
	 */
	public static void setInstance(YFCore core){
	    sMyInstance = core;
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; once an instance
	 * exists, the context given to later calls is ignored.
	 */
	public static synchronized YFCore create(Context context) {
		YFLog.v(TAG, "create");
		if (sMyInstance == null) {
			sMyInstance = new YFCore(context);
		}
		return sMyInstance;
	}

	/**
	 * Calls init() on nine managers in a fixed order and then registers the power listener. It
	 * relies on the constructor having filled these fields, and a manager swapped in through a
	 * setter before this call is the one that gets initialised.
	 */
	public synchronized void initServicesAfterPICInitialization() {
		YFLog.v(TAG, "initializing in " + Thread.currentThread().getName()
				+ " thread (" + Thread.currentThread().getId() + ")");

		mMediaShareManager.init();
		mCallManager.init();
		mPttCallManager.init();
		mPttAlertManager.init();
		mPttAvailabilityManager.init();
		mRnAManager.init();
		mPttCallRestrictionManager.init();
		mAudioRoutingManager.init();
		mGlobalConfiguration.init();
		initializePowerManagerServiceListener();
	}

	@Deprecated
	public Context getApplicationContext() {
		// Returns the same static context as getContext().
		return mContext;
	}

	public static Context getContext() {
		return mContext;
	}

	public YFTransactionHistoryManager getHistoryManager() {
		return mHistoryManager;
	}

	public YFMediaShareManager getMediaShareManager() {
		return mMediaShareManager;
	}

	public YFDataManager getDataManager() {
		return mDataManager;
	}

	public YFConversationManager getConversationManager() {
		return mConversationManager;
	}

	/**
	 * Returns the same field as getHistoryManager(), so both see a replacement made through
	 * setmHistoryManager().
	 */
	public YFTransactionHistoryManager getTransactionHistoryManager() {
		return mHistoryManager;
	}

	public YFMediaShareOverHttpImpl getNetworkHistoryManager() {
		return mNetworkHistoryManager;
	}

	public RegManager getRegManager() {
		return mRegManager;
	}
	
	public YFSmsMmsIntegration getSmsMmsIntegration() {
		return mSmsMmsIntegration;
	}
	
	public YFRnAManager getRnAManager() {
		return mRnAManager;
	}

	public YFGlobalConfiguration getGlobalConfiguration() {
		return mGlobalConfiguration;
	}
	
	public YFCallManager getCallManager() {
		return mCallManager;
	}
	
	public YFPttCallManager getPttCallManager() {
		return mPttCallManager;
	}
	
	public YFPttAlertManager getPttAlertManager() {
		return mPttAlertManager;
	}
	
	public YFPttAvailabilityManager getPttAvailabilityManager()	{
		return mPttAvailabilityManager;
	}

	/**
	 * Each setter replaces only the field held by this object; code that fetches a manager's
	 * singleton directly is not affected.
	 */
	public void setmHistoryManager(YFTransactionHistoryManager mHistoryManager) {
		this.mHistoryManager = mHistoryManager;
	}

	public void setConversationManager(
			YFConversationManager mConversationManager) {
		this.mConversationManager = mConversationManager;
	}

	public void setMediaShareManager(YFMediaShareManager mMediaShareManager) {
		this.mMediaShareManager = mMediaShareManager;
	}

	public void setCallManager(YFCallManager mCallManager) {
		this.mCallManager = mCallManager;
	}

	public void setPttCallManager(YFPttCallManager mPttCallManager) {
		this.mPttCallManager = mPttCallManager;
	}

	/**
	 * The internal mock path uses this to put a RegManager that was forced online back into the
	 * core.
	 */
	public void setRegManager(RegManager regManager) {
		this.mRegManager = regManager;
	}

	public void setSmsMmsIntegration(YFSmsMmsIntegration mSmsMmsIntegration) {
		this.mSmsMmsIntegration = mSmsMmsIntegration;
	}

	public void setUpgradeManager(YFUpgradeManager mUpgradeManager) {
		this.mUpgradeManager = mUpgradeManager;
	}
	
	public YFUpgradeManager getUpgradeManager() {
		return mUpgradeManager;
	}
	
	public YFPTTPrefs getPTTPrefs() {
		return mPTTPrefs;
	}

	public void setPTTPrefs(YFPTTPrefs prefs) {
		this.mPTTPrefs = prefs;
	}

	public YFCallRestrictionManager getCallRestrictionManager() {
		return mPttCallRestrictionManager;
	}
	
	public YFAudioRoutingManager getPttAudioRoutingManager() {
		return mAudioRoutingManager;
	}

	/**
	 * Registers the power manager service listener for PIC and YF service
	 * status.
	 */
	protected void initializePowerManagerServiceListener() {
		YFLog.d(TAG,"initializePowerManagerServiceListener");
		// The listener comes from a factory and is registered for both PIC and YF service status;
		// this runs as the last step of initServicesAfterPICInitialization().
		YFPowerManagerServiceListener powerManagerServiceListener = YFPowerManagerFactory
				.getPowerManagerServiceListener();
		powerManagerServiceListener.registerForPICServiceStatus();
		powerManagerServiceListener.registerForYFServiceStatus();
	}
	
	/**
	 * API to set/initialize the ADK prov Manager instance
	 * 
	 * @param adkprov
	 *            - provisioning manager instance
	 */
	public void setADKProvManager(ADKProv adkprov) {
		// The constructor calls this with the ADKProv instance before the log level is read;
		// callers may swap it later.
		mADKProvManager = adkprov;
	}

	/**
	 * API to get ADK prov Manager instance
	 * 
	 * @return ADKProv - instance
	 */
	public ADKProv getADKProvManager() {
		return mADKProvManager;
	}
	
	/**
	 * API to set/initialize the ADK Diag Manager instance
	 * 
	 * @param adkprov
	 *            - diag manager instance
	 */
	public void setDiagManager(YFDiagManager adkprov) {
		mDiagManager = adkprov;
	}

	/**
	 * API to get ADK Diag Manager instance
	 * 
	 * @return YFDiagManager - instance
	 */
	public YFDiagManager getDiagManager() {
		return mDiagManager;
	}
	
	private void registerPostAccountSetupSIPRegistrationListener(Context context){
		// Builds a SIP registration listener through the post-setup factory and registers it
		// straight away.
		YFAccountPostSetupFactory postAccountSetupFactory = YFAccountPostSetupFactory.getInstance();
		postAccountSetupFactory.createSIPRegistrationListener().register();
	}
	
	private void initializeResetAccountHandler() {
		YFResetAccountHandler resetAccountHandler = YFResetAccountHandler.getInstance();
		// Any reset that is warranted finishes synchronously, while the core is still being
		// constructed, before the handler registers.
		resetAccountHandler.resetAccountSynchronouslyIfWarranted();
		resetAccountHandler.register();
	}
}
