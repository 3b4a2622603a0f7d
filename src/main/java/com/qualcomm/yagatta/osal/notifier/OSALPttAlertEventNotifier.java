/*
 * Sends push-to-talk alert lifecycle intents on one alert action, with codes 1001 initiated, 1002
 * sent, 1003 send failed, 1004 received and 1005 in progress. Each method fills a Bundle keyed by
 * item_id and alert_index with event-specific fields, logs the alert number and hands it to
 * OSALCommon.sendIntent by package name. Four methods are given the package by the caller, while
 * notifyPttAlertInProgress resolves it itself from the core context. Nothing is kept between
 * calls.
 */
package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

public class OSALPttAlertEventNotifier 
{	
	private static final String TAG = "YFOSALPttAlertEventNotifier";

	public void notifyPttAlertSent(String appPkgName, long sessionId, long itemId , int alertIndex, YPAddress target)
	{
		Bundle bundle = new Bundle();
		bundle.putLong("item_id", itemId);
		bundle.putInt("alert_index", alertIndex);
		bundle.putParcelable("target", target);
	
		// The alert number and target package appear in the debug log so each intent can be
		// matched to its alert.
		YFLog.d(TAG, "Sending alert sent intent of alert# " + alertIndex + " to " + appPkgName);
		OSALCommon.sendIntent(appPkgName,"com.qualcomm.yagatta.intent.ptt.PTT_ALERT_INTENT",1002, bundle);
	}
	
	public void notifyPttAlertIntiated(String appPkgName, long sessionId, int alertIndex, long itemId, YPAddress target)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("alert_index", alertIndex);
		bundle.putLong("item_id", itemId);
		bundle.putParcelable("target", target);
		YFLog.d(TAG, "Sending alert initiated intent of alert# " + alertIndex  + " to " + appPkgName);
		OSALCommon.sendIntent(appPkgName,"com.qualcomm.yagatta.intent.ptt.PTT_ALERT_INTENT",1001, bundle);
	}
	
	public void notifyPttAlertSentFailed(String appPkgName, long sessionId, int reason, long itemId, int alertIndex, YPAddress target)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("reason", reason);
		bundle.putLong("item_id", itemId);
		bundle.putParcelable("target", target);
		bundle.putInt("alert_index", alertIndex);

		YFLog.d(TAG, "Sending alert send failed intent of alert# " + alertIndex  + " to " + appPkgName);
		OSALCommon.sendIntent(appPkgName, "com.qualcomm.yagatta.intent.ptt.PTT_ALERT_INTENT", 1003, bundle);
	}
	
	public void notifyPttAlertRecieved(String appPkgName, YPAddress address, YPAddress targetAlias, long recievedTime, 
			int alertIndex, String message, long itemId, int errorcode)
	{
		Bundle bundle = new Bundle();
		bundle.putParcelable("sender", address);
		bundle.putLong("received_time", recievedTime);
		bundle.putString("alert_text", message);
		bundle.putLong("item_id", itemId);
		// The received alert's alias address goes under the same "target" key the outgoing events
		// use for their target.
		bundle.putParcelable("target", targetAlias);
		// The error code is passed through unchanged for the app to interpret.
		bundle.putInt("errorcode", errorcode);
		bundle.putInt("alert_index", alertIndex);

		YFLog.d(TAG, "Sending alert received intent of alert# " + alertIndex  + " to " + appPkgName);
		OSALCommon.sendIntent(appPkgName, "com.qualcomm.yagatta.intent.ptt.PTT_ALERT_INTENT", 1004, bundle);
	}
	
	public void notifyPttAlertInProgress(long itemId,long expectedDelay, int alertIndex)
	{		
		Bundle bundle = new Bundle();
		bundle.putLong("item_id", itemId);
		bundle.putLong("expected_delay", expectedDelay);
		bundle.putInt("alert_index",alertIndex);

		YFLog.d(TAG, "Sending alert in progress intent of alert# " + alertIndex);

		// With no package argument, the recipient is whichever calling app YFUtility reports from
		// the core context at the moment of this call.
		String appPkgName = YFUtility.getCallingAppPackageName(YFCore.getContext());
		OSALCommon.sendIntent(appPkgName, "com.qualcomm.yagatta.intent.ptt.PTT_ALERT_INTENT", 1005, bundle);
	}
}
