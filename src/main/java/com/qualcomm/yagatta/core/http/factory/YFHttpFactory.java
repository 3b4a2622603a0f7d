/*
 * Lazily creates and caches one IYFHttp, an adapter that wraps the shared element handler from
 * YFHttpElementHandlerFactory together with a retry count read once from ADKProv.
 */
package com.qualcomm.yagatta.core.http.factory;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.request.YFHttpToElementHandlerAdapter;

/**
 * Factory class to crate IYFHttp object
 *
 */
public class YFHttpFactory {

	private static IYFHttp httpImpl = null;
	private static Integer retryCount = null;

	/**
	 *  get IYFHttp object
	 *  If underlying object is null create it.
	 */
	public static IYFHttp getIYFHttp() {
		if( httpImpl == null ) {
			createHttpImpl();
		}
		return httpImpl;
	}
	
	private synchronized static void createHttpImpl() {
		if( httpImpl == null ) {
			// Calling getHandler here builds the whole request pipeline on first use.
			httpImpl = new YFHttpToElementHandlerAdapter( getRetryCount(), YFHttpElementHandlerFactory.getHandler() );
		}
	}

	public static void setIYFHttp( IYFHttp httpImpl ) {
		YFHttpFactory.httpImpl = httpImpl;
	}

	/**
	 * The cached value, or one stored by setRetryCount, is used only when the adapter is first
	 * built; later changes don't reach an existing adapter.
	 */
	public static Integer getRetryCount() {
		if( retryCount == null ) {
			retryCount = ADKProv.getProvInt("2009");
		}
		
		return retryCount;
	}

	public static void setRetryCount(Integer retry) {
		YFHttpFactory.retryCount = retry;
	}
}
