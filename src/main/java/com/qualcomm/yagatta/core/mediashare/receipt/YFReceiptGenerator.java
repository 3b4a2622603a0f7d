/*
 * Builds read, delivery and download receipts for media-share messages and sends them back to the
 * original senders. Read receipts start from stored history entries that a query returns already
 * grouped by sender. Delivery receipts start from synced events: only previously missed,
 * non-receipt messages are kept, and they are grouped here by sender address. Each sender group is
 * cut into batches of at most 20, and each batch becomes one queued outgoing history entry whose
 * data holds the batch's event ids. That entry is stored first and then handed to the shared
 * manager's sendData. Download receipts rebuild a stored item as a single event and reuse the
 * delivery path.
 */
package com.qualcomm.yagatta.core.mediashare.receipt;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.datamanager.YFDataUtility;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareManager;
import com.qualcomm.yagatta.core.mediashare.YFMediaSharePayload;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareRequest;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareUtility;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.List;

public class YFReceiptGenerator {
	
	/** TAG for diagnostic output */
	private static final String TAG = "YFReceiptGenerator";
	/**
	 * Shared instance. It stays null until getInstance first runs or setInstance supplies one.
	 */
	private static YFReceiptGenerator instance = null;
	/**
	 * Prefix (followed by "=") that marks a download receipt's metadata. getMetaDataList keeps
	 * metadata starting with it verbatim.
	 */
	public static final String DOWNLOAD_RECEIPT_METADATA_KEY = "DWLD";
	/**
	 * Metadata token recorded for each event in a delivery receipt whose metadata does not start
	 * with the download prefix.
	 */
	public static final String DELIVERY_RECEIPT_METADATA_KEY = "DLRY";
	/**
	 * When passed to sendDownloadReceipt as downloadPercentage, this value is appended after
	 * "DWLD=", giving "DWLD=-1".
	 */
	public static final int DOWNLOAD_RECEIPT_PERCENTAGE_FOR_DOWNLOAD_FAILED = -1;
	/**
	 * When passed to sendDownloadReceipt, this value gives the metadata "DWLD=100".
	 */
	public static final int DOWNLOAD_RECEIPT_PERCENTAGE_FOR_DOWNLOAD_SUCCESS = 100;
	public static final String EQUALS = "=";
	/**
	 * Joins the per-event metadata entries of one receipt into its metadata string.
	 */
	public static final String DELIVERY_RECEIPT_METADATA_SEPERATOR = ",";

	/**
	 * Manager that receives every finished receipt through sendData.
	 */
	private YFMediaShareManager manager;
	
	/**
	 * Protected so that a subclass can supply its own manager; getInstance passes
	 * YFMediaShareManager.getInstance().
	 */
	protected YFReceiptGenerator(YFMediaShareManager manager) {
	    this.manager = manager;
	}
	
	/**
	 * Creates the instance on first use only. Later calls return whatever setInstance last stored.
	 */
	public static YFReceiptGenerator getInstance() {
	    if (null == instance) {
	        setInstance(new YFReceiptGenerator(YFMediaShareManager.getInstance()));
	    }
	    return instance;
	}
	
	/**
	 * Replaces the shared instance. Passing null makes the next getInstance build a fresh default
	 * one.
	 */
	public static void setInstance(YFReceiptGenerator instance) {
	    YFReceiptGenerator.instance = instance;
	}
	
	/**
	 * Does nothing unless the read-receipt preference is enabled for appId. Otherwise each sender
	 * group from this conversation's query goes through the batching overload.
	 */
	public void generateAndSendPendingReadReceipts(long appConversationId, int appId) {
	    YFLog.d(TAG, "generateAndSendPendingReadReceipts for conversation id: " + appConversationId + " and app id: " + appId);
	    if (readReadReceiptFeatureEnabledPreference(appId)) {
	        List<List<YFTransactionHistoryEntry>> historyEntriesThatNeedReadReceiptsGroupedBySender = 
	            queryHistoryEntriesThatNeedReadReceiptsGroupedBySender(appConversationId, appId);
            generateAndSendPendingReadReceipts(historyEntriesThatNeedReadReceiptsGroupedBySender);
	    }
	}
	
