package com.qualcomm.yagatta.api.ptt.callrestriction;

import com.qualcomm.yagatta.api.common.YPIntent;

/**
 * This class defines all the call restriction related intents that can be broadcasted by the PTT
 * Service to the outside world.
 */
public class YPCallRestrictionIntent extends YPIntent {

	/**
	 * An intent we broadcast to the outside world when we receive a call restriction SIP Event
	 * <br>
	 * @hide
	 */
	public static final String PTT_CALL_RESTRICTION_INTENT = "com.qualcomm.yagatta.intent.ptt.PTT_CALL_RESTRICTION_INTENT";

}
