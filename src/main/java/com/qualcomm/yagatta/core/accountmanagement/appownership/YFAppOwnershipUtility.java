package com.qualcomm.yagatta.core.accountmanagement.appownership;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFDownloadPrefs;
import com.qualcomm.yagatta.core.datamanager.YFAppRegistryCache;
import com.qualcomm.yagatta.core.datamanager.YFAppRegistryDataEntry;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.Vector;

/**
 * - Provide a central location for fetching native application information from
 * the native client registry. The registry methods are wrappers for the
 * YFAppRegistryCache methods; the preference methods use the data manager.
 * 
 * - The getter methods should return what is needed to make an HTTP request but
 * the caller should be responsible for validating the response
 * 
 * - The registry cache is created once and shared by all calls.
 */
public final class YFAppOwnershipUtility
{
	/**
	 * Created once when the class loads; every registry wrapper below goes through this one
	 * instance.
	 */
	private static YFAppRegistryCache rm = YFAppRegistryCache.create();

	public static String getApiKey(String packageName)
	{
		return rm.getApiKey(packageName);
	}	

	public static String getAppSecret(String packageName)
	{
		return rm.getAppSecret(packageName);
	}
	
	public static int getAppID(String packageName)
	{
		return rm.getAppID(packageName);
	}

	public static String getPackageName(int appID)
	{
		return rm.getPackageName(appID);
	}
	
	public static boolean isAccountSetup(String packageName)
	{
		return rm.isAccountSetup(packageName);
	}
	
	public static boolean isAccountSetup(int appId) {
		return rm.isAccountSetup(appId);
	}

	/*
	 * Returns all appIDs belonging to apps currently registered with the local client
	 */	
	public static Vector<Integer> getAppIDOfRegAppsFromRegistry()
	{
		// Returns whatever Vector the cache builds; no copy or filtering is done here.
		return rm.getAppIDOfRegApps();
	}

	public static YFDownloadPrefs getDownloadPrefs(int appID)
	{
		return rm.getDownloadPrefs(appID);
	}

	/**
	 * The set methods return the cache's result code unchanged; callers check it.
	 */
	public static int setDownloadPrefs(int appID, YFDownloadPrefs downloadPrefs)
	{
		return rm.setDownloadPrefs(appID, downloadPrefs);
	}

	public static int getSmsMmsBatchSize(int appID)
	{
		return rm.getSmsMmsBatchSize(appID);
	}

	public static int setSmsMmsBatchSize(int appID, int batchSize)
	{
		return rm.setSmsMmsBatchSize(appID, batchSize);
	}

	public static int getSmsMmsBatchDelay(int appID)
	{
		return rm.getSmsMmsBatchDelay(appID);
	}

	public static int setSmsMmsBatchDelay(int appID, int batchDelay)
	{
		return rm.setSmsMmsBatchDelay(appID, batchDelay);
	}

	public static String[] getRegisteredMimeType(int appID)
	{
		return rm.getMimeTypes(appID);
	}

	public static int setMimeTypes(int appID, String[] mimeTypes)
	{
		return rm.setMimeTypes(appID, mimeTypes);
	}
	
	/**
	 * The preference keys must stay identical between each get and set pair, or a write would not
	 * be seen by the matching read.
	 */
	public static boolean getAutoLoginPreference()
	{
	    YFDataManager accountPrefs = YFCore.getInstance().getDataManager();
	    // Auto-login defaults to false when never written.
	    return accountPrefs.readBool("USER_PREFERENCE_AUTO_LOGIN", false);   
	}
	
	public static boolean setAutoLoginPreference(boolean autoLogin)
	{
	    YFDataManager accountPrefs = YFCore.getInstance().getDataManager();
        return accountPrefs.writeBool("USER_PREFERENCE_AUTO_LOGIN", autoLogin); 
	}
	
	public static boolean getLQIPreference() {
	    YFDataManager accountPrefs = YFCore.getInstance().getDataManager();
        // LQI defaults to true when never written, unlike auto-login.
        return accountPrefs.readBool("USER_PREFERENCE_LQI", true);
	}
	
	public static boolean setLQIPreference(boolean enableLQI) {
	    YFDataManager accountPrefs = YFCore.getInstance().getDataManager();
        return accountPrefs.writeBool("USER_PREFERENCE_LQI", enableLQI);
	}
	
	public static boolean getUsersLastLoginPreference() {
	    YFDataManager accountPrefs = YFCore.getInstance().getDataManager();
        // Last-login state also defaults to true when never written.
        return accountPrefs.readBool("USERS_LAST_LOGIN_STATE", true);
	}

	 public static boolean setUsersLastLoginPreference(boolean loginPreference) {
         YFDataManager accountPrefs = YFCore.getInstance().getDataManager();
         return accountPrefs.writeBool("USERS_LAST_LOGIN_STATE", loginPreference);
     }
	 
	 public static YFAppRegistryDataEntry getApplicationEntry(int appID) {
		 return rm.getApplicationEntry(appID);
	 }
	
}
