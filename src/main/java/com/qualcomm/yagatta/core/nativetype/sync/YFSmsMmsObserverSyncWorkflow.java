/*
 * Each sync diffs the stored and current native thread data per address through the DAO. Only when
 * threads changed are new events read, each app's conversations updated and its incoming messages
 * announced. The current data, a later sync time and a changed pending count are then stored as
 * the next run's baseline. Only observers set before sync are told.
 */
package com.qualcomm.yagatta.core.nativetype.sync;

import android.content.Context;

import com.qualcomm.yagatta.core.dao.IYFNativeConversationsDao;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeMmsSmsEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;

import java.util.List;
import java.util.Map;

/**
 * Brings what changed in the native SMS/MMS threads since the last sync into the conversations
 * of every app with the feature enabled, tells the new message observer of each new incoming
 * message and the updated count observer of a changed unread total, then stores the native
 * data and the last sync time for the next run.
 */
public class YFSmsMmsObserverSyncWorkflow implements IYFSyncWorkflow {
	private IYFNativeConversationsDao dao;
	private YFConversationManager conversationManager;
	private Context context;
	private YFTransactionHistoryManager historyManager;
	private IYFNewMessageObserver newMessageObserver;
	private IYFUpdatedCountObserver updatedCountObserver;

	public YFSmsMmsObserverSyncWorkflow(IYFNativeConversationsDao dao, YFConversationManager conversationManager,
			Context context, YFTransactionHistoryManager historyManager) {
		this.dao = dao;
		this.conversationManager = conversationManager;
		this.context = context;
		this.historyManager = historyManager;
	}

	public void setNewMessageObserver(IYFNewMessageObserver newMessageObserver) {
		this.newMessageObserver = newMessageObserver;
	}

	public void setUpdatedCountObserver(IYFUpdatedCountObserver updatedCountObserver) {
		this.updatedCountObserver = updatedCountObserver;
	}

	@Override
	public void sync(YFSyncContext syncContext) {
		Map<String, YFNativeThreadData> previousMap = dao.retrievePreviousNativeThreadDataPerAddress(syncContext);
		Map<String, YFNativeThreadData> currentMap = dao.retrieveCurrentNativeThreadDataPerAddress(syncContext);
		// A null current map ends the run before anything is stored, so the next run diffs against
		// the same previous data and last sync time.
		if (currentMap == null) {
			return;
		}
		YFNativeDataDifferential diff = dao.compareNativeThreadDataMaps(syncContext, previousMap, currentMap);
		List<YFNativeThreadData> changedThreads = diff.getChangedNativeThreadList();

		if (!changedThreads.isEmpty()) {
			// Without previous data every thread counts as new: no message is announced then.
			YFSmsMmsFeatureEnableSyncWorkflow.readNewEvents(dao, syncContext);

			// Each app gets the same changed threads; the returned map from normalized address to
			// that app's conversation id decides which events notifyNewMessages can announce for
			// it.
			for (int appId : syncContext.getAppIds()) {
				Map<String, Long> addressToConversationId = YFSmsMmsFeatureEnableSyncWorkflow.updateConversations(
						conversationManager, syncContext, appId, changedThreads, false);
				notifyNewMessages(syncContext, appId, addressToConversationId);
			}
			historyManager.notifyOfChangeToNativeTypes();
		}

		// Stored even when nothing changed, so the next run's previous map equals this run's
		// current map.
		dao.persistPreviousNativeThreadDataPerAddress(currentMap);
		// The stored time only moves forward: with a last sync time of 5000 and a new one of 4000,
		// nothing is written.
		if (syncContext.getNewLastSyncTime() > syncContext.getLastSyncTime()) {
			dao.setLastSyncTime(syncContext.getNewLastSyncTime());
		}
		int pendingCount = dao.retrieveCurrentPendingCount();
		if (pendingCount != dao.retrievePreviousPendingCount()) {
			dao.persistPreviousPendingCount(pendingCount);
			historyManager.notifyOfChangeToNativeTypes();
		}
		if (diff.isTotalUnreadCountChanged() && updatedCountObserver != null) {
			updatedCountObserver.onUnreadCountUpdate(context);
		}
	}

	/**
	 * Runs once per app, so an incoming message whose address has a conversation in two apps is
	 * announced twice, once with each app id and conversation id.
	 */
	private void notifyNewMessages(YFSyncContext syncContext, int appId, Map<String, Long> addressToConversationId) {
		if (newMessageObserver == null) {
			return;
		}
		for (YFNativeEvent event : syncContext.getNewEvents()) {
			// The cast is unchecked, so every new event must be an SMS/MMS event; outgoing events
			// are skipped.
			YFNativeMmsSmsEvent message = (YFNativeMmsSmsEvent) event;
			Long conversationId = addressToConversationId.get(event.getNormalizedAddress());
			if (message.isIncomingEvent() && conversationId != null) {
				newMessageObserver.onNewMessage(message, appId, conversationId);
			}
		}
	}
}
