/*
 * Broadcasts the outcome of three call-restriction operations (adding an exception, removing one
 * and setting the restriction mode) on one call-restriction intent action through
 * OSALCommon.broadcastIntent. Each method picks a success or failure event code from err and logs
 * a matching diagnostic entry before broadcasting.
 */
package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;

import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.utility.YFLog;

public class OSALPttCallRestrictionEventNotifier
{
  private static final String TAG = "YFCallRestrictionNotifier";
  private YFLogItem mYFLogItem = null;

  public OSALPttCallRestrictionEventNotifier()
  {
    this.mYFLogItem = YFLogItem.getInstance();
  }

  /**
   * An err of 0 maps to event 1401 with a null bundle. Any other value, negative included, maps to
   * 1402 with the error under "reason"; for example, err 5 sends 1402 with reason 5.
   */
  public void sendAddExceptionEvent(int err)
  {
    YFLog.d("YFCallRestrictionNotifier", "sendAddExceptionEvent " + err);
    int eventType = 0;
    Bundle data = null;

    if (err == 0)
    {
      eventType = 1401;

      this.mYFLogItem.YPCallRestriction_EVENT_ADD_EXCEPTION_SUCCESS_v0();
    }
    else
    {
      eventType = 1402;
      data = new Bundle();
      data.putInt("reason", err);

      this.mYFLogItem.YPCallRestriction_EVENT_ADD_EXCEPTION_FAILURE_v0(err);
    }

    OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_RESTRICTION_INTENT", eventType, data);
  }

  /**
   * Same pattern with 1405 for success and 1406 for failure. The bundle stays null on success, so
   * "reason" exists only with 1406.
   */
  public void sendSetRestrictionModeEvent(int err)
  {
    YFLog.d("YFCallRestrictionNotifier", "sendSetRestrictionEvent " + err);
    int eventType = 0;
    Bundle data = null;

    if (err == 0)
    {
      eventType = 1405;

      this.mYFLogItem.YPCallRestriction_EVENT_SET_RESTRICTION_MODE_SUCCESS_v0();
    }
    else
    {
      eventType = 1406;
      data = new Bundle();
      data.putInt("reason", err);

      this.mYFLogItem.YPCallRestriction_EVENT_SET_RESTRICTION_MODE_FAILURE_v0(err);
    }

    OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_RESTRICTION_INTENT", eventType, data);
  }

  /**
   * Success sends 1403 with no bundle, and failure sends 1404 with the error as "reason".
   */
  public void sendRemoveExceptionEvent(int err)
  {
    YFLog.d("YFCallRestrictionNotifier", "sendRemoveExceptionEvent " + err);
    int eventType = 0;
    Bundle data = null;

    if (err == 0)
    {
      eventType = 1403;

      this.mYFLogItem.YPCallRestriction_EVENT_REMOVE_EXCEPTION_SUCCESS_v0();
    }
    else
    {
      eventType = 1404;
      data = new Bundle();
      data.putInt("reason", err);
      this.mYFLogItem.YPCallRestriction_EVENT_REMOVE_EXCEPTION_FAILURE_v0(err);
    }

    OSALCommon.broadcastIntent("com.qualcomm.yagatta.intent.ptt.PTT_CALL_RESTRICTION_INTENT", eventType, data);
  }
}
