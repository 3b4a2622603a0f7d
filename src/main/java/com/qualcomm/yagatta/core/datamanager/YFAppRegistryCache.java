/*
 * Keeps an in-memory copy of the app registry held by YFAppRegistryManager, indexed two ways: by
 * app id and by package name. Lookups read only these maps. Changes go to the manager first, and
 * the maps are rebuilt by refreshCache when the manager returns status 0. The purge calls rebuild
 * the maps without checking a status. One shared instance is handed out by create(), and its
 * constructor loads the maps so lookups never see null maps.
 */
package com.qualcomm.yagatta.core.datamanager;

import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppRegistrationStatus;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFDownloadPrefs;
import com.qualcomm.yagatta.core.utility.MimeManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class YFAppRegistryCache
{
	public static enum AppEntryEnum
	{
			UNKNOWN,
			APP_ID_ABSENT,
			APP_ID_EXISTS_IN_DB,
			APP_DATA_DUPLICATE,
			APP_DATA_NEEDS_UPDATE,
			APP_ALREADY_REGISTERED,
			MULTIPLE_IDS_ERROR,
	}
	/**
	 * Created lazily by create() and then returned on every later call.
	 */
	private static YFAppRegistryCache mInstance = null;
	private static String TAG = "YFAppRegistryCache";
	/**
	 * Holds every entry the manager returns; when two entries share an app id, the later one wins.
	 */
	private ConcurrentHashMap<Integer, YFAppRegistryDataEntry> memCacheByAppId = null;
	/**
	 * Holds only entries whose package name is non-null and non-empty, so an app with no package
	 * name can be found by id but not by package.
	 */
	private ConcurrentHashMap<String, YFAppRegistryDataEntry> memCacheByPackageName = null;
	private YFAppRegistryManager appRegistryManager = null;
	/**
	 * Returned by getAppID when the package name is null or not cached.
	 */
	public static final int INVALID_APP_ID = -1;
	public static final int UNKNOWN_APP_ID = -2;
	/**
	 * Mime types are stored as one string joined by this character, so "image/jpeg:video/mp4"
	 * splits into two types.
	 */
	public static final char MIME_DELIMITER = ':';

	protected YFAppRegistryCache()
	{
		appRegistryManager = YFAppRegistryManager.create();
		// Loading here means every accessor can dereference the maps without a null check.
		refreshCache();
	}

	/**
	 * Synchronized so that threads racing on the first call still build only one instance.
	 */
	public static synchronized YFAppRegistryCache create() {
		if(null == mInstance) {
			mInstance = new YFAppRegistryCache();
		}
		return mInstance;
	}

	/**
	 * Fills new maps locally and swaps both references at the end, so a reader iterating the old
	 * map keeps a complete, unchanged set of entries.
	 */
	public void refreshCache() 
	{
		ConcurrentHashMap<Integer, YFAppRegistryDataEntry> byAppId = new ConcurrentHashMap<Integer, YFAppRegistryDataEntry>();
		ConcurrentHashMap<String, YFAppRegistryDataEntry> byPackageName = new ConcurrentHashMap<String, YFAppRegistryDataEntry>();
		List<YFAppRegistryDataEntry> entryList = appRegistryManager.getApplicationEntries();
		for (YFAppRegistryDataEntry entry : entryList) 
		{
			byAppId.put(new Integer(entry.getmAppID()), entry);
			String packageName = entry.getmPackageName(); 
			if((null != packageName) && !packageName.equals("")) {
				byPackageName.put(entry.getmPackageName(), entry);
			}
		}
		memCacheByAppId = byAppId;
		memCacheByPackageName = byPackageName;
	}

	/**
	 * Status 0 is the success value; on any other status the cache keeps its old contents.
	 */
	public int addAppDataEntry(YFAppRegistryDataEntry yfAppRegistryEntry) 
	{
		int status = appRegistryManager.addAppDataEntry(yfAppRegistryEntry);
		if (status == 0) {
			refreshCache();
		}
		return status;
	}
	
	/**
	 * Asks the manager directly instead of the cache, so the answer reflects the stored registry
	 * even before a refresh.
	 */
	public int isExistingEntry(YFAppRegistryDataEntry yfAppRegistryEntry)
	{
		return appRegistryManager.checkAppRegistrationState(yfAppRegistryEntry);
	}

	/**
	 * pkgName must be non-null, because ConcurrentHashMap.get throws NullPointerException on a
	 * null key.
	 */
	public boolean isAccountSetup(String pkgName)
	{
		boolean returnValue = false;
		YFAppRegistryDataEntry entry = memCacheByPackageName.get(pkgName);
		if((entry != null) && (YFAppRegistrationStatus.YF_REGISTERED == entry.getmStatus()))
		{
			returnValue = true;
		}
		return returnValue;
	}


	/**
	 * Guards against a null name before the map lookup, returning INVALID_APP_ID (-1) for null or
	 * unknown packages.
	 */
	public int getAppID(String pkgName)
	{
		YFLog.i(TAG, "get id by packagename: " + pkgName);
		int id = INVALID_APP_ID;
		if(null != pkgName) {
			YFAppRegistryDataEntry entry = memCacheByPackageName.get(pkgName);
			if (null != entry) {
				id = entry.getmAppID();
			}
		}
		return id;
	}

	public int updateAppStatus(int appid, YFAppRegistrationStatus connectApp, String packageName)
	{
		int status = appRegistryManager.updateAppStatus(appid, connectApp, packageName);
		if (status == 0) {
			refreshCache();
		}
		return status;
	}

	/**
	 * Collects ids only for entries whose status is YF_REGISTERED, in the map's unspecified
	 * iteration order.
	 */
	public Vector<Integer> getAppIDOfRegApps()
	{
		Vector<Integer> appIDVector = new Vector<Integer>();

		Set<Integer> keySet = memCacheByAppId.keySet();
		Iterator<Integer> iterator = keySet.iterator();
		while (iterator.hasNext()) 
		{
			Integer appid = iterator.next();
			YFAppRegistryDataEntry entry = memCacheByAppId.get(appid);
			if (null != entry
					&& YFAppRegistrationStatus.YF_REGISTERED == entry
					.getmStatus()) {
				appIDVector.add(entry.getmAppID());
			}
		}
		return appIDVector;
	}

	/**
	 * Returns null when the package name is null or not cached.
	 */
	public String getApiKey(String pkgName) {
		YFLog.i(TAG, "get api key by packagename: " + pkgName);
		String apiKey = null;
		if(null != pkgName) {
			YFAppRegistryDataEntry entry = memCacheByPackageName.get(pkgName);
			if (null != entry) {
				apiKey = entry.getmApiKey();
			}
		}
		return apiKey;
	}

	public String getAppSecret(String pkgName) {
		YFLog.i(TAG, "get app secret by packagename: " + pkgName);
		String appSecret = null;
		if(null != pkgName) {
			YFAppRegistryDataEntry entry = memCacheByPackageName.get(pkgName);
			if (null != entry) {
				appSecret = entry.getmAppSecret();
			}
		}
		return appSecret;
	}

	/**
	 * Returns null for an unknown id, or when the cached entry has no package name.
	 */
	public String getPackageName(int appID) {
		YFLog.i(TAG, "get package name by app id: " + appID);
		String packageName = null;
		YFAppRegistryDataEntry entry = memCacheByAppId.get(new Integer(appID));
		if (entry != null) {
			packageName = entry.getmPackageName();
		}
		return packageName;
	}

	/**
	 * The int is autoboxed for the lookup; true only for a cached, registered entry.
	 */
	public boolean isAccountSetup(int appID)
	{
		boolean returnValue = false;
		YFAppRegistryDataEntry entry = memCacheByAppId.get(appID);
		if((entry != null) && (YFAppRegistrationStatus.YF_REGISTERED == entry.getmStatus()))
		{
			returnValue = true;
		}
		return returnValue;
	}

	public boolean isAccountSetupForCallingApp()
	{
		// Resolves the package name of the app calling into the core, then uses the package-name
		// lookup.
		String packageName = 
			YFUtility.getCallingAppPackageName(YFCore.getInstance().
												getApplicationContext());
		return isAccountSetup(packageName);
	}

	/**
	 * No status comes back here, so the cache is rebuilt every time.
	 */
	public void purgeUnRegAppEntries() {
		appRegistryManager.purgeUnRegAppEntries();
		refreshCache();
	}

	public void purgeAppEntryByAppID(int appid) {
		appRegistryManager.purgeAppEntryByAppID(appid);
		refreshCache();
	}

	/**
	 * Returns a copy, so callers can change the prefs without touching the cached entry; returns
	 * null when the entry or its prefs are missing.
	 */
	public YFDownloadPrefs getDownloadPrefs(int appID) {

		YFLog.d(TAG, "get download prefs for " + appID);
		YFDownloadPrefs downloadPrefs = null;
		YFAppRegistryDataEntry entry = memCacheByAppId.get(new Integer(appID));
		if (entry != null) {
			YFDownloadPrefs cachedDownloadPrefs = entry.getDownloadPrefs();
			if(null != cachedDownloadPrefs) {
				downloadPrefs = new YFDownloadPrefs(cachedDownloadPrefs);
				YFLog.i(TAG, "Download Preferences: " + downloadPrefs.toString());
			}
		} else {
			YFLog.e(TAG, "entry is null");
		}
		return downloadPrefs;
	}

	public int setDownloadPrefs(int appID, YFDownloadPrefs downloadPrefs) {

		int status = appRegistryManager.setDownloadPrefs(appID, downloadPrefs);
		if(status == 0) {
			refreshCache();
		}
		return status;
	}

	/**
	 * Scans only registered entries; the break after the first matching type means each app
	 * contributes its package name at most once.
	 */
	public String[] getAppPackagesForMimeType(String mimeType) {

		Vector<String> appPackages = new Vector<String>();
		Set<Integer> keySet = memCacheByAppId.keySet();
		Iterator<Integer> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			Integer appid = iterator.next();
			YFAppRegistryDataEntry entry = memCacheByAppId.get(appid);
			if ((null != entry) && YFAppRegistrationStatus.YF_REGISTERED == entry.getmStatus()) {
				String mimes = entry.getmMimeTypes();
				if(null != mimes) {
					String[] mimesArray = mimes.split(Character.toString(MIME_DELIMITER));
					for(int i = 0; i < mimesArray.length; i++) {
						String currentMime = mimesArray[i];
						if (MimeManager.canHandle(currentMime, mimeType)) {
							String packageName = entry.getmPackageName();
							appPackages.add(packageName);
							YFLog.i(TAG, "app with package name:" + packageName + " handles " + mimeType);
							break;
						}
					}
				}
			}
		}
		return appPackages.toArray(new String[appPackages.size()]);
	}

	/* Returns a copy of the cached entry, or null if the app id is not cached. */
	public YFAppRegistryDataEntry getApplicationEntry(int appIndex) {

		YFAppRegistryDataEntry appEntry = null;
		YFAppRegistryDataEntry cachedEntry = memCacheByAppId.get(new Integer(appIndex));
		if (cachedEntry != null) {
			YFDownloadPrefs downloadPrefs = new YFDownloadPrefs(cachedEntry.getDownloadPrefs()); 
			// Rebuilds the entry field by field, so m_ID is not carried over and stays -1 in the
			// copy.
			appEntry = new YFAppRegistryDataEntry(appIndex, cachedEntry.getmAppSecret(), cachedEntry.getmApiKey(), 
					cachedEntry.getmMimeTypes(), cachedEntry.getmPackageName(), cachedEntry.getmTimestamp(), 
					cachedEntry.getmStatus());
			appEntry.setDownloadPrefs(downloadPrefs);
			// These overwrite the provisioned defaults that the seven-argument constructor has
			// just loaded.
			appEntry.setmSmsMmsBatchSize(cachedEntry.getmSmsMmsBatchSize());
			appEntry.setmSmsMmsBatchDelay(cachedEntry.getmSmsMmsBatchDelay());

		}
		return appEntry;
	}

	/**
	 * Returns null when the id is not cached or no mime types are stored; otherwise returns the
	 * split parts.
	 */
	public String[] getMimeTypes(int appID) {

		String[] mimesArray = null;
		YFAppRegistryDataEntry cachedEntry = memCacheByAppId.get(new Integer(appID));
		if (cachedEntry != null)
		{
			String mimes = cachedEntry.getmMimeTypes();
			if (null != mimes) {
				mimesArray = mimes.split(Character.toString(MIME_DELIMITER));
			}
		}
		return mimesArray;
	}

	public int setMimeTypes(int appID, String[] mimeTypes) {

		// Builds a partial entry carrying only the id and the joined string, which is all the
		// manager needs for this update.
		String mimes = YFUtility.delimitedString(mimeTypes, MIME_DELIMITER);
		YFAppRegistryDataEntry entry = new YFAppRegistryDataEntry(appID, mimes);
		int status = appRegistryManager.updateDBWithMimeTypes(entry);
		if(status == 0) {
			refreshCache();
		}
		return status;
	}

	public int getSmsMmsBatchSize(int appID) {

		// 2000 is the fallback when the id is not cached; a cached entry supplies its own value
		// even if that value is -1.
		int batchSize = 2000;
		YFAppRegistryDataEntry cachedEntry = memCacheByAppId.get(new Integer(appID));
		if (cachedEntry != null)
		{
			batchSize = cachedEntry.getmSmsMmsBatchSize();
		}

		return batchSize;
	}

	public int setSmsMmsBatchSize(int appID, int batchSize) {

		YFAppRegistryDataEntry entry = new YFAppRegistryDataEntry(appID, null);
		entry.setmSmsMmsBatchSize(batchSize);
		
		// Only the id and size go to the manager; the cache is reloaded on success.
		int status = appRegistryManager.updateDBWithBatchSize(appID, batchSize);
		if(status == 0) {
			refreshCache();
		}
		return status;
	}

	public int getSmsMmsBatchDelay(int appID) {

		// Falls back to 0 when the id is not cached.
		int batchDelay = 0;
		YFAppRegistryDataEntry cachedEntry = memCacheByAppId.get(new Integer(appID));
		if (cachedEntry != null)
		{
			batchDelay = cachedEntry.getmSmsMmsBatchDelay();
		}

		return batchDelay;
	}

	public int setSmsMmsBatchDelay(int appID, int batchDelay) {

		YFAppRegistryDataEntry entry = new YFAppRegistryDataEntry(appID, null);

		entry.setmSmsMmsBatchSize(batchDelay);
		// The manager stores the delay for the id; the cache is reloaded only on status 0.
		int status = appRegistryManager.updateDBWithBatchDelay(appID, batchDelay);
		if(status == 0) {
			refreshCache();
		}
		return status;
	}
}
