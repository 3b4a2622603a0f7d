/*
 * Carries out conversation operations on the app's own history and, where a phone number is
 * involved, on the device's native SMS, MMS and call stores. Conversation rows come from
 * YFConversationManager and history rows from YFTransactionHistoryManager, both fetched from
 * YFCore on every call. Native stores are reached through the SMS, MMS and call service factories,
 * so those factories must be able to build their services before a native path runs. Results are
 * int statuses: 0 on completed paths, and fixed codes where a lookup fails or an ID belongs to
 * another app.
 */
package com.qualcomm.yagatta.core.conversation.service;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.dao.IYFNativeConversationsDao;
import com.qualcomm.yagatta.core.dao.YFMmsSmsConversationsDao;
import com.qualcomm.yagatta.core.datamanager.YFConversationDataEntry;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFDataUtility;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;
import com.qualcomm.yagatta.core.smsmms.YFSmsMmsUtil;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YFConversationServiceImpl implements IYFConversationService {

	private static final String TAG = "YFConversationServiceImpl";

	/**
	 * Checks the conversation synchronously and then returns 0 at once. The unread reset runs on a
	 * background thread, so a caller that reads the conversation immediately afterwards may still
	 * see the old counts.
	 */
	@Override
	public int markConversationAsRead(long appConversationId, int appID) {
		int status = 0;

		YFConversationManager conversationManager = getConversationManager();
		YFConversationDataEntry[] conversations = conversationManager.query(appConversationId, null);
		// Returns 1007 when the query yields null or a null first entry, and 1020 when the
		// conversation's app ID differs from appID.
		if (conversations == null || conversations[0] == null) {
			return 1007;
		}

		YFConversationDataEntry conversation = conversations[0];
		if (conversation.getAppID() != appID) {
			return 1020;
		}

		// A conversation with no unread PTT or PTX items is left alone, which also skips marking
		// its native SMS and MMS as read.
		if (conversation.getUnreadPTTTransactionCount() + conversation.getUnreadPTXTransactionCount() > 0) {			
			updateUnreadCountAndNativeTypes(conversation);
		} else {
			YFLog.v(TAG, "skipping the unread count update as the unread count was already zero");
		}

		return status;
	}

	/**
	 * Starts a new thread on each call and works from the entry snapshot passed in, so the counts
	 * it reads are those from the caller's query, not from the database at run time.
	 */
	private void updateUnreadCountAndNativeTypes(final YFConversationDataEntry conversation) {
		
		new Thread(new Runnable(){

			@Override
			public void run()
			{
				HashMap<String, Object> updateKVDataList = new HashMap<String, Object>();
				// Repeats the caller's check on the same snapshot, so from markConversationAsRead
				// it always passes.
				if (conversation.getUnreadPTTTransactionCount() + conversation.getUnreadPTXTransactionCount() > 0) {
					// Both unread columns are zeroed in a single update keyed by the app
					// conversation ID.
					updateKVDataList.put("unread_ptt_count", 0);
					updateKVDataList.put("unread_ptx_count", 0);			
					
					int status  = getConversationManager().update(conversation.getAppConversationId(), updateKVDataList);
					// A failed update is only logged; the native marking below still runs.
					if (status != 0) {
						YFLog.e(TAG, "Updating the Conversation Table failed");
					}
					
					// Native items are matched by phone number, so a conversation without an
					// original number skips them entirely.
					if (conversation.getOriginalNumber() != null && conversation.getOriginalNumber().length() > 0) {
						//only check the native types if we have an original number
						//check mapping table before marking sms and mms native items as read
						IYFNativeConversationsDao smsDao = new YFMmsSmsConversationsDao(YFCore.getInstance().getApplicationContext());
						Map<String, YFNativeThreadData> previousNativeThreadDataPerAddress = smsDao.retrievePreviousNativeThreadDataPerAddress(new YFSyncContext());
						String originalNumber = conversation.getOriginalNumber();
						// The cache is keyed by address, and the conversation's original number is
						// used as the key exactly as stored.
						YFNativeThreadData data = previousNativeThreadDataPerAddress.get(originalNumber);
						
						// Example: a cached unread count of 3 triggers the marking, a count of 0
						// skips it, and a missing entry also triggers it because nothing shows the
						// native items are already read.
						if (data != null) {
							YFLog.v(TAG, "found unread count cache info for :" + originalNumber+", with unread count: "+data.getUnreadCount());
							if (data.getUnreadCount() > 0) {
								YFLog.v(TAG, "unread count cache info was > 0, so mark native types as read for: " + originalNumber);
								markNativeTypesAsRead(originalNumber);
							}
						} else {
							YFLog.v(TAG, "no unread count cache info found, so mark native types as read for: " + originalNumber);
							markNativeTypesAsRead(originalNumber);
						}
					}				
				}
			}}).start();
	}

	/**
	 * Covers SMS and MMS only; native call entries are never marked read here.
	 */
	private void markNativeTypesAsRead(String originalNumber) {
		if (originalNumber != null) {
			YFSMSServiceFactory.getService().markAsReadForPhoneNumber(originalNumber);
			YFMMSServiceFactory.getService().markAsReadForPhoneNumber(originalNumber);	
		}		
	}

	/**
	 * Resets the unread counts in the conversation table for one app, then marks native SMS and
	 * MMS read for every cached address with unread items, not only the addresses of this app's
	 * conversations. This all runs on the calling thread. The native pass runs whatever the reset
	 * returned, and the method returns the reset's status.
	 */
	@Override
	public int markAllConversationsAsRead(int appID) {
		int status = 0;

		YFConversationManager conversationManager = getConversationManager();
		status = conversationManager.resetAllUnreadCountsForApp(appID);	
		if (status != 0) {
			YFLog.e(TAG, "Updating the Conversation Table failed, from markAllConversationsRead");
		}

		IYFNativeConversationsDao smsDao = new YFMmsSmsConversationsDao(YFCore.getInstance().getApplicationContext());
		Map<String, YFNativeThreadData> previousNativeThreadDataPerAddress = smsDao.retrievePreviousNativeThreadDataPerAddress(new YFSyncContext());
		for (String address : previousNativeThreadDataPerAddress.keySet()) {
			YFNativeThreadData data = previousNativeThreadDataPerAddress.get(address);
			if (data.getUnreadCount() > 0) {
				markNativeTypesAsRead(address);
			}
		}

		return status;
	}

	/**
	 * Looked up from YFCore on each call rather than cached in a field.
	 */
	private YFConversationManager getConversationManager() {
		return YFCore.getInstance().getConversationManager();
	}

	/**
	 * Routes by item type. The three native types go to their own services by item ID alone, so
	 * appID is not consulted for them. Every other type is treated as a history item and checked
	 * against appID.
	 */
	@Override
	public int deleteItem(long itemId, YPHistoryData.YPType itemType, int appID) {
		int status = 0;

		switch(itemType) {
		case YP_NATIVE_SMS:
			status = YFSMSServiceFactory.getService().deleteItem(itemId);
			break;
		case YP_NATIVE_MMS:
			status = YFMMSServiceFactory.getService().deleteItem(itemId);
			break;
		case YP_NATIVE_VOICE_CALL:
			status = YFNativeCallServiceFactory.getService().deleteItem(itemId);
			break;
		default:
			status = deleteYagattaItem(itemId, appID);
			break;
		}
		return status;
	}

	/**
	 * Deletes one history row and brings its conversation in line. Counts drop by one. If the row
	 * was the conversation's latest of its transaction type, the latest pointer moves to the next
	 * such row or is cleared, and the whole conversation is deleted when no rows of either type
	 * remain. Failures are raised as YFException and converted to codes in the catch at the end.
	 */
	private int deleteYagattaItem(long itemId, int appID) {
		// This starting value is replaced on every path that returns: each branch assigns a
		// manager result or the caught exception's code.
		int status = 1001;
		YFConversationManager conversationManager = getConversationManager();
		YFTransactionHistoryManager transHistMgr = getTranasactionHistoryManager();
		
		try {
			YFTransactionHistoryEntry[] currentItemIdDataArr = transHistMgr.query(itemId);	
			// A null or empty result means the ID is unknown; otherwise only the first entry is
			// used.
			if ((null == currentItemIdDataArr) || (0 == currentItemIdDataArr.length)) {
				throw new YFException(1006,
						"ItemID doesnt exist");
			}
			final  YFTransactionHistoryEntry currentItemIdData = currentItemIdDataArr[0];

			//Check if the itemID belongs to the calling app
			if (currentItemIdData.getApplicationId() != appID) {
				throw new YFException(1020, 
						"ItemID doesnt belong to calling app.");
			}

			long appConversationId = currentItemIdData.getAppConversationId(); 
			YPHistoryData.YPType ypType = currentItemIdData.getType();

			//Carry your deletion. 
			transHistMgr.deleteItem(itemId);			

			// The history row is already deleted at this point, so everything below works from the
			// currentItemIdData copy fetched earlier.
			YFUtility.TransactionType transType = YFUtility.getTransactionTypeFromYPType(ypType);	
			YFLog.i(TAG, "Transaction Type is " + transType);

			YFConversationDataEntry[] convIDDataArr = conversationManager.query(appConversationId, null);
			if ((null == convIDDataArr) || (0 == convIDDataArr.length)) {
				throw new YFException(1001,
						"Conversation ID " + appConversationId + " got back no data");
			}
			final YFConversationDataEntry convIDData = convIDDataArr[0];

			// Stays 0 when transType matches neither case below.
			long lastHistoryIdFromConversation = 0;

			// The conversation stores its latest item of each type as a URI. The ID parsed from
			// that URI decides whether the deleted item was the latest one.
			switch (transType) {
			case TRANSACTIONTYPE_PTT:
				lastHistoryIdFromConversation = conversationManager
						.getLastItemIdFromLastHistoryIDURI(convIDData.getLastPTTTransactionHistoryIdUri());
				break;

			case TRANSACTIONTYPE_PTX:
				lastHistoryIdFromConversation = conversationManager
						.getLastItemIdFromLastHistoryIDURI(convIDData.getLastPTXTransactionHistoryIdUri());
				break;
			}

			// Example: a PTX conversation with 5 total and 2 unread. Deleting a missed PTX item
			// gives 4 total and 1 unread; deleting any other PTX item gives 4 and 2.
			int newTransactionCount = 0;
			int newUnreadCount = 0;
			switch (transType) {
			case TRANSACTIONTYPE_PTT:
				newTransactionCount = convIDData.getTotalPTTTransactionCount() - 1;
				newUnreadCount = convIDData.getUnreadPTTTransactionCount();
				break;

			case TRANSACTIONTYPE_PTX:
				newTransactionCount = convIDData.getTotalPTXTransactionCount() - 1;
				newUnreadCount = convIDData.getUnreadPTXTransactionCount();
				break;
			}

			// Only a missed item reduces the unread count
			if (YPHistoryData.YPStatus.YP_MISSED == currentItemIdData.getStatus() && newUnreadCount > 0) {
				newUnreadCount -= 1;
			}

			// The latest pointer only needs recomputing when the deleted item was the latest of
			// its type; otherwise only the counts change.
			if (itemId == lastHistoryIdFromConversation) {
				YFLog.i(TAG, "itemId "
						+ itemId
						+ " is the last item ID in conversation "
						+ convIDData.getAppConversationId());

				String peerAddresses = null;
				List<String> peerAddrList = currentItemIdData.getPeerAddressList();
				// The peer list is part of the lookup key for a replacement item, so an item
				// without peers aborts here with 1001.
				if ((peerAddrList == null) || (peerAddrList.isEmpty())) {
					throw new YFException(1001,
							"Error!! peer list is empty for itemID" + currentItemIdData.getHistoryId() +"!! Bail out..");
				}
				// Peers are joined with commas, so peers A and B give "A,B".
				peerAddresses = YFDataUtility.getDataStringForStrings(peerAddrList,
							",");

				YFLog.i(TAG, "Checking if there exist any other item ID with peerlist = " + peerAddresses 
						+ " AND SubType = " + currentItemIdData.getSubType()
						+ " AND AppConvID = " + appConversationId
						+ " AND transType = " + transType);

				// Looks for the newest remaining item with the same app, peers, conversation,
				// subtype and transaction type. The deleted row was removed earlier, so it cannot
				// be returned.
				YFTransactionHistoryEntry SameTypeOfNextPossibleItemIDDataForCurrConversation 
				= transHistMgr.queryLastItemId(currentItemIdData.getApplicationId(), 
							peerAddresses, 
							appConversationId, 
							currentItemIdData.getSubType(),  
							transType);

				if (null == SameTypeOfNextPossibleItemIDDataForCurrConversation) {
					// Flips PTT to PTX and anything else to PTT, to check whether the conversation
					// still holds items of the other type.
					YFUtility.TransactionType toggledTransType = (transType == YFUtility.TransactionType.TRANSACTIONTYPE_PTT)
					? YFUtility.TransactionType.TRANSACTIONTYPE_PTX : YFUtility.TransactionType.TRANSACTIONTYPE_PTT;

					YFLog.i(TAG, "NO " + transType
							+ " itemID for that conversation. "
							+ "Checking if there is any itemID exist for " + toggledTransType);
					
					YFTransactionHistoryEntry ANYTypeOfNextPossibleItemIDDataForCurrConversation = 					 
					transHistMgr.queryLastItemId(currentItemIdData.getApplicationId(), 
							peerAddresses, 
							appConversationId, 
							currentItemIdData.getSubType(), 
							toggledTransType);

					// With no items of either type left, the conversation is removed through the
					// public deleteConversation, which also deletes native SMS, MMS and calls for
					// its number when integration is enabled for the app.
					if (null == ANYTypeOfNextPossibleItemIDDataForCurrConversation) {
						YFLog.i(TAG, "There are NO itemIDs left for that conversation. Remove it completely.");
						
						/*Delete Conversation*/
						status = 
							deleteConversation(currentItemIdData.getAppConversationId(), currentItemIdData.getApplicationId());
						YFLog.determineLogLevelAndLog(TAG, status, "Deleting the Conversation " + convIDData.getAppConversationId() + " ret: ");
					} else {
						YFLog.i(TAG, "For current conversation ID " + currentItemIdData.getAppConversationId() 
								+ " there exist toggled trans type as " + toggledTransType
								+ " and item id as " + ANYTypeOfNextPossibleItemIDDataForCurrConversation.getHistoryId());
						// The other type still has items, so the conversation stays. The update
						// gets no replacement entry and zero for both of this type's counts.
						status = conversationManager.updateConversationWithHistoryEntry(convIDData, null, 0, 0, transType);
						YFLog.determineLogLevelAndLog(TAG, status, "Resetting the Conversation " + convIDData.getAppConversationId() 
								+ " for history data of type " + transType + " ret: ");
					}
				} else {
					YFLog.i(TAG, "For current conversation ID " + currentItemIdData.getAppConversationId() 
							+ " there exist trans type as " + transType
							+ " and item id as " + SameTypeOfNextPossibleItemIDDataForCurrConversation.getHistoryId());
					// A replacement exists: the conversation gets it as its latest entry of this
					// type, along with the recomputed counts.
					status = conversationManager.updateConversationWithHistoryEntry(
							convIDData, 
							SameTypeOfNextPossibleItemIDDataForCurrConversation, 
							newTransactionCount,
							newUnreadCount, 
							transType);
					YFLog.determineLogLevelAndLog(TAG, status, "Updating the Conversation " + convIDData.getAppConversationId() 
							+ " with history data " + SameTypeOfNextPossibleItemIDDataForCurrConversation.getHistoryId() + " ret: ");
				}
			} else {
				YFLog.i(TAG, "The itemID "
						+ itemId
						+ " is not the last history entry for its conversation ID "
						+ currentItemIdData.getAppConversationId()
						+ ". Only upadte the counts.");
				// Not the latest item, so only the counts computed above are written.
				status = conversationManager.updateConversation(convIDData.getAppConversationId(), 
						newTransactionCount, newUnreadCount, transType);
				YFLog.determineLogLevelAndLog(TAG, status, "Updating the Conversation " + convIDData.getAppConversationId() + " with counts ret: ");
			}
		} catch (YFException yfe) {
			// The YFException's code becomes the return value. Exceptions of other types are not
			// caught and propagate to the caller.
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, "deleteYagattaItem ret: ");
		}

		return status;
	}

	private YFTransactionHistoryManager getTranasactionHistoryManager() {
		return YFCore.getInstance().getHistoryManager();
	}

	/**
	 * Validates existence and then ownership, optionally wipes native items for the conversation's
	 * number, and then deletes the conversation row and its history.
	 */
	@Override
	public int deleteConversation(long appConversationId, int appID) {
		int status = 0;

		YFConversationManager conversationManager = getConversationManager();
		YFTransactionHistoryManager transHistMgr = getTranasactionHistoryManager();
		// Existence is checked before ownership, so an unknown ID returns 1007 and never 1020.
		if(!conversationManager.isConversationPresent(appConversationId)) {
			return 1007;
		}

		//Check if the appConvID belongs to the calling app
		if (!conversationManager.doesConversationIdBelongToCallingApp
				(appConversationId, appID)) {
			return 1020;
		}
		
		// Native SMS, MMS and calls are removed only when the feature is enabled for this app.
		// This must happen before the conversation row is deleted, because the number is read from
		// that row.
		boolean bIsSMSMMSIntegrationEnabled = YFSmsMmsUtil.isFeatureEnabled(appID); 

		YFLog.i(TAG, "bIsSMSMMSIntegrationEnabled " + bIsSMSMMSIntegrationEnabled);
		if (bIsSMSMMSIntegrationEnabled) 
		{
			YFConversationDataEntry resultSet[] = conversationManager.query(appConversationId,
					new String[] { "original_number" });
			if ((null != resultSet) && (resultSet.length > 0) )
			{
				String originalNumber = resultSet[0].getOriginalNumber();
				deleteNativeTypesByPhoneNumber(originalNumber);
			}
		}

		//Delete the entire entry for the appConversationId
		int rowsReturned = conversationManager.deleteConversation(appConversationId);
		// History rows are removed only if the conversation delete affected at least one row; the
		// returned status stays 0 either way.
		if (rowsReturned > 0) {
			transHistMgr.deleteConversation(appConversationId);
		}

		return status;
	}

	/**
	 * Unlike markNativeTypesAsRead, this also covers native calls.
	 */
	private void deleteNativeTypesByPhoneNumber(String phoneNumber) {
		if (phoneNumber != null) {
			YFSMSServiceFactory.getService().deleteAllByPhoneNumber(phoneNumber);
			YFMMSServiceFactory.getService().deleteAllByPhoneNumber(phoneNumber);
			YFNativeCallServiceFactory.getService().deleteAllByPhoneNumber(phoneNumber);
		}
	}

	/**
	 * Wraps the single address in a one-element list and writes the ID from
	 * YFUtility.getOrCreateAppConversationId into outConversationId, which must therefore be
	 * non-null. The returned status is always 0.
	 */
	@Override
	public int createConversation(YPAddress address, int appID, YPParcelableLong outConversationId)
	{
		int status = 0;
		
		List<YPAddress> addresses = new ArrayList<YPAddress>(1);
		addresses.add(address);
		
		long conversationId = YFUtility.getOrCreateAppConversationId(addresses, appID);
		outConversationId.value = conversationId;
		
		return status;
	}

}
