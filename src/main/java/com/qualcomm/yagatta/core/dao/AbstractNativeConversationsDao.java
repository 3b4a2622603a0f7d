/*
 * Shared sync logic for native conversation DAOs. It snapshots per-address thread data to
 * SharedPreferences, reloads the last snapshot, and diffs it against the current data into a
 * YFNativeDataDifferential. Subclasses supply mContext, TAG and daoType, and daoType picks the
 * preference key, so each DAO type keeps its own snapshot in one shared file. The diff and batch
 * paths also raise the sync context's new last-sync time to the latest thread date they see.
 */
package com.qualcomm.yagatta.core.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.nativetype.sync.YFNativeDataDifferential;
import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;
import com.qualcomm.yagatta.core.smsmms.YFSmsMmsUtil;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract class used by DAO that handle SMS or MMS
 *
 */
public abstract class AbstractNativeConversationsDao implements IYFNativeConversationsDao {
	
	protected Context mContext;
	
	protected String TAG;

	/**
	 * Must be set before any retrieve or persist call, because its getSharedPrefKey names this
	 * DAO's snapshot entry.
	 */
	protected YFDaoType daoType;
	
	// Shared Prefs for previous native data (for sync comparisons)
	private final String PREVIOUS_NATIVE_THREAD_DATA_PER_ADDRESS_SHARED_PREFS = "nativeThreadDataPerAddressSP";
	
	/**
	 * Stored in the same file as the snapshots but under one fixed key, so the count is not
	 * separated by daoType.
	 */
	private final String PENDING_SMS_COUNT_KEY = "pendingSmsCountKey";
	
	/**
	 * Compare the new Map to the one from previous sync to figure out any updates
	 */
	public YFNativeDataDifferential compareNativeThreadDataMaps(YFSyncContext syncContext, Map<String, YFNativeThreadData> oldMap, Map<String, YFNativeThreadData> newMap) {
		YFNativeDataDifferential dataDifferential = new YFNativeDataDifferential();
		
		// A null old map yields an empty differential. A null new map is treated as empty, so
		// every old thread shows up as deleted.
		if (oldMap == null) {
			YFLog.w(TAG, "Unexpected null map encountered in 'diffAddressToNativeThreadDataMaps'");
			return dataDifferential;
		}

		if (newMap == null) {
			newMap = new HashMap<String, YFNativeThreadData>();
		}

		int oldMapTotalUnreadCount = 0;
		int newMapTotalUnreadCount = 0;
		
		for (String key : newMap.keySet()) {
			YFNativeThreadData newMapData = newMap.get(key);
			
			// Is this a new native thread?
			if (!oldMap.containsKey(key)) {
				addNativeThreadToDifferential(syncContext, dataDifferential, newMapData);
			} else {
				YFNativeThreadData oldMapData = oldMap.get(key);
				
				// Changed threads get signed diffs: old unread 2 and total 10 against new unread 5
				// and total 13 give +3 and +3. The entries of newMap are mutated in place.
				if (!oldMapData.equals(newMapData)) {
					newMapData.setUnreadCountDiff(newMapData.getUnreadCount() - oldMapData.getUnreadCount());
					newMapData.setTotalCountDiff(newMapData.getTotalCount() - oldMapData.getTotalCount());
					
					dataDifferential.addModifiedNativeThread(newMapData);
					updateLastSyncTimeIfLatestMessage(syncContext, newMapData);
					// A later date on an existing thread is treated as a new message
					if (newMapData.getDate() > oldMapData.getDate()) {
						dataDifferential.setHasNewMessage(true);
					} 
				}
			}

			newMapTotalUnreadCount += newMapData.getUnreadCount();
		}
		
		// Did anything get deleted?
		for (String key : oldMap.keySet()) {
			YFNativeThreadData oldMapData = oldMap.get(key);
			
			// Is this thread gone?
			if (!newMap.containsKey(key)) {
				// A vanished thread reports its whole counts as negative diffs, for example unread
				// 4 becomes -4.
				oldMapData.setUnreadCountDiff(0 - oldMapData.getUnreadCount());
				oldMapData.setTotalCountDiff(0 - oldMapData.getTotalCount());
				
				dataDifferential.addDeletedNativeThreadAddress(oldMapData);
			}
			
			oldMapTotalUnreadCount += oldMapData.getUnreadCount();
		}
		
		// Only the sums are compared, so a thread losing two unread while another gains two leaves
		// this false.
		dataDifferential.setTotalUnreadCountChanged(newMapTotalUnreadCount != oldMapTotalUnreadCount);
		
		return dataDifferential;
	}

	private void addNativeThreadToDifferential(YFSyncContext syncContext,
			YFNativeDataDifferential dataDifferential,
			YFNativeThreadData newMapData) {
		// A new thread's diffs equal its full counts, and it always flags a new message.
		newMapData.setUnreadCountDiff(newMapData.getUnreadCount());
		newMapData.setTotalCountDiff(newMapData.getTotalCount());
		
		dataDifferential.addNewNativeThread(newMapData);
		dataDifferential.setHasNewMessage(true);
		updateLastSyncTimeIfLatestMessage(syncContext, newMapData);
	}