	/**
	 * Same as the conversation overload, but it queries pending read receipts across the whole
	 * app.
	 */
	public void generateAndSendPendingReadReceipts(int appId) {
		YFLog.d(TAG, "generateAndSendPendingReadReceipts for app id: " + appId);
	    if (readReadReceiptFeatureEnabledPreference(appId)) {
	        List<List<YFTransactionHistoryEntry>> historyEntriesThatNeedReadReceiptsGroupedBySender = 
	            queryHistoryEntriesThatNeedReadReceiptsGroupedByAppConversationId(appId);
            generateAndSendPendingReadReceipts(historyEntriesThatNeedReadReceiptsGroupedBySender);
	    }
	}
	
	
	/**
	 * Both the delivery-receipt preference and a valid event list are required. The grouping
	 * returns null when no event qualifies, which is why the result is checked before the loop.
	 */
	public void generateAndSendPendingDeliveryReceipts(List<YFMediaShareEvent> syncedEvents) {
		YFLog.d(TAG, "generateAndSendPendingDeliveryReceipts");
	    if (readDeliveryReceiptFeatureEnabledPreference() && 
	            YFUtility.listIsValid(syncedEvents)) {
	        List<List<YFMediaShareEvent>> eventsThatNeedDeliveryReceiptsGroupedBySender =
	            groupEventsThatNeedDeliveryReceiptsBySender(syncedEvents);
	        if (eventsThatNeedDeliveryReceiptsGroupedBySender != null) {
    	        for (List<YFMediaShareEvent> eventsThatNeedADeliverReceipt : eventsThatNeedDeliveryReceiptsGroupedBySender) {
    	            generateAndSendPendingDeliveryReceipt(eventsThatNeedADeliverReceipt);
    	        }
	        }
	    }
	}
	
	 /**
	  * The result starts as null and is created only when the first qualifying event arrives, so
	  * null means that nothing needs a receipt. Example: qualifying events from A, B, A give [[A1,
	  * A3], [B2]], with groups in order of each sender's first appearance.
	  */
	 protected List<List<YFMediaShareEvent>> groupEventsThatNeedDeliveryReceiptsBySender(List<YFMediaShareEvent> syncedEvents) {
	        List<List<YFMediaShareEvent>> eventsThatNeedDeliveryReceiptsGroupedBySender = null;
	        if (YFUtility.listIsValid(syncedEvents)) {
	            for (YFMediaShareEvent event : syncedEvents) {
	                if (eventNeedsDeliveryReceipt(event)) {
	                    eventsThatNeedDeliveryReceiptsGroupedBySender = 
	                        addEventToSenderGroup(event, eventsThatNeedDeliveryReceiptsGroupedBySender);
	                }
	            }
	        }
	        return eventsThatNeedDeliveryReceiptsGroupedBySender;
	    }

	    /**
	     * Returns the list it was given, or a new one if that was null, so callers must keep the
	     * returned value. A null event leaves the groups untouched.
	     */
	    protected List<List<YFMediaShareEvent>> addEventToSenderGroup(YFMediaShareEvent event,
	            List<List<YFMediaShareEvent>> eventsGroupedBySender) {
	        if (null != event) {
	            if (null == eventsGroupedBySender) {
	                eventsGroupedBySender = new ArrayList<List<YFMediaShareEvent>>();
	            }
	            boolean addedEventToExistingSenderGroup = addedEventToExistingSenderGroup(event, eventsGroupedBySender);
	            if (!addedEventToExistingSenderGroup) {
	                addSenderToNewGroup(event, eventsGroupedBySender);
	            }
	        }
	        return eventsGroupedBySender;
	    }
	    
	    /**
	     * Starts a group holding only this event, appended after the existing groups.
	     */
	    private void addSenderToNewGroup(YFMediaShareEvent event,
	            List<List<YFMediaShareEvent>> eventsGroupedBySender) {
	        if (null != event && null != eventsGroupedBySender) {
	            List<YFMediaShareEvent> senderGroup = new ArrayList<YFMediaShareEvent>();
	            senderGroup.add(event);
	            eventsGroupedBySender.add(senderGroup);
	        }
	    }

	    /**
	     * Scans the groups in order and adds the event to the first group that matches. Returns
	     * false when none matches, so the caller opens a new group.
	     */
	    private boolean addedEventToExistingSenderGroup(YFMediaShareEvent event,
	            List<List<YFMediaShareEvent>> eventsGroupedBySender) {
	        if (null != event && null != eventsGroupedBySender) {
	            for (List<YFMediaShareEvent> senderGroup : eventsGroupedBySender) {
	                if (eventBelongsToSenderGroup(event, senderGroup)) {
	                    senderGroup.add(event);
	                    return true;
	                }
	            }
	        }
	        return false;
	    }

