package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.smsmms.YFSmsMmsIntegration;

/**
 * Registers the SMS/MMS and call log content observers once the proxied workflow has run, so
 * that later changes to the native databases start the observer workflows.
 */
public class YFRegisteringSyncWorkflowProxy implements IYFSyncWorkflow {
	private IYFSyncWorkflow proxiedWorkflow;

	public YFRegisteringSyncWorkflowProxy(IYFSyncWorkflow proxiedWorkflow) {
		this.proxiedWorkflow = proxiedWorkflow;
	}

	@Override
	public void sync(YFSyncContext syncContext) {
		this.proxiedWorkflow.sync(syncContext);
		YFSmsMmsIntegration.registerObservers();
	}
}
