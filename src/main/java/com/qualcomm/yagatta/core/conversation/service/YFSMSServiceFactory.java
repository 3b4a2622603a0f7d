/*
 * Holds one process-wide IYFSMSService behind a YFAbstractStaticFactory. getService returns the
 * factory's instance and setService replaces it. When the factory builds an instance through
 * instantiate, it wraps the Context given to setContext, so setContext must run first or
 * getContext throws IllegalStateException.
 */
package com.qualcomm.yagatta.core.conversation.service;

import android.content.Context;

import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Factory providing access to a IYFSMSService
 * This is the entry point to YFSMSServiceImpl
 *  
 * 
 */
public class YFSMSServiceFactory {
	
	private static String TAG = "YFSMSServiceFactory";

	/**
	 * Shared by every caller and stays null until setContext is called.
	 */
	private static Context context = null;
	
	private static YFAbstractStaticFactory<IYFSMSService> factory = new YFAbstractStaticFactory<IYFSMSService>() {
		
		@Override
		protected IYFSMSService instantiate() {
			return new YFSMSServiceImpl(YFSMSServiceFactory.getContext());
		}

		
	};
	
	public static IYFSMSService getService() {
		return factory.getInstance();
	}
	
	public static void setService(IYFSMSService conversationService) {
		factory.setInstance(conversationService);
	}
	
	public static void setContext(Context c) {
		context = c;
	}
	
	private static Context getContext() {
		if (context == null ) {
			YFLog.e(TAG, "context was not set on abstract conversation factory");
			throw new IllegalStateException("context was not set on abstract conversation factory");
		}
		return context;
	}
}
