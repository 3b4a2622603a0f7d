/*
 * Base for the startup variants: each subclass decides in startGoOnlineProcess whether to query
 * user properties first, while the package-private goOnline logs and calls handlePICService.
 */
package com.qualcomm.yagatta.core.userproperties;

import com.qualcomm.yagatta.core.accountmanagement.pic.IYFAccountPIC;
import com.qualcomm.yagatta.core.utility.YFLog;

public abstract class YFAbstractStartGoOnlineProcess {
	public final String TAG = "YFAbstractStartGoOnlineProcess";
	
	public abstract void startGoOnlineProcess(IYFAccountPIC picInterface, YFUserPropertiesRequestScheduler requestScheduler);
	
	void goOnline(IYFAccountPIC picInterface){
		YFLog.d(TAG, "Going online");
		picInterface.handlePICService();
	}
}
