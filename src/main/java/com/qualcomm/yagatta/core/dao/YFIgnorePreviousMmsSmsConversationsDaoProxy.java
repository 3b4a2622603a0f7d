/*
 * Wraps another native conversations DAO and passes everything through the base proxy, except that
 * the previous per-address thread data is always an empty map. The previously saved state is never
 * read through this proxy.
 */
package com.qualcomm.yagatta.core.dao;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;

import java.util.HashMap;
import java.util.Map;

public class YFIgnorePreviousMmsSmsConversationsDaoProxy extends YFAbstractNativeConversationDaoPassthroughProxy implements IYFNativeConversationsDao {
	public YFIgnorePreviousMmsSmsConversationsDaoProxy(IYFNativeConversationsDao proxiedObject) {
		super(proxiedObject);
	}

	@Override
	public Map<String, YFNativeThreadData> retrievePreviousNativeThreadDataPerAddress(YFSyncContext syncContext) {
		// A fresh mutable map is returned on every call, so a caller that changes it affects no
		// later call.
		return new HashMap<String, YFNativeThreadData>();
	}
}
