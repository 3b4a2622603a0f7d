/*
 * Startup variant that skips the user properties query and goes online at once, ignoring the
 * scheduler argument.
 */
package com.qualcomm.yagatta.core.userproperties;

import com.qualcomm.yagatta.core.accountmanagement.pic.IYFAccountPIC;

public class YFStartGoOnlineProcessBypassUserPropertiesRequest extends YFAbstractStartGoOnlineProcess{
	@Override
	public void startGoOnlineProcess(IYFAccountPIC picInterface, YFUserPropertiesRequestScheduler requestScheduler) {
		goOnline(picInterface);
	}
}
