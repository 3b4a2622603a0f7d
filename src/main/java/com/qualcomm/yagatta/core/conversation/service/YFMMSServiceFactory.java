/*
 * Supplies the MMS service through a static lazy factory that builds YFMMSServiceImpl from a
 * stored Context. Unless setService installed an instance first, setContext must run before the
 * first getService, or instantiation throws IllegalStateException.
 */
package com.qualcomm.yagatta.core.conversation.service;

import android.content.Context;

import com.qualcomm.yagatta.core.utility.YFLog;

public class YFMMSServiceFactory {

	private static final String TAG = "YFMMSServiceFactory";
	
	private static YFAbstractStaticFactory<IYFMMSService> factory = new YFAbstractStaticFactory<IYFMMSService>() {

		@Override
		protected IYFMMSService instantiate() {
			return new YFMMSServiceImpl(getContext());
		}
	};

	private static Context context;

	public static IYFMMSService getService() {
		return factory.getInstance();
	}

	public static void setService(IYFMMSService service) {
		factory.setInstance(service);
	}


	public static void setContext(Context appContext) {
		context = appContext;
	}

	/**
	 * Consulted only at instantiation, so calling setContext after the service exists has no
	 * effect on it.
	 */
	private static Context getContext() {
		if (context == null) {
			YFLog.e(TAG, "context was not set on abstract conversation factory");
			throw new IllegalStateException("context was not set on abstract conversation factory");			
		}

		return context;
	}


}
