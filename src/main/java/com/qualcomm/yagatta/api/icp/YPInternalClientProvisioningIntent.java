package com.qualcomm.yagatta.api.icp;

import com.qualcomm.yagatta.api.common.YPIntent;

/**
 * Class represents the Internal Client Provisioning Broadcast Intent strings.
 * 
 * The YPInternalClientProvisioningEvent class provides the event name(event Id as an integer) to the broadcast events. 
 * 
 */
public class YPInternalClientProvisioningIntent extends YPIntent {
	/**
	 * Action string of the internal client provisioning broadcast
	 */
	public static final String INTERNALCLIENTPROVISIONING_INTENT				=	"com.qualcomm.yagatta.intent.icp.ICP_INTENT";
}
