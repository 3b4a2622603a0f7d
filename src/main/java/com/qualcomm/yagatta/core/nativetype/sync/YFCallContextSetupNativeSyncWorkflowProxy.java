package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.dao.IYFNativeConversationsDao;

/**
 * Sets up the sync context of the call log workflow from the DAO (last sync time, the apps with
 * the feature enabled) before the proxied workflow runs.
 */
public class YFCallContextSetupNativeSyncWorkflowProxy implements IYFSyncWorkflow {
	private IYFSyncWorkflow proxiedWorkflow;
	private IYFNativeConversationsDao dao;

	public YFCallContextSetupNativeSyncWorkflowProxy(IYFSyncWorkflow proxiedWorkflow, IYFNativeConversationsDao dao) {
		this.proxiedWorkflow = proxiedWorkflow;
		this.dao = dao;
	}

	@Override
	public void sync(YFSyncContext syncContext) {
		YFContextSetupNativeSyncWorkflowProxy.setupContext(syncContext, dao);
		this.proxiedWorkflow.sync(syncContext);
	}
}