	    /**
	     * Compares only with the first member's sender, because every member of a group shares it.
	     * An event with a null sender never matches, so each such event ends up in its own group.
	     */
	    private boolean eventBelongsToSenderGroup(YFMediaShareEvent event,
	            List<YFMediaShareEvent> senderGroup) {
	        boolean eventBelongsToSenderGroup = false;
	        if (YFUtility.listIsValid(senderGroup) && null != event) {
	            YPAddress eventSender = event.getSender();
	            if (null != eventSender && eventSender.equals(senderGroup.get(0).getSender())) {
	                eventBelongsToSenderGroup = true;
	            }
	        }
	        return eventBelongsToSenderGroup;
	    }

	    /**
	     * Only previously missed messages qualify. The mime check keeps receipts themselves from
	     * being acknowledged, and events with a null payload never qualify.
	     */
	    protected boolean eventNeedsDeliveryReceipt(YFMediaShareEvent event) {
	        boolean eventNeedsDeliveryReceipt = false;
	        if (event != null && event.isPreviouslyMissedMessage()) {
	            YFMediaSharePayload payload = event.getPayload();
	            if (null != payload && !YFReceiptUtility.mimeIsForReceipt(payload.getMimeType())) {
	                eventNeedsDeliveryReceipt = true;
	            }
	        }
	        return eventNeedsDeliveryReceipt;
	    }
	    
	    /**
	     * Sends one receipt per slice of at most getMaxReceiptsFlushAtOncePossible events.
	     * Example: 45 events give slices [0,20), [20,40) and [40,45), so three receipts. Each
	     * slice's recipient and appId come from its first event, which matches the rest because
	     * the list is one sender group.
	     */
	    protected void generateAndSendPendingDeliveryReceipt(List<YFMediaShareEvent> eventsThatNeedADeliverReceipt) {
	        if (YFUtility.listIsValid(eventsThatNeedADeliverReceipt)) {
				int currentFlushed = 0;
				int maxTotalReceiptsToFlush = eventsThatNeedADeliverReceipt.size();
				int maxOnceToFlush = getMaxReceiptsFlushAtOncePossible();
				// send one receipt per batch of at most maxOnceToFlush events
				while (currentFlushed < maxTotalReceiptsToFlush) {
					// Takes the smaller of what remains and the cap, so the last slice may be
					// short and subList never runs past the end.
					final int toGet = Math.min(maxTotalReceiptsToFlush - currentFlushed, maxOnceToFlush);
					List<YFMediaShareEvent> currentEventsToFlush = 
		            	eventsThatNeedADeliverReceipt.subList(currentFlushed, currentFlushed+toGet);
					currentFlushed += toGet;
		            YFAddressList addressList = generatePendingDeliveryReceiptAddressList(currentEventsToFlush);
		            int appId = getPendingDeliveryReceiptAppId(currentEventsToFlush);
		            long[] eventIds = getEventIds(currentEventsToFlush);
		            ArrayList<String> metaDataList = getMetaDataList(currentEventsToFlush);
		            YFTransactionHistoryEntry deliveryReceiptHistoryEntry = 
		                generatePendingReceiptHistoryEntry(appId, eventIds, metaDataList, "application/yagatta-deliveryreceipt");
		            generateAndSendPendingReceipt(addressList, deliveryReceiptHistoryEntry);
				}
	        }
	    }
	    

		/**
		 * Fixed cap on how many event ids one receipt carries, shared by read and delivery
		 * batching.
		 */
		private int getMaxReceiptsFlushAtOncePossible() {
			return 20;
		}


		/**
		 * Adds one entry per event that has a payload; events without one add nothing. Example:
		 * metadata "DWLD=100" is copied as is, while null or any other metadata becomes "DLRY".
		 */
		private ArrayList<String> getMetaDataList(
				List<YFMediaShareEvent> eventsThatNeedADeliverReceipt) {
			ArrayList<String> metaDataList = new ArrayList<String>();
	        if (YFUtility.listIsValid(eventsThatNeedADeliverReceipt)) {
				for(YFMediaShareEvent event: eventsThatNeedADeliverReceipt) {
					if(event.getPayload()!=null) {
						String metaData = event.getPayload().getMetaData();
						if (metaData != null && metaData.startsWith(getDownloadReceiptPrefix())) {
							metaDataList.add(metaData);
						} else {
							metaDataList.add(DELIVERY_RECEIPT_METADATA_KEY);
						}
					}
				}
			}
			return metaDataList;
		}




