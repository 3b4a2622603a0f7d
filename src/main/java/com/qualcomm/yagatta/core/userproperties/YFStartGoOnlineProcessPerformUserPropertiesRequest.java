/*
 * Startup variant that queries user properties on the initial run and otherwise goes online
 * directly. startGoOnlineProcess asks the scheduler given at construction whether this is the
 * initial request. If so, sendRequest builds a YFUserPropertiesRequest that carries this object,
 * so the response callback calls goOnline later. When no request went out, either because it was
 * not the initial run or because setup threw, it goes online at once.
 */
package com.qualcomm.yagatta.core.userproperties;

import com.qualcomm.yagatta.core.accountmanagement.pic.IYFAccountPIC;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.qchat.OSALPrefMgr;
import com.qualcomm.yagatta.osal.qchat.OSALPrefMgrFactory;

public class YFStartGoOnlineProcessPerformUserPropertiesRequest extends YFAbstractStartGoOnlineProcess{
	public final String TAG = "YFUserPropertiesRequest";
	private YFUserPropertiesRequestScheduler scheduler;

	public YFStartGoOnlineProcessPerformUserPropertiesRequest(YFUserPropertiesRequestScheduler scheduler) {
		this.scheduler = scheduler;
	}
	@Override
	public void startGoOnlineProcess(IYFAccountPIC picInterface, YFUserPropertiesRequestScheduler requestScheduler) {
		scheduler.scheduleNextUserPropertiesRequest();
		boolean requestSent = false;
		boolean bInitialQuery = scheduler.isInitialUserPropertiesRequest();
		YFLogItem.getInstance().User_Properties_Initial_Query_v0(bInitialQuery);
		YFLogItem.getInstance().User_Properties_Query_Be_Skipped_v0(!bInitialQuery);

		if (scheduler.isInitialUserPropertiesRequest()) {
			YFLog.d(TAG, "running initial user properties query");

			requestSent = sendRequest(picInterface, requestScheduler);
		}
		
		if (!requestSent) {
			YFLog.d(TAG,
					"not running user properties request at this time as the initial request was already run");
	
			goOnline(picInterface);
		}
	}
	
	private boolean sendRequest( IYFAccountPIC picInterface,  YFUserPropertiesRequestScheduler requestScheduler) {
		boolean requestSent = false;
		OSALPrefMgr osalPrefMgr = OSALPrefMgrFactory.getOSALPrefMgr();

		YFUserPropertiesRequest request = new YFUserPropertiesRequest(picInterface, requestScheduler, this, osalPrefMgr);
		try {
			request.init();
			request.sendRequest();
			// Set only when both init and sendRequest return without a parameter setup exception;
			// the caller then leaves going online to the response callback.
			requestSent = true;
		} catch (YFHttpParameterSetupException e) {
			YFLog.e(TAG, "exception sending user properties query - will proceed with goOnline");
			e.printStackTrace();
		}
		return requestSent;
	}
}
