/*
 * Gives the SMS/MMS provider's data to the native-conversation sync.
 * retrieveCurrentNativeThreadDataPerAddress first builds a thread-id-to-address map from the
 * canonical-addresses and simple conversations tables. It then scans the SMS table and the MMS
 * table into one per-address map. getNativeEventsSinceTimestamp turns rows in a date window into
 * YFNativeMmsSmsEvent objects, scaling for MMS dates, which are in seconds. The constructor sets
 * the inherited mContext, TAG and daoType that every query uses.
 */
package com.qualcomm.yagatta.core.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeMmsSmsEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;
import com.qualcomm.yagatta.core.smsmms.YFSmsMmsUtil;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's SMS/MMS provider and groups its messages per native thread address. The
 * address of a thread with several recipients is their normalized addresses joined by ",";
 * YFMultiRecipientMessageNativeConversationDaoProxy splits it.
 */
public class YFMmsSmsConversationsDao extends AbstractNativeConversationsDao {
	/**
	 * The shared-preferences key under which getLastSyncTime and setLastSyncTime read and write
	 * the last sync time.
	 */
	private static final String SMS_MMS_LAST_SYNC_INFO = "SMS_MMS_LAST_SYNC_INFO";
	private static final Uri SMS_URI = Uri.parse(YFSmsMmsUtil.CONTENT_URI_SMS_BASE);
	private static final Uri MMS_URI = Uri.parse(YFSmsMmsUtil.CONTENT_URI_MMS_BASE);

	public YFMmsSmsConversationsDao(Context ctx) {
		mContext = ctx;
		TAG = "YFMmsSmsConversationsDao";
		daoType = YFDaoType.MMSSMS;
		// Passes the context on to the address-to-thread-ids cache factory through a static call.
		YFAddressToThreadIdsCacheFactory.setContext(ctx);
	}

	/**
	 * Counts the SMS and MMS of each thread address: total, unread inbox messages, latest date
	 * and the native thread ids.
	 */
	@Override
	public Map<String, YFNativeThreadData> retrieveCurrentNativeThreadDataPerAddress(YFSyncContext syncContext) {
		// The transaction start is recorded before any provider query, so it comes no later than
		// every row read below.
		syncContext.setTransactionStartTime(System.currentTimeMillis());

		Map<Long, String> threadIdToAddress = getThreadIdToAddressMap();
		// This is null only when the conversations query returns no cursor. A missing canonical
		// table gives an empty map instead, because every thread then gets skipped.
		if (threadIdToAddress == null) {
			YFLog.w(TAG, "retrieveCurrentNativeThreadDataPerAddress received null cursor");
			return null;
		}
		Map<String, YFNativeThreadData> addressToNativeThreadDataMap = new HashMap<String, YFNativeThreadData>();
		// The SMS folder column is "type". Its dates are already in milliseconds, so the factor is
		// 1.
		addMessageCounts(addressToNativeThreadDataMap, threadIdToAddress, SMS_URI, "type", 1);
		// MMS dates are in seconds
		addMessageCounts(addressToNativeThreadDataMap, threadIdToAddress, MMS_URI, "msg_box", 1000);
		return addressToNativeThreadDataMap;
	}

