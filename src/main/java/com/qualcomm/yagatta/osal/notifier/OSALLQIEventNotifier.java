/*
 * Packs four integer readings for the given lqiType into a Bundle, passing them through unchanged,
 * and broadcasts them with event code 1701 through OSALCommon.broadcastIntent rather than sending
 * to one named app; nothing is kept between calls.
 */
package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;

import com.qualcomm.yagatta.core.utility.YFLog;

public class OSALLQIEventNotifier 
{
	private static final String TAG = "OSALLQIEventNotifier";

	public void broadcastLQIEvent(int lqiType, int lqiValue, int lqiValueAggregated, int lqiValueMax) 
	{
		YFLog.d(TAG, "broadcastLQIEvent lqiType=" + lqiType + ", lqiValue=" + lqiValue + ", lqiValueAggregated="
				+ lqiValueAggregated + ", lqiValueMax=" + lqiValueMax);
		Bundle eventPayload = new Bundle();
		eventPayload.putInt("lqi_type", lqiType);
		eventPayload.putInt("lqi_value", lqiValue);
		eventPayload.putInt("lqi_value_aggregated", lqiValueAggregated);
		eventPayload.putInt("lqi_value_max", lqiValueMax);
		
		OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.LQI_INTENT", 1701, eventPayload);
	}
}
