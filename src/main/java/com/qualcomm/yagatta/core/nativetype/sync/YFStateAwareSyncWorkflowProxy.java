package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.smsmms.YFObserverState;

public class YFStateAwareSyncWorkflowProxy implements IYFSyncWorkflow {
	private IYFSyncWorkflow proxiedWorkflow;
	private YFObserverState.ObserverKey stateKey;
	private static Object syncMutex = new Object();
	
	public YFStateAwareSyncWorkflowProxy(IYFSyncWorkflow proxiedWorkflow, YFObserverState.ObserverKey stateKey) {
		this.proxiedWorkflow = proxiedWorkflow;
		this.stateKey = stateKey;
	}
	
	@Override
	public void sync(YFSyncContext syncContext) {
		if (syncContext.isFeatureEnable()) {
			synchronized (syncMutex) {
				this.proxiedWorkflow.sync(syncContext);
			}
		} else if (YFObserverState.getInstance().shouldRun(this.stateKey) == true){
			synchronized (syncMutex) {
				try {
					YFObserverState.getInstance().transitionToStarting(this.stateKey);
					YFObserverState.getInstance().transitionToProcessing(this.stateKey);
		
					this.proxiedWorkflow.sync(syncContext);
				} finally {
					YFObserverState.getInstance().transitionToReady(this.stateKey);
				}
			}
		}
	}
}
