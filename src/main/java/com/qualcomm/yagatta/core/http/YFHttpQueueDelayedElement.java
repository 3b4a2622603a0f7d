package com.qualcomm.yagatta.core.http;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * The default implementation of an HTTP delay queue element.
 *
 */
public class YFHttpQueueDelayedElement implements Delayed {
	private HttpRequestBase request;
	private YFHttpRspHandler receiverObj;
	private IYFHttpProgressHandler progressHandlerObj;
	private Object cbData;
	private long queueInsertTime;
	private byte mRetryCount;

	
	/**
	 * The arg-based constructor.
	 * 
	 * @param delayMs The queue insert time in milliseconds.
	 * @param request The HTTP request object.
	 * @param receiverObj The HTTP response handler.
	 * @param progressObj The HTTP progress handler.
	 * @param cbData The callback data.
	 * @param retryCount The number of retry attempts.
	 */
	public YFHttpQueueDelayedElement(long delayMs, HttpRequestBase request,
			YFHttpRspHandler receiverObj,
			IYFHttpProgressHandler progressObj,
			Object cbData,
			byte retryCount){
		queueInsertTime = delayMs;
		this.cbData = cbData;
		this.request = request;
		this.receiverObj = receiverObj;
		this.progressHandlerObj = progressObj;
		mRetryCount = retryCount;
	}
	
	/**
	 * 
	 * @param unit 
	 * @return delay compared to current system time
	 */
	@Override
	public long getDelay(TimeUnit unit) {
		// Convert the millisecond difference into the requested TimeUnit
		long timeDiff = queueInsertTime - System.currentTimeMillis();
		return unit.convert(timeDiff, TimeUnit.MILLISECONDS);
	}

	/**
	 * @param another The element to compare with.
	 * @return The difference of the delays in milliseconds.
	 */
	@Override
	public int compareTo(Delayed another) {
		// FIXME: possibl precision issues
		long timeDiff = getDelay(TimeUnit.MILLISECONDS) - another.getDelay(TimeUnit.MILLISECONDS) ; 
		return (int)timeDiff;
	}

	/**
	 * @return The HTTP request object.
	 */
	public HttpRequestBase getRequest() {
		return request;
	}

	/**
	 * @return The HTTP response handler.
	 */
	public YFHttpRspHandler getReceiverObj() {
		return receiverObj;
	}

	/**
	 * @return The HTTP progress handler.
	 */
	public IYFHttpProgressHandler getProgressHandlerObj() {
		return progressHandlerObj;
	}

	/**
	 * @return The callback data.
	 */
	public Object getCbData() {
		return cbData;
	}
	
	/**
	 * @return The number of remaining retry attempts.
	 */
	public byte getRetryCount() {
		return --mRetryCount;
	}
	
	/**
	 * Set the queue insert time.
	 * 
	 * @param delayMs The exta time delay added from current system time
	 */
	public void setDelay(long delayMs) {
		queueInsertTime = delayMs + System.currentTimeMillis();
	}
}
