package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.dao.IYFNativeConversationsDao;

/**
 * This workflow is responsible for updating the last sync time in the appropriate native dao
 * after the proxied workflow has run.
 */
public class YFUpdateLastSyncTimeWorkflowProxy implements IYFSyncWorkflow {
	private IYFSyncWorkflow proxiedObject;
	private IYFNativeConversationsDao dao;
	
	public YFUpdateLastSyncTimeWorkflowProxy(IYFSyncWorkflow proxiedObject,
											 IYFNativeConversationsDao dao) {
		this.proxiedObject = proxiedObject;
		this.dao = dao;
	}
	
	@Override
	public void sync(YFSyncContext syncContext) {
		this.proxiedObject.sync(syncContext);
		this.dao.setLastSyncTime(syncContext.getNewLastSyncTime());
	}
}