	private Map<Long, String> getThreadIdToAddressMap() {
		Map<Long, String> recipientIdToAddress = new HashMap<Long, String>();
		Cursor canonical = mContext.getContentResolver().query(Uri.parse("content://mms-sms/canonical-addresses"),
				new String[] { "_id", "address" }, null, null, null);
		if (canonical != null) {
			while (canonical.moveToNext()) {
				recipientIdToAddress.put(canonical.getLong(0), canonical.getString(1));
			}
			canonical.close();
		}

		Cursor threads = mContext.getContentResolver().query(Uri.parse("content://mms-sms/conversations?simple=true"),
				new String[] { "_id", "recipient_ids" }, null, null, null);
		if (threads == null) {
			return null;
		}
		Map<Long, String> threadIdToAddress = new HashMap<Long, String>();
		while (threads.moveToNext()) {
			String recipientIds = threads.getString(1);
			if (recipientIds == null) {
				continue;
			}
			StringBuilder address = new StringBuilder();
			// recipient_ids is a list of ids separated by spaces. For example, "3 7", where id 3
			// maps to a and id 7 maps to b, gives the normalized form of a, a comma, then the
			// normalized form of b. Empty tokens from repeated spaces fail the length check and
			// are skipped, as are ids with no known address.
			for (String recipientId : recipientIds.trim().split(" ")) {
				String recipientAddress = recipientId.length() > 0 ? recipientIdToAddress.get(Long.valueOf(recipientId)) : null;
				if (recipientAddress != null && recipientAddress.length() > 0) {
					if (address.length() > 0) {
						address.append(",");
					}
					address.append(YFUtility.getNormalizedAddressForMatching(recipientAddress));
				}
			}
			// A thread none of whose recipients resolve gets no entry, so addMessageCounts later
			// drops its messages.
			if (address.length() > 0) {
				threadIdToAddress.put(threads.getLong(0), address.toString());
			}
		}
		threads.close();
		return threadIdToAddress;
	}

	private void addMessageCounts(Map<String, YFNativeThreadData> addressToNativeThreadDataMap,
			Map<Long, String> threadIdToAddress, Uri uri, String folderColumn, long dateFactor) {
		Cursor cursor = mContext.getContentResolver().query(uri,
				new String[] { "thread_id", "date", "read", folderColumn }, null, null, null);
		if (cursor == null) {
			YFLog.w(TAG, "addMessageCounts received null cursor for " + uri);
			return;
		}
		while (cursor.moveToNext()) {
			long threadId = cursor.getLong(0);
			String address = threadIdToAddress.get(threadId);
			if (address == null) {
				continue;
			}
			// Different thread ids can produce the same address string, so their messages add up
			// in one entry. The contains check keeps each thread id in the list only once, even
			// though it sees every message.
			YFNativeThreadData data = addressToNativeThreadDataMap.get(address);
			if (data == null) {
				data = new YFNativeThreadData(address, 0, 0, 0);
				addressToNativeThreadDataMap.put(address, data);
			}
			data.setTotalCount(data.getTotalCount() + 1);
			// A message counts as unread only if its read flag is 0 and it sits in the inbox
			// folder. Unread sent or draft rows are not counted.
			if (cursor.getInt(2) == 0 && cursor.getInt(3) == YFSmsMmsUtil.YFSMSMMSUTIL_NATIVE_FOLDER_TYPE_INBOX) {
				data.setUnreadCount(data.getUnreadCount() + 1);
			}
			// Keeps the latest date, in milliseconds. An MMS dated 5 s becomes 5000 and competes
			// with SMS dates on the same scale.
			data.setDate(Math.max(data.getDate(), cursor.getLong(1) * dateFactor));
			if (!data.getThreadIds().contains(threadId)) {
				data.addThreadId(threadId);
			}
		}
		cursor.close();
	}

