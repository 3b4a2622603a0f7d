/*
 * Imports native threads into app conversations and holds the static helpers that the call log
 * sync also uses. readNewEvents fills the context's new events, and updateConversations runs
 * updateConversation for each changed thread. updateConversation folds the thread's count
 * differences into the app's conversation for its address, then inserts or updates it through the
 * conversation manager. The sync method takes only the new threads from DAO-built batches, then
 * persists the current thread data and pending count for the next comparison. The context's mapper
 * and latest-event lookups must be ready before updateConversation runs.
 */
package com.qualcomm.yagatta.core.nativetype.sync;

import android.content.ContentValues;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData.YPConversationType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.dao.IYFNativeConversationsDao;
import com.qualcomm.yagatta.core.dao.YFAddressToThreadIdsCache;
import com.qualcomm.yagatta.core.datamanager.YFConversationDataEntry;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeCallEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeMmsSmsEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brings the existing native SMS/MMS threads into the conversations of the app that enabled the
 * feature (the single app id of the sync context), in batches of the app's SMS/MMS batch size
 * with its batch delay between them, then stores the native data for the next comparison.
 */
public class YFSmsMmsFeatureEnableSyncWorkflow implements IYFSyncWorkflow {
	private static final String TAG = "YFSmsMmsFeatureEnableSyncWorkflow";
	/**
	 * Feature code passed to the progress log item after each batch.
	 */
	private static final int FEATURE_SMS_MMS = 1;
	private IYFNativeConversationsDao dao;
	private YFConversationManager conversationManager;
	private YFTransactionHistoryManager historyManager;
	private YFAddressToThreadIdsCache addressToThreadIdsCache;

	public YFSmsMmsFeatureEnableSyncWorkflow(IYFNativeConversationsDao dao, YFConversationManager conversationManager,
			YFTransactionHistoryManager historyManager, YFAddressToThreadIdsCache addressToThreadIdsCache) {
		this.dao = dao;
		this.conversationManager = conversationManager;
		this.historyManager = historyManager;
		this.addressToThreadIdsCache = addressToThreadIdsCache;
	}

	@Override
	public void sync(YFSyncContext syncContext) {
		// Called with true before any native data is read; the observer setup proxy passes false
		// instead.
		addressToThreadIdsCache.initializeCache(true);

		// This workflow serves the single app in the context, so the batch size and batch delay
		// both come from that app's settings.
		int appId = syncContext.getSingleAppId();
		Map<String, YFNativeThreadData> currentMap = dao.retrieveCurrentNativeThreadDataPerAddress(syncContext);
		// Returning here persists nothing, so the previous native data and pending count stay as
		// they were.
		if (currentMap == null) {
			YFLog.w(TAG, "No native SMS/MMS data to import for appId " + appId);
			return;
		}

		int batchDelay = YFAppOwnershipUtility.getSmsMmsBatchDelay(appId);
		// The DAO splits the current data into differentials sized by the app's batch size; only
		// each batch's new threads are imported, with isCall false so that message counts are
		// applied.
		List<YFNativeDataDifferential> batches = dao.getDifferentialBatches(syncContext, currentMap,
				YFAppOwnershipUtility.getSmsMmsBatchSize(appId));
		int numImported = 0;
		for (YFNativeDataDifferential batch : batches) {
			for (YFNativeThreadData threadData : batch.getNewNativeThreadList()) {
				updateConversation(conversationManager, syncContext, appId, threadData, false);
			}
			// The count is cumulative, so the log item reports a running total: batches of 50 and
			// 20 new threads log 50, then 70.
			numImported += batch.getNewNativeThreadList().size();
			YFLogItem.getInstance().YPService_EVENT_ENABLE_FEATURE_CONTINUE_v0(FEATURE_SMS_MMS, numImported);
			// Listeners are told after each batch, not only once the whole import ends.
			historyManager.notifyOfChangeToNativeTypes();
			// A delay of 0 or less skips the sleep; an interrupted sleep is only logged, and the
			// next batch still runs.
			if (batchDelay > 0) {
				try {
					Thread.sleep(batchDelay);
				} catch (InterruptedException e) {
					YFLog.w(TAG, "Batch delay interrupted");
				}
			}
		}

		// Stored only after every batch has run, so this data becomes the previous data for the
		// next comparison.
		dao.persistPreviousNativeThreadDataPerAddress(currentMap);
		// The current pending count is read and stored as the previous one in the same step.
		dao.persistPreviousPendingCount(dao.retrieveCurrentPendingCount());
		YFLog.i(TAG, numImported + " native conversations imported for appId " + appId);
	}

	/**
	 * Puts the native events since the last sync into the sync context; none without previous
	 * data, when every thread counts as new.
	 */
	static void readNewEvents(IYFNativeConversationsDao dao, YFSyncContext syncContext) {
		List<YFNativeEvent> events = null;
		// Without previous shared prefs no range is queried and the list stays empty. The range
		// starts one past the last sync time, so an event at exactly that time is not read again:
		// last 1000 and new 1500 read 1001 to 1500.
		if (syncContext.isPreviousSharedPrefSetup()) {
			events = dao.getNativeEventsSinceTimestamp(syncContext.getLastSyncTime() + 1, syncContext.getNewLastSyncTime());
		}
		// A null result from the DAO also becomes an empty list, so callers can iterate without a
		// null check.
		syncContext.setNewEvents(events != null ? events : new ArrayList<YFNativeEvent>());
	}

