package com.qualcomm.yagatta.api.instantcall;

import com.qualcomm.yagatta.api.common.YPIntent;

/**
 * Class represents the Instant Call Broadcast Intent strings.
 *  
 */
public class YPInstantCallIntent extends YPIntent {
	/**
	 * Action strings that are broadcasted by the YPInstantCallEngineService
	 */
	public static final String INSTANT_CALL_INTENT				=	"com.qualcomm.yagatta.intent.instantcall.INSTANT_CALL_INTENT";
}
