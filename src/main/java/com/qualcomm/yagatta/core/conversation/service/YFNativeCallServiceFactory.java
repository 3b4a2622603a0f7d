/*
 * Supplies the native call service through a static lazy factory that builds
 * YFNativeCallServiceImpl from a stored Context. Unless setService installed an instance first,
 * setContext must run before the first getService, or instantiation throws IllegalStateException.
 */
package com.qualcomm.yagatta.core.conversation.service;

import android.content.Context;

import com.qualcomm.yagatta.core.utility.YFLog;

public class YFNativeCallServiceFactory {

	private static final String TAG = "YFNativeCallServiceFactory";
	
	private static YFAbstractStaticFactory<IYFNativeCallService> factory = new YFAbstractStaticFactory<IYFNativeCallService>() {

		@Override
		protected IYFNativeCallService instantiate() {
			return new YFNativeCallServiceImpl(getContext());
		}
	};

	/**
	 * Read only when the factory instantiates; changing it later leaves an already created service
	 * unchanged.
	 */
	private static Context context;

	public static IYFNativeCallService getService() {
		return factory.getInstance();
	}

	public static void setService(IYFNativeCallService service) {
		factory.setInstance(service);
	}


	public static void setContext(Context appContext) {
		context = appContext;
	}

	/**
	 * Throws instead of returning null, so a missing context fails at the first getService.
	 */
	private static Context getContext() {
		if (context == null) {
			YFLog.e(TAG, "context was not set on abstract conversation factory");
			throw new IllegalStateException("context was not set on abstract conversation factory");			
		}

		return context;
	}
}
