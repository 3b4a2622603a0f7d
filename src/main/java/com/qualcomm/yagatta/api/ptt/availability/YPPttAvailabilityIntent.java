/*
 * Extends the common intent type with the action string for availability intents.
 */
package com.qualcomm.yagatta.api.ptt.availability;

import com.qualcomm.yagatta.api.common.YPIntent;

public class YPPttAvailabilityIntent extends YPIntent {

	public static final String PTT_AVAILABILITY_INTENT = "com.qualcomm.yagatta.intent.ptt.PTT_AVAILABILITY_INTENT";
}