		/**
		 * Returns null for a null or empty list; otherwise the ids follow the list order.
		 */
		protected long[] getEventIds(List<YFMediaShareEvent> events) {
	        long eventIds[] = null;
	        if (null != events && events.size() > 0) {
	            eventIds = new long[events.size()];
	            for (int i=0; i<events.size(); i++) {
	                eventIds[i] = events.get(i).getEventId();
	            }
	        }
	        return eventIds;
	    }
	    

		/**
		 * Each inner list is one sender's entries and yields its own batched receipts.
		 */
		protected void generateAndSendPendingReadReceipts(List<List<YFTransactionHistoryEntry>> historyEntriesThatNeedReadReceiptsGroupedBySender) {
	        if (YFUtility.listIsValid(historyEntriesThatNeedReadReceiptsGroupedBySender)) {
	            for (List<YFTransactionHistoryEntry> historyEntriesThatNeedAReadReceipt : historyEntriesThatNeedReadReceiptsGroupedBySender) {
	                generateAndSendPendingReadReceipt(historyEntriesThatNeedAReadReceipt);
	            }
	        }
	    }	    
	    
	    /**
	     * Uses the same 20-per-batch slicing as the delivery path, with recipient and appId taken
	     * from the slice's first entry. Read receipts carry no metadata. After each batch's send
	     * call, that batch's event ids are marked as sent.
	     */
	    protected void generateAndSendPendingReadReceipt(List<YFTransactionHistoryEntry> historyEntriesThatNeedAReadReceipt) {
	        if (YFUtility.listIsValid(historyEntriesThatNeedAReadReceipt)) {
				int currentFlushed = 0;
				int maxTotalReceiptsToFlush = historyEntriesThatNeedAReadReceipt.size();
				int maxOnceToFlush = getMaxReceiptsFlushAtOncePossible();
				while (currentFlushed < maxTotalReceiptsToFlush) {
					final int toGet = Math.min(maxTotalReceiptsToFlush - currentFlushed, maxOnceToFlush);
					List<YFTransactionHistoryEntry> currentEventsToFlush = 
		            	historyEntriesThatNeedAReadReceipt.subList(currentFlushed, currentFlushed+toGet);
					currentFlushed += toGet;
		            YFAddressList addressList = generatePendingReadReceiptAddressList(currentEventsToFlush);
		            int appId = getPendingReadReceiptAppId(currentEventsToFlush);
		            long[] eventIds = getEventIdsOfHistoryEntries(currentEventsToFlush);
		            YFTransactionHistoryEntry readReceiptHistoryEntry = 
		                generatePendingReceiptHistoryEntry(appId, eventIds, null, "application/yagatta-readreceipt");
		            generateAndSendPendingReceipt(addressList, readReceiptHistoryEntry);
		            updateReadReceiptStatusToSent(eventIds);
				}
	        }
	    }
	    
	    /**
	     * Returns null for an empty or null list, so the receipt builder then produces no entry
	     * for it.
	     */
	    protected long[] getEventIdsOfHistoryEntries(List<YFTransactionHistoryEntry> historyEntries) {
	        long[] eventIds = null;
	        if (YFUtility.listIsValid(historyEntries)) {
	            eventIds = new long[historyEntries.size()];
	            for (int i=0; i<historyEntries.size(); i++) {
	                eventIds[i] = historyEntries.get(i).getEventId();
	            }
	        }
	        return eventIds;
	    }

	    /**
	     * The originator string of the first entry becomes the single recipient. Its address type
	     * is guessed from the string itself.
	     */
	    protected YFAddressList generatePendingReadReceiptAddressList(
	            List<YFTransactionHistoryEntry> historyEntriesThatNeedReadReceipt) {
	        YFAddressList addressList = null;
	        if (YFUtility.listIsValid(historyEntriesThatNeedReadReceipt)) {
	            String sender = historyEntriesThatNeedReadReceipt.get(0).getOrignatorAddress();
	            YPAddress senderAddress = 
	                new YPAddress(sender, YFUtility.getAddressTypeBestGuess(sender));
	            addressList = generatePendingReceiptAddressList(senderAddress);
	        }
	        return addressList;
	    }

