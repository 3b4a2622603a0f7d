/*
 * Wraps another conversations DAO and rewrites two of its results so that data for several
 * recipients is keyed per recipient. In that data the address holds the recipients joined by
 * commas. Thread data is merged per recipient: counts add up, the date keeps the latest value, and
 * thread ids accumulate. MMS/SMS events with a comma in the address are copied once per recipient.
 * Other calls go through the superclass, which receives the same proxied DAO. Both methods return
 * null when the proxied DAO does.
 */
package com.qualcomm.yagatta.core.dao;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeMmsSmsEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits what the proxied DAO gives for several recipients (addresses joined by ",") into one
 * entry per recipient: a multi-recipient thread adds its counts, date and thread ids to each of
 * its recipients, and a multi-recipient message becomes one message per recipient.
 */
public class YFMultiRecipientMessageNativeConversationDaoProxy extends YFAbstractNativeConversationDaoPassthroughProxy
		implements IYFNativeConversationsDao {

	/**
	 * The same DAO that the superclass gets, kept here so the two overrides can call it directly.
	 */
	private IYFNativeConversationsDao proxiedObject;

	public YFMultiRecipientMessageNativeConversationDaoProxy(IYFNativeConversationsDao proxiedObject) {
		super(proxiedObject);
		this.proxiedObject = proxiedObject;
	}

	@Override
	public Map<String, YFNativeThreadData> retrieveCurrentNativeThreadDataPerAddress(YFSyncContext syncContext) {
		// The keys of the incoming map are ignored; the result is keyed again by each recipient
		// found in the entries' addresses.
		Map<String, YFNativeThreadData> addressToNativeThreadDataMap = proxiedObject.retrieveCurrentNativeThreadDataPerAddress(syncContext);
		if (addressToNativeThreadDataMap == null) {
			return null;
		}
		// Example: "a,b" (total 3, unread 1, date 100, thread 7) and "a" (total 2, unread 0, date
		// 200, thread 9) give a with 5/1/200/threads 7,9 and b with 3/1/100/thread 7.
		Map<String, YFNativeThreadData> recipientToNativeThreadDataMap = new HashMap<String, YFNativeThreadData>();
		for (YFNativeThreadData data : addressToNativeThreadDataMap.values()) {
			// Splits on "," with no trimming, so "a, b" yields the key " b", which differs from
			// "b"; the address must be non-null here.
			for (String recipient : data.getAddress().split(",")) {
				YFNativeThreadData recipientData = recipientToNativeThreadDataMap.get(recipient);
				if (recipientData == null) {
					// Starts from zero counts and date 0, so the max below takes the first real
					// date.
					recipientData = new YFNativeThreadData(recipient, 0, 0, 0);
					recipientToNativeThreadDataMap.put(recipient, recipientData);
				}
				recipientData.setTotalCount(recipientData.getTotalCount() + data.getTotalCount());
				recipientData.setUnreadCount(recipientData.getUnreadCount() + data.getUnreadCount());
				recipientData.setDate(Math.max(recipientData.getDate(), data.getDate()));
				for (Long threadId : data.getThreadIds()) {
					recipientData.addThreadId(threadId);
				}
			}
		}
		return recipientToNativeThreadDataMap;
	}

	@Override
	public List<YFNativeEvent> getNativeEventsSinceTimestamp(long latestNativeTimestampInDb, long lastSyncTimeInYagatta) {
		List<YFNativeEvent> events = proxiedObject.getNativeEventsSinceTimestamp(latestNativeTimestampInDb, lastSyncTimeInYagatta);
		if (events == null) {
			return null;
		}
		List<YFNativeEvent> splitEvents = new ArrayList<YFNativeEvent>();
		for (YFNativeEvent event : events) {
			// Events pass through unchanged, in order, unless they are MMS/SMS events whose
			// non-null address contains a comma.
			if (!(event instanceof YFNativeMmsSmsEvent) || event.getAddress() == null || !event.getAddress().contains(",")) {
				splitEvents.add(event);
				continue;
			}
			YFNativeMmsSmsEvent message = (YFNativeMmsSmsEvent) event;
			for (String recipient : message.getAddress().split(",")) {
				// Each copy keeps the native id, thread id, date, body, type and box, so the
				// copies share one native id and differ only in address.
				splitEvents.add(new YFNativeMmsSmsEvent(message.getNativeId(), message.getThreadId(), recipient,
						message.getDateInMillis(), message.getBody(), message.getType(), message.getMsgBox()));
			}
		}
		return splitEvents;
	}
}
