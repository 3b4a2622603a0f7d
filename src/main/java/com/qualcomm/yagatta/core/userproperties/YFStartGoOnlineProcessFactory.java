/*
 * Picks the startup variant: when the check is disabled it returns the bypass variant, otherwise
 * one that queries user properties using a scheduler from its factory.
 */
package com.qualcomm.yagatta.core.userproperties;

public class YFStartGoOnlineProcessFactory {
	public static YFAbstractStartGoOnlineProcess getStartGoOnlineProcess(boolean disableUserPropertiesCheck) {
		if(disableUserPropertiesCheck) {
			return new YFStartGoOnlineProcessBypassUserPropertiesRequest();
		}else {
			YFUserPropertiesRequestScheduler scheduler = YFUserPropertiesRequestSchedulerFactory
					.getUserPropertiesRequestScheduler();
			return new YFStartGoOnlineProcessPerformUserPropertiesRequest(scheduler);
		}
	}
}