	    /**
	     * -2 is the value returned when the list is empty.
	     */
	    private int getPendingReadReceiptAppId(
	            List<YFTransactionHistoryEntry> historyEntriesThatNeedAReadReceipt) {
	        int appId = -2;
	        if (YFUtility.listIsValid(historyEntriesThatNeedAReadReceipt)) {
	            appId = historyEntriesThatNeedAReadReceipt.get(0).getApplicationId();
	        }
	        return appId;
	    }
	    
	    /**
	     * The history entry is stored before anything is sent. An item id of 0 means storing
	     * failed, so nothing is sent. A null address list or entry, which the builders return on
	     * bad input, skips the whole step silently. The stored item id is passed to sendData so
	     * the send can refer to that row.
	     */
	    protected void generateAndSendPendingReceipt(YFAddressList addressList, 
	            YFTransactionHistoryEntry historyEntry) {
	        if (null != addressList && null != historyEntry) {
	            long itemId = addOutgoingMediaShare(addressList.cloneAddresses(), 
	                historyEntry, false);
	            if (0L != itemId) {
	                ArrayList<YPParcelableLong> itemIds = new ArrayList <YPParcelableLong>();
	                itemIds.add(new YPParcelableLong(itemId));
	                String appPackageName = 
	                    queryAppPackageName(historyEntry.getApplicationId());
	                YFLog.d(TAG, "sending receipt with mimetype: " + historyEntry.getMimeType() + 
	                        " and (event id) payload of: " + historyEntry.getData() + " metaData: " + historyEntry.getAppMetaData());
	                manager.sendData(appPackageName, addressList, historyEntry.getData(), 
	                    historyEntry.getAppMetaData(),
	                    generateReceiptTTL(), historyEntry.getMimeType(), itemIds, 
	                    YFMediaShareRequest.MediaShareRequestType.NORMAL, false);
	            } else {
	                YFLog.e(TAG, "Failed to create outgoing delivery receipt entry in db!  Bailing.");
	            }
	        }
	    }

	    /**
	     * The receipt goes to the sender of the batch's first event.
	     */
	    protected YFAddressList generatePendingDeliveryReceiptAddressList(List<YFMediaShareEvent> eventsThatNeedADeliverReceipt) {
	        YFAddressList addressList = null;
	        if (YFUtility.listIsValid(eventsThatNeedADeliverReceipt)) {
	            YPAddress sender = eventsThatNeedADeliverReceipt.get(0).getSender();
	            addressList = generatePendingReceiptAddressList(sender);
	        }
	        return addressList;
	    }

	    /**
	     * Returns -2 when the list is empty or the first event has no payload.
	     */
	    protected int getPendingDeliveryReceiptAppId(List<YFMediaShareEvent> eventsThatNeedADeliverReceipt) {
	        int appId = -2;
	        if (YFUtility.listIsValid(eventsThatNeedADeliverReceipt)) {
	            YFMediaSharePayload payload = eventsThatNeedADeliverReceipt.get(0).getPayload();
	            if (null != payload) {
	                appId = payload.getAppId();
	            }
	        }
	        return appId;
	    }

	    /**
	     * Wraps the single sender into a one-address target. If YFAddressList rejects it, the
	     * error is logged and null is returned, which later makes generateAndSendPendingReceipt
	     * skip the batch.
	     */
	    protected YFAddressList generatePendingReceiptAddressList(
	            YPAddress sender) {
	        YFAddressList addressList = null;
	        if (null != sender) {
	            List<YPAddress> addresses = new ArrayList<YPAddress>();
	            addresses.add(sender);
	            YPTarget target = new YPTarget(addresses);
	            try {
	                addressList = new YFAddressList(target);
	            } catch(IllegalArgumentException e) {
	                YFLog.e(TAG, "Failed to create outgoing delivery address list!");
	                e.printStackTrace();
	            }
	        }
	        return addressList;
	    }

