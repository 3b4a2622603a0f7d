/*
 * Base for incoming media share handlers, holding the received event and the state derived from
 * it: receivers, raw payload data and a history entry. Subclasses call readIncomingMediaShareEvent
 * first, which fills that state. They then store the entry in saveMediaShareInHistory and do
 * type-specific follow-up in postProcessMediaShare. assignAppIdAndConversationToMediaShare later
 * binds the entry to an application and a conversation, in memory and optionally in the database.
 */
package com.qualcomm.yagatta.core.mediashare.receiver;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.icp.YFICPGroupManager;
import com.qualcomm.yagatta.core.mediashare.YFMediaSharePayload;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareUtility;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFPttUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class YFMediaHandler {

	public static final String TAG = "YFMediaHandler";
	/**
	 * Receivers, raw data and history entry stay null until readIncomingMediaShareEvent succeeds;
	 * only the event is set by the constructor.
	 */
	private List<YPAddress> receivers = null;
	private String rawData = null;
	private YFTransactionHistoryEntry historyEntry = null;
	private YFMediaShareEvent event = null;

	public YFMediaHandler(YFMediaShareEvent event) {
		setEvent(event);
	}

	/**
	 * @return the receivers
	 */
	public List<YPAddress> getReceivers() {
		return receivers;
	}

	/**
	 * @param receivers
	 *            the receivers to set
	 */
	protected void setReceivers(List<YPAddress> receivers) {
		this.receivers = receivers;
	}

	/**
	 * @return the rawData
	 */
	public String getRawData() {
		return rawData;
	}

	/**
	 * @param rawData
	 *            the rawData to set
	 */
	protected void setRawData(String rawData) {
		this.rawData = rawData;
	}

	/**
	 * @return the historyEntry
	 */
	public YFTransactionHistoryEntry getHistoryEntry() {
		return historyEntry;
	}

	/**
	 * @param historyEntry
	 *            the historyEntry to set
	 */
	protected void setHistoryEntry(YFTransactionHistoryEntry historyEntry) {
		this.historyEntry = historyEntry;
	}

	/**
	 * @return the event
	 */
	public YFMediaShareEvent getEvent() {
		return event;
	}

	/**
	 * @param event
	 *            the event to set
	 */
	protected void setEvent(YFMediaShareEvent event) {
		this.event = event;
	}

	/**
	 * Implementations store the entry built from the event and return the resulting item id.
	 */
	public abstract long saveMediaShareInHistory();

	/**
	 * Returns false when the payload has no data or a step inside the try throws
	 * IllegalArgumentException; the event fields read before the try are outside that catch. Raw
	 * data is set before the later steps, so a failure after that point can leave it set.
	 */
	public boolean readIncomingMediaShareEvent() {

		YFMediaShareEvent event = getEvent();

		YFMediaSharePayload payload = event.getPayload();

		YPTarget target = event.getTarget();

		byte[] convId = event.getConvId();

		long eventId = event.getEventId();

		try {
			String data = payload.getData();

			if (data == null) {
				YFLog.e(TAG,
						"Discarding received media share. Invalid Alert Data - no data in payload");
				return false;
			}

			setRawData(data);

			String metaData = payload.getMetaData();

			// Receivers come from the target's address list via cloneAddresses.
			YFAddressList receiversList = new YFAddressList(target);

			setReceivers(receiversList.cloneAddresses());

			YPTTLInfo ttl = payload.getTTL();

			int appId = payload.getAppId();

			String confID = event.getConfId();
			// The sub type derived from the conference id decides whether group handling applies.
			YPHistoryData.YPSubType subType = YFPttUtility.getSubTypeFromConfID(confID);
					
			String grpAddrStr = null;
			// Only predefined and chatroom groups get a group address; if the lookup fails,
			// grpAddrStr stays null and the entry has no group address.
			if (subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE || subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE) 
			{
				YFICPGroupManager icpGrpupsMgr = YFICPGroupManager.getInstance();
				YPAddress grpAddr = YFUtility.getClosedGroupAddressFromConfID(TAG, icpGrpupsMgr, confID);
				if(grpAddr != null)
				{
					grpAddrStr = grpAddr.getFullAddress();
				}
			}
	
			// The entry starts with status YP_UNKNOWN and incoming direction; subclasses fill in
			// data, size, mime type and status afterwards.
			setHistoryEntry(new YFTransactionHistoryEntry(YPHistoryData.YPType.YP_DATA_SHARE, subType, eventId, 0,
					convId, YPHistoryData.YPStatus.YP_UNKNOWN, appId, null, 0, null, metaData,
					event.getSender(), grpAddrStr, 0, YPHistoryData.YPDirection.YP_DIRECTION_INCOMING, 0, ttl.toString()));
			
			// Ad hoc groups also record the conference id, though no group address is looked up
			// for them.
			if (subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE || subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE || subType == YPHistoryData.YPSubType.YP_ADHOC_TYPE)
			{
				getHistoryEntry().setGroupConferenceId(confID);
			}
			return true;
		} catch (IllegalArgumentException iae) {
			YFLog.e(TAG, "Discarding received media share. "
					+ iae.getLocalizedMessage());
			return false;
		}
	}

	/**
	 * handlerAppId is the application the entry is assigned to; with updateDb false, only the
	 * in-memory entry changes.
	 */
	protected void assignAppIdAndConversationToMediaShare(int handlerAppId, boolean updateDb) {

		YFTransactionHistoryEntry historyEntry = getHistoryEntry();

		YFLog.v(TAG, "Creating conversation entry for event itemid " + historyEntry.getHistoryId());

		YPConversationData.YPConversationType convType = YFPttUtility.getConversationTypeFromConfID(getEvent().getConfId());

		// Stays 0 when a closed group has no conference id or its group address cannot be
		// resolved.
		long conversationId = 0;
		
		YPHistoryData.YPSubType subType = historyEntry.getSubType();
		if (subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE || subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE)
		{
			YFMediaShareEvent mediaShareEvent = getEvent();
			if (null != mediaShareEvent)
			{
				String confId = mediaShareEvent.getConfId();
 
				// An empty conference id is treated like a missing one.
				if (null != confId && !confId.equals("")) {
					historyEntry.setGroupConferenceId(confId);
					// get the group address
					YFICPGroupManager icpGrpupsMgr = YFICPGroupManager
							.getInstance();
					YPAddress grpAddr = YFUtility
							.getClosedGroupAddressFromConfID(TAG,
									icpGrpupsMgr, confId);
					if (null != grpAddr)
					{
						// A closed group conversation is keyed by the single group address, not by
						// its members.
						ArrayList<YPAddress> ypAddress = new ArrayList<YPAddress>();
						ypAddress.add(grpAddr);
						conversationId = YFUtility.getOrCreateAppConversationId(
								ypAddress, convType, handlerAppId);
					}
				}
			}
		}
		else
		{
			// Not a closed group: use the target and sender addresses
			ArrayList<YPAddress> addresses = new ArrayList<YPAddress>();
			// All target addresses plus the sender form the participant list for non-group
			// conversations.
			addresses.addAll(getEvent().getTarget().getAddresses());
			addresses.add(getEvent().getSender());
			
			// Also remove duplicates, self-address from list of addresses
			List<YPAddress> filteredAddresses = YFUtility.removeSelfAddress(addresses, TAG);
			filteredAddresses = YFUtility.removeDuplicates(filteredAddresses);

			// Sort the addresses to be added to conversation database
			Collections.sort(filteredAddresses);

			// The addresses are sorted before this lookup, so the same participants give the same
			// list order whichever of them sent.
			conversationId = YFUtility.getOrCreateAppConversationId(filteredAddresses, convType, handlerAppId);
		}

		YFLog.v(TAG, "Assigning application id " + handlerAppId + " to event itemid" + historyEntry.getHistoryId());
		// The entry is always updated in memory; the database changes below only run when updateDb
		// is true.
		historyEntry.setAppConversationId(conversationId);
		historyEntry.setApplicationId(handlerAppId);
		
		if(updateDb == true)
		{
			// The history row is updated first, then the conversation entry; closed groups get an
			// extra conversation update.
			YFMediaShareUtility.updateHistoryEntry(historyEntry.getHistoryId(), handlerAppId, conversationId);

			// update conversation table with conversation ID from event and appID
			YFConversationManager cm = YFCore.getInstance().getConversationManager();
			cm.updateConversationEntry(historyEntry, true);
			if (subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE || subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE)
			{
				cm.updateConversationEntryForClosedGroup(
					historyEntry);
			}
		}
	}

	/**
	 * Follow-up after storing: YFEmbeddedMediaHandler only logs, while YFExternalMediaHandler runs
	 * the download decision.
	 */
	protected abstract void postProcessMediaShare();
}
