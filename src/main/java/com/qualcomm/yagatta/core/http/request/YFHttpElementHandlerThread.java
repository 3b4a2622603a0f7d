/*
 * Runs a polling thread that takes HTTP queue elements from the provider and passes each to the
 * handler, one at a time; the false flag goes to the generic base class unchanged.
 */
package com.qualcomm.yagatta.core.http.request;

import com.qualcomm.yagatta.core.http.YFHttpQueueDelayedElement;
import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.IYFProvider;
import com.qualcomm.yagatta.core.queue.YFGenericPollAndDelegateThread;

/**
 * Serializes multiple elements from Http queue. 
 * 
 *
 */
public class YFHttpElementHandlerThread extends YFGenericPollAndDelegateThread<YFHttpQueueDelayedElement>{
	public YFHttpElementHandlerThread(IYFProvider<YFHttpQueueDelayedElement> provider, IYFHandler<YFHttpQueueDelayedElement> handler) {
		super(provider,handler,false);
	}
}
