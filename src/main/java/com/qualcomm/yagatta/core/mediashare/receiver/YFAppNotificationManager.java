package com.qualcomm.yagatta.core.mediashare.receiver;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.notifier.OSALMediaShareEventNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Batches incoming media share history entries per application ID and hands each application its
 * whole list in one notifier call.
 */
public class YFAppNotificationManager {
	
	public static final String TAG = "YFAppNotificationManager";
	
	public static final int BULK_NOTIFICATIONS_THRESHOLD=25;
	
	public static int bulkNotificationThreshold;

	private OSALMediaShareEventNotifier osalNotifier = null;

	private int accumulatedNotifications = 0;

	HashMap<Integer, ArrayList<YFTransactionHistoryEntry>> notificationsMap = new HashMap<Integer, ArrayList<YFTransactionHistoryEntry>>();
	

	private static YFAppNotificationManager myInstance = null;

	public synchronized static YFAppNotificationManager getInstance() {
		if (null == myInstance) {
			myInstance = new YFAppNotificationManager();
		}
		return myInstance;
	}

	// Default constructor, calls param constructor with defaults
	private YFAppNotificationManager(){
		this(new OSALMediaShareEventNotifier(), ADKProv.getProvInt("3023"));
	}
	
	protected YFAppNotificationManager(OSALMediaShareEventNotifier notifier, int threshold){
		osalNotifier = notifier;
		// This is a static field, so each construction overwrites the threshold used by every
		// instance.
		bulkNotificationThreshold = threshold;
	}

	/**
	 * Queues the notification under its app ID and flushes all queued
	 * notifications once more than bulkNotificationThreshold have accumulated.
	 * 
	 * @param historyEntry
	 */
	public synchronized void queueNotification(YFTransactionHistoryEntry historyEntry) {

		int appId = historyEntry.getApplicationId();

		YFLog.d(TAG, "Saving notification of app id: " + appId);

		accumulatedNotifications++;

		ArrayList<YFTransactionHistoryEntry> eventsList = notificationsMap.get(appId);
		if (null == eventsList) {
			eventsList = new ArrayList<YFTransactionHistoryEntry>();
			notificationsMap.put(appId, eventsList);
		}

		eventsList.add(historyEntry);

		// flush notifications if accumulated notifications cross a threshold
		if (accumulatedNotifications > bulkNotificationThreshold) {
			flushNotifications();
		}

	}

	/**
	 * Flushes all the notifications to the corresponding registered apps.
	 * 
	 */
	public synchronized void flushNotifications() {
		Set<Integer> keySet = notificationsMap.keySet();

		// reset the count of accumulated notifications
		accumulatedNotifications = 0;

		if (keySet.isEmpty()) {
			return;
		}

		YFLog.d(TAG, "Sending notifications to Yagatta applications...");

		Iterator<Integer> iter = keySet.iterator();

		while (iter.hasNext()) {
			int appId = iter.next();

			osalNotifier.notifyMediaShareReceived(appId,
					notificationsMap.get(appId));

			// clean up notifications map
			iter.remove();
		}
	}
}
