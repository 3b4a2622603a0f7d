package com.qualcomm.yagatta.api.group;

import com.qualcomm.yagatta.api.common.YPIntent;

/**
 * Class represents the Group Broadcast Intent strings.
 * 
 * The YPGroupEvent class provides the event name(event Id as an integer) to the broadcast events. 
 * 
 */
public class YPGroupIntent extends YPIntent {
	/**
	 * Action string of the group broadcast
	 */
	public static final String GROUP_INTENT				=	"com.qualcomm.yagatta.intent.group.GROUP_INTENT";
}
