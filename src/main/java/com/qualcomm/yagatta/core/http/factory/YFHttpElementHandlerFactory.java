/*
 * Lazily assembles one shared HTTP request pipeline held in static fields: a bounded request queue
 * that callers submit elements to, a fixed thread pool that runs them, and a delay queue of
 * delayed futures used for timeouts. Each size, timeout and delay is read once from ADKProv on
 * first use and then cached, unless a setter has already stored a value. Setters therefore shape
 * the pipeline only when called before getHandler first builds it. The creation methods are
 * synchronized and recheck for null, so concurrent first calls build one instance.
 */
package com.qualcomm.yagatta.core.http.factory;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.http.YFHttpQueueDelayedElement;
import com.qualcomm.yagatta.core.http.request.YFBlockingQueueHttpImpl;
import com.qualcomm.yagatta.core.http.request.YFCallableHttpElementHandler;
import com.qualcomm.yagatta.core.http.request.YFDelayedFuture;
import com.qualcomm.yagatta.core.http.request.YFDelayedFutureHandler;
import com.qualcomm.yagatta.core.http.request.YFHttpElementHandlerThread;
import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.YFGenericDelayQueue;
import com.qualcomm.yagatta.core.queue.YFGenericPollAndDelegateThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A factory for HTTP element handlers.
 *
 */
public class YFHttpElementHandlerFactory {
	/**
	 * The request queue returned to callers; null until createHandler runs or setHandler injects
	 * one.
	 */
	private static IYFHandler<YFHttpQueueDelayedElement> handler = null;
	private static ExecutorService executorService = null;
	/**
	 * Filled lazily by getInternalTimeoutQueue and shared between the pipeline built here and
	 * callers of getTimeoutQueue.
	 */
	private static YFGenericDelayQueue<YFDelayedFuture<YFHttpQueueDelayedElement>> timeoutQueue = null;
	private static Integer httpQueueSize =null;
	private static Integer httpTimeout = null;
	private static Integer requestTimeoutInSeconds = null;
	private static Integer threadPoolSize = null;
	private static Long timeDelayInMillis = null;
	
	/**
	 * @return The HTTP element handler.
	 */
	public static IYFHandler<YFHttpQueueDelayedElement> getHandler() {
		// This unsynchronized check skips locking once the handler exists; createHandler checks
		// again under the class lock.
		if(handler == null) {
			createHandler();
		}
		return handler;
	}
	
	/**
	 * @return The HTTP executor service.
	 */
	private static ExecutorService getExecutorService() {
		if(executorService == null) {
			createExecutorService();
		}
		return executorService;
	}
	
	/**
	 * Create the HTTP executor service.
	 */
	private synchronized static void createExecutorService() {
		if(executorService == null) {
			executorService = Executors.newFixedThreadPool(getThreadPoolSize());
		}
	}
	
	private synchronized static void createHandler() {
		if(handler == null) {
			// This local shadows the static field, but both hold the same queue, because
			// createTimeoutQueueChain returns the field that getInternalTimeoutQueue filled.
			YFGenericDelayQueue<YFDelayedFuture<YFHttpQueueDelayedElement>> timeoutQueue = 
				createTimeoutQueueChain();
			YFBlockingQueueHttpImpl requestQueue = new YFBlockingQueueHttpImpl(getHttpQueueSize());

			IYFHandler<YFHttpQueueDelayedElement> outputHandler =
					new YFCallableHttpElementHandler( getExecutorService(), getRequestTimeoutInSeconds(), timeoutQueue, getTimeDelayInMillis());
			// Receives requestQueue and outputHandler; the object is not kept, and the request
			// queue itself becomes the handler returned to callers.
			new YFHttpElementHandlerThread(requestQueue, outputHandler);
			handler =  requestQueue;
		};
	}
	
