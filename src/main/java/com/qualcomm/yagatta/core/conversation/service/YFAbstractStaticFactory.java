/*
 * Lazily builds a single instance on the first getInstance call, using a volatile field that is
 * rechecked under a lock; setInstance replaces whatever is held.
 */
package com.qualcomm.yagatta.core.conversation.service;

public abstract class YFAbstractStaticFactory<T> {

	private volatile T instance = null;
	
	public T getInstance() {
		if (instance == null) {
			createInstance();
		} 
		return instance;
	}
	
	private synchronized void createInstance() {
		if (instance == null) {
			instance = instantiate();
		}
	}

	protected abstract T instantiate();
	
	public void setInstance(T instance) {
		this.instance = instance;
	}

}