	    /**
	     * Returns null when there are no event ids or no mime type. The ids are joined with ';'
	     * into the data field, and the length field is that string's length. Delivery metadata is
	     * joined with ','. Read receipts pass null metadata, so their entry has none. The entry is
	     * built as queued and outgoing, uses the special conversation id, and takes its TTL from
	     * generateReceiptTTL as a string.
	     */
	    protected YFTransactionHistoryEntry generatePendingReceiptHistoryEntry(int appId, 
	            long[] eventIdsThatNeedAReceipt, ArrayList<String> metaDataList, String mimeType) {
	        YFTransactionHistoryEntry pendingReceiptHistoryEntry = null;
	        if (null != eventIdsThatNeedAReceipt && eventIdsThatNeedAReceipt.length > 0 && null != mimeType) {
	            String concatenatedEventIds = 
	                YFUtility.delimitedString(eventIdsThatNeedAReceipt, ';');
	            String metaDataStr = null;
	            if (metaDataList != null) {
	            	metaDataStr = YFDataUtility.getDataStringForStrings(metaDataList, DELIVERY_RECEIPT_METADATA_SEPERATOR);
	            }
	            pendingReceiptHistoryEntry = 
	                new YFTransactionHistoryEntry(
	                        YPHistoryData.YPType.YP_DATA_SHARE, 
	                        YPHistoryData.YPSubType.YP_DIRECT_TYPE, 
	                        0L,
	                        0L,
	                        YFUtility.SPECIAL_QCHAT_CONVERSATION_ID,
	                        YPHistoryData.YPStatus.YP_QUEUED,
	                        appId,
	                        mimeType,
	                        concatenatedEventIds.length(),
	                        concatenatedEventIds, // concatenated event ids go into the data field
	                        metaDataStr,
	                        null,
	                        null,
	                        0,
	                        YPHistoryData.YPDirection.YP_DIRECTION_OUTGOING,
	                        0L,
	                        generateReceiptTTL().toString());
	        }
	        return pendingReceiptHistoryEntry;
	    }

	    /**
	     * A new default TTL is built on each call, both for the stored entry and for sendData.
	     */
	    protected YPTTLInfo generateReceiptTTL() {
	        return new YPTTLInfo();
	    }
	    
	    /**
	     * Overridable wrapper around the static storage call; the return value is the new item's
	     * id.
	     */
	    protected long addOutgoingMediaShare(ArrayList<YPAddress> receivers, YFTransactionHistoryEntry historyEntry, boolean updateConversationEntry) {
	        return YFMediaShareUtility.addOutgoingMediaShare(receivers, historyEntry, updateConversationEntry);
	    }
	    
	    /**
	     * Overridable wrapper around the per-conversation pending read-receipt query.
	     */
	    protected List<List<YFTransactionHistoryEntry>> queryHistoryEntriesThatNeedReadReceiptsGroupedBySender(long appConversationId, int appId) {
	        return YFReceiptUtility.queryHistoryEntriesThatNeedReadReceiptsGroupedBySender(appConversationId, appId);
	    }
	    
	    /**
	     * Delegates to the appId-only query of YFReceiptUtility.
	     */
	    protected List<List<YFTransactionHistoryEntry>> queryHistoryEntriesThatNeedReadReceiptsGroupedByAppConversationId(int appId) {
	        return YFReceiptUtility.queryHistoryEntriesThatNeedReadReceiptsGroupedBySender(appId);
	    }

	    /**
	     * Overridable wrapper for the per-app read-receipt preference.
	     */
	    protected boolean readReadReceiptFeatureEnabledPreference(int appId) {
	        return YFReceiptUtility.readReadReceiptFeatureEnabledPreference(appId);
	    }

	    /**
	     * A YFRuntimeException is logged and not rethrown, so the remaining batches still run.
	     */
	    protected void updateReadReceiptStatusToSent(long[] eventIds) {
	    	try {
	    		// 1 marks the read receipt as sent
	    		YFReceiptUtility.updateReadReceiptStatus(eventIds, 1);
	    	} catch (YFRuntimeException re) {
	    		YFLog.e(TAG, "Error in updateReadReceiptStatusToSent: " + re.getErrorCode() + " message: " + re.getMessage());
	    	}
	    }
	    
	    /**
	     * Looks up the package name passed to sendData for the receipt's appId.
	     */
	    protected String queryAppPackageName (int appID) {
	        return YFAppOwnershipUtility.getPackageName(appID);
	    }

