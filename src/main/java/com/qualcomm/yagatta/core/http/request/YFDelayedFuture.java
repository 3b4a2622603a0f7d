/*
 * Pairs a submitted HTTP future with its original element and a deadline, so it can sit in a delay
 * queue and expire when the request's time is up.
 */
package com.qualcomm.yagatta.core.http.request;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 *	class represent delayed future used in http call
 *  
 */
public class YFDelayedFuture<T> implements Delayed {

	private Future<T> future;
	private long delayUntil;
	private T originalElement;
	public YFDelayedFuture(Future<T> future, int timeoutInMillis, T originalElement) {
		this.future = future;
		// The deadline is absolute wall-clock milliseconds; a 5000 ms timeout created at time t
		// expires at t + 5000.
		this.delayUntil = System.currentTimeMillis() +  timeoutInMillis;
		this.originalElement = originalElement;
	}

	@Override
	public long getDelay(TimeUnit unit) {
		// Remaining time goes negative once the deadline has passed; 2000 ms after creation with a
		// 5000 ms timeout it reports 3000 ms.
		return unit.convert(delayUntil - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
	}

	@Override
	public int compareTo(Delayed another) {
		// Orders entries by remaining delay, so the earliest deadline comes first.
		long timeDiff = this.getDelay(TimeUnit.MILLISECONDS) - another.getDelay(TimeUnit.MILLISECONDS);
		return (int)timeDiff;
	}

	public Future<T> getFuture() {
		return future;
	}
	
	public T getOriginalElement() {
		return originalElement;
	}
}