	/**
	 * Returns the SMS and MMS dated from the first timestamp on and, if the second one is later,
	 * up to it.
	 */
	@Override
	public List<YFNativeEvent> getNativeEventsSinceTimestamp(long latestNativeTimestampInDb, long lastSyncTimeInYagatta) {
		List<YFNativeEvent> events = new ArrayList<YFNativeEvent>();
		// The upper bound applies only when the last sync time is later than the latest stored
		// timestamp. For example, 5000 and 9000 select SMS dated 5000 to 9000. If the last sync
		// time is 3000, only date >= 5000 is used.
		boolean bounded = lastSyncTimeInYagatta > latestNativeTimestampInDb;
		String selection = bounded ? "date >= ? AND date <= ?" : "date >= ?";

		String[] smsArgs = bounded
				? new String[] { Long.toString(latestNativeTimestampInDb), Long.toString(lastSyncTimeInYagatta) }
				: new String[] { Long.toString(latestNativeTimestampInDb) };
		Cursor sms = mContext.getContentResolver().query(SMS_URI,
				new String[] { "_id", "thread_id", "address", "date", "body", "type" }, selection, smsArgs, null);
		if (sms != null) {
			while (sms.moveToNext()) {
				String body = sms.getString(4);
				// SMS events get an empty string for a null body and 0 in the last argument. The
				// MMS events further down pass their msg_box value there.
				events.add(new YFNativeMmsSmsEvent(sms.getInt(0), sms.getInt(1), sms.getString(2), sms.getLong(3),
						body != null ? body : "", sms.getInt(5), 0));
			}
			sms.close();
		}

		// The MMS bounds are divided by 1000 because MMS dates are in seconds, and integer
		// division rounds down. A lower bound of 5500 ms becomes 5, which also matches an MMS at
		// 5000 ms. The check below drops such rows.
		String[] mmsArgs = bounded
				? new String[] { Long.toString(latestNativeTimestampInDb / 1000), Long.toString(lastSyncTimeInYagatta / 1000) }
				: new String[] { Long.toString(latestNativeTimestampInDb / 1000) };
		Cursor mms = mContext.getContentResolver().query(MMS_URI,
				new String[] { "_id", "thread_id", "date", "msg_box" }, selection, mmsArgs, null);
		if (mms != null) {
			while (mms.moveToNext()) {
				long mmsId = mms.getLong(0);
				long dateInMillis = mms.getLong(2) * 1000;
				int msgBox = mms.getInt(3);
				if (dateInMillis < latestNativeTimestampInDb) {
					continue;
				}
				// Inbox MMS take their sender addresses, and every other box takes its recipients.
				// Several addresses are joined with commas, the same separator the thread map
				// uses.
				List<String> addresses = (msgBox == YFSmsMmsUtil.YFSMSMMSUTIL_NATIVE_FOLDER_TYPE_INBOX)
						? YFSmsMmsUtil.readSenderAddressesForMmsId(mContext, mmsId)
						: YFSmsMmsUtil.readRecipientAddressesForMmsId(mContext, mmsId);
				if (addresses.isEmpty()) {
					continue;
				}
				String address = addresses.get(0);
				for (int i = 1; i < addresses.size(); i++) {
					address += "," + addresses.get(i);
				}
				// The MMS id is cast to int to fit the event, and the body is left empty.
				events.add(new YFNativeMmsSmsEvent((int) mmsId, mms.getInt(1), address, dateInMillis, "", 0, msgBox));
			}
			mms.close();
		}
		return events;
	}

	/**
	 * Counts the SMS waiting in the outbox or queued to be sent.
	 */
	@Override
	public int retrieveCurrentPendingCount() {
		// Stays 0 when the provider returns no cursor.
		int count = 0;
		Cursor cursor = mContext.getContentResolver().query(SMS_URI, new String[] { "_id" }, "type = ? OR type = ?",
				new String[] { Integer.toString(YFSmsMmsUtil.YFSMSMMSUTIL_NATIVE_FOLDER_TYPE_OUTBOX),
						Integer.toString(YFSmsMmsUtil.YFSMSMMSUTIL_NATIVE_FOLDER_TYPE_QUEUED) }, null);
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	@Override
	public Long getLastSyncTime() {
		return YFSmsMmsUtil.readSharedPrefsLastSyncInfo(SMS_MMS_LAST_SYNC_INFO);
	}

	@Override
	public void setLastSyncTime(Long lastNativeTimestampInMillis) {
		YFSmsMmsUtil.updateSharedPrefs(SMS_MMS_LAST_SYNC_INFO, lastNativeTimestampInMillis);
	}
}
