/*
 * Reports media-share events to apps as intents on the media-share action, distinguished by
 * numeric codes. These cover sends, status updates, send failures, received items, SMS, MMS,
 * native calls and unread counts, and most are also written to a diagnostic log through YFLogItem.
 * The static mYFLogitem is assigned only by the constructor, yet the static methods
 * notifyMediaShareStatus and notifyUpdatedUnreadCount also use it, so an instance must exist
 * before either is called or they throw NullPointerException. List overloads loop over the
 * single-item forms. notifyMediaShareReceived drops receipt entries, describes the newest
 * remaining entry, picks the code from its MIME type and switches to bulk code 312 when several
 * remain.
 */
package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;
import android.os.Parcelable;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.mediashare.YPLocation;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptUtility;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OSALMediaShareEventNotifier
{	
	private static final String TAG ="YFOSALMediaShareEventNotifier";
	/**
	 * Shared by every instance and reassigned on each construction; the static notifiers depend on
	 * it having been set.
	 */
	private static YFLogItem mYFLogitem = null;
	
	public OSALMediaShareEventNotifier()
	{
		mYFLogitem = YFLogItem.getInstance();
	}
	
	public void notifyMediaShareSent(String appPkgName, long itemId, long event_id)
	{
		Bundle bundle = new Bundle();
		bundle.putLong("item_id", itemId);
		
		OSALCommon.sendIntent(appPkgName, "com.qualcomm.yagatta.intent.mediashare.MEDIASHARE_INTENT", 301, bundle);
		// The log entry is written after the intent is handed off, so a throwing send leaves no
		// log record.
		mYFLogitem.YPMediashare_MEDIASHARE_SENT_v0(itemId);
	}
	
	/**
	 * A null list does nothing; each element's value is sent as its own 301 intent and log entry,
	 * so three ids produce three intents.
	 */
	public void notifyMediaShareSent(String appPkgName, List<YPParcelableLong> itemIdList, long event_id)
	{	
		if (null != itemIdList) 
		{
			for(int i=0; i<itemIdList.size(); i++)
			{
				notifyMediaShareSent(appPkgName, itemIdList.get(i).value, event_id);
			}
		}
		
	}
	
	public static void notifyMediaShareStatus(String appPkgName, List<YPParcelableLong> itemIdList)
	{
		Bundle bundle = new Bundle();
		// The cast requires the caller's list to actually be an ArrayList, otherwise
		// ClassCastException; a null list passes the cast and is stored as a null extra.
		bundle.putParcelableArrayList("item_ids", (ArrayList<? extends Parcelable>) itemIdList);
		OSALCommon.sendIntent(appPkgName, "com.qualcomm.yagatta.intent.mediashare.MEDIASHARE_INTENT", 302, bundle);
		
		// A null list is logged as a count of 0 instead of failing.
		int itemCount = 0;
		if (itemIdList != null) 
		{
			itemCount = itemIdList.size();
		}
		
		mYFLogitem.YPMediashare_MEDIASHARE_STATUS_UPDATED_v0(itemCount, itemIdList);
	}
	
	public void nofityMediaShareSentStatusFailure(String appPkgName, long itemId, int reason)
	{
		Bundle bundle = new Bundle();
		bundle.putLong("item_id", itemId);
		bundle.putInt("reason", reason);
		OSALCommon.sendIntent(appPkgName, "com.qualcomm.yagatta.intent.mediashare.MEDIASHARE_INTENT", 303, bundle);
		mYFLogitem.YPMediashare_MEDIASHARE_SEND_FAILED_v0(itemId, reason);
	}	
	
	/**
	 * Each id gets its own 303 intent carrying the same reason; a null list sends nothing.
	 */
	public void nofityMediaShareSentStatusFailure(String appPkgName, List<YPParcelableLong> itemIdList, int reason)
	{
		if (null != itemIdList) 
		{
			for(int i=0; i<itemIdList.size(); i++) 
			{
				nofityMediaShareSentStatusFailure(appPkgName, itemIdList.get(i).value, reason);
			}
		}
	}
	
	public void notifyMediaShareReceived(int applicationId, List<YFTransactionHistoryEntry> transHistories)
	{		
		int eventType;
		// Receipt entries are dropped here, so a batch made only of receipts ends at the empty
		// check below with no intent sent.
		List<YFTransactionHistoryEntry> entriesNeedingNotification = getEntriesThatNeedNotifications(transHistories);
		if ((entriesNeedingNotification == null) || (entriesNeedingNotification.size() == 0)) 
		{
			YFLog.e(TAG, "No media share event to notify");
			return;
		}
		
		// The newest entry describes the event sent to the app
		YFTransactionHistoryEntry historyEntry = entriesNeedingNotification.get(entriesNeedingNotification.size()-1);
		// A null MIME type makes the first equals check below throw NullPointerException.
		String mimeType = historyEntry.getMimeType();
		YFLog.i(TAG, "notifying " + entriesNeedingNotification.size()
				+ "events for app id " + historyEntry.getApplicationId());
		Bundle bundle = new Bundle();

		// The sender is always tagged as a user address, whatever form the originator string has.
		YPAddress senderAddress = new YPAddress(historyEntry.getOrignatorAddress(),
				YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
		long appConvId = historyEntry.getAppConversationId();
		long timeStamp = historyEntry.getTimeStamp();
		int fileSize = historyEntry.getDataSize();
		String appMetaData = historyEntry.getAppMetaData();
		long itemId = historyEntry.getHistoryId();
		String message = historyEntry.getData();
		bundle.putInt("app_id", historyEntry.getApplicationId());
		bundle.putParcelable("sender", senderAddress);
		bundle.putLong("app_conv_id", appConvId);
		bundle.putLong("time", timeStamp);
		bundle.putString("mime_type", mimeType);
		bundle.putLong("item_id", itemId);
		// Exact matches and prefix checks are tried in this order; for example "image/png" fails
		// the text check, takes the image branch with code 306 and adds file_size.
		if (mimeType.equals("text/plain")) 
		{
			YFLog.i(TAG, "Received text message.");
			bundle.putString("message", message);
			eventType = 305;

			mYFLogitem.YPMediashare_MEDIASHARE_TEXT_RECEIVED_v0(itemId, senderAddress, appConvId, timeStamp, message);
			
		} 
		else if (mimeType.startsWith("image/")) 
		{	
			YFLog.i(TAG, "Received picture message.");
			eventType = 306;
			bundle.putInt("file_size", fileSize);

			mYFLogitem.YPMediashare_MEDIASHARE_PICTURE_RECEIVED_v0(itemId, senderAddress, appConvId, timeStamp, fileSize, mimeType);
			
		} 
		else if (mimeType.startsWith("audio/")) 
		{
			YFLog.i(TAG, "Received audio message.");
			eventType = 307;
			bundle.putInt("file_size", fileSize);

			mYFLogitem.YPMediashare_MEDIASHARE_AUDIO_RECEIVED_v0(itemId, senderAddress, appConvId, timeStamp, fileSize, mimeType);
			
		} 
		else if (mimeType.startsWith("video/")) 
		{
			YFLog.i(TAG, "Received video message.");
			eventType = 308;
			bundle.putInt("file_size", fileSize);

			mYFLogitem.YPMediashare_MEDIASHARE_VIDEO_RECEIVED_v0(itemId, senderAddress, appConvId, timeStamp, fileSize, mimeType);
			
		} 
		else 
		if (mimeType.startsWith("application/yagatta-instant-data;mimeType=")) 
		{
			YFLog.i(TAG, "Received instant data.");
			eventType = 311;
			// Strips the wrapper so the app sees the inner type, e.g.
			// "application/yagatta-instant-data;mimeType=text/x" becomes "text/x", overwriting the
			// mime_type already put above.
			mimeType = mimeType.substring("application/yagatta-instant-data;mimeType=".length());
			bundle.putString("mime_type",mimeType);
			try {
				// Bytes use the platform default charset; a null message throws inside the try, so
				// the data key is just left out and the intent is still sent.
				bundle.putByteArray("data", message.getBytes());
			} catch (Exception e) {
				e.printStackTrace();
				YFLog.e(TAG, "Exception in getting the instant data");
			}
			
			mYFLogitem.YPMediashare_MEDIASHARE_INSTANT_DATA_RECEIVED_v0(senderAddress, timeStamp, mimeType, message);
			
		} 
		else if (mimeType.startsWith("application/yagatta-activityfeedback")) 
		{
			YFLog.i(TAG, "Received activity feedback data.");
			eventType = 310;
			
			// Only the first byte of the message is kept, and this line sits outside the try, so a
			// null or empty message throws out of the method and no intent is sent.
			byte activityFeedback = message.getBytes()[0];
			
			try {
				bundle.putByte("activity_feedback", activityFeedback);
			} catch (Exception e) {
				e.printStackTrace();
				YFLog.e(TAG, "Exception in getting the activity feedback");
			}

			mYFLogitem.YPMediashare_MEDIASHARE_ACTIVITY_FEEDBACK_RECEIVED_v0(senderAddress, appConvId, timeStamp, activityFeedback);
		} 
		else 
		if (mimeType.equals("application/yagatta-location/")) 
		{
			YFLog.i(TAG, "Received location data.");
			YPLocation yLocation = new YPLocation(message);
			bundle.putDouble("latitude", yLocation.getLatitude());
			bundle.putDouble("longitude", yLocation.getLongitude());
			bundle.putDouble("altitude", yLocation.getAltitude());
			bundle.putFloat("speed", yLocation.getSpeed());
			bundle.putFloat("bearing", yLocation.getBearing());
			bundle.putFloat("accuracy", yLocation.getAccuracy());
			bundle.putLong("location_time", yLocation.getTime());
			eventType = 309;
			bundle.putString("mime_type", mimeType);
		} 
		else if (mimeType.equals("application/yagatta-request")) 
		{
			YFLog.i(TAG, "Received media share request "+mimeType);
			// These re-put the same item_id, sender and time values already stored above;
			// request_type comes from the entry's app metadata.
			bundle.putLong("item_id", itemId);
			bundle.putParcelable("sender", senderAddress);
			bundle.putString("request_type", appMetaData);
			bundle.putLong("time", timeStamp);
			eventType = 318;
		} 
		else if (mimeType.equals("application/yagatta-request-response")) 
		{
			YFLog.i(TAG, "Received media share response "+mimeType);
			bundle.putLong("item_id", itemId);
			bundle.putParcelable("sender", senderAddress);
			bundle.putString("request_type", appMetaData);
			bundle.putString("response", message);
			bundle.putLong("time", timeStamp);
			eventType = 319;
		} 
		else 
		{
			// Any MIME type not matched above falls through to the generic data event 315.
			YFLog.i(TAG, "Received unknown mimetype "+mimeType);
			eventType = 315;
			mYFLogitem.YPMediashare_MEDIASHARE_DATA_RECEIVED_v0(itemId, senderAddress, appConvId, timeStamp, mimeType);
		}
		
		// Several pending entries are reported as one bulk summary event
		if(entriesNeedingNotification.size()>1) 
		{
			int bulkEventCount=entriesNeedingNotification.size();
			YFLog.i(TAG,"this is bulk mesage with size "+bulkEventCount);
			bundle.putInt("count",bulkEventCount);
			eventType = 312;

			mYFLogitem.YPMediashare_MEDIASHARE_BULK_SUMMARY_v0(bulkEventCount);
		}
		
		// The intent goes to the applicationId argument, not to the entry's own app id shown in
		// the log line.
		OSALCommon.sendIntent(applicationId, "com.qualcomm.yagatta.intent.mediashare.MEDIASHARE_INTENT", eventType, bundle);
	}
	
	/**
	 * Keeps input order and drops entries whose MIME type marks a receipt; a null input yields an
	 * empty list, never null.
	 */
	protected List<YFTransactionHistoryEntry> getEntriesThatNeedNotifications(
			List<YFTransactionHistoryEntry> transHistories) 
	{
		List<YFTransactionHistoryEntry> historiesWeNeedNotificationsFor = new ArrayList<YFTransactionHistoryEntry>();
		if (null != transHistories) 
		{
			for (YFTransactionHistoryEntry history : transHistories) 
			{
				if (YFReceiptUtility.mimeIsForReceipt(history.getMimeType()))
					continue;
				historiesWeNeedNotificationsFor.add(history);
			}
		}
		return historiesWeNeedNotificationsFor;
	}
	
	public void notifySmsReceived(YPAddress address, long contactId, int appID, long conversationId,
			long appConversationId, String message, long timestamp)
	{	
		int eventType = 313;
		Bundle bundle = new Bundle();
		// The conversation id is reported under item_id, which is the key the other received
		// events use for their item.
		bundle.putLong("item_id", conversationId);
		bundle.putParcelable("sender", address);
		bundle.putLong("contact_id", contactId);
		bundle.putLong("app_conv_id", appConversationId);
		bundle.putLong("time", timestamp);
		bundle.putString("message", message);
		OSALCommon.sendIntent(appID, "com.qualcomm.yagatta.intent.mediashare.MEDIASHARE_INTENT", eventType, bundle);
		
		mYFLogitem.YPMediashare_MEDIASHARE_SMS_RECEIVED_v0(conversationId, address, contactId, appConversationId, timestamp, message);
	}
	
	public void notifyMmsReceived(YPAddress address, long contactId, int appID, long itemId, long appConversationId,
			long timestamp, String mimetype) 
	{
		int eventType = 314;
		Bundle bundle = new Bundle();
		bundle.putLong("item_id", itemId);
		bundle.putParcelable("sender", address);
		bundle.putLong("contact_id", contactId);
		bundle.putLong("app_conv_id", appConversationId);
		bundle.putLong("time", timestamp);
		// Only the MIME type is sent for MMS, without content or size.
		bundle.putString("mime_type", mimetype);
		OSALCommon.sendIntent(appID, "com.qualcomm.yagatta.intent.mediashare.MEDIASHARE_INTENT", eventType, bundle);

		mYFLogitem.YPMediashare_MEDIASHARE_MMS_RECEIVED_v0(itemId, address, contactId, appConversationId, timestamp, mimetype);
	}
	
	/**
	 * Sends one 316 intent per package; entries with a null key are skipped with an error log,
	 * while a null map or a null count value throws NullPointerException.
	 */
	public static void notifyUpdatedUnreadCount(Map<String, Integer> appPackageNameToUnreadTotalMap, long timestamp)
	{
		YFLog.d(TAG, "notifyUpdatedUnreadCount");

		for(Map.Entry<String, Integer> entry : appPackageNameToUnreadTotalMap.entrySet())
		{
			String appPackageName = entry.getKey();
			if(appPackageName == null)
			{
				YFLog.e(TAG, "App package name is null");
				continue;
			}
	
			Bundle bundle = new Bundle();
			bundle.putInt("unread_count", entry.getValue());
			bundle.putLong("time", timestamp);
			OSALCommon.sendIntent(appPackageName, "com.qualcomm.yagatta.intent.mediashare.UPDATED_UNREAD_COUNT_INTENT", 316, bundle);
			
			mYFLogitem.YPMediashare_UPDATED_UNREAD_COUNT_v0(entry.getValue(), timestamp);
		}
	}
	
	public void notifyNativeCallEvent(YPAddress address, long contactId, int appID,
			long conversationId, long applicationConversationId, long timestamp,
			int nativeCallType, int duration ) 
	{
		int eventType = 317;
		Bundle bundle = new Bundle();
		bundle.putParcelable("sender", address);
		bundle.putLong("contact_id", contactId);
		// As for SMS, the conversation id is reported under item_id.
		bundle.putLong("item_id", conversationId);
		bundle.putLong("app_conv_id", applicationConversationId);
		bundle.putLong("time", timestamp);
		bundle.putInt("native_call_type", nativeCallType);
		bundle.putInt("native_call_duration", duration);
		OSALCommon.sendIntent(appID, "com.qualcomm.yagatta.intent.mediashare.MEDIASHARE_INTENT", eventType, bundle);
		
		mYFLogitem.YPMediashare_MEDIASHARE_NATIVE_CALL_EVENT_v0(conversationId, address, contactId, applicationConversationId, timestamp, nativeCallType, duration);
	}
}
