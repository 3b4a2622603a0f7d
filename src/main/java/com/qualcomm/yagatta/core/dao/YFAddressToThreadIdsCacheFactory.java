/*
 * Holds the Context used to build a lazily created YFAddressToThreadIdsCache through an anonymous
 * YFAbstractStaticFactory. setContext must run before the first getInstance that reaches
 * instantiate, or getContext throws.
 */
package com.qualcomm.yagatta.core.dao;

import android.content.Context;

import com.qualcomm.yagatta.core.conversation.service.YFAbstractStaticFactory;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFAddressToThreadIdsCacheFactory {
	private static Context context = null;

	private static YFAbstractStaticFactory<YFAddressToThreadIdsCache> factory =
	    new YFAbstractStaticFactory<YFAddressToThreadIdsCache>() {
			@Override
			protected YFAddressToThreadIdsCache instantiate() {
				// The context is read at instantiation time, not at class load, so a later
				// setContext still takes effect if it lands before this runs.
				return new YFAddressToThreadIdsCache(YFAddressToThreadIdsCacheFactory.getContext());
			}
	};

	public static YFAddressToThreadIdsCache getInstance() {
		return factory.getInstance();
	}
	
	private static Context getContext() {
        // A null context is logged and turned into IllegalStateException, so no cache is ever
        // built without a context.
        if (context == null) {
            YFLog.e("YFAddressToThreadIdsCacheFactory", "context was not set on abstract conversation factory");
            throw new IllegalStateException("context was not set on abstract conversation factory");
        }
        return context;
	}
	
	public static void setContext(Context context) {
		YFAddressToThreadIdsCacheFactory.context = context;
	}
}
