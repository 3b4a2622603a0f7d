/*
 * Implements the binder service interface that client apps call to register and set up an account,
 * reset it, log in and out, manage mime types, and read or change service preferences. Most binder
 * entry points write a diag log entry on entry and another with the result, identify the caller by
 * package name, check service state and account setup where needed, and turn YFException error
 * codes into int return values. Preferences live in the core data manager. Several of them fall
 * back to provisioning parameters when unset, push changes back to provisioning, or start
 * subsequent provisioning on a background thread, writing the old value back if that cannot start.
 * Account setup runs through the setup state machine, which validateUserPIN later resumes when SMS
 * PIN validation is on.
 */
package com.qualcomm.yagatta.core.accountmanagement;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.qualcomm.qchat.sysmgr.QCINetworkInformationType;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.service.IYPService;
import com.qualcomm.yagatta.api.service.YPAccountStates;
import com.qualcomm.yagatta.api.service.YPLoginStates;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppRegistrationStatus;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFCallingAppInfo;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.accountmanagement.pic.YFAccountPICInterface;
import com.qualcomm.yagatta.core.accountmanagement.postsetup.YFAccountPostSetupFactory;
import com.qualcomm.yagatta.core.accountmanagement.reset.YFResetAccountHandler;
import com.qualcomm.yagatta.core.accountmanagement.setup.YFAccountSetupFactory;
import com.qualcomm.yagatta.core.accountmanagement.setup.YFAccountSetupStateMachine;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFClientService;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.icp.YFInternalClientProvisioningPreferences;
import com.qualcomm.yagatta.core.icp.YFSubsequentProvisioningFactory;
import com.qualcomm.yagatta.core.icp.YFSubsequentProvisioningStateMachine;
import com.qualcomm.yagatta.core.instantcall.YFCallManager;
import com.qualcomm.yagatta.core.mediashare.receiver.YFMimePreferences;
import com.qualcomm.yagatta.core.ptt.call.YFCurrentCallInfo;
import com.qualcomm.yagatta.core.ptt.call.YFPttCallManager;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.servicemanager.prov.Prov;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.userproperties.YFUserPropertiesRequestSchedulerFactory;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class YFAccountManagerImpl extends IYPService.Stub {

	/******************************************************************* 
	 * Member Variables                                                 
	 *******************************************************************/

    // What tag string should we use in logging messages?
    private static final String TAG = "YFAccount";
    
    /**
     * Shared instance handed out by getInstance; it is created on the first call only and then
     * kept for the life of the process.
     */
    private static YFAccountManagerImpl instance = null;

    /**
     * Hosting service, used for foreground control and for looking up named interfaces;
     * getInterface and both foreground methods check it for null before use.
     */
    private YFClientService mYFService = null;

    
    /** Diag Logging Object */
	private YFLogItem mYFLogItems = null;

    /*******************************************************************
     * Public APIs                                                      
     *******************************************************************/

	public YFAccountManagerImpl(YFClientService service) {
        // Keeps the hosting service and takes the shared diag log object used by every logged API
        // call. The constructor is public, so instances can also be built outside getInstance.
        YFLog.d(TAG,"In ManagerInternal Constructor, no-op");
        mYFService = service;
        mYFLogItems = YFLogItem.getInstance();
    }

    /**
     * Lazily creates the shared instance. The service argument only matters on the first call;
     * later calls return the existing instance whatever service they pass.
     */
    public static YFAccountManagerImpl getInstance(YFClientService service) {
        if(null == instance)
        {
            instance = new YFAccountManagerImpl(service);
        }
        return instance;

    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualcomm.yagatta.api.service.IYPService#registerApp()
	 */
	@Override
	public int registerApp(String apiKey, String secret, int appID, String[] mimeTypes) throws RemoteException {
        // The mime type array is copied into a list only for the diag log entry; a null array logs
        // a count of 0 and a null list.
        List<String> mimeTypesArrList = null;
        int mimeCount = 0;
        
        if (mimeTypes != null) {
            mimeTypesArrList = new ArrayList<String>(Arrays.asList(mimeTypes));
            mimeCount = mimeTypesArrList.size();
        }

        mYFLogItems.YPService_API_registerApp_v0(apiKey, secret, appID, mimeCount, mimeTypesArrList);          

        YFLog.d(TAG, YFClientProperties.version + " registerApp() called by "+ appID);

        // Builds the caller info from the app's key, secret, id and mime types plus the phone
        // number and country code found on the device, then runs the shared private setupAccount
        // path, whose status (0 on success) is logged and returned unchanged.
        YFCallingAppInfo callingAppInfo = createRegisterAppCallingAppInfo(apiKey, secret, appID, mimeTypes);
        int status = setupAccount(callingAppInfo);

        mYFLogItems.YPService_API_registerApp_Result_v0(status);

        return status;
	}

	/**
	 * Register the master application by its package name
	 * @return 0 on success, or failed status code
	 * 
	 * @param packageName
	 *            package name of the master app
	 */

	@Override
	public int registerMasterApp(String packageName) {
        mYFLogItems.YPService_API_registerMasterApp_v0(packageName);          

		YFDataManager dataManager = null;
		YFCore core = YFCore.getInstance();
		// Stays 1001 unless the package name is persisted: a null package name, a missing core or
		// data manager, or a failed write all return 1001.
		int retCode = 1001;
		
		if(null != packageName && null != core)
		{		
			dataManager = core.getDataManager();

			if(null != dataManager)
			{
				// The package name is both set on the data manager and written under
				// APP_PACKAGE_NAME; only the result of the persisted write decides whether 0 is
				// returned.
				dataManager.setMasterAppPkgName(packageName);
				boolean bWritten = dataManager.writeString("APP_PACKAGE_NAME", packageName);
				if(bWritten)
				{
					retCode = 0;
				}
			}
		}

        mYFLogItems.YPService_API_registerMasterApp_Result_v0(retCode);          
		return retCode;
	}

    protected YFCallingAppInfo createRegisterAppCallingAppInfo(String apiKey, String appSecret, int appID, String[] mimeTypesArray) {
        // Lookup the phone number and the country code.
        YFPhoneNumberPrefsUtility utility = new YFPhoneNumberPrefsUtility();
        // Phone number and country code are looked up through the phone number prefs utility, not
        // taken from the caller as in the binder setupAccount.
        String phoneNumber = utility.determinePhoneNumber();
        String countryCode = utility.determineCountryCode();

        // Get the calling app's package name.
        String packageName = getApplicationPackageName();

        // The mime type array goes to YFUtility.delimitedString with ':' as delimiter, and
        // registration status starts as YF_UNKNOWN for the setup path to decide on.
        return new YFCallingAppInfo(apiKey, appSecret, appID, YFUtility.delimitedString(mimeTypesArray, ':'), packageName, YFAppRegistrationStatus.YF_UNKNOWN, phoneNumber, countryCode);
    }

	/*
	 *  (non-Javadoc)
	 *  @see com.qualcomm.yagatta.api.service.IYPService#isAppRegistered()
	 *  */

	@Override
	public boolean isAppRegistered() throws RemoteException {
        mYFLogItems.YPService_API_isAppRegistered_v0();          

		// Same check as isAccountSetup, wrapped in the diag log entries for the binder call.
		boolean retVal = isAccountSetup();
        mYFLogItems.YPService_API_isAppRegistered_Result_v0(retVal);

		return retVal;
	}

	/*******************************************************************
	 * isAccountSetup -- API to check if the calling app's account is set up
	 * @return true if set up else false.
	 */
    public boolean isAccountSetup()
    {
        // Identifies the caller by the package name taken from the core context and asks the
        // ownership utility whether that package owns a set-up account; every account-gated method
        // here goes through this check.
        String packageName = YFUtility.getCallingAppPackageName(YFCore.getContext());
        boolean retVal = YFAppOwnershipUtility.isAccountSetup(packageName);
        return retVal;
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualcomm.yagatta.api.service.IYPService#getMyAddress()
	 */
	@Override
	public String getMyAddress() {
        mYFLogItems.YPService_API_getMyAddress_v0();
        // Passes null to the account utility to get the primary address, and returns whatever it
        // gives back without any account check.
        String retVal = YFUserAccountUtility.getPrimaryAddress(null);
        
        mYFLogItems.YPService_API_getMyAddress_Result_v0(retVal);
		return retVal;
	}

	/*******************************************************************
	 * Start the yagatta client stack and connect to platform
	 *******************************************************************/
	@Override
	public int logIn() throws RemoteException
    {
        mYFLogItems.YPService_API_logIn_v0();
        
        int returnStatus = 1001;
		String callingAppPkgName = YFUtility.getCallingAppPackageName(YFCore.getContext());

        YFLog.v(TAG, "[" + YFClientProperties.version + "] goOnline called from " + callingAppPkgName);

        try {
        	// Gates run in this order: initialized, ready, account set up. The first one that
        	// fails throws, and its code (1021, 1047 or 1003) becomes the returned status.
        	if (false == isServiceInitialized()) {
        		throw new YFException(1021, "Service is not initialized yet.");
        	}

        	if (false == isServiceReady()) {
                throw new YFException(1047, "Service is not ready yet.");
            }

            if (false == isAccountSetup()) {
            	throw new YFException(1003, "Account not setup");
            }
            
            // The last-login flag is set to false before going online. getLoginState reports
            // LOGGED_IN while this flag is false, whatever later happens to the network
            // connection.
            YFAppOwnershipUtility.setUsersLastLoginPreference(YFDataManager.YFACCPREFS_VAL_FALSE);

            // 0 here means goOnline returned without throwing; the connected state is read
            // separately through isServiceOnline.
            goOnline();
                
            returnStatus = 0;
        }
        catch(YFException yfe) {
        	returnStatus = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, returnStatus, "" + yfe.getMessage());
        }

        // The ICP and account creation flags are read only for the result log entry and do not
        // affect the returned status.
        boolean bICPOn = isICPOn();
        boolean bAccountCreationOn = getAccountCreationMode();
        mYFLogItems.YPService_API_logIn_Result_v0(returnStatus, bICPOn, bAccountCreationOn);          

		return returnStatus;
    }

    private boolean isICPOn() {
        YFInternalClientProvisioningPreferences prefs = YFInternalClientProvisioningPreferences.getInstance();
        // Reports whether the internal client provisioning feature is enabled in its preferences.
        return prefs.isFeatureEnabled();
    }

    private boolean getAccountCreationMode() {
    	// Reads provisioning int item "2015" and returns true only when it equals the ordinal of
    	// D2C, so the result depends on the declaration order of that enum.
    	int mode = ADKProv.getProvInt("2015");
    	if(mode == YFAccountCreationMode.AccountCreationMode.D2C.ordinal())
    		return true;
    	return false;
    }

    protected void goOnline() {
        // A fresh PIC interface object is handed to the user properties scheduler on each login.
        YFAccountPICInterface pic = new YFAccountPICInterface();
        YFUserPropertiesRequestSchedulerFactory.getUserPropertiesRequestScheduler().goOnline(pic);
    }

	/*******************************************************************
	 * Closes all connections and frees the resources allocated to the client
	 *******************************************************************/
	@Override
	public int logOut() throws RemoteException
    {
        mYFLogItems.YPService_API_logOut_v0();          
        
        int returnStatus = 1001;
		String callingAppPkgName = YFUtility
				.getCallingAppPackageName(YFCore.getContext());

		YFLog.v(TAG, "[" + YFClientProperties.version + "] goOffline called from "
				+  callingAppPkgName);
		
		try {
			if (false == isServiceInitialized()) {
				throw new YFException(1021,
						"Service is not initialized yet.");
			}

			if (false == isServiceReady()) {
				throw new YFException(1047,
						"Service is not ready yet.");
			}

			if (false == isAccountSetup()) {
				
				throw new YFException(1003,
						"Account not setup");
			}
		
			// Same gate sequence and codes as logIn. On success the last-login flag is set true
			// before disconnecting, so getLoginState reports LOGGED_OUT even if the disconnect
			// status that follows is not 0.
			YFAppOwnershipUtility.setUsersLastLoginPreference(YFDataManager.YFACCPREFS_VAL_TRUE);

            returnStatus = goOffline();
		}
		catch(YFException yfe) {
        	returnStatus = yfe
					.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, returnStatus, "" + yfe.getMessage());
        }

        mYFLogItems.YPService_API_logOut_Result_v0(returnStatus);          

		return returnStatus;
	}

    protected int goOffline() {
        // Disconnects through the service manager and passes its status straight back as the
        // logOut result.
        int returnStatus = YFServiceManager.getInstance().disconnectService();
        return returnStatus;
    }

    /*******************************************************************
     * startServiceInForground -- This is to start this service in foreground
     *******************************************************************/
    @Override
    public void startServiceInForground(int NotificationId,
            Notification notification) throws RemoteException {
        // Forwards to the hosting service; with no hosting service it only logs an error and
        // returns normally, so the caller sees no failure.
        if (mYFService != null) {
            YFLog.d(TAG, "start service in foreground, notification id = "
                    + NotificationId + " notification = " + notification);
            mYFService.startServiceInForground(NotificationId, notification);
        } else {
            YFLog.e(TAG, "YFService is null while starting in foreground");
        }

    }

    /*******************************************************************
     * stopForeGroundService -- This is to stop service in foreground
     *******************************************************************/
    @Override
    public void stopForeGroundService(boolean removeNotification) {
        if (mYFService != null) {
            YFLog.d(TAG, "stop service in foreground, should remove notification "+removeNotification);
            // removeNotification is handed to Service.stopForeground, which decides whether the
            // foreground notification is also removed.
            mYFService.stopForeground(removeNotification);
        } else {
            YFLog.e(TAG, "YFService is null while stopping in foreground");
        }
    }

    /*******************************************************************
	 * isServiceOnline -- Returns true if successfully connected to the
	 * networks
	 *******************************************************************/
	@Override
	public boolean isServiceOnline() throws RemoteException {
        mYFLogItems.YPService_API_isServiceOnline_v0();          
		
		boolean retVal = false;
		
		// Connected state comes from the registration manager; when the core has none, the service
		// counts as offline and false is returned.
		RegManager mRegManager = YFCore.getInstance().getRegManager();
        if(mRegManager != null)
        {
        	retVal = mRegManager.isServiceConnected();
        }
        else
        {
        	retVal = false;
        }

        mYFLogItems.YPService_API_isServiceOnline_Result_v0(retVal);          
		return retVal;
	}

	/*******************************************************************
	 * getRegisteredMimeTypes- Return all registered mime types
	 *******************************************************************/
	@Override
	public String[] getRegisteredMimeTypes() {
        mYFLogItems.YPService_API_getRegisteredMimeTypes_v0();          

		String callingAppPkgName = YFUtility
				.getCallingAppPackageName(YFCore.getContext());

		YFLog.v(TAG, "[" + YFClientProperties.version
				+ "] getRegisteredMimeTypes called from " + callingAppPkgName);
		
        // The app id comes from the caller's package, and the stored mime types for that id are
        // returned as they are; the list copy below exists only for the diag log.
        int appId = YFAppOwnershipUtility.getAppID(callingAppPkgName);
        
		String[] mimeTypes = YFAppOwnershipUtility.getRegisteredMimeType(appId);

        int count = 0;
        List<String> mimeTypesList = null;
        if (mimeTypes != null) {
            mimeTypesList = new ArrayList<String>(Arrays.asList(mimeTypes));
            count = mimeTypesList.size();
        }
        
        mYFLogItems.YPService_API_getRegisteredMimeTypes_Result_v0(count, mimeTypesList);          

        return mimeTypes;
	}

	/*******************************************************************
	 * registerMimeType - Register MIME type
	 *******************************************************************/
	@Override
	public int registerMimeTypes(String[] mimeTypes) {

        // List copy and count are only for the diag log entry, the same as in registerApp.
        List<String> mimeTypesArrList = null;
        int mimeCount = 0;
        
        if (mimeTypes != null) {
            mimeTypesArrList = new ArrayList<String>(Arrays.asList(mimeTypes));
            mimeCount = mimeTypesArrList.size();
        }

        mYFLogItems.YPService_API_registerMimeTypes_v0(mimeCount, mimeTypesArrList);          

		Context context = YFCore.getContext();
		String callingAppPkgName = YFUtility.getCallingAppPackageName(context);

		YFLog.v(TAG,"[" + YFClientProperties.version	+ "] registerMimeTypes called from " + callingAppPkgName);
        int returnStatus = 1001;

		try {

			// A null array gives 1005; an empty array passes this check and is handed on to the
			// ownership utility.
			if (null == mimeTypes) {
				throw new YFException(1005,"mimeTypes are null");
			}

			int appId = YFAppOwnershipUtility.getAppID(callingAppPkgName);
			// An app id of -1 from the package lookup means this package has no account, reported
			// as 1003.
			if (appId == -1) {
			    throw new YFException(1003, "Account is not setup");
			}
			// A non-zero status from storing the types is rethrown, so the shared catch logs it
			// and returns that same code.
			returnStatus = YFAppOwnershipUtility.setMimeTypes(appId, mimeTypes);
			if (returnStatus != 0) {
				throw new YFException(returnStatus, "failed to update mime types ");
			}
			// Only after the new types are stored is clearMimePreferences called with the caller's
			// package and the new type list.
			YFMimePreferences mimePrefs = new YFMimePreferences(context);
			mimePrefs.clearMimePreferences(callingAppPkgName, mimeTypes);

		} catch (YFException yfe) {
			returnStatus = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, returnStatus, "" + yfe.getMessage());
		}

        mYFLogItems.YPService_API_registerMimeTypes_Result_v0(returnStatus);          

		return returnStatus;
	}

	/*******************************************************************
	 * getInterface - Return interface pointer for service identified by name
	 *******************************************************************/
	@Override
	public IBinder getInterface(String ifaceName) throws RemoteException {
        mYFLogItems.YPService_API_getInterface_v0(ifaceName);          

		
		// Returns null when the hosting service is missing or has no interface by that name. The
		// interface descriptor is fetched only for the result log, which records the text "null"
		// otherwise.
		IBinder iface = null;
		String logRetStr = "null";

		if (mYFService == null) {
			YFLog.e(TAG,
					"Yagatta service is not initialized. Something is seriouly wrong");
		} else {
			iface = mYFService.getInterface(ifaceName);
			if(null != iface)
			{
				logRetStr = iface.getInterfaceDescriptor();
			}
		}

        mYFLogItems.YPService_API_getInterface_Result_v0(logRetStr);          

		return iface;

	}

	/*******************************************************************
	 * enableFeature - Enable the feature mentioned in feature flag
	 *******************************************************************/
	public int enableFeature(int flags) throws RemoteException  {
        mYFLogItems.YPService_API_enableFeature_v0(flags);          
		
		// Every flag value ends in 1013 with a not-supported message; the throw and catch only
		// route that code through the common level-based log call.
		int retVal = 1001; 
		
		try {
	        throw new YFException(1013, "Feature with flag: " + flags + " is not supported for CT");
			
		}catch(YFException yfe) {
			retVal = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, retVal, "" + yfe.getMessage());
		}

        mYFLogItems.YPService_API_enableFeature_Result_v0(retVal);          

		return retVal;
	}

	/*******************************************************************
	 * setPreferences - Set Registered application's preferences
	 *******************************************************************/
	@Override
	public int setPreferences(Bundle bundle) throws RemoteException {

        mYFLogItems.YPService_API_setPreferences_v0(bundle);          
		
		// Status stays 0 unless a YFException is thrown. A null bundle, an unknown key, a missing
		// account or a failing setter each end the method with that code.
		int status = 0;
		int importBatchSize = 0;
		int importBatchDelay = 0;
		boolean bAutoLogin = false;
        boolean bEnableLQI = false;
		boolean bEnableHPT = false;
		boolean bEnableDDTM = false;
		boolean bBlockTuneAway = false;
		boolean bEnableCellularService = false;
		boolean bEnableWiFiService = false;
        boolean bEnableQosReservation = false;
		String userPreferredNetwork = null;

		try {
			if (null == bundle) {
				throw new YFException(1005,
						"Invalid Param: Bundle is null");
			}

			// for testing the keys in the bundle, which are set by the client
			// app
			Set<String> keys = bundle.keySet();
			// The first pass only checks key names and captures values: any key outside the
			// accepted set rejects the whole bundle with 1005 before anything is written or the
			// account is checked.
			for (String strKey : keys) {
				if (strKey.equals("SMSMMS_IMPORT_BATCH_SIZE")) {
					importBatchSize = bundle.getInt("SMSMMS_IMPORT_BATCH_SIZE");
				}
				else if (strKey.equals("SMSMMS_IMPORT_BATCH_DELAY")) {
					importBatchDelay = bundle.getInt("SMSMMS_IMPORT_BATCH_DELAY");
				}
				else if (strKey.equals("auto_login")) {
					bAutoLogin = bundle.getBoolean("auto_login");
				}
                else if (strKey.equals("LQI_enable")) {
                    bEnableLQI = bundle.getBoolean("LQI_enable");
                }
                else if (strKey.equals("HPT_ENABLED")) {
					bEnableHPT = bundle.getBoolean("HPT_ENABLED");
				}
				else if (strKey.equals("USER_ENABLED_DDTM")) {
					bEnableDDTM = bundle.getBoolean("USER_ENABLED_DDTM");
				}
				else if (strKey.equals("BLOCK_TUNEAWAY")) {
					bBlockTuneAway = bundle.getBoolean("BLOCK_TUNEAWAY");
				}
				else if (strKey.equals("ENABLE_CELLULAR_SERVICE")) {
					bEnableCellularService = bundle.getBoolean("ENABLE_CELLULAR_SERVICE");
				}
				else if (strKey.equals("ENABLE_WIFI_SERVICE")) {
					bEnableWiFiService = bundle.getBoolean("ENABLE_WIFI_SERVICE");
				}
				else if (strKey.equals("USER_PREFERRED_NETWORK")) {
					userPreferredNetwork = bundle.getString("USER_PREFERRED_NETWORK");
				}
                else if (strKey.equals("ENABLE_QOS_RESERVATION")) {
                    bEnableQosReservation = bundle.getBoolean("ENABLE_QOS_RESERVATION");
                }
				else {
					throw new YFException(1005,
							"setPreferences called with invalid key: " + strKey);
				}
			}

			// The account check comes after key validation, so a bundle with a bad key reports
			// 1005 even for an app that has no account.
			boolean isAccountSetup = isAccountSetup();
			if (false == isAccountSetup) {
				throw new YFException(
						1003,
						"Account is not setup.");
			}

			// Find app id
			int appId = getApplicationId();

			// now set the values
			for (String key : keys) {
				// The second pass applies keys in the bundle's iteration order and stops at the
				// first failure, so keys already applied stay saved. Batch size must be above 0;
				// for example a size of 0 fails with 1005 and nothing is stored for it.
				if (key.equals("SMSMMS_IMPORT_BATCH_SIZE")) {
					int batchSize = bundle.getInt("SMSMMS_IMPORT_BATCH_SIZE");
					if (batchSize > 0) {
						YFLog.d(TAG, "setPreferences called with SMSMMS_IMPORT_BATCH_SIZE of: " + batchSize);
						int setBatchSizeStatus = setSmsMmsBatchSize(appId, batchSize);
						if (0 != setBatchSizeStatus) {
							throw new YFException(setBatchSizeStatus, "setPreferences for SMSMMS_IMPORT_BATCH_SIZE to " + batchSize + " failed.");
						}
					} else {
						throw new YFException(1005, "setPreferences for SMSMMS_IMPORT_BATCH_SIZE to " + batchSize + " failed.");
					}
				}
				else if (key.equals("SMSMMS_IMPORT_BATCH_DELAY"))	{
					int batchDelay = bundle.getInt("SMSMMS_IMPORT_BATCH_DELAY");
					// Delay may be 0 but not negative: 0 is stored, while -1 fails with 1005.
					if (batchDelay >= 0) {
						YFLog.d(TAG, "setPreferences called with SMSMMS_IMPORT_BATCH_DELAY of: " + batchDelay);
						int setBatchDelayStatus = setSmsMmsBatchDelay(appId, batchDelay);
						if (0 != setBatchDelayStatus) {
							throw new YFException(setBatchDelayStatus, "setPreferences for SMSMMS_IMPORT_BATCH_DELAY to " + batchDelay + " failed.");
						}
					} else {
						throw new YFException(1005, "setPreferences for SMSMMS_IMPORT_BATCH_DELAY to " + batchDelay + " failed.");
					}
				}
				else if (key.equals("auto_login")) {
					boolean autoLogin = bundle.getBoolean("auto_login");
					YFLog.d(TAG, "setPreferences called with AUTO_LOGIN : " + autoLogin);
					boolean setAutoLoginStatus = setAutoLogin(autoLogin);
					// Boolean setters report failure as false, which is mapped to 1001 here.
					if(false == setAutoLoginStatus) {
						throw new YFException(1001, "failed to save AUTO_LOGIN preference.");
					}
				}
                else if (key.equals("LQI_enable")) {
					boolean enableLQI = bundle.getBoolean("LQI_enable");
					YFLog.d(TAG, "setPreferences called with ENABLE_LINK_QUALITY_INDICATION : " + enableLQI);
					// The LQI setter also returns a boolean, so a failed save is mapped to 1001 in
					// the same way as auto_login.
					boolean setAutoLoginStatus = setLQIEnable(enableLQI);
					if(false == setAutoLoginStatus) {
						throw new YFException(1001, "failed to save ENABLE_LINK_QUALITY_INDICATION preference");
					}
				}
				else if (key.equals("HPT_ENABLED")) {
					boolean enableHPT = bundle.getBoolean("HPT_ENABLED");
					YFLog.d(TAG, "setPreferences called with HPT_ENABLED : " + enableHPT);
					// The HPT, DDTM and tune-away setters return the provisioning notify status,
					// which is rethrown unchanged as the result.
					int setHPTEnableStatus = setHPTEnable(enableHPT);
					if (0 != setHPTEnableStatus) {
						throw new YFException(setHPTEnableStatus, "setPreferences for HPT_ENABLED to " + enableHPT + " failed.");
					}
				}
				else if (key.equals("USER_ENABLED_DDTM")) {
					boolean enableDDTM = bundle.getBoolean("USER_ENABLED_DDTM");
					YFLog.d(TAG, "setPreferences called with USER_ENABLED_DDTM : " + enableDDTM);
					int setDDTMEnableStatus = setDDTMEnable(enableDDTM);
					if (0 != setDDTMEnableStatus) {
						throw new YFException(setDDTMEnableStatus, "setPreferences for USER_ENABLED_DDTM to " + enableDDTM + " failed.");
					}
				}
				else if (key.equals("BLOCK_TUNEAWAY")) {
					boolean blockTuneAway = bundle.getBoolean("BLOCK_TUNEAWAY");
					YFLog.d(TAG, "setPreferences called with BLOCK_TUNEAWAY : " + blockTuneAway);
					int setTuneAwayBlockStatus = setBlockTuneAway(blockTuneAway);
					if (0 != setTuneAwayBlockStatus) {
						throw new YFException(setTuneAwayBlockStatus, "setPreferences for BLOCK_TUNEAWAY to " + blockTuneAway + " failed.");
					}
				}
				else if (key.equals("ENABLE_CELLULAR_SERVICE")) {
					// Cellular, WiFi and preferred network use the values captured in the first
					// pass instead of reading the bundle again.
					YFLog.d(TAG, "setPreferences called with ENABLE_CELLULAR_SERVICE : " + bEnableCellularService);
					int setCellularServiceStatus = setUserCellularPreference(bEnableCellularService);
					if (0 != setCellularServiceStatus) {
						throw new YFException(setCellularServiceStatus, "setPreferences for ENABLE_CELLULAR_SERVICE to " + bEnableCellularService + " failed.");
					}
				}
				else if (key.equals("ENABLE_WIFI_SERVICE")) {
					YFLog.d(TAG, "setPreferences called with ENABLE_WIFI_SERVICE : " + bEnableWiFiService);
					// enableWifiService is the deprecated binder call and writes its own diag log
					// entries, nested inside this call's entries.
					int setWiFiServiceStatus = enableWifiService(bEnableWiFiService);
					if (0 != setWiFiServiceStatus) {
						throw new YFException(
								setWiFiServiceStatus,
								"setPreferences for ENABLE_WIFI_SERVICE to "
										+ bEnableWiFiService + " failed.");
					}
				}
				else if (key.equals("USER_PREFERRED_NETWORK")) {
					YFLog.d(TAG, "setPreferences called with USER_PREFERRED_NETWORK : " + userPreferredNetwork);
					// A null or empty USER_PREFERRED_NETWORK value fails inside
					// setPreferredNetwork with 1005.
					int setUserPreferredNetworkStatus = setPreferredNetwork(userPreferredNetwork);
					if (0 != setUserPreferredNetworkStatus) {
						throw new YFException(setUserPreferredNetworkStatus, "setPreferences for USER_PREFERRED_NETWORK to " + userPreferredNetwork + " failed.");
					}
				}
                else if (key.equals("ENABLE_QOS_RESERVATION")) {
                    YFLog.d(TAG, "setPreferences called with QOS Reservation Value: " + bEnableQosReservation);
                    // Returns 0 when the QoS value is unchanged; otherwise the outcome depends on
                    // whether subsequent provisioning can start.
                    int setQosReservationStatus = setQosReservationPref(bEnableQosReservation);
                    if (0 != setQosReservationStatus) {
                        throw new YFException(setQosReservationStatus, "setPreferences for QOS Reservation to " + bEnableQosReservation + " failed.");
                    }
                }

				else {
					throw new YFException(1005, "setPreferences called with invalid key: " + key);
				}
			}

		} catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
		}

        mYFLogItems.YPService_API_setPreferences_Result_v0(status);          
		return status;
	}

	/*******************************************************************
	 * getPreferences - Return Registered application's preferences
	 *******************************************************************/
	@Override
	public int getPreferences(Bundle bundle) throws RemoteException {

        mYFLogItems.YPService_API_getPreferences_v0();          

		// Fills the caller's bundle with every key that setPreferences accepts, using stored
		// values or provisioning defaults. Nothing is written to the bundle when it is null (1005)
		// or the account is missing (1003).
		int status = 0;

		try {
			if (bundle == null) {
				throw new YFException(1005,	"Bundle is null.");
			}
			
			boolean isAccountSetup = isAccountSetup();
			if (false == isAccountSetup) {
				throw new YFException(1003,	"Account not setup.");
			}

			// Find app id
			int appId = getApplicationId();
			// Batch size and delay are read per app id; the other values are read without an app
			// id.
			int batchSize = getSmsMmsBatchSize(appId);
			int batchDelay = getSmsMmsBatchDelay(appId);
			boolean autoLogin = getAutoLoginPreference();
            boolean enableLQI = getLQIPreference();
			boolean enableHPT = getHPTPreference();
			boolean enableDDTM = getDDTMPreference();
			boolean blockTuneAway = getTuneAwayPreference();
			boolean enableCellularService = getUserCellularPreference();
			boolean enableWiFiService = getUserWiFiPreference();
            boolean enableQosReservations = getQosReservationPref();
			String userPreferredNetwork = getUserPreferredNetwork();

			bundle.putInt("SMSMMS_IMPORT_BATCH_SIZE", batchSize);
			bundle.putInt("SMSMMS_IMPORT_BATCH_DELAY", batchDelay);
			bundle.putBoolean("auto_login", autoLogin);
            bundle.putBoolean("LQI_enable", enableLQI);
			bundle.putBoolean("HPT_ENABLED", enableHPT);
			bundle.putBoolean("USER_ENABLED_DDTM", enableDDTM);
			bundle.putBoolean("BLOCK_TUNEAWAY", blockTuneAway);
			bundle.putBoolean("ENABLE_CELLULAR_SERVICE", enableCellularService);
			bundle.putBoolean("ENABLE_WIFI_SERVICE", enableWiFiService);
            bundle.putBoolean("ENABLE_QOS_RESERVATION", enableQosReservations);
			// USER_PREFERRED_NETWORK is an empty string when the user never set it, since
			// getUserPreferredNetwork starts from that value.
			bundle.putString("USER_PREFERRED_NETWORK", userPreferredNetwork);

		} catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
		}

        mYFLogItems.YPService_API_getPreferences_Result_v0(status, bundle);          
		return status;
	}

	/*******************************************************************
	 * getServiceStatus- Return status of various service properties
	 *******************************************************************/
	@Override
	public int getServiceStatus(Bundle serviceStatus, Bundle errParams) throws RemoteException {

        mYFLogItems.YPService_API_getServiceStatus_v0(serviceStatus, errParams);          

		// finalRetCode starts at 1001 and becomes 0 only when a known key succeeds, so a bundle
		// holding only unknown keys returns 1001 with each of them set to 1010 in errParams.
		int finalRetCode = 1001;
		int retCode      = 1001;

		// create errParams if none was passed in; it is then only used locally
		if (errParams == null) {
			errParams = new Bundle();
		}

		// check for null
		try {
			if (serviceStatus == null) {
				throw new YFException(1005, "Invalid parameters");
			}

			boolean isAccountSetup = isAccountSetup();
			if (false == isAccountSetup) {
				throw new YFException(1003,  "Account not setup");
			}

			YPParcelableString networkInfoStr = new YPParcelableString();
			YPParcelableInt nNetworkStatus = new YPParcelableInt();

			int iGetServiceStatus = 1001;
			boolean bKeyFailed = false;
			Set<String> keys = serviceStatus.keySet();
			// Check if serviceStatus keys contains the keys "network_status" or"network_information". If yes, then we need to call getServiceStatus just once
			if (keys.contains("network_status") || keys.contains("network_information")) {
				// If neither network key is present this query is skipped, and its status stays
				// 1001 without ever being read.
				iGetServiceStatus = getServiceStatus(nNetworkStatus, networkInfoStr);
			}

			for (String key : keys) {
				
				if (key.equals("network_status")) {
					retCode = iGetServiceStatus;
					if (0 == retCode) {
						// Example: keys network_status and LQI_Capablity, with the network query
						// returning 0 and the LQI check failing, give network_status in
						// serviceStatus, the LQI code in errParams, and 1001 overall.
						serviceStatus.putInt(key, nNetworkStatus.value);
						finalRetCode = retCode;
					} else {
						errParams.putInt(key, retCode);
						finalRetCode = 1001;
						bKeyFailed = true;
					}
				}
				else if (key.equals("network_information")) {
					retCode = iGetServiceStatus;
					if (0 == retCode) {
						serviceStatus.putString(key, networkInfoStr.value);
						finalRetCode = retCode;
					} else {
						finalRetCode = 1001;
						bKeyFailed = true;
						// A network_information failure is also recorded under network_status in
						// errParams, since both keys come from the same query.
						errParams.putInt("network_status", retCode);
						errParams.putInt(key, retCode);
					}
				}
				else if (key.equals("LQI_Capablity")) {
					YPParcelableBoolean bLQI = new YPParcelableBoolean();
					// LQI capability comes from the client config; callers must use the key
					// spelling LQI_Capablity exactly as written here.
					retCode = ClientConfig.getInstance().IsLinkQualityFeedbackCapable(bLQI);
					if (0 == retCode) {
						serviceStatus.putBoolean("LQI_Capablity", bLQI.value);
						finalRetCode = retCode;
					} else {
						finalRetCode = 1001;
						bKeyFailed = true;
						errParams.putInt(key, retCode);
					}
				}
				else if (key.equals("permitted_network_interfaces")) {
					YPParcelableString permittedNetworks = new YPParcelableString();
					retCode = getPermittedNetworks(permittedNetworks);
					if (0 == retCode) {
						serviceStatus.putString(key, permittedNetworks.value);
						finalRetCode = retCode;
					} else {
						finalRetCode = 1001;
						bKeyFailed = true;
						errParams.putInt(key, retCode);
					}
				}
				else {
					// unknown key
					errParams.putInt(key, 1010);
				}

			} //for
			// a key that failed decides the result, whatever the keys after it returned
			if (bKeyFailed) {
				finalRetCode = 1001;
			}
		} catch (YFException yfex) {

            // The null serviceStatus check (1005) and the missing account check (1003) end up
            // here, before either bundle has been touched.
            finalRetCode = yfex.getErrorCode();
            YFLog.e(TAG, "YFException " + finalRetCode);
		}

        mYFLogItems.YPService_API_getServiceStatus_Result_v0(finalRetCode, serviceStatus, errParams);          
		return finalRetCode;
	}

	/*******************************************************************
	 * getServiceStatus - return network status and information from service
	 *******************************************************************/
	
	protected int getServiceStatus(YPParcelableInt outNetworkStatus, YPParcelableString outNetworkInformation)
	{
		// Thin wrapper over the client config singleton; being protected, it can be replaced by a
		// subclass.
		return ClientConfig.getInstance().getServiceStatus(outNetworkStatus, outNetworkInformation);
	}
	
	protected int getPermittedNetworks(YPParcelableString permittedNetworks) {
		// Permitted networks also come from the client config, written into the out parameter,
		// with the config's status returned unchanged.
		return ClientConfig.getInstance().getPermittedNetworks(permittedNetworks);
	}

	/*******************************************************************
	 * getSmsMmsBatchSize - Get the SMS/MMS batch size
	 *******************************************************************/
	protected int getSmsMmsBatchSize(int appID) {
		// Batch size is kept per app id by the ownership utility.
		return YFAppOwnershipUtility.getSmsMmsBatchSize(appID);
	}

	/*******************************************************************
	 * getSmsMmsBatchDelay - Get the SMS/MMS batch delay
	 *******************************************************************/
	protected int getSmsMmsBatchDelay(int appID) {
		// Batch delay is read per app id from the same ownership utility store as the batch size.
		return YFAppOwnershipUtility.getSmsMmsBatchDelay(appID);
	}

	protected String getApplicationPackageName() {
		// Caller package name taken from the core context; registerApp and the binder setupAccount
		// use it to fill the caller info.
		return YFUtility.getCallingAppPackageName(YFCore.getContext());
	}

	protected String getApplicationNameFromPackageName(String pkgName) {
		return YFUtility.getApplicationNameFromPackageName(YFCore.getContext(), pkgName);
	}

	/**
	 * Resolves the caller's app id from its package name; registerMimeTypes treats -1 from this
	 * lookup as no account.
	 */
	protected int getApplicationId() {
		String	packageName = YFUtility.getCallingAppPackageName(YFCore.getContext());
		return YFAppOwnershipUtility.getAppID(packageName);
	}

	/*******************************************************************
	 * setSmsMmsBatchSize - Set the SMS/MMS batch size
	 *******************************************************************/
	protected int setSmsMmsBatchSize(int appID, int batchSize) {
		return YFAppOwnershipUtility.setSmsMmsBatchSize(appID, batchSize);
	}

	/*******************************************************************
	 * setSmsMmsBatchDelay - Set the SMS/MMS batch delay
	 *******************************************************************/
	protected int setSmsMmsBatchDelay(int appID, int batchDelay) {
		return YFAppOwnershipUtility.setSmsMmsBatchDelay(appID, batchDelay);
	}

	/*******************************************************************
	 * getAutoLoginPreference - Return the client autologin preference
	 *******************************************************************/
	public boolean getAutoLoginPreference() {
		// Auto-login is read from the ownership utility without an app id.
		return YFAppOwnershipUtility.getAutoLoginPreference();
	}

	protected boolean setAutoLogin(boolean autoLogin)
	{
		// Returns false when the preference could not be saved, which setPreferences maps to 1001.
		return YFAppOwnershipUtility.setAutoLoginPreference(autoLogin);
	}

    /*******************************************************************
     * getLQIPreference - Return the client LQI notification preference
     *******************************************************************/
    public boolean getLQIPreference() {
        // LQI notification preference is read from the ownership utility without an app id.
        return YFAppOwnershipUtility.getLQIPreference();
    }

    protected boolean setLQIEnable(boolean enableLQI)
    {
        return YFAppOwnershipUtility.setLQIPreference(enableLQI);
    }

	/*******************************************************************
	 * getHPTPreference - Return current value of the HPT Preference
	 *******************************************************************/
	public boolean getHPTPreference() {
		// if the user preference is NOT set, then pick up default from PIC
		// if the user preference is set, use that

        YFDataManager accountPrefs = getDataManager();

		// A stored user value wins. Otherwise provisioning item "1010" supplies the default as
		// text: Boolean.valueOf gives true only for "true" in any letter case, so "1" or null read
		// as false, and a failed lookup also returns false.
		if(accountPrefs.contains("USER_PREFERENCE_HPT")) {
			return accountPrefs.readBool("USER_PREFERENCE_HPT", false);
		} else {
			// that is, current HPT value in PICS.. need to use this
            Prov prov = Prov.getInstance();
            
            YPParcelableString outParcelableString = new YPParcelableString();            
            int iRet = prov.getPicProvParam("1010", outParcelableString);

            if(0 == iRet)
            {
            	return Boolean.valueOf(outParcelableString.value);
            }
		}
		
		return false;
	}

	protected int setHPTEnable(boolean enableHPT) {
		int retCode = 1001; 
		boolean bEnableHPT = false;

        // Writes the user value first, then pushes it to provisioning item "1010". The result is
        // the provisioning status, or 1001 if the local write failed; a provisioning failure
        // leaves the new local value stored.
        YFDataManager accountPrefs = getDataManager();
		
		bEnableHPT = accountPrefs.writeBool("USER_PREFERENCE_HPT", enableHPT);
		
		if(true == bEnableHPT) {
			retCode = notifyUserPreferenceToPIC("1010", enableHPT);
		}
		
		return retCode;
	}

	/*******************************************************************
	 * getDDTMPreference - Return current value of the DDTM Preference
	 *******************************************************************/
	public boolean getDDTMPreference() {
		// if the user preference is NOT set, then pick up default from PIC
		// if the user preference is set, use that

        YFDataManager accountPrefs = getDataManager();

		// Same stored-value-then-provisioning pattern as getHPTPreference, using item "5" as the
		// fallback source.
		if(accountPrefs.contains("USER_PREFERENCE_DDTM")) {
			return accountPrefs.readBool("USER_PREFERENCE_DDTM", false);
		} else {
			// that is, current DDTM value in PICS.. need to use this
            Prov prov = Prov.getInstance();
            
            YPParcelableString outParcelableString = new YPParcelableString();            
            int iRet = prov.getPicProvParam("5", outParcelableString);

            if(0 == iRet)
            {
            	return Boolean.valueOf(outParcelableString.value);
            }
		}
		
		return false;
	}

	protected int setDDTMEnable(boolean enableDDTM) {
		int retCode = 1001; 
		boolean bEnableDDTM = false;

        YFDataManager accountPrefs = getDataManager();
		
		// Same write-then-notify order as setHPTEnable, using provisioning item "5".
		bEnableDDTM = accountPrefs.writeBool("USER_PREFERENCE_DDTM", enableDDTM);
		
        if (true == bEnableDDTM) {
            retCode = notifyUserPreferenceToPIC("5", enableDDTM);
        }
		
		return retCode;
	}

	/*******************************************************************
	 * getTuneAwayPreference - Return current value of the Block Tune Away Setting
	 *******************************************************************/
	public boolean getTuneAwayPreference() {
		// if the user preference is NOT set, then pick up default from PIC
		// if the user preference is set, use that

        YFDataManager accountPrefs = getDataManager();

		// The stored key BLOCK_TUNEAWAY matches the bundle key; when it is absent, provisioning
		// item "4113" is read with the same text rule as HPT.
		if(accountPrefs.contains("BLOCK_TUNEAWAY")) {
			return accountPrefs.readBool("BLOCK_TUNEAWAY", false);
		} else {
			// that is, current Block Tune Away value in PICS.. need to use this
            Prov prov = Prov.getInstance();
            
            YPParcelableString outParcelableString = new YPParcelableString();            
            int iRet = prov.getPicProvParam("4113", outParcelableString);

            if(0 == iRet)
            {
            	return Boolean.valueOf(outParcelableString.value);
            }
		}
		
		return false;
	}

	protected int setBlockTuneAway(boolean blockTuneAway) {
		int retCode = 1001; 
		boolean bBlockTuneAwayUpdated = false;

        YFDataManager accountPrefs = getDataManager();
		
		// Same write-then-notify order as setHPTEnable, pushing the value to item "4113".
		bBlockTuneAwayUpdated = accountPrefs.writeBool("BLOCK_TUNEAWAY", blockTuneAway);
		
		if(true == bBlockTuneAwayUpdated) {
			retCode = notifyUserPreferenceToPIC("4113", blockTuneAway);
		}
		
		return retCode;
	}

    /*******************************************************************
     * getQosReservationPref - Return current value of the Qos Reservation
     *******************************************************************/
    public boolean getQosReservationPref() {
        // No provisioning fallback here: an unset value reads as false.
        YFDataManager accountPrefs = getDataManager();
        boolean retVal = accountPrefs.readBool("ENABLE_QOS_RESERVATION", false);
        YFLog.i(TAG, "QOS Reservation Value: " + retVal);
        return retVal;
    }

    /*******************************************************************
     * setQosReservationPref - Set the value of the Qos Reservation
     *******************************************************************/
    public int setQosReservationPref(boolean bEnableQosReservationNewVal) throws RemoteException {
        int retCode = 1001;
        YFDataManager dataManager = getDataManager();

        boolean bEnableQosReservationCurVal;

        // An unchanged value returns 0 without side effects. A changed value is written and
        // subsequent provisioning requested; if that cannot start, the old value is written back
        // and 1001 returned. A failed first write also returns 1001.
        bEnableQosReservationCurVal = dataManager.readBool("ENABLE_QOS_RESERVATION", false);

        if (bEnableQosReservationNewVal == bEnableQosReservationCurVal) {
            retCode = 0;
            YFLog.i(TAG, "setQosReservationPref user preference is same, no operation required = " + bEnableQosReservationCurVal);
        } else {
            YFLog.i(TAG, "setQosReservationPref user preference is different, Current Preference = " + bEnableQosReservationCurVal);
            boolean bRet = dataManager.writeBool("ENABLE_QOS_RESERVATION", bEnableQosReservationNewVal);
            if (bRet) {
                if (actionOnUserPreference()) {
                    retCode = 0;
                } else {
                    retCode = 1001;
                    dataManager.writeBool("ENABLE_QOS_RESERVATION", bEnableQosReservationCurVal);
                    YFLog.e(TAG, "startSubsequentProvisioning failed for QOS Reservation preference");
                }
            }
        }
        return retCode;
    }

	protected int endCurrentQChatCall() {
		int retCode = 1001;
		
		// With no current call, 0 tells the caller to go ahead. A full duplex voice entry ends
		// through the call manager using the caller's package name and the first item handle; any
		// other type ends through the PTT call manager with that handle.
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		
		if(transCall == null) {
			YFLog.e(TAG, "No active call found");
			// Success here indicates we don't have any calls, we can proceed with cell handoff
			retCode = 0;
		} else {
			YFLog.i(TAG, "Ending the QChat Call");

			// if it is not IC, then call just pttManager. Else we need
			// callManager to also be informed
			YFPttCallManager manager = YFCore.getInstance().getPttCallManager();
					
            YPHistoryData.YPType type = transCall.historyEntry.getType();
            if (type == YPHistoryData.YPType.YP_FULL_DUPLEX_VOICE) {
            	YFCallManager callmanager = YFCore.getInstance().getCallManager();
            	
            	// Get calling app package name
            	String pkgName = YFUtility.getCallingAppPackageName(YFCore.getContext());
            	retCode =
            		callmanager.endVoipCall(pkgName, transCall.firstItemIdHandle);
            	YFLog.determineLogLevelAndLog(TAG, retCode, "Calling End Instant Call returned - ");
            } else {
            	retCode = manager.endPttCall(transCall.firstItemIdHandle);
            	YFLog.determineLogLevelAndLog(TAG, retCode, "Calling End PTT Call returned - ");
            }
			
		}
		
		return retCode;
	}
	
	protected QCINetworkInformationType getNetworkInformation() {
		// QCI_NET_MODE_MIN is returned when the core has no registration manager.
		QCINetworkInformationType networkInfo =
			QCINetworkInformationType.QCI_NET_MODE_MIN;
		RegManager mRegManager = YFCore.getInstance().getRegManager();
        if(mRegManager != null)
        {
        	networkInfo = mRegManager.getNetworkInformation();
        }
        return networkInfo;
	}
	
	protected int setUserCellularPreference(boolean enableCellularService) {
		int retCode = 1001;
		// Unset reads as true, so enabling cellular when nothing was stored returns 0 with no
		// change. Example: unset, request false, network not WiFi or WLAN: false is written, any
		// current call ended, then subsequent provisioning requested; if it cannot start, true is
		// written back and 1001 returned.
		boolean userCellularPreference = true;

        YFDataManager accountPrefs = getDataManager();
		
		// retrieve the setting
		userCellularPreference = accountPrefs.readBool("YF_USER_PREFERENCE_CELLULAR",
				userCellularPreference);

		if (userCellularPreference != enableCellularService) {
			// update the setting
			boolean bWriteSuccess = accountPrefs.writeBool("YF_USER_PREFERENCE_CELLULAR",
					enableCellularService);
			if (!bWriteSuccess) {
				retCode = 1001;
				YFLog.e(TAG, "Failure to write cellular service preference: " +
						enableCellularService);
			} else {
				
				YFLog.i(TAG, "Change in cellular service preference: " +
						enableCellularService);
				
				// if cellular is being disabled while not on wifi or wlan,
				// end any qchat call in progress before acting on the preference
				
				QCINetworkInformationType networkInfo = getNetworkInformation();
				// The MIN fallback from getNetworkInformation counts as neither WiFi nor WLAN, so
				// a call is also ended when there is no registration manager; the status from
				// endCurrentQChatCall is not checked.
				if((QCINetworkInformationType.QCI_NET_MODE_WIFI != networkInfo ) &&
						(QCINetworkInformationType.QCI_NET_MODE_WLAN != networkInfo) &&
								!enableCellularService) {
					endCurrentQChatCall();
				}
				
				if(actionOnUserPreference()) {
					
					retCode = 0;
				} else {
					retCode = 1001;
					accountPrefs.writeBool("YF_USER_PREFERENCE_CELLULAR",
							userCellularPreference);
					YFLog.e(TAG, "startSubsequentProvisioning failed for cellular preference");
				}
			}
		} else {
			YFLog.i(TAG, "No Change in cellular service preference: " +
					enableCellularService);
			retCode = 0;
		}
		
		return retCode;
	}
	
	protected boolean getUserCellularPreference() {
		// Defaults to true when never stored; unlike WiFi, there is no provisioning fallback.
		boolean bEnableCellularService = true;

        YFDataManager accountPrefs = getDataManager();
		if(accountPrefs.contains("YF_USER_PREFERENCE_CELLULAR")) {
			bEnableCellularService = accountPrefs.readBool("YF_USER_PREFERENCE_CELLULAR",
					bEnableCellularService);
		}
		
		return bEnableCellularService;
	}

	/**
	 * A stored value wins; otherwise provisioning item "4003" is read with the same
	 * Boolean.valueOf rule, and false is kept if that lookup fails. enableWifiService uses the
	 * same logic to decide whether a change is needed.
	 */
	protected boolean getUserWiFiPreference() {
		boolean bWiFiPreference = false;

        YFDataManager accountPrefs = getDataManager();
		if(accountPrefs.contains("YF_USER_ENABLE_WIFI_NETWORK")) {
			bWiFiPreference = accountPrefs.readBool("YF_USER_ENABLE_WIFI_NETWORK",
					bWiFiPreference);
		} else {
            Prov prov = Prov.getInstance();
            
            YPParcelableString outParcelableString = new YPParcelableString();            
            int iRet = prov.getPicProvParam("4003", outParcelableString);

            if(0 == iRet)
            {
            	return Boolean.valueOf(outParcelableString.value);
            }
		}
		
		return bWiFiPreference;
	}
	
	protected String getUserPreferredNetwork () {
		// Returns an empty string when no preference has been stored.
		String userPreferredNetwork = "";
        YFDataManager accountPrefs = getDataManager();
		if(accountPrefs.contains("YF_USER_PREFERRED_NETWORK")) {
			userPreferredNetwork = accountPrefs.readString("YF_USER_PREFERRED_NETWORK", userPreferredNetwork);
		}
		
		return userPreferredNetwork;
	}

	/*******************************************************************
	 * getVersionString -- Returns the Yagatta version string
	 *******************************************************************/
	@Override
	public String getVersionString() throws RemoteException {
        mYFLogItems.YPService_API_getVersionString_v0();          

		// The PIC version is appended straight after the client version, with no separator between
		// them.
		String yfVersion = YFClientProperties.version;
		String picVersion = ClientConfig.getInstance().getPICVersion();

		String versionRetString = yfVersion + picVersion;
		
        mYFLogItems.YPService_API_getVersionString_Result_v0(versionRetString);          
		return versionRetString;
	}

	/*******************************************************************
	 * getLoginState - Returns Current User's Registration State
	 *******************************************************************/
	@Override
	public YPLoginStates getLoginState() throws RemoteException {
        mYFLogItems.YPService_API_getLoginState_v0();          

		// An app without an account gets UNKNOWN; the 1003 is only logged, not returned. Otherwise
		// the last-login flag decides: true, as set by logOut, gives LOGGED_OUT, and false, as set
		// by logIn, gives LOGGED_IN.
		YPLoginStates retVal = YPLoginStates.UNKNOWN;
		String callingAppPkgName = YFUtility.getCallingAppPackageName(YFCore.getContext());

		YFLog.v(TAG, "[" + YFClientProperties.version + "] getLoginState called from " + callingAppPkgName);

		try {

			boolean isAccountSetup = isAccountSetup();
			if(false == isAccountSetup) {
				throw new YFException(1003, "app is not registered");
			}

			boolean lastLogout = YFAppOwnershipUtility.getUsersLastLoginPreference();
			if (lastLogout) {
				YFLog.d(TAG, "app is logged out");
				retVal = YPLoginStates.LOGGED_OUT;
			} else {
				YFLog.d(TAG, "app is logged in");
				retVal = YPLoginStates.LOGGED_IN;
			}

		} catch (YFException yfe)
        {
           YFLog.determineLogLevelAndLog(TAG, yfe.getErrorCode(), "" + yfe.getMessage());
        }

        // Only the ordinal of the state goes into the diag log.
        mYFLogItems.YPService_API_getLoginState_Result_v0(retVal.ordinal());          
		return retVal;
	}

	/**
	 * Setup with a caller-supplied phone number and country code. Only the initialized gate
	 * applies here, so readiness is not required. The caller info carries no key, secret or mime
	 * types, and the shared private setupAccount does the validation and starts the state machine.
	 */
	@Override
	public int setupAccount(int appId, String phoneNumber, String countryCode) throws RemoteException {

        mYFLogItems.YPService_API_setupAccount_v0(appId, phoneNumber, countryCode);          

        int status = 1001;
		
		YFLog.d(TAG, YFClientProperties.version + " setup() called by " + appId);

		try {
			if (false == isServiceInitialized()) {
				throw new YFException(1021, "Service is not initialized yet.");
			}
			
			YFCallingAppInfo callingAppInfo = createSetupAccountCallingAppInfo(appId, phoneNumber, countryCode);
			status = setupAccount(callingAppInfo);
		} catch (YFException yfe) {
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
		}

        boolean bICPOn = isICPOn();
        mYFLogItems.YPService_API_setupAccount_Result_v0(status, bICPOn);          
		
		return status;
	}

    protected YFCallingAppInfo createSetupAccountCallingAppInfo(int appID, String phoneNumber, String countryCode) {

        // Get the calling app's package name.
        String packageName = getApplicationPackageName();

        // Key, secret and mime types are null; the phone number and country code are the caller's
        // values, which writePhoneNumberAndCountryCodeIfProvided stores when they are not null.
        return new YFCallingAppInfo(null, null, appID, null, packageName, YFAppRegistrationStatus.YF_UNKNOWN, phoneNumber, countryCode);
    }
    
    /**
     * Shared by registerApp and the binder setupAccount, and it never throws out:
     * IllegalArgumentException maps to 1005, YFRuntimeException to its own code (2007 for
     * configuration, 1001 for failed phone writes), anything else to 1001. Status 0 means begin()
     * returned without throwing.
     */
    private int setupAccount(YFCallingAppInfo callingAppInfo) {
        int status = 0;


        try {
            Validator.invalidLong(callingAppInfo.getAppID(), "appID");
            Validator.notNullAndEmpty(callingAppInfo.getPhoneNumber(), "phoneNumber");

            // Ensure that the app is not already registered. If it is, an exception is thrown.
            callingAppInfo.validateAppNotRegistered();

            // Provisioning items are checked before any prefs are touched, so a 2007 failure
            // leaves stored state as it was.
            validateConfiguration();

            YFAccountSetupStateMachine stateMachine = YFAccountSetupFactory.getInstance().getStateMachine();
            // Caller info is set on the state machine, phone data stored, and the manual PIN flag
            // and saved setup state removed, all before begin(), so begin() runs without the
            // earlier attempt's flag or saved state.
            stateMachine.setCallingAppInfo(callingAppInfo);
            writePhoneNumberAndCountryCodeIfProvided(callingAppInfo);
            removeUserManualyAttemptedSMSPinFromSharedPrefs();
            removeAccountSetupStateFromSharedPrefs();
            stateMachine.begin();
        } catch (IllegalArgumentException ie) {
            status = 1005;
        } catch (YFRuntimeException re) {
            status = re.getErrorCode();
        } catch (Exception e) {
            YFLog.e(TAG, "Exception caught: ");

            e.printStackTrace();

            status = 1001;

        }
        return status;
	}

    private void validateConfiguration() {
        // Any non-zero result from the ADK provisioning check becomes YFRuntimeException 2007,
        // which setupAccount returns as its status.
        int validationRet = YFCore.getInstance().getADKProvManager().validateADKProvItems();

        if (validationRet != 0) {
            YFLog.e(TAG, "Mandatory params are missing.. erroring out.");
            throw new YFRuntimeException(2007);
        }
    }

    /**
     * If phone number and / or country code are provided, store them in shared prefs.
     *
     * @param callingAppInfo
     */
    private void writePhoneNumberAndCountryCodeIfProvided(YFCallingAppInfo callingAppInfo) {
        String appProvidedPhoneNumber = callingAppInfo.getPhoneNumber();
        String appProvidedCountryCode = callingAppInfo.getCountryCode();

        YFPhoneNumberPrefsUtility phoneNumberUtil = new YFPhoneNumberPrefsUtility();

        boolean wrotePhoneNumber;
        boolean wroteCountryCode;

        // Null values leave whatever is already stored untouched; a failed write throws 1001 and
        // stops setup before the state machine starts.
        if (null != appProvidedPhoneNumber) {
            wrotePhoneNumber = phoneNumberUtil.writePhoneNumber(appProvidedPhoneNumber);

            if (!wrotePhoneNumber) {
                YFLog.e(TAG, "failure writing phone number!");
                throw new YFRuntimeException(1001);
            }
        }

        if (null != appProvidedCountryCode) {
            wroteCountryCode = phoneNumberUtil.writeCountryCode(appProvidedCountryCode);

            if (!wroteCountryCode) {
                YFLog.e(TAG, "failure writing country code!");
                throw new YFRuntimeException(1001);
            }
        }
    }

    @Override
    public YPAccountStates getAccountState() throws RemoteException {
        // A set-up account reports COMPLETE even if a SIM swap reset flag is still set; the reset
        // state shows only when the account is not set up.
        YPAccountStates accountState = YPAccountStates.ACCOUNT_SETUP_NOT_COMPLETE;
        mYFLogItems.YPService_API_getAccountState_v0();

        if (isAccountSetup()) {
            accountState = YPAccountStates.ACCOUNT_SETUP_COMPLETE;
        } else if (YFUserAccount.getInstance().getAccountResetDueToSimSwap()) {
            accountState = YPAccountStates.ACCOUNT_RESET_DUE_TO_SIM_SWAP;
        } else {
            accountState = YPAccountStates.ACCOUNT_SETUP_NOT_COMPLETE;
        }

        mYFLogItems.YPService_API_getAccountState_Result_v0(accountState.ordinal());
        return accountState;
    }

    /**
     * Starts an asynchronous, caller initiated account reset and
     * registers the SIP registration listener.
     * @return 0 if the reset was started, 1001 otherwise
     */
    @Override
    public int resetAccount()  throws RemoteException  {
        mYFLogItems.YPService_API_resetAccount_v0();

        YFResetAccountHandler resetAccountHandler = YFResetAccountHandler.getInstance();

        int returnCode = 1001;

        if (resetAccountHandler.startCallerInitiatedAsynchronousAccountReset()) {
            returnCode = 0;
        }

        // The listener is registered whether or not the reset actually started.
        YFAccountPostSetupFactory.getInstance().createSIPRegistrationListener().register();

        mYFLogItems.YPService_API_resetAccount_Result_v0(returnCode);
        return returnCode;
    }

	/**
	 * Writes the boolean as the text "true" or "false" to the given provisioning item and returns
	 * its status; a null or empty key returns 1001 without calling provisioning.
	 */
	protected int notifyUserPreferenceToPIC(String picProvKey, boolean bEnable) {
		int retCode = 1001;
	
		if(null == picProvKey || picProvKey.isEmpty())
			return retCode;
		
		Prov prov = Prov.getInstance();
        
		YFLog.i(TAG, "picProvKey = " + picProvKey + " bEnable = " + bEnable);
		
        retCode = prov.setPicProvEntry(picProvKey, Boolean.toString(bEnable), false);
        
        YFLog.determineLogLevelAndLog(TAG, retCode, "notifyUserPreferenceToPIC");
        
        return retCode;
	}
	
	/**
	 * Marks a local provisioning start on the subsequent provisioning handler, then asks whether
	 * it may start. If so, startSubsequentProvisioningIfRequired runs on a new thread and true
	 * returns at once, meaning only that it was launched; if not, the earlier flag is restored and
	 * false tells the caller to roll back its stored preference.
	 */
	protected boolean actionOnUserPreference() {
		
		YFLog.v(TAG, "Starting thread for actionOnUserPreference");

		YFLog.v(TAG, "handle user wifi pref");
		
		final YFSubsequentProvisioningStateMachine subsProvHandler = YFSubsequentProvisioningFactory.getInstance().getHandler();
		// get the local provisioning start...
		boolean bCurrLocalProvVal = subsProvHandler.getLocalProvStart();
		
		// set to true..
		subsProvHandler.setLocalProvStart(true);

		boolean canSubsequentBeStarted = subsProvHandler.canSubsequentBeStarted();
		
		if(canSubsequentBeStarted) {
			
			// A new plain thread per request; nothing here waits for it or sees its outcome.
			Thread thread = (new Thread(){
	            @Override
	            public void run() { 
	            	subsProvHandler.startSubsequentProvisioningIfRequired();
	            }
	        });
	        thread.start();
		} else {
			// reset to the previous value
			subsProvHandler.setLocalProvStart(bCurrLocalProvVal);
		}
		
		return canSubsequentBeStarted;
	}
	
	/**
	 * The current value is the stored one or, if absent, provisioning item "4003" (false if that
	 * lookup fails). Equal values return 0 without writing; otherwise the new value is written and
	 * subsequent provisioning requested, restoring the old value and returning 1001 if it cannot
	 * start. A failed write also returns 1001.
	 */
	@Deprecated
	@Override	
	public int enableWifiService(boolean bEnable) throws RemoteException {
        int retCode = 1001;
        boolean userWiFiPreference = false;

        mYFLogItems.YPService_API_enableWifiService_v0(bEnable);
            
        YFDataManager dataManager = getDataManager();

        if(dataManager.contains("YF_USER_ENABLE_WIFI_NETWORK")) {
        	userWiFiPreference =
        		dataManager.readBool("YF_USER_ENABLE_WIFI_NETWORK");
        } else {        	
            Prov prov = Prov.getInstance();
            
            YPParcelableString outParcelableString = new YPParcelableString();
            int iRet = prov.getPicProvParam("4003", outParcelableString);
            if(0 == iRet)
            {            	
            	userWiFiPreference = Boolean.valueOf(outParcelableString.value);
            }
        }
        
        if(bEnable == userWiFiPreference) {
        	retCode = 0;
        	
        	YFLog.i(TAG,"enableWifiService user preference is same, no operation userWiFiPreference = " 
        					+ userWiFiPreference); 
        } else {
        	YFLog.i(TAG,"enableWifiService user preference is different userWiFiPreference = " 
					+ userWiFiPreference);
        	// first set the user preference...
        	boolean bRet = dataManager.writeBool("YF_USER_ENABLE_WIFI_NETWORK", bEnable);

        	if(bRet) {
        		    
                	if(actionOnUserPreference()) {
                		retCode = 0;
                	} else {
                		retCode = 1001;
                		// now reset the new data manager entry to old value
            			dataManager.writeBool("YF_USER_ENABLE_WIFI_NETWORK", userWiFiPreference);

                		YFLog.e(TAG, "startSubsequentProvisioning failed for wifi preference");
                	}
            	} 
        	}

        mYFLogItems.YPService_API_enableWifiService_Result_v0(retCode);

        return retCode;
	}
	
	
	/**
	 * A null or empty network name is rejected with 1005. The name is compared with the stored one
	 * (empty when unset); an equal name returns 0, otherwise it is written, and if subsequent
	 * provisioning cannot start, the old string is written back and 1001 returned.
	 */
	@Deprecated
	@Override		
	public int setPreferredNetwork(String sNetwork) throws RemoteException {
        int retCode = 1001;

        mYFLogItems.YPService_API_setPreferredNetwork_v0(sNetwork);
            
        try {
        	
        	if(null == sNetwork || sNetwork.equals("")) {
        		throw new YFException(1005, "Invalid parameters");
        	}
        	 
            YFDataManager dataManager = getDataManager();
            
            String userNetworkPreference = dataManager.readString("YF_USER_PREFERRED_NETWORK", "");
            
            if(sNetwork.equals(userNetworkPreference)) {
            	retCode = 0;
            	
            	YFLog.i(TAG, "setPreferredNetwork user preference is same, no operation userNetworkPreference = " + userNetworkPreference);
            } else {
            	YFLog.i(TAG, "setPreferredNetwork user preference is different userNetworkPreference = " + userNetworkPreference);
            	// first set the user preference to new value
            	boolean bRet = dataManager.writeString("YF_USER_PREFERRED_NETWORK", sNetwork);

            	if(bRet) {

            		if(actionOnUserPreference()) {
                		retCode = 0;
                	} else {
                		retCode = 1001;
                		
                		dataManager.writeString("YF_USER_PREFERRED_NETWORK", userNetworkPreference);
                		
                		YFLog.e(TAG,"startSubsequentProvisioning failed " +
                				"for preferred network");
                	}
            	}
            }
        	
        } catch (YFException yfex) {
        	retCode = yfex.getErrorCode();
        	YFLog.e(TAG, "YFException not caught: " + retCode);
        }

        mYFLogItems.YPService_API_setPreferredNetwork_Result_v0(retCode);

		return retCode;
	}
	/**
	 * Is service ready
	 */
    protected boolean isServiceReady() {
        // True only in the SERVICE_READY state.
        if (YFServiceManager.getInstance().getSystemState() == YFServiceManager.YFSystemState.SERVICE_READY) {
            return true;
        }
        else {
            return false;
        }
    }

   /**
    * Is service initialized
    */
    public boolean isServiceInitialized() {
        // True for every state other than SERVICE_NOT_INITIALIZED, including states before
        // SERVICE_READY, which is why logIn and logOut check readiness separately.
        if (YFServiceManager.getInstance().getSystemState() == YFServiceManager.YFSystemState.SERVICE_NOT_INITIALIZED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * User responded to validation PIN.
     *
     * @param userPin Pin collected from the user. Applicable only if SMS validation is turned on.
     *
     *
     */
    @Override
    public int validateUserPIN(String userPin) throws RemoteException {

        YFLog.i(TAG, YFClientProperties.version + " validateUserPIN called");

        mYFLogItems.YPService_API_validateUserPIN_v0(userPin);

        int status = 1001;
        try {
            // Checks run in order: non-empty PIN (1005), initialized (1021), validation mode 1
            // (1037), an earlier successful SMS PIN request (1037), and a state machine that can
            // take the PIN (1037). Only then is anything written and the state machine resumed.
            if (userPin == null || userPin.isEmpty()) {
                throw new YFException(1005, "SMS PIN is invalid");
            }

            if (false == isServiceInitialized()) {
                throw new YFException(1021, "Service is not initialized");
            }

            // Validation mode 1 means SMS PIN validation
            int accountValidationMode = getAccountValidationMode();
            if (1 != accountValidationMode) {
                throw new YFException(1037, "Client is not expecting Validation PIN as SMS validation is OFF.");
            }
        
            // Check if SMSPin request succeed earlier or not. If succeed earlier then only we need to call the validation layer
            boolean bSMSPinRequestSucceedEarlier = isSMSPinRequestSucceedEarlier();
            if (false == bSMSPinRequestSucceedEarlier) {
                throw new YFException(1037, "SMS was never requested.");
            }

            YFAccountSetupStateMachine stateMachine = YFAccountSetupFactory.getInstance().getStateMachine();
            boolean bIsInValidationState = canValidateUserPinBeProcessed(stateMachine);
            if (false == bIsInValidationState) {
                throw new YFException(1037, "User manually attempted write operation failed.");
            }

            // The PIN is stored under SERVER_PIN before the manual-attempt flag; a failure of
            // either write returns 1001.
            boolean bWritten = writeUserPINToSharedPrefs(userPin);
            if (!bWritten) {
                throw new YFException(1001, "User PIN write operation failed.");
            }

            bWritten = writeUserManualyAttemptedSMSPinToSharedPrefs();
            if (!bWritten) {
                throw new YFException(1001, "User manually attempted write operation failed.");
            }

            // Resumes the setup state machine from the factory, the same source setupAccount uses;
            // 0 means begin() returned without throwing.
            stateMachine.begin();
            status = 0;
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, status, "validateUserPIN ret: " + yfe.getMessage() + ": ");
            // Any failure clears the manual-attempt flag, so a later call starts with no attempt
            // recorded.
            removeUserManualyAttemptedSMSPinFromSharedPrefs();
        }
        catch (Exception e) {
            // Exceptions other than YFException also give 1001 and the same flag cleanup.
            status = 1001;
            YFLog.determineLogLevelAndLog(TAG, status, "validateUserPIN ret: " + e.getMessage() + ": ");
            removeUserManualyAttemptedSMSPinFromSharedPrefs();
        }

        YFLog.determineLogLevelAndLog(TAG, status, YFClientProperties.version + " validateUserPIN ret " + status);
        mYFLogItems.YPService_API_validateUserPIN_Result_v0(status);

        return status;
    }

    protected boolean canValidateUserPinBeProcessed(YFAccountSetupStateMachine stateMachine) {
        // The state machine decides whether its current state accepts a user PIN.
        return stateMachine.canValidateUserPinBeProcessed();
    }

    protected int getAccountValidationMode() {
        // Validation mode comes from the client mode; validateUserPIN accepts a PIN only in mode
        // 1.
        return YFClientMode.getValidationMode();
    }

    protected boolean writeUserPINToSharedPrefs(String userPin) {
        YFDataManager accountPrefs = getDataManager();
        // The PIN is stored as a string under SERVER_PIN in the core data manager.
        boolean bWrite = accountPrefs.writeString("SERVER_PIN", userPin);
        return bWrite;
    }

    protected boolean writeUserManualyAttemptedSMSPinToSharedPrefs() {
        YFDataManager accountPrefs = getDataManager();
        boolean bWrite = accountPrefs.writeBool(
                "SERVER_PIN_MANUALLY_ATTEMPTED", true);
        return bWrite;
    }

    protected void removeUserManualyAttemptedSMSPinFromSharedPrefs() {
        YFDataManager accountPrefs = getDataManager();
        // The flag is removed rather than set to false, so a later read finds no entry at all.
        accountPrefs.remove("SERVER_PIN_MANUALLY_ATTEMPTED");
    }

    // If SMSPin request returned Success, the flag is written, and when user enters the PIN manually, based on the flag we decide
    // whether we need to process it.
    protected boolean isSMSPinRequestSucceedEarlier() {
        // False when the flag is unset or when the core has no data manager; this is the only
        // accessor here that checks for that.
        boolean bSMSRequestSucceed = false;
        YFDataManager accountPrefs = getDataManager();
        if(null != accountPrefs) {
            bSMSRequestSucceed = accountPrefs.readBool(
                    "SERVER_SMS_PIN_REQEUST_SUCCEED", false);
        }
        return bSMSRequestSucceed;

    }

    protected YFDataManager getDataManager() {
        // Shared accessor for the core data manager used by the preference methods; being
        // protected, a subclass can supply another one.
        YFDataManager accountPrefs = YFCore.getInstance().getDataManager();
        return accountPrefs;
    }

    /**
     * remove the account setup state from the shared preferences when initiate account setup request comes
     */
    protected void removeAccountSetupStateFromSharedPrefs() {
        YFDataManager accountPrefs = getDataManager();

        // The previous state is read only to log it before removal, with 0 as the value logged
        // when nothing was saved.
        int lastState = accountPrefs.readInt("ACCOUNT_SETUP_STATE", 0);
        YFLog.i(TAG, "LastStateValue=" + lastState);
        accountPrefs.remove("ACCOUNT_SETUP_STATE");
    }
}
