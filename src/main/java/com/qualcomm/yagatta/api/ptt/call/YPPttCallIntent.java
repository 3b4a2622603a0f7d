/*
 * Extends the common intent type with the action string for call intents.
 */
package com.qualcomm.yagatta.api.ptt.call;

import com.qualcomm.yagatta.api.common.YPIntent;

public class YPPttCallIntent extends YPIntent {

	public static final String PTT_CALL_INTENT = "com.qualcomm.yagatta.intent.ptt.PTT_CALL_INTENT";
}