	    /**
	     * Overridable wrapper for the global delivery-receipt preference.
	     */
	    protected boolean readDeliveryReceiptFeatureEnabledPreference() {
	        return YFReceiptUtility.readDeliveryReceiptFeatureEnabledPreference();
	    }


		
		/**
		 * Needs exactly one history row for itemId; zero or several rows only log an error. No
		 * receipt is sent when the originator is null or equals the user's primary address,
		 * ignoring case. Otherwise the row is rebuilt as one event whose metadata is the prefix
		 * plus the percentage, e.g. 50 gives "DWLD=50", and that event goes through the delivery
		 * path, so the delivery preference and eventNeedsDeliveryReceipt still apply.
		 */
		public void sendDownloadReceipt(long itemId, int downloadPercentage) {
	        YFLog.i(TAG, "sendDownloadReceipt for item ID = "+itemId+
	        		" downloadPercentage = "+downloadPercentage);
	        // Query sender and application ID
	        YFTransactionHistoryEntry[] historyDataArr = YFTransactionHistoryManager.
	            getInstance(YFCore.getContext()).query(itemId);
	        if ((null != historyDataArr) && (1 == historyDataArr.length)) {
	            YFTransactionHistoryEntry historyData = historyDataArr[0];
	            
	            String addr = historyData.getOrignatorAddress();
	            String me = YFUserAccountUtility.getPrimaryAddress();
	            if ((null != addr) && (!addr.equalsIgnoreCase(me))) {
	            	// No null or sending to me
	            	YPAddress fromAddress = null;
	            	// An originator that YPAddress rejects aborts the download receipt.
	            	try {
	            		fromAddress = new YPAddress(addr, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
	            	} catch (IllegalArgumentException iae) {
	            		YFLog.e(TAG, "Originator is invalid "+addr);
	            		return;
	            	}

	                List<YPAddress> addressList = null;
	                try {
	                	// A single invalid peer address aborts the whole download receipt.
	                	List<String> addresses = historyData.getPeerAddressList();
	                	addressList = new ArrayList<YPAddress>();
	                	for (String peerAddress: addresses) {
	                		addressList.add(new YPAddress(peerAddress, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
	                	}
	                } catch (IllegalArgumentException iae) {
	                	YFLog.e(TAG, "Target is invalid ");
	                	return;
	                }

	                byte[] convId = historyData.getQChatConversationId();
	                String data = historyData.getData();
	                String metadata = getDownloadReceiptPrefix() + downloadPercentage;
	                String mimeType = historyData.getMimeType();
	                String strTTL = historyData.getTtl();
	                
	                // The TTL string is required to rebuild the payload's YPTTLInfo.
	                if (null == strTTL) {
	                	YFLog.e(TAG, "NULL ttl");
	                	return;
	                }
	                
	                YPTTLInfo ttl = new YPTTLInfo(strTTL);
	                
	                int appId = historyData.getApplicationId();
		        	YFMediaSharePayload yfPayload = new YFMediaSharePayload(convId, data, metadata, mimeType, appId, ttl, null);
	                long eventId = historyData.getEventId();
	                YPTarget target = new YPTarget(addressList);
	                byte[] qchatConversationId = historyData.getQChatConversationId();
	                // Passed to YFMediaShareEvent as its shouldGenerateDeliveryReceipt argument.
	                boolean shouldGenerateDeliveryReceipt = true;
	                String confID = historyData.getGroupConferenceId();
	                YFMediaShareEvent msEvent = new YFMediaShareEvent(eventId, 
	                		fromAddress, target, yfPayload, qchatConversationId, shouldGenerateDeliveryReceipt, confID);
	                ArrayList<YFMediaShareEvent> events = new ArrayList<YFMediaShareEvent>();
	                events.add(msEvent);
	                // Goes through getInstance rather than this, so an instance installed with
	                // setInstance handles the send.
	                getInstance().generateAndSendPendingDeliveryReceipts(events);
	            } else {
	            	YFLog.e(TAG, "don't send download receipt to NULL or self");
	            }
	        } else {
	        	YFLog.e(TAG, "item ID not found");
	        }
	    }
		
	   /**
	    * Returns "DWLD=", used both to build download metadata and to recognise it in
	    * getMetaDataList.
	    */
	   public String getDownloadReceiptPrefix() {
		   return DOWNLOAD_RECEIPT_METADATA_KEY+EQUALS;
	   }
	
}
