/*
 * Wraps another native conversations DAO and passes all calls through the base proxy, except the
 * comparison of previous and current thread data. When the sync context reports that the previous
 * shared preferences are not yet set up, it returns an empty differential without consulting the
 * wrapped DAO, so the first sync reports no changes.
 */
package com.qualcomm.yagatta.core.dao;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.nativetype.sync.YFNativeDataDifferential;
import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;

import java.util.Map;

/**
 * Ignores data on first-run, when the previous shared prefs are not set up yet.
 */
public class YFIgnoreFirstRunNativeConversationsDaoProxy extends YFAbstractNativeConversationDaoPassthroughProxy implements IYFNativeConversationsDao {

    /**
     * Kept alongside the reference given to the base proxy so the comparison can delegate to the
     * same object directly.
     */
    private IYFNativeConversationsDao proxiedObject;

	public YFIgnoreFirstRunNativeConversationsDaoProxy(IYFNativeConversationsDao proxiedObject) {
	    super(proxiedObject);
	    this.proxiedObject = proxiedObject;
	}

	@Override
	public YFNativeDataDifferential compareNativeThreadDataMaps(YFSyncContext syncContext,
	        Map<String, YFNativeThreadData> prevMap, Map<String, YFNativeThreadData> currentMap) {
	    if (!syncContext.isPreviousSharedPrefSetup()) {
	        return new YFNativeDataDifferential();
	    } else {
	       return proxiedObject.compareNativeThreadDataMaps(syncContext, prevMap, currentMap);
	    }
	}
}
