/*
 * Builds an Android Bundle for each push-to-talk availability outcome and hands it to
 * OSALCommon.sendIntent, addressed to the caller's package on one availability intent action. A
 * numeric event code tells the outcomes apart: 1101 from notifyPttNotificationIndication, 1103
 * from notifyPttQueryInProgress, 1104 from notifyPttUpdateResult, and 1102 from all the others.
 * Methods also record diagnostic entries through the YFLogItem instance fetched once in the
 * constructor. Several of them turn the numeric status into text through YFPttAvailabilityManager
 * for that entry. No state changes between calls, so the methods can be called in any order.
 */
package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.ptt.availability.YPAvailabilityInfo;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.ptt.availabilty.YFPttAvailabilityManager;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;

public class OSALPttAvailabilityEventNotifier
{
  /**
   * Diagnostic logger shared by every method. Some methods write to it only in certain cases:
   * notifyPttQueryResult skips it for two or more results, notifyGroupStatusQueryResult writes
   * only for an empty list, and notifyPttQueryInProgress writes only for a single user.
   */
  YFLogItem mYFLogItems = null;
  
  private static final String TAG = "YFOSALPttAvailabilityEventNotifier";

  public OSALPttAvailabilityEventNotifier()
  {
    mYFLogItems = YFLogItem.getInstance();
  }

  /**
   * Reports only the result code err, under event 1104; the diagnostic entry is written before the
   * intent is sent.
   */
  public void notifyPttUpdateResult(String callbackPackageName, int err)
  {
    Bundle info = new Bundle();
    info.putInt("result", err);

    mYFLogItems.YPAvailability_EVENT_AVAILABILITY_STATUS_SENT_STATUS_v0(err);

    YFLog.d("YFOSALPttAvailabilityEventNotifier", "Sending intent to " + callbackPackageName);
    OSALCommon.sendIntent(callbackPackageName, "com.qualcomm.yagatta.intent.ptt.PTT_AVAILABILITY_INTENT", 1104, info);
  }

  /**
   * Result is fixed to 0, so receivers always get a success bundle carrying the sender as "user"
   * and the state as a long.
   */
  public void notifyPttUpdateIndication(String callbackPackageName, YPAddress sender, YPAddress target, long recieveTime, long state)
  {
    Bundle info = new Bundle();
    info.putInt("result", 0);
    info.putLong("received_time", recieveTime);
    info.putLong("availability_status", state);
    info.putParcelable("user", sender);
    info.putParcelable("target", target);

    YFLog.d("YFOSALPttAvailabilityEventNotifier", "Sending intent to " + callbackPackageName);

    // The state is narrowed to int before the lookup, so only its low 32 bits choose the status
    // text written to the log.
    String status = YFPttAvailabilityManager.getInstance().getStatusString((int)state);

    mYFLogItems.YPAvailability_EVENT_AVAILABILITY_STATUS_RECEIVED_v0(sender, target, 0, recieveTime, state, status);

    OSALCommon.sendIntent(callbackPackageName, "com.qualcomm.yagatta.intent.ptt.PTT_AVAILABILITY_INTENT", 1102, info);
  }

  /**
   * This bundle has no "result" entry and stores the sender under the capitalized key "Sender"
   * rather than "user", so receivers must read that key.
   */
  public void notifyPttNotificationIndication(String callbackPackageName, YPAddress sender, YPAddress target, long recieveTime)
  {
    Bundle info = new Bundle();
    info.putLong("received_time", recieveTime);
    info.putParcelable("Sender", sender);
    info.putParcelable("target", target);

    mYFLogItems.YPAvailability_EVENT_AVAILABILITY_STATUS_QUERY_RECEIVED_v0(sender, target, recieveTime);

    YFLog.d("YFOSALPttAvailabilityEventNotifier", "Sending intent to " + callbackPackageName);
    OSALCommon.sendIntent(callbackPackageName, "com.qualcomm.yagatta.intent.ptt.PTT_AVAILABILITY_INTENT", 1101, info);
  }

  public void notifyPttNotificationResult(String callbackPackageName, YPAddress user, long status, int err, long receivedTime)
  {
    Bundle info = new Bundle();
    info.putInt("result", err);
    info.putParcelable("user", user);
    // Time and status are added only when err is 0, so a failure bundle carries just result and
    // user.
    if (err == 0)
    {
      info.putLong("received_time", receivedTime);
      info.putLong("availability_status", status);
    }

    String reason = null;

    if (err == 0)
    {
      reason = YFPttAvailabilityManager.getInstance().getStatusString((int)status);
    }
    // On failure the log still gets the raw status and time, but with a null reason.
    mYFLogItems.YPAvailability_EVENT_AVAILABILITY_STATUS_RECEIVED_v0(user, null, err, receivedTime, status, reason);
    YFLog.d("YFOSALPttAvailabilityEventNotifier", "Sending intent to " + callbackPackageName);
    OSALCommon.sendIntent(callbackPackageName, "com.qualcomm.yagatta.intent.ptt.PTT_AVAILABILITY_INTENT", 1102, info);
  }

