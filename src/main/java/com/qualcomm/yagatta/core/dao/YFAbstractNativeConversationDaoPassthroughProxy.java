/*
 * Decorator base that satisfies IYFNativeConversationsDao by forwarding every call unchanged to a
 * wrapped DAO and returning its result. Subclasses override only the calls they need to extend and
 * inherit plain delegation for the rest. Arguments pass through as the same objects, so changes
 * the wrapped DAO makes to a sync context or to the maps are visible to the caller.
 */
package com.qualcomm.yagatta.core.dao;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.nativetype.sync.YFNativeDataDifferential;
import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;

import java.util.List;
import java.util.Map;

/**
 * Abstract class that creates a pass through proxy to
 * a native conversation dao
 * 
 */
public abstract class YFAbstractNativeConversationDaoPassthroughProxy implements IYFNativeConversationsDao {

	/**
	 * Private, so subclasses that need to call the wrapped DAO directly must keep their own
	 * reference.
	 */
	private IYFNativeConversationsDao proxiedObject;
	
	/**
	 * The wrapped DAO receives every call, so a null here makes each forwarded call throw
	 * NullPointerException.
	 */
	public YFAbstractNativeConversationDaoPassthroughProxy(IYFNativeConversationsDao proxiedObject) {
		super();
		this.proxiedObject = proxiedObject;
	}

	@Override
	public Map<String, YFNativeThreadData> retrieveCurrentNativeThreadDataPerAddress(YFSyncContext syncContext) {
		return proxiedObject.retrieveCurrentNativeThreadDataPerAddress( syncContext);
	}

	@Override
	public Map<String, YFNativeThreadData> retrievePreviousNativeThreadDataPerAddress(YFSyncContext syncContext) {
		return proxiedObject.retrievePreviousNativeThreadDataPerAddress( syncContext);
	}

	@Override
	public void persistPreviousNativeThreadDataPerAddress(Map<String, YFNativeThreadData> addressToNativeDataMap) {
		proxiedObject.persistPreviousNativeThreadDataPerAddress( addressToNativeDataMap);
	}

	/**
	 * Overridden in the cache-updating subclass, which post-processes the differential this call
	 * returns.
	 */
	@Override
	public YFNativeDataDifferential compareNativeThreadDataMaps(YFSyncContext syncContext, Map<String, YFNativeThreadData> oldMap, Map<String, YFNativeThreadData> newMap) {
		return proxiedObject.compareNativeThreadDataMaps( syncContext, oldMap, newMap);
	}

	@Override
	public List<YFNativeEvent> getNativeEventsSinceTimestamp(long latestNativeTimestampInDb, long lastSyncTimeInYagatta) {
		return proxiedObject.getNativeEventsSinceTimestamp(latestNativeTimestampInDb, lastSyncTimeInYagatta);
	}

	@Override
	public List<Integer> getAppIdsWithFeatureEnabled() {
		return proxiedObject.getAppIdsWithFeatureEnabled();
	}

	/**
	 * Returns a boxed Long straight from the wrapped DAO, so a null from it reaches the caller
	 * unchanged.
	 */
	@Override
	public Long getLastSyncTime() {
		return proxiedObject.getLastSyncTime();
	}

	@Override
	public void setLastSyncTime(Long lastNativeTimestampInMillis) {
		proxiedObject.setLastSyncTime(lastNativeTimestampInMillis);
	}

	@Override
	public List<YFNativeDataDifferential> getDifferentialBatches(YFSyncContext syncContext, Map<String, YFNativeThreadData> newMap, int batchSize) {
		return proxiedObject.getDifferentialBatches(syncContext, newMap, batchSize);
	}

	@Override
	public void persistPreviousPendingCount(int newCount) {
		proxiedObject.persistPreviousPendingCount(newCount);		
	}

	@Override
	public int retrievePreviousPendingCount() {
		return proxiedObject.retrievePreviousPendingCount();
	}

	@Override
	public int retrieveCurrentPendingCount() {
		return proxiedObject.retrieveCurrentPendingCount();
	}
	
}
