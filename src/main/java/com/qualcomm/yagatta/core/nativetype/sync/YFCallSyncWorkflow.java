package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.dao.IYFNativeConversationsDao;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeCallEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;

import java.util.List;
import java.util.Map;

/**
 * Brings what changed in the native call log since the last sync into the conversations of
 * every app with the feature enabled, tells the native call event observer of each new call,
 * then stores the call data and the last sync time for the next run.
 */
public class YFCallSyncWorkflow implements IYFSyncWorkflow {
	private IYFNativeConversationsDao dao;
	private YFConversationManager conversationManager;
	private YFTransactionHistoryManager historyManager;
	private IYFNewNativeCallEventObserver newNativeCallEventObserver;

	public YFCallSyncWorkflow(IYFNativeConversationsDao dao, YFConversationManager conversationManager,
			YFTransactionHistoryManager historyManager) {
		this.dao = dao;
		this.conversationManager = conversationManager;
		this.historyManager = historyManager;
	}

	public void setNewNativeCallEventObserver(IYFNewNativeCallEventObserver newNativeCallEventObserver) {
		this.newNativeCallEventObserver = newNativeCallEventObserver;
	}

	@Override
	public void sync(YFSyncContext syncContext) {
		Map<String, YFNativeThreadData> previousMap = dao.retrievePreviousNativeThreadDataPerAddress(syncContext);
		Map<String, YFNativeThreadData> currentMap = dao.retrieveCurrentNativeThreadDataPerAddress(syncContext);
		if (currentMap == null) {
			return;
		}
		YFNativeDataDifferential diff = dao.compareNativeThreadDataMaps(syncContext, previousMap, currentMap);
		List<YFNativeThreadData> changedThreads = diff.getChangedNativeThreadList();

		if (!changedThreads.isEmpty()) {
			// The first run takes in the whole call log without announcing each call.
			YFSmsMmsFeatureEnableSyncWorkflow.readNewEvents(dao, syncContext);

			for (int appId : syncContext.getAppIds()) {
				Map<String, Long> addressToConversationId = YFSmsMmsFeatureEnableSyncWorkflow.updateConversations(
						conversationManager, syncContext, appId, changedThreads, true);
				for (YFNativeEvent event : syncContext.getNewEvents()) {
					Long conversationId = addressToConversationId.get(event.getNormalizedAddress());
					if (newNativeCallEventObserver != null && conversationId != null) {
						newNativeCallEventObserver.onNewNativeCallEvent((YFNativeCallEvent) event, appId, conversationId);
					}
				}
			}
			historyManager.notifyOfChangeToNativeTypes();
		}

		dao.persistPreviousNativeThreadDataPerAddress(currentMap);
		if (syncContext.getNewLastSyncTime() > syncContext.getLastSyncTime()) {
			dao.setLastSyncTime(syncContext.getNewLastSyncTime());
		}
	}
}