	/**
	 * Updates the app's conversation of each changed native thread (see updateConversation).
	 *
	 * @return the ids of the conversations by the threads' addresses
	 */
	static Map<String, Long> updateConversations(YFConversationManager conversationManager,
			YFSyncContext syncContext, int appId, List<YFNativeThreadData> changedThreads, boolean isCall) {
		Map<String, Long> addressToConversationId = new HashMap<String, Long>();
		for (YFNativeThreadData threadData : changedThreads) {
			YFConversationDataEntry conversation = updateConversation(conversationManager, syncContext, appId,
					threadData, isCall);
			// Threads that got no conversation are left out, so callers find no id for those
			// addresses.
			if (conversation != null) {
				addressToConversationId.put(threadData.getAddress(), conversation.getAppConversationId());
			}
		}
		return addressToConversationId;
	}

	/**
	 * Applies the count differences of a native thread to the app's conversation with its
	 * address (the message counts for SMS/MMS, the call counts for calls) and makes the thread's
	 * latest event the conversation's last item. An address without a conversation gets a new
	 * one, unless the thread has no items left.
	 *
	 * @return the conversation, or null if there is none
	 */
	static YFConversationDataEntry updateConversation(YFConversationManager conversationManager,
			YFSyncContext syncContext, int appId, YFNativeThreadData threadData, boolean isCall) {
		// Both lookups use the thread's address; the context decides whether the mapper may fetch
		// entries it has not cached.
		YFNativeEvent latestEvent = syncContext.lookupLatestEvent(threadData.getAddress());
		Map<Integer, YFConversationDataEntry> appIdToConversation = syncContext.getMapper()
				.lookupAppIdToConversationDataEntryMap(threadData.getAddress(), syncContext.getMapperShouldFetchIfNotFound());
		YFConversationDataEntry conversation = (appIdToConversation != null) ? appIdToConversation.get(appId) : null;

		boolean isNew = (conversation == null);
		if (isNew) {
			// A new address whose total count is 0 or less would make an empty conversation, so
			// none is created and null is returned.
			if (threadData.getTotalCount() <= 0) {
				return null;
			}
			// The peer number comes from the latest event when there is one, otherwise from the
			// thread's address key.
			String number = (latestEvent != null) ? latestEvent.getAddress() : threadData.getAddress();
			List<YPAddress> peers = new ArrayList<YPAddress>();
			peers.add(new YPAddress(number, YPAddress.YPAddressType.YP_ADDR_TYPE_MDN));
			conversation = new YFConversationDataEntry(peers, appId);
			conversation.setOriginalNumber(number);
			conversation.setConversactionType(YPConversationType.YP_YAGATTA_DIRECT);
		}

		// Because the test is >=, a thread dated the same as the conversation's last call or
		// message still counts as the latest.
		boolean isLatest = threadData.getDate() >= (isCall ? conversation.getLastPTTTransactionTimeStamp()
				: conversation.getLastPTXTransactionTimeStamp());
		if (isCall) {
			// Counts add the signed difference and are clamped at 0: a count of 2 with a
			// difference of -5 becomes 0, not -3.
			conversation.setTotalPTTTransactionCount(Math.max(0,
					conversation.getTotalPTTTransactionCount() + threadData.getTotalCountDiff()));
			if (isLatest) {
				conversation.setLastPTTTransactionTimeStamp(threadData.getDate());
				conversation.setLastPTTTransactionType(YPType.YP_NATIVE_VOICE_CALL);
				// Only a call event of native call type 3 marks the last call as missed; any other
				// type, or no event at all, is recorded as success.
				boolean missed = (latestEvent instanceof YFNativeCallEvent)
						&& ((YFNativeCallEvent) latestEvent).getNativeCallType() == 3;
				conversation.setLastPTTTransactionStatus(missed ? YPStatus.YP_MISSED : YPStatus.YP_SUCCESS);
			}
		} else {
			conversation.setTotalPTXTransactionCount(Math.max(0,
					conversation.getTotalPTXTransactionCount() + threadData.getTotalCountDiff()));
			conversation.setUnreadPTXTransactionCount(Math.max(0,
					conversation.getUnreadPTXTransactionCount() + threadData.getUnreadCountDiff()));
			if (isLatest) {
				conversation.setLastPTXTransactionTimeStamp(threadData.getDate());
				conversation.setLastPTXTransactionStatus(YPStatus.YP_SUCCESS);
				YFNativeMmsSmsEvent event = (latestEvent instanceof YFNativeMmsSmsEvent) ? (YFNativeMmsSmsEvent) latestEvent : null;
				// Without a message event the type falls back to SMS. Only an SMS event's body
				// becomes the last item data; an MMS leaves it unchanged.
				conversation.setLastPTXTransactionType((event == null || event.isSms()) ? YPType.YP_NATIVE_SMS : YPType.YP_NATIVE_MMS);
				if (event != null && event.isSms()) {
					conversation.setLastPTXTransactionHistoryIdData(event.getBody());
				}
			}
		}

		if (isNew) {
			// A new entry takes its id from the insert; an existing one sends only its update
			// content values, copied into a column map for the manager.
			conversation.setConversactionId(conversationManager.insert(conversation));
		} else {
			ContentValues values = conversation.getUpdateContentValues();
			HashMap<String, Object> columns = new HashMap<String, Object>();
			for (String column : values.keySet()) {
				columns.put(column, values.get(column));
			}
			conversationManager.update(conversation.getAppConversationId(), columns);
		}
		return conversation;
	}
}
