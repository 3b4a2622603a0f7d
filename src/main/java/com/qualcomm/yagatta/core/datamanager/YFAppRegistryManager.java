/*
 * Stores, changes and reads back rows of the "app_registry" table through one shared
 * YFDatabaseAdapter, and turns each row into a YFAppRegistryDataEntry. The single instance is
 * built lazily by create() from YFCore's context, and every adapter call sits inside
 * synchronized(mDB), so callers sharing the adapter take turns. Methods report integer codes: 0
 * means success, while 1001, 1003, 1039, 1103 and 2004 mark failures or an existing registration.
 * Registration is a two-step path: addAppDataEntry asks checkAppRegistrationState first and
 * inserts only when it returns 0.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.qualcomm.yagatta.core.accountmanagement.YFAppRegistryData;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppRegistrationStatus;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFDownloadPrefs;
import com.qualcomm.yagatta.core.common.YFEnumAppDownloadMode;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;

public class YFAppRegistryManager {

	/**
	 * Shared instance, set on the first call to create() and returned unchanged afterwards.
	 */
	private static YFAppRegistryManager mInstance = null;
	private static String TAG = "YFAppRegistryManager";
	private YFDatabaseAdapter mDB = null;
	private Context context = null;

	/**
	 * When ctx is null both fields stay null, so the other methods, which lock on and call mDB,
	 * need a non-null context here.
	 */
	private YFAppRegistryManager(Context ctx) {

		if (null != ctx) {
			context = ctx;
			mDB = YFDatabaseAdapter.getInstance(ctx);
		}
	}
	
	/**
	 * Synchronized so two threads making the first call cannot build two instances; the context is
	 * read only on that first call.
	 */
	protected static synchronized YFAppRegistryManager create() {
		if (null == mInstance) {
			mInstance = new YFAppRegistryManager(YFCore.getContext());
		}
		return mInstance;
	}

	/**
	 * The starting 1001 is always replaced by the check's result; any non-zero check code, e.g.
	 * 2004 for an app already registered, is returned without inserting.
	 */
	protected int addAppDataEntry(YFAppRegistryDataEntry yfAppRegistryEntry) {

		int nStatus = 1001;

		YFLog.i(TAG, "insert "+yfAppRegistryEntry.toString());
		// first check if the app is already registered
		nStatus = checkAppRegistrationState(yfAppRegistryEntry);
		if (nStatus == 0) {

			nStatus = insertIntoDB(yfAppRegistryEntry);
		}

		return nStatus;
	}

	/**
	 * Only the mime_types column is written, for the row whose app_id equals the entry's ID as a
	 * quoted literal. A negative adapter result gives 1103; anything else, including zero rows
	 * matched, gives 0.
	 */
	protected int updateDBWithMimeTypes(YFAppRegistryDataEntry yfAppRegistryEntry){
		YFLog.d(TAG, "Updating mime types");
		//set default error value
		int status = 1001;
		long rowID = -1;

		if (null == yfAppRegistryEntry){
			return status;
		}
		String where = "app_id='"+ yfAppRegistryEntry.getmAppID() + "'";
		ContentValues newValues = new ContentValues();
		newValues.put("mime_types", yfAppRegistryEntry.getmMimeTypes());
		synchronized (mDB) {
			YFLog.i(TAG, "DB: Update Entry in table =  app_registry");
			rowID = mDB.updateEntry("app_registry", newValues, where);
			YFLog.i(TAG, "DB: Updated Entry in table =  app_registry");
		}

		if (rowID < 0) {
			status = 1103;
			YFLog.e(TAG, "Failed to update entry");
		} else {
			status = 0;
		}	

		return status;
	}	

	/**
	 * Success requires a positive row ID; 0 or a negative value leaves the 1001 default.
	 */
	private int insertIntoDB(YFAppRegistryDataEntry yfAppRegistryEntry) {
		int status = 1001;
		long rowID = -1;

		if (null == yfAppRegistryEntry)
			return status;

		YFLog.i(TAG, "insert" +yfAppRegistryEntry.toString());

		synchronized (mDB) {
			YFLog.i(TAG, "DB: Insert Entry in table =  app_registry");
			rowID = mDB.insertEntry("app_registry", yfAppRegistryEntry.getInsertContentValues());
			YFLog.i(TAG, "DB: Inserted Entry in table =  app_registry");
		}
		if (rowID > 0) {
			// Observers of the registry content URI are told of the new row, e.g. row ID 7 is
			// appended as ".../7".
			Uri _uri = ContentUris.withAppendedId(YFAppRegistryData.CONTENT_URI,
					rowID);
			context.getContentResolver().notifyChange(_uri, null);
			status = 0;
		}
		return status;
	}

	/**
	 * Looks for rows matching either the app ID or the package name (escaped with sqlEscapeString)
	 * and maps the result: null cursor gives 1039; no rows gives 0, meaning free to insert; one
	 * row matching both keys gives 2004 if its status is YF_REGISTERED and 1003 otherwise; one row
	 * matching only one key gives 1039; two or more rows give 1039.
	 */
	protected int checkAppRegistrationState(YFAppRegistryDataEntry yfAppRegistryEntry) {

		YFLog.d(TAG, "checking app registry for " + yfAppRegistryEntry.getmAppID() + " and " + yfAppRegistryEntry.getmPackageName());
		String selection = "app_id = " + yfAppRegistryEntry.getmAppID()	+ " OR " + "app_pkg_name" + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(yfAppRegistryEntry.getmPackageName()));
		Cursor cur = null;
		synchronized (mDB) {
			YFLog.i(TAG, "DB: Query table =  app_registry");
			cur = mDB.query("app_registry", null, selection, null);
			YFLog.i(TAG, "DB: Query done for table =  app_registry");
		}
		if (null == cur) { //something went wrong in DB operation
			YFLog.e(TAG, "Null cursor");
			return 1039; 
		}

        //this means there are no entries in table for the given appId and package name
		else if (cur.getCount() == 0) { 
			YFLog.i(TAG,"No entry found in app registry for " + yfAppRegistryEntry.getmAppID());
			cur.close();
			return 0;
		} 

        //there is exactly one app entry from the registry table for the given appId and package name
		else if (cur.getCount() == 1) { 
			// The cursor starts before the first row, so it must be moved before any column is
			// read.
			cur.moveToNext();
			int appId = cur.getInt(cur.getColumnIndex("app_id"));
			String packageName = cur.getString(cur.getColumnIndex("app_pkg_name"));
			int status = cur.getInt(cur.getColumnIndex("status"));

			YFLog.i(TAG,"One entry found in app registry for appId:" + yfAppRegistryEntry.getmAppID() + " package: "
					+ yfAppRegistryEntry.getmPackageName() + " status: " + status);
			

			// appId and package name match the table entry
			if (packageName.equalsIgnoreCase(yfAppRegistryEntry.getmPackageName())
					&& appId == yfAppRegistryEntry.getmAppID()) { 
				if (status == YFAppRegistrationStatus.YF_REGISTERED.getStatus()) {
					cur.close();
					return 2004;
				}
				cur.close();
				return 1003;
			}

			// appID matches, but package name does not match...
			else if (appId == yfAppRegistryEntry.getmAppID() && !packageName.equalsIgnoreCase( yfAppRegistryEntry.getmPackageName() )) {
				cur.close();
				return 1039;
			}
			
			// appID does not match - but package name does 
			else if (appId != yfAppRegistryEntry.getmAppID() && packageName.equalsIgnoreCase(yfAppRegistryEntry.getmPackageName())) {
				cur.close();
				return 1039;
			}
		} 
		//something is wrong
		cur.close();
		YFLog.e(TAG, cur.getCount() + "!!! THIS IS UNEXPECTED !!! multiple entries found error");
		return 1039;// multiple entries error
	}

	/**
	 * Counts rows by app ID alone and maps the count: 0 gives APP_ID_ABSENT, more than 1 gives
	 * MULTIPLE_IDS_ERROR, exactly 1 gives APP_ID_EXISTS_IN_DB; a null cursor gives UNKNOWN.
	 */
	private YFAppRegistryCache.AppEntryEnum entryExists(int appID, String
			packageName) {

		Cursor cur = null;
		String selection = "app_id = '" + appID + "'";

		YFLog.d(TAG,  "entry exists? query is " + selection);
		synchronized (mDB) {
			YFLog.i(TAG, "DB: Query AppEntry in table =  app_registry");
			cur = mDB.query("app_registry", null, selection, null);
			YFLog.i(TAG, "DB: Query done for table =  app_registry");
		}

		if (null != cur) {
			if (cur.getCount() == 0) { //this means there is no entry in table of this appId
				YFLog.i(TAG,  "Data not present");
				cur.close();
				return YFAppRegistryCache.AppEntryEnum.APP_ID_ABSENT;
			}

			else if (cur.getCount() > 1) { //there are more than one entries in table for the given appId
				YFLog.i(TAG,  cur.getCount() + " rows match, multiple app id error");
				cur.close();
				return YFAppRegistryCache.AppEntryEnum.MULTIPLE_IDS_ERROR;
			}

			else if (cur.getCount() == 1)  { //there is exactly one app entry from the registry table for the given appId
				YFLog.i(TAG,  "App data present, rows: " + cur.getCount());
				cur.close();
				return YFAppRegistryCache.AppEntryEnum.APP_ID_EXISTS_IN_DB;
			} 
		}

		//case where cursor is null
		YFLog.e(TAG, "Cursor is null");
		return YFAppRegistryCache.AppEntryEnum.UNKNOWN;
	}


	/**
	 * Writes the status only when exactly one row has this app ID. It returns 0 when at least one
	 * row was updated and 1001 otherwise, which includes an absent ID, duplicate IDs and a failed
	 * update.
	 */
	protected int updateAppStatus(int appID, YFAppRegistrationStatus eAppStatus, String sPackageName) {
		YFLog.i(TAG, "updateAppStatus to " + eAppStatus.getStatus());
		
		YFAppRegistryCache.AppEntryEnum exists = entryExists(appID, sPackageName);
		if (exists == YFAppRegistryCache.AppEntryEnum.APP_ID_EXISTS_IN_DB) {
			ContentValues values = new ContentValues();
			// The stored value is the enum's ordinal.
			values.put("status", eAppStatus.ordinal());
			String where = "app_id='"	+ appID + "'";

			int rowID;
			synchronized (mDB) {
				YFLog.i(TAG, "DB: Update AppStatus in table =  app_registry");
				rowID = mDB.updateEntry("app_registry", values, where);
				YFLog.i(TAG, "DB: Updated AppStatus in table =  app_registry");
			}
			if (rowID < 0) {
				YFLog.e(TAG, "Failed to update entry");
			}
			YFLog.i(TAG, rowID + " rows updated");
			return (rowID > 0 ? 0 : 1001);
		}
		return 1001;
	}

	/**
	 * Deletes every row whose status column holds YF_UNKNOWN's status value; the deleted count is
	 * only logged and not returned.
	 */
	protected void purgeUnRegAppEntries() {

		// delete entries whose status is YFAppRegistrationStatus.YF_UNKNOWN
		String where = "status='"
		+ YFAppRegistrationStatus.YF_UNKNOWN.getStatus() + "'";
		YFLog.d(TAG, "where clause is " + where);
		int rows = -1;
		synchronized (mDB) {
			YFLog.i(TAG, "DB: Purge UnRegApp Entry from table =  app_registry");
			rows = mDB.removeEntry("app_registry",where);
			YFLog.i(TAG, "DB: Purge Complete from table =  app_registry");
		}
		
		YFLog.i(TAG, rows + " rows deleted");
	}


	/**
	 * Removes every row with this app ID, duplicates included; the count is only logged.
	 */
	protected void purgeAppEntryByAppID(int appID) {

		String where = "app_id='"
		+ appID + "'";
		YFLog.d(TAG, "where clause is " + where);
		int rows ;
		synchronized (mDB) {
			YFLog.i(TAG, "DB: Purge AppEntry from table =  app_registry");
			rows = mDB.removeEntry("app_registry",where);
			YFLog.i(TAG, "DB: Purge complete from table =  app_registry");
		}
		
		YFLog.i(TAG, rows + " rows deleted");
	}

	/**
	 * Turns a stored ordinal back into a download mode. An ordinal at or past the end of values()
	 * falls back to YF_AUTO_DOWNLOAD; e.g. with three modes, a stored 5 reads as auto download.
	 */
	private YFEnumAppDownloadMode getEnumDownloadPref(int ordinal) {

		YFEnumAppDownloadMode[] arr = YFEnumAppDownloadMode.values();
		if (ordinal < arr.length) {
			return arr[ordinal];
		}
		return YFEnumAppDownloadMode.YF_AUTO_DOWNLOAD;
	}

	/**
	 * Overwrites all five download columns of the app's row at once; the mode is stored as its
	 * ordinal, which getEnumDownloadPref reverses on reading. Returns 0 only when at least one row
	 * changed, else 1001.
	 */
	protected int setDownloadPrefs(int appID, YFDownloadPrefs downloadPrefs) {
		YFLog.d(TAG, "Updating download prefs");
		String where = "app_id='"
		+ appID + "'";
		int rowID = -1;
		ContentValues newValues = new ContentValues();
		newValues.put("download_path",
				downloadPrefs.getDownloadPath());
		newValues.put("download_mode",
				downloadPrefs.getDownloadMode().ordinal());
		newValues.put("download_threshold",
				downloadPrefs.getThreshold());
		newValues.put("manual_download_for_non_media_file",
				downloadPrefs.getManualDownloadForNonMediaFile());
		newValues.put("manual_download_when_not_on_wifi",
				downloadPrefs.getManualDownloadWhenNotOfWifi());
		
		synchronized (mDB) {
			YFLog.i(TAG, "DB: setDownlaodPrefs in table =  app_registry");
			rowID = mDB.updateEntry(
					"app_registry", newValues, where);
			YFLog.i(TAG, "DB: Update complete for table =  app_registry");
		}
		
		YFLog.i(TAG, rowID + " row updated");
		return (rowID > 0 ? 0 : 1001);
	}

	//iterate in a loop and collect the app entries from the db
	protected List<YFAppRegistryDataEntry> getApplicationEntries() {
		// Every row becomes one entry; a null cursor or an empty table yields an empty list, never
		// null.
		ArrayList<YFAppRegistryDataEntry> entries = new ArrayList<YFAppRegistryDataEntry>();

		Cursor cur = null;
		synchronized (mDB) {
			YFLog.i(TAG, "DB: Query App registry data entry from table =  app_registry");
			cur = mDB.query("app_registry", null, null, null);
			YFLog.i(TAG, "DB: Query complete for table =  app_registry");
		}
		if (null != cur) {
			int count = cur.getCount();
			YFLog.i(TAG, count + " entries found in app registry.");

			while (cur.moveToNext()) {
				int appID = cur.getInt(cur.getColumnIndex("app_id"));
				String apiKey = cur.getString(cur.getColumnIndex("api_key"));
				String appSecret = cur.getString(cur.getColumnIndex("app_secret"));
				String mimeTypes = cur.getString(cur.getColumnIndex("mime_types"));
				String pkgName = cur.getString(cur.getColumnIndex("app_pkg_name"));
				String downloadPath = cur.getString(cur.getColumnIndex("download_path"));
				int downloadThreshold = cur.getInt(cur.getColumnIndex("download_threshold"));
				int downloadModeInt = cur.getInt(cur.getColumnIndex("download_mode"));
				YFEnumAppDownloadMode downloadMode = getEnumDownloadPref(downloadModeInt);
				int askForDownloadForNonMediaFile_Int = cur.getInt(cur.getColumnIndex("manual_download_for_non_media_file"));
				// Any non-zero stored value reads as true, so 1 and 2 both mean "ask before
				// download".
				boolean askForDownloadForNonMediaFile_Boolean =  	askForDownloadForNonMediaFile_Int == 0? false: true;
				int askForDownloadIfNotOnWiFi_Int = cur.getInt(cur.getColumnIndex("manual_download_when_not_on_wifi"));
				boolean askForDownloadIfNotOnWiFi_Boolean =  askForDownloadIfNotOnWiFi_Int == 0? false: true;
				
				YFDownloadPrefs downloadPrefs = new YFDownloadPrefs(downloadPath, downloadMode, downloadThreshold, askForDownloadForNonMediaFile_Boolean, askForDownloadIfNotOnWiFi_Boolean);
				
				int statusValue = cur.getInt(cur.getColumnIndex("status"));
				
				// The stored integer is turned back into a registration status by the enum's own
				// converter.
				YFAppRegistrationStatus status = YFAppRegistrationStatus.toYFAppRegistrationStatus(statusValue);
				
				int smsMmsBatchSize = cur.getInt(cur.getColumnIndex("sms_mms_batch_size"));
				int smsMmsBatchDelay = cur.getInt(cur.getColumnIndex("sms_mms_batch_delay"));
				
				YFAppRegistryDataEntry appEntry = new YFAppRegistryDataEntry(appID, appSecret, apiKey, mimeTypes, pkgName, 0L /*no session ID is sent*/, status);
				// Download prefs and batch settings are set after construction because the
				// constructor does not take them.
				appEntry.setDownloadPrefs(downloadPrefs);
				appEntry.setmSmsMmsBatchSize(smsMmsBatchSize);
				appEntry.setmSmsMmsBatchDelay(smsMmsBatchDelay);
				entries.add(appEntry);
			}
			cur.close();
		} else {
			YFLog.e(TAG, "cursor is null");
		}

		return entries;
	}

	/**
	 * Stores the batch size in the sms_mms_batch_size column through the shared integer-column
	 * helper.
	 */
	protected int updateDBWithBatchSize(int appID, int batchSize){
		return updateDBIntegerColumn(appID, batchSize, "sms_mms_batch_size");

	}

	/**
	 * Stores the batch delay in the sms_mms_batch_delay column through the same helper.
	 */
	protected int updateDBWithBatchDelay(int appID, int batchDelay){

		return updateDBIntegerColumn(appID, batchDelay, "sms_mms_batch_delay");		
	}

	/**
	 * Shared single-column update keyed on app ID. A negative adapter result gives 1103 and
	 * anything else gives 0, so zero rows matched still counts as success, unlike
	 * setDownloadPrefs, which returns 1001 in that case.
	 */
	private int updateDBIntegerColumn(int appID, int value, String columnName){
		YFLog.i(TAG, "Updating integer column: " + columnName + " to " +value);
		//set default error value
		int status = 1001;
		long rowID = -1;

		String where = "app_id='"
		+ appID + "'";
		ContentValues newValues = new ContentValues();
		newValues.put(columnName, value);

		synchronized (mDB) {
			YFLog.i(TAG, "DB: Update DB Integer in table =  app_registry");
			rowID = mDB.updateEntry("app_registry", newValues, where);
			YFLog.i(TAG, "DB: Update complete table =  app_registry");
		}

		if (rowID < 0) {
			status = 1103;
			YFLog.e(TAG, "Failed to update entry");
		} else {
			status = 0;
		}

		return status;
	}
}
