package com.qualcomm.yagatta.core.dao;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.nativetype.sync.YFNativeDataDifferential;
import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;

import java.util.List;
import java.util.Map;

/**
 * DAO for access to the Native SMS/MMS DB
 * 
 */
public interface IYFNativeConversationsDao {
	
	/**
	 * Must be implemented in correlation with retrievePreviousNativeThreadDataPerAddress
	 * Retrieve the native data per address for use in determining whether or not there are updates
	 * 
	 */	
	public abstract Map<String, YFNativeThreadData> retrieveCurrentNativeThreadDataPerAddress(YFSyncContext syncContext);

	/**
	 * Must be implemented in correlation with retrieveCurrentNativeThreadDataPerAddress
	 * @param syncContext 
	 */
	public abstract Map<String, YFNativeThreadData> retrievePreviousNativeThreadDataPerAddress(YFSyncContext syncContext);
	
	/**
	 * Persist the native data per address for the next comparison
	 * @param addressToNativeDataMap The Map to persist 
	 */
	public abstract void persistPreviousNativeThreadDataPerAddress(Map<String, YFNativeThreadData> addressToNativeDataMap);

	/**
	 * Compare the new Map (from retrieveCurrentNativeThreadDataPerAddress) to the one from previous sync (retrievePreviousNativeThreadDataPerAddress) to figure out any updates
	 * @param syncContext Sync Context. Acts as an argument as well as a returned value.
	 * 		 				The original timestamp will be updated in case we receive new messages
	 * @param oldMap old	Map to compare
	 * @param newMap new	Map to compare
	 */
	public abstract YFNativeDataDifferential compareNativeThreadDataMaps(YFSyncContext syncContext, Map<String, YFNativeThreadData> oldMap, Map<String, YFNativeThreadData> newMap);

	/**
	 * Get the native events between the given timestamps
	 * @param latestNativeTimestampInDb
	 * @param lastSyncTimeInYagatta
	 */	
	public abstract List<YFNativeEvent> getNativeEventsSinceTimestamp(long latestNativeTimestampInDb, long lastSyncTimeInYagatta);

	/**
	 * @return List of appIds that have the feature enabled
	 */
	public abstract List<Integer> getAppIdsWithFeatureEnabled();	
	
	/**
	 * Get the last sync time (based on the native sync timestamp)
	 */
	public abstract Long getLastSyncTime();
	
	/**
	 * Set the last sync time
	 * @param lastNativeTimestampInMillis
	 */
	public abstract void setLastSyncTime(Long lastNativeTimestampInMillis);
	

	/**
	 * Get all the differential batches to send to the server
	 * @param syncContext Sync Context. Acts as an argument as well as a returned value.
	 * 		 				The original timestamp will be updated in case we receive new messages
	 * @param newMap
	 * @param batchSize
	 */
	public abstract List<YFNativeDataDifferential> getDifferentialBatches(YFSyncContext syncContext, Map<String, YFNativeThreadData> newMap, int batchSize);	
	
	
	/**
	 * Persist the number of pending SMS
	 * @param newCount
	 */
	public void persistPreviousPendingCount(int newCount);
	
	
	/**
	 * Retrieve the last persisted number of pending SMS
	 */
	public int retrievePreviousPendingCount();
	
	/**
	 * Retrieve current pending count
	 */
	public int retrieveCurrentPendingCount();
}