  /**
   * Chooses the bundle shape by list size: one entry is reported as a single-user answer with that
   * entry's own result, zero entries as failure 1001, and two or more as group success carrying
   * the whole list.
   */
  public void notifyPttQueryResult(String callbackPackageName, ArrayList<YPAvailabilityInfo> infoTypeList, List<YPAddress> originalRequesTeam)
  {
    Bundle info = new Bundle();
    int listCount = infoTypeList.size();
    YFLog.i("YFOSALPttAvailabilityEventNotifier", "Statue query result received, count=" + listCount);

    if (listCount == 1)
    {
      YPAvailabilityInfo status = infoTypeList.get(0);

      info.putInt("result_count", listCount);
      info.putParcelableArrayList("result_list", infoTypeList);
      info.putParcelable("user", status.getUserAddress());
      info.putInt("result", status.getResult());
      // The receive time is the local clock at dispatch; the same value goes into both the bundle
      // and the log entry.
      long timeStamp = System.currentTimeMillis();

      if (status.getResult() == 0)
      {
        info.putLong("received_time", timeStamp);
        info.putLong("availability_status", status.getStatus());
      }

      String reason = null;

      if (status.getResult() == 0)
      {
        reason = YFPttAvailabilityManager.getInstance().getStatusString((int)status.getStatus());
      }

      mYFLogItems.YPAvailability_EVENT_AVAILABILITY_STATUS_RECEIVED_v0(status.getUserAddress(), null, status.getResult(), timeStamp, status.getStatus(), reason);
    }
    else if (listCount == 0)
    {
      info.putInt("result_count", 0);

      // An empty list is reported as failure 1001. The user is attached only when the original
      // request named exactly one address: a one-member list gives a per-user failure, while a
      // null or larger list is logged with no user.
      info.putInt("result", 1001);

      if ((null != originalRequesTeam) && (originalRequesTeam.size() == 1))
      {
        YPAddress reqUser = originalRequesTeam.get(0);
        YFLog.i("YFOSALPttAvailabilityEventNotifier", "Sending failure for " + reqUser.getFullAddress());
        info.putParcelable("user", reqUser);
        mYFLogItems.YPAvailability_EVENT_AVAILABILITY_STATUS_RECEIVED_v0(reqUser, null, 1001, 0L, 0L, null);
      }
      else
      {
        YFLog.i("YFOSALPttAvailabilityEventNotifier", "Sending failure for group POD");
        mYFLogItems.YPAvailability_EVENT_AVAILABILITY_STATUS_RECEIVED_v0(null, null, 1001, 0L, 0L, null);
      }
    }
    else
    {
      // Two or more entries give result 0 with the full list; no per-user fields and no diagnostic
      // entry are written in this case.
      YFLog.i("YFOSALPttAvailabilityEventNotifier", "Success for group POD");
      info.putInt("result", 0);
      info.putInt("result_count", listCount);
      info.putParcelableArrayList("result_list", infoTypeList);
      info.putLong("received_time", System.currentTimeMillis());
    }

    YFLog.d("YFOSALPttAvailabilityEventNotifier", "Sending intent to " + callbackPackageName);

    // All three shapes go out under the same event code 1102.
    OSALCommon.sendIntent(callbackPackageName, "com.qualcomm.yagatta.intent.ptt.PTT_AVAILABILITY_INTENT", 1102, info);
  }

  /**
   * Unlike notifyPttQueryResult, any non-empty list, even one entry, is reported as group success,
   * and originalRequesTeam is never read.
   */
  public void notifyGroupStatusQueryResult(String callbackPackageName, ArrayList<YPAvailabilityInfo> infoTypeList, List<String> originalRequesTeam)
  {
    Bundle info = new Bundle();

    int listCount = infoTypeList.size();

    YFLog.i("YFOSALPttAvailabilityEventNotifier", "Group statue query result received, count=" + listCount);

    if (listCount == 0)
    {
      info.putInt("result_count", 0);

      info.putInt("result", 1001);

      YFLog.i("YFOSALPttAvailabilityEventNotifier", "group status POD failed");
      mYFLogItems.YPAvailability_EVENT_AVAILABILITY_STATUS_RECEIVED_v0(null, null, 1001, 0L, 0L, null);
    }
    else
    {
      YFLog.i("YFOSALPttAvailabilityEventNotifier", "Success for group status POD");
      info.putInt("result", 0);
      info.putInt("result_count", listCount);
      info.putParcelableArrayList("result_list", infoTypeList);
      info.putLong("received_time", System.currentTimeMillis());
    }

    YFLog.d("YFOSALPttAvailabilityEventNotifier", "Sending intent to " + callbackPackageName);

    OSALCommon.sendIntent(callbackPackageName, "com.qualcomm.yagatta.intent.ptt.PTT_AVAILABILITY_INTENT", 1102, info);
  }

  public void notifyPttQueryInProgress(String callbackPackageName, List<YPAddress> users, long delay)
  {
    Bundle info = new Bundle();

    // The user is attached and logged only for a single-user request; for null or several users
    // the bundle carries just expected_delay.
    if ((null != users) && (users.size() == 1))
    {
      YPAddress user = users.get(0);
      info.putParcelable("user", user);

      mYFLogItems.YPAvailability_EVENT_AVAILABILITY_STATUS_QUERY_IN_PROGRESS_v0(user, delay);
    }

    info.putLong("expected_delay", delay);

    YFLog.d("YFOSALPttAvailabilityEventNotifier", "Sending intent to " + callbackPackageName);
    OSALCommon.sendIntent(callbackPackageName, "com.qualcomm.yagatta.intent.ptt.PTT_AVAILABILITY_INTENT", 1103, info);
  }
}
