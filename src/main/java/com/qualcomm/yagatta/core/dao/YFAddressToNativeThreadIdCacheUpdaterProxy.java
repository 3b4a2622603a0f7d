package com.qualcomm.yagatta.core.dao;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.nativetype.sync.YFNativeDataDifferential;
import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;

import java.util.Map;

/**
 * YFAddressToNativeThreadIdCacheUpdaterProxy wraps a IYFNativeConversationsDao
 * as a decorator.
 * 
 * The decorated IYFNativeConversationsDao class is responsible for executing its normal logics
 * and this class is responsible for detecting any change in the local database
 * and updating the AddressToThreadIdsCache.
 * 
 */
public class YFAddressToNativeThreadIdCacheUpdaterProxy extends YFAbstractNativeConversationDaoPassthroughProxy
		implements IYFNativeConversationsDao {

	/**
	 * Keeps its own reference because the superclass field is private.
	 */
	private IYFNativeConversationsDao proxiedObject;

	public YFAddressToNativeThreadIdCacheUpdaterProxy(IYFNativeConversationsDao proxiedObject) {
		super(proxiedObject);
		this.proxiedObject = proxiedObject;
	}

	@Override
	public YFNativeDataDifferential compareNativeThreadDataMaps(YFSyncContext syncContext, Map<String, YFNativeThreadData> oldMap,
			Map<String, YFNativeThreadData> newMap) {
		// The cache is touched only after the delegate has finished the diff. New and modified
		// threads overwrite the list for their address, and deleted addresses are removed.
		YFNativeDataDifferential diff = proxiedObject.compareNativeThreadDataMaps( syncContext, oldMap, newMap);
		
		//Update the AddressToThreadIds Cache with what just changed in the database
		for (YFNativeThreadData newNativeThreadData : diff.getNewNativeThreadList()){
			// Cache put and delete require the cache map to have been built already.
			YFAddressToThreadIdsCacheFactory.getInstance().put(newNativeThreadData.getAddress(), newNativeThreadData.getThreadIds());
		}
		for (YFNativeThreadData updateNativeThreadData : diff.getModifiedNativeThreadList()){
			YFAddressToThreadIdsCacheFactory.getInstance().put(updateNativeThreadData.getAddress(), updateNativeThreadData.getThreadIds());
		}
		for (YFNativeThreadData deleteNativeThreadData : diff.getDeletedNativeThreadList()){
			YFAddressToThreadIdsCacheFactory.getInstance().delete(deleteNativeThreadData.getAddress());
		}
		
		return diff;
	}

	
	
	
}