	/**
	 * Returns an empty map when nothing is stored, and marks the context so callers know no
	 * snapshot existed. On malformed JSON the entries parsed before the error are kept and the
	 * rest are dropped.
	 */
	public synchronized Map<String, YFNativeThreadData> retrievePreviousNativeThreadDataPerAddress(YFSyncContext syncContext) {
		
		Map<String, YFNativeThreadData> addressToNativeThreadDataMap = new HashMap<String, YFNativeThreadData>();
		
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(PREVIOUS_NATIVE_THREAD_DATA_PER_ADDRESS_SHARED_PREFS, Context.MODE_PRIVATE);
		String jsonArrayString = sharedPrefs.getString(daoType.getSharedPrefKey(), null);
		
		if (jsonArrayString != null) {
			try {
				JSONArray jsonArray = new JSONArray(jsonArrayString);
				for (int i = 0; i < jsonArray.length(); i ++) {
					JSONObject jsonObject = (JSONObject)(jsonArray.get(i));
					String address = jsonObject.getString("address");
					// Each stored object must hold address, date, total_count and unread_count; a
					// missing field throws JSONException and ends the loop.
					long date = YFUtility.getLongFromJSON(jsonObject, "date");
					int totalCount = jsonObject.getInt("total_count");
					int unreadCount = jsonObject.getInt("unread_count");
					YFNativeThreadData data = new YFNativeThreadData(address, date, totalCount, unreadCount);
					addressToNativeThreadDataMap.put(address, data);
				}
			} catch (JSONException e) {
				YFLog.w(TAG, "Caught JSONException e: " + e);
				e.printStackTrace();
			} 
		} else {
			// No previous data stored yet
			syncContext.setPreviousSharedPrefSetup(false);
		}
		
		return addressToNativeThreadDataMap;
		
	}
	
	/**
	 * Replaces the whole snapshot for this daoType with the map's values, and commit writes
	 * synchronously before returning.
	 */
	public synchronized void persistPreviousNativeThreadDataPerAddress(Map<String, YFNativeThreadData> addressToNativeDataMap) {
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(PREVIOUS_NATIVE_THREAD_DATA_PER_ADDRESS_SHARED_PREFS, Context.MODE_PRIVATE);
		JSONArray jsonArray = new JSONArray();
		
		for (YFNativeThreadData data : addressToNativeDataMap.values()) {
			jsonArray.put(data.toJSONObject());
		}

		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString(daoType.getSharedPrefKey(), jsonArray.toString());
		editor.commit();
	}
	
	public List<Integer> getAppIdsWithFeatureEnabled() {
		return YFSmsMmsUtil.getAppIdsWithFeatureEnabled();
	}

	private void updateLastSyncTimeIfLatestMessage(YFSyncContext syncContext, YFNativeThreadData newMapData) {
		// Keeps the maximum: a thread dated earlier than the current new last-sync time leaves it
		// unchanged.
		if (newMapData.getDate() > syncContext.getNewLastSyncTime()) {
			syncContext.setNewLastSyncTime(newMapData.getDate());
		}	
	}

	/**
	 * Treats every thread in newMap as new and splits the threads into batches of batchSize, each
	 * marked as having a changed unread total. Five threads with batchSize 2 give three
	 * differentials of 2, 2 and 1. batchSize must be positive, since zero makes the modulo throw
	 * ArithmeticException.
	 */
	public List<YFNativeDataDifferential> getDifferentialBatches(YFSyncContext syncContext, Map<String, YFNativeThreadData> newMap, int batchSize) {
		ArrayList<YFNativeDataDifferential> differentialList = new ArrayList<YFNativeDataDifferential>();

		if (newMap != null) {
			// Add each native thread to the differential
			YFNativeDataDifferential currentDiff = null;
			Collection<YFNativeThreadData> collection = newMap.values();
			List<YFNativeThreadData> sortedList = YFUtility.getSortedList(collection);
			// Reverses the order YFUtility.getSortedList returns, so batches are filled from the
			// end of that order.
			Collections.reverse(sortedList);
			int currentBatchEntry = 0;
			for (YFNativeThreadData newMapData : sortedList) {
				if (0 == (currentBatchEntry % batchSize)) {
					currentDiff = new YFNativeDataDifferential();
					differentialList.add(currentDiff);
					currentDiff.setTotalUnreadCountChanged(true);
				}
				addNativeThreadToDifferential(syncContext, currentDiff, newMapData);	
				currentBatchEntry++;
			}
		}
		
		return differentialList;
	}
	

	public void persistPreviousPendingCount(int newCount) {
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(PREVIOUS_NATIVE_THREAD_DATA_PER_ADDRESS_SHARED_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		
		editor.putInt(PENDING_SMS_COUNT_KEY, newCount);
		editor.commit();
		
	}

	/**
	 * Defaults to 0 when no count was persisted.
	 */
	public int retrievePreviousPendingCount() {
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(PREVIOUS_NATIVE_THREAD_DATA_PER_ADDRESS_SHARED_PREFS, Context.MODE_PRIVATE);
		return sharedPrefs.getInt(PENDING_SMS_COUNT_KEY, 0);
	}
	
}
