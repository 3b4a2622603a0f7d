package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.dao.IYFNativeConversationsDao;
import com.qualcomm.yagatta.core.dao.YFAddressToThreadIdsCacheFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the sync context of the SMS/MMS observer workflow from the DAO (last sync time, the
 * apps with the feature enabled) and builds the address to native thread ids cache if it is not
 * built yet, before the proxied workflow runs.
 */
public class YFContextSetupNativeSyncWorkflowProxy implements IYFSyncWorkflow {
	private IYFSyncWorkflow proxiedWorkflow;
	private IYFNativeConversationsDao dao;

	public YFContextSetupNativeSyncWorkflowProxy(IYFSyncWorkflow proxiedWorkflow, IYFNativeConversationsDao dao) {
		this.proxiedWorkflow = proxiedWorkflow;
		this.dao = dao;
	}

	@Override
	public void sync(YFSyncContext syncContext) {
		setupContext(syncContext, dao);
		YFAddressToThreadIdsCacheFactory.getInstance().initializeCache(false);
		this.proxiedWorkflow.sync(syncContext);
	}

	static void setupContext(YFSyncContext syncContext, IYFNativeConversationsDao dao) {
		syncContext.setLastSyncTime(dao.getLastSyncTime());
		List<Integer> appIds = dao.getAppIdsWithFeatureEnabled();
		syncContext.setAppIds(appIds != null ? appIds : new ArrayList<Integer>());
	}
}
