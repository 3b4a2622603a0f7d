package com.qualcomm.yagatta.core.nativetype.sync;

/**
 * A native data sync workflow, or a proxy around one, run by YFProcessDbChangeThread.
 */
public interface IYFSyncWorkflow {

	/**
	 * Runs the sync. The context carries the parameters in and the results out.
	 */
	public void sync(YFSyncContext syncContext);
}
