package com.qualcomm.yagatta.core.mediashare.http;

/**
 * Pairs a sync listener with the callback data handed back to it on every sync update.
 * removeSyncListenerData clears both fields before dropping an entry.
 */
public class YFMediaShareOverHttpSyncListener { 

	private IYFMediaShareOverHttpListener mSyncListener = null;
	private Object mSyncCbData = null;
	/**
	 * @return the mSyncListener
	 */
	public IYFMediaShareOverHttpListener getSyncListener() {
		return mSyncListener;
	}
	/**
	 * @param mSyncListener the mSyncListener to set
	 */
	public void setSyncListener(IYFMediaShareOverHttpListener mSyncListener) {
		this.mSyncListener = mSyncListener;
	}
	/**
	 * @return the mSyncCbData
	 */
	public Object getSyncCbData() {
		return mSyncCbData;
	}
	/**
	 * @param mSyncCbData the mSyncCbData to set
	 */
	public void setSyncCbData(Object mSyncCbData) {
		this.mSyncCbData = mSyncCbData;
	}
	
	
}