	private static YFGenericDelayQueue<YFDelayedFuture<YFHttpQueueDelayedElement>> createTimeoutQueueChain() {
		IYFHandler<YFDelayedFuture<YFHttpQueueDelayedElement>> handler = new YFDelayedFutureHandler();
		// Pairs the shared timeout queue with a YFDelayedFutureHandler; the constructed object is
		// not stored.
		new YFGenericPollAndDelegateThread<YFDelayedFuture<YFHttpQueueDelayedElement>>(
			getInternalTimeoutQueue(), handler, false);
		return timeoutQueue;
	}
	
	public static YFGenericDelayQueue<YFDelayedFuture<YFHttpQueueDelayedElement>> getTimeoutQueue() {
		return getInternalTimeoutQueue();
	}
	
	public static void setTimeoutQueue( YFGenericDelayQueue<YFDelayedFuture<YFHttpQueueDelayedElement>> timeoutQueue) {
		YFHttpElementHandlerFactory.timeoutQueue = timeoutQueue;
	}
	
	private synchronized static YFGenericDelayQueue<YFDelayedFuture<YFHttpQueueDelayedElement>> getInternalTimeoutQueue() {
		if(timeoutQueue == null) {
			// Capacity equals the HTTP request queue size, so both queues share one provisioned
			// limit.
			timeoutQueue = new YFGenericDelayQueue<YFDelayedFuture<YFHttpQueueDelayedElement>>(getHttpQueueSize(), "YFHttpTimeout");
		}
		return timeoutQueue;
	}

	private static int getRequestTimeoutInSeconds() {
		if( requestTimeoutInSeconds == null ) {
			requestTimeoutInSeconds = ADKProv.getProvInt("3019");
		}		
		return requestTimeoutInSeconds;
	}
	private static Integer getThreadPoolSize() {
		if( threadPoolSize == null ) {
			threadPoolSize = ADKProv.getProvInt("3003");
		}		
		return threadPoolSize;
	}

	/**
	 * Setters like this one only replace the cached value; an executor or handler already built
	 * keeps the value it was created with.
	 */
	public static void setThreadPoolSize(Integer threadPoolSize) {
		YFHttpElementHandlerFactory.threadPoolSize = threadPoolSize;
	}

	public static void setRequestTimeoutInSeconds(Integer requestTimeoutInSeconds) {
		YFHttpElementHandlerFactory.requestTimeoutInSeconds = requestTimeoutInSeconds;
	}
	
	public static void setHandler(IYFHandler<YFHttpQueueDelayedElement> inHandler) {
		handler = inHandler;
	}
	
	/**
	 * Only handlers created after this call use the new service, since createHandler passes the
	 * executor in at construction.
	 */
	public static void setExecutorService(ExecutorService service) {
		executorService = service;
	}

	private static Integer getHttpQueueSize() {
		if( httpQueueSize == null ) {
			httpQueueSize = ADKProv.getProvInt("3002");
		}
		return httpQueueSize;
	}

	/**
	 * @param httpQueueSize
	 */
	public static void setHttpQueueSize(Integer httpQueueSize) {
		YFHttpElementHandlerFactory.httpQueueSize = httpQueueSize;
	}

	/**
	 * @param httpTimeout
	 */
	public static void setHttpTimeout(Integer httpTimeout) {
		YFHttpElementHandlerFactory.httpTimeout = httpTimeout;
	}

	private static Long getTimeDelayInMillis() {
		if( timeDelayInMillis == null ) {
			// The provisioned value is in seconds, so 5 becomes 5000 ms; the multiplication
			// happens in int before the result is boxed as a Long.
			timeDelayInMillis = Long.valueOf(ADKProv.getProvInt("2010") * 1000);
		}
		
		return timeDelayInMillis;
	}

	/**
	 * @param timeDelayInMillis
	 */
	public static void setTimeDelayInMillis(Long timeDelayInMillis) {
		YFHttpElementHandlerFactory.timeDelayInMillis = timeDelayInMillis;
	}
}
