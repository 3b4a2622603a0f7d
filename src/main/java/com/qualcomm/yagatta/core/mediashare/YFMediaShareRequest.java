package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPDirection;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPParticipationOrDeliveryStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.common.YFSessionId;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry.YFPeerStatusInfo;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.listener.YFCoreMediaShareEventListener;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSendFailedEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentStatusFinalEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentStatusInitialEvent;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptUtility;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALMediaShareEventNotifier;
import com.qualcomm.yagatta.osal.qchat.OSALMediaShare;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * This class is responsible for sending a media share request and 
 * updating appropriate status in the history table
 *
 */
public abstract class YFMediaShareRequest implements Callable<Integer>, YFCoreMediaShareEventListener {
    /**
     * Log tag used by every message this request writes.
     */
    public final static String TAG = "YFMediaShareRequest";

    /**
     * -1 marks "no session yet"; callbacks compare their session id against this field, so an id
     * that was never set matches no real session.
     */
    private static final int INVALID_SESSION_ID = -1;
    private static final int INVALID_REQUEST_ID = -1;

    public enum MediaShareRequestType {NORMAL, INSTANT};
    
    /** Every request will have a requestId - used to log/read messages in sequence */
    protected int requestId = INVALID_REQUEST_ID;
    
    /** Every request results in session id */
    protected long sessionId = INVALID_SESSION_ID;
    
    /** This id is used to send notification to the app. */
    protected int appId = -1;
    
    protected String appPkgName = null;

    /** List of addresses to which a media share is sent */
    protected List<YPAddress> addresses = null;
    
    /** List of item ids for which request is placed for */
    protected List<YPParcelableLong> itemIds;
    
    /** Payload that is associated with this request */
    protected YFMediaSharePayload payload;
    
    /** Latch to indicate whether ACK of send/forward request has been received */
	private CountDownLatch ptxAckReceived = new CountDownLatch(1);
	
	/** Latch to indicate whether final status of a send/forward request has been received */
	private CountDownLatch ptxStatusFinalReceived = new CountDownLatch(1);
	
	/** Latch to indicate whether initial status of a send/forward request has been received */
	private CountDownLatch ptxStatusInitialReceived = new CountDownLatch(1);
	
	/** Latch to indicate whether call() has stored the session id of its send request */
	private CountDownLatch sessionIdStored = new CountDownLatch(1);
	
	/** Status of the request. 0 - success, !0 failure */
	private int ptxAckStatus;
	
	/** OSALNotifer to notify MediaShare events to client */
	private OSALMediaShareEventNotifier mOSALClientNotifier;
	
	/** Type of Mediashare Request. */
	protected MediaShareRequestType mediaShareReqType = MediaShareRequestType.NORMAL;
	
	/**
     * Initializes a newly created {@link YFMediaShareRequest} with a
     * given identifier, application identifier, addresses and payload.
     * 
     * @param reqId
     * 		Identifier for the Media Share request
     * 
     * @param appId
     * 		Indicates which GUI application triggered this request. 
     * 
     * @param addresses
     * 		The addresses to send a request to
     * 
     * @param payload
     * 		MediaShare payload.
     * 
     * @param pkgName
     * 		Package name of the requesting application.
     */
	public YFMediaShareRequest(int reqId, 
			                   int appId, 
			                   List<YPAddress> addresses, 
			                   YFMediaSharePayload payload, 
			                   String pkgName) {
	    // Created once and never replaced, so getItemIds() always returns this same list, and the
	    // callbacks may shrink it.
	    this.itemIds = new ArrayList<YPParcelableLong>();
	    
		this.requestId = reqId;
		this.appId = appId;
		this.payload = payload;
		this.appPkgName = pkgName;
		this.addresses = addresses;
		this.mediaShareReqType = MediaShareRequestType.NORMAL;
		mOSALClientNotifier = new OSALMediaShareEventNotifier();
	}
	
	
	
	/**
     * Sets the item ID of the stored media share data. 
     * 
     * @param itemIds
     * 		Identifier for the media sent.
     */
    public void setItemIds(List<YPParcelableLong> itemIds) {
    	// The caller's elements are copied into the existing list; a null argument leaves the list
    	// empty.
    	this.itemIds.clear();
    	if (itemIds != null) {
            this.itemIds.addAll(itemIds);
    	}
    }
    
    public long getAppId() {
    	return appId;
    }
    
    public int getRequestId() {
    	return requestId;
    }
    
    /**
     * Gets the item ID of the stored media share data.
     * 
     * @return
     * 		The item ID of the stored media 
     */
    public List<YPParcelableLong> getItemIds() {
    	// Returns the live internal list, not a copy; deleteUnwantedOutgoingEvent removes entries
    	// from it.
    	return itemIds;
    }
    
    public YFMediaSharePayload getPayload() {
    	return payload;
    }
    
    public String getAppPkgName() {
    	return appPkgName;
    }
    
    public MediaShareRequestType getRequestType() {
        return mediaShareReqType;
    }


    public void setRequestType(MediaShareRequestType mediaShareReqType) {
        this.mediaShareReqType =  mediaShareReqType;
    }


    
    /**
	 * Sends the request over to PTX Service and waits for request to get completed.
	 * On receiving the media share status sent final update, 
	 * updates the mediashare status in history
	 */
	public Integer call() {
		// Stays 0 when the send itself fails, so the handler treats that outcome as finished and
		// does not resubmit.
		int requestStatus = 0;
		
		YFLog.d(TAG, "[" + YFClientProperties.version + "] dispatching mediashare request id: " + requestId);
		
		// reset the state of the request
		resetRequestState();
		
		// register for mediashare events before sending request
		// so as to not to miss any event
		registerForMediaShareEvents();
	
		// Send the mediashare request. 
		// send request is synchrnous, but the rest of the async 
		// is handled via callback
		YFSessionId yfSessionId = new YFSessionId();
		// Listeners are registered before this call because events for the new session may arrive
		// on another thread.
		int err = sendMediaShare(addresses, payload, yfSessionId);
		YFLog.v(TAG, "send mediashare err: " + err);
		
		// classify the result of the send request
		byte errCategory = YFCoreError.getSendMediaErrorCategory(err);
		// Category 0 is success; categories 2 and others both just mark the items failed.
		if (errCategory == 0) {
			
			// send request succeeded, set the session id
			YFLog.v(TAG, "media share sent successfully with sessionId: " + yfSessionId.sessionId);
			// Must be stored before waiting, since every callback drops events whose session id
			// differs from this field.
			sessionId = yfSessionId.sessionId;
			
			// update the status in history
			updateStatus(YPStatus.YP_SENDING);
			// the engine may have sent events of this session already; they wait for the id
			sessionIdStored.countDown();
			
			// Blocks this executor thread until the ACK arrives, and then the final status.
			requestStatus = waitForPtxAckAndStatus();
		}
		else if (errCategory == 2){
			YFLog.e(TAG, "media share request failed due to service error.");
			handleFailedSendRequest();
		} else{
			YFLog.e(TAG, "media share request failed for current request. Moving to next...");
			handleFailedSendRequest();
		}
		sessionIdStored.countDown();
		
		// deregister from receiving mediashare events as required
		deRegisterForMediaShareEvents();
		
		YFLog.d(TAG, "dispatching of request id: " + requestId + " completed with status: " + requestStatus);

		return requestStatus;
	}
	
	protected int sendMediaShare(List<YPAddress> addresses, YFMediaSharePayload payload, YFSessionId sessionId) {
		OSALMediaShare osal = OSALMediaShare.getInstance();
		return osal.sendMediaShare(addresses, payload, sessionId);
	}
	
	/**
	 * Stores the enum ordinal, so reordering YPStatus changes what is written to history.
	 */
	protected void updateStatus(YPStatus status) {
		//Update the status in the transaction history table
		HashMap<String, Object> updateItemsList= new HashMap<String, Object>();
		updateItemsList.put("status", status.ordinal());
		YFCore.getInstance().getHistoryManager().update(getItemIds(), updateItemsList);
	}
	
	/**
	 * The latches fire only once; the handler resubmits this same object after a 106 reset, and
	 * without new latches the waits would return at once.
	 */
	private void resetRequestState() {
		ptxAckStatus = 0;
		ptxAckReceived = new CountDownLatch(1);
		ptxStatusFinalReceived = new CountDownLatch(1);
		ptxStatusInitialReceived = new CountDownLatch(1);
		sessionIdStored = new CountDownLatch(1);
	}
	
	/**
	 * A non-zero ACK status, such as 106, is returned without waiting for the final status.
	 * Success waits for the final status and returns 0. Nothing waits for the initial status.
	 */
	private int waitForPtxAckAndStatus() {
		// waiting for ACK of send request
		waitForPtxAck();
		if(ptxAckStatus != 0) {
			YFLog.e(TAG, "request " + requestId + " failed, returning...");
			return ptxAckStatus;
		}

		// wait for the final status of the successful request
		waitForPtxStatusFinal();
		return 0;
	}
	
	private void handleFailedSendRequest() {
		updateStatus(YPStatus.YP_FAILED);
	}
	
	private void waitForPtxAck() {
		if(ptxAckReceived.getCount() == 0) {
			YFLog.v(TAG, "Already got ACK, so not waiting");
			return;
		}
		
		YFLog.d(TAG, "request " + requestId + " waiting for ACK...");

		// An interrupt is swallowed, and the caller goes on as if the ACK had arrived, with
		// whatever ptxAckStatus holds.
		try {
			ptxAckReceived.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		YFLog.d(TAG, "request " + requestId + " ACK arrived");
	}

	private void waitForPtxStatusInitial() {
		if(ptxStatusInitialReceived.getCount() == 0) {
			YFLog.v(TAG, "Already got STATUS initial, so not waiting");
			return;
		}

		YFLog.d(TAG, "request " + requestId + " waiting for STATUS initial...");

		try {
			ptxStatusInitialReceived.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		YFLog.d(TAG, "request " + requestId + " STATUS initial arrived");
	}
	
	private void waitForPtxStatusFinal() {
		if(ptxStatusFinalReceived.getCount() == 0) {
			YFLog.v(TAG, "Already got STATUS final, so not waiting");
			return;
		}

		YFLog.d(TAG, "request " + requestId + " waiting for STATUS Final...");

		try {
			ptxStatusFinalReceived.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		YFLog.d(TAG, "request " + requestId + " STATUS Final arrived");
	}

	/**
	 * Events of the new session can arrive before the send returns its session id; each callback
	 * waits here until call() has stored it.
	 */
	private void waitForSessionId() {
		try {
			sessionIdStored.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void onPtxAckReceived() {
		ptxAckReceived.countDown();
	}

	/**
	 * A later stage also counts down the earlier latches, so a thread waiting on the ACK is
	 * released even if only the initial or final event arrives.
	 */
	private void onPtxStatusInitialReceived() {
		onPtxAckReceived();
		ptxStatusInitialReceived.countDown();
	}

	private void onPtxStatusFinalReceived() {
		onPtxAckReceived();
		onPtxStatusInitialReceived();
		ptxStatusFinalReceived.countDown();
	}
	
	private void registerForMediaShareEvents() {
		OSALMediaShare.getInstance().addListener(this);
	}
	
	private void deRegisterForMediaShareEvents() {
		OSALMediaShare.getInstance().removeListener(this);
	}

	/**
	 * True only for an outgoing data share that has a non-empty large payload URL and a non-empty
	 * data path pointing to an existing file. Any YFException along the way is logged and gives
	 * false.
	 */
	private static boolean isOutGoingUploadedLargeMediashare(long itemId) {
		boolean bRet = false;

		try {
			YFTransactionHistoryEntry entry = YFMediaShareUtility.getHistoryEntryDetails(itemId);

			if (entry.getType() != YPType.YP_DATA_SHARE) {
				throw new YFException(1006, "itemid " + itemId + " doesnt belong to media share");
			}

			if (entry.getDirection() != YPDirection.YP_DIRECTION_OUTGOING) {
				throw new YFException(1006, "itemid " + itemId + " doesnt belong to outgoing direction");
			}

			// Check large playload URL
			if (entry.getLargePayloadUrl() == null || entry.getLargePayloadUrl().equals("")) {
				throw new YFException(1006, "itemid " + itemId + " is not uploaded. Error!!");
			}

			// Check data
			String filePath = entry.getData();

			if (filePath == null || filePath.equals("")) {
				throw new YFException(1005, "itemid " + itemId + " data filed is null");
			} else {
				try {
					Validator.fileExists(filePath, filePath
							+ " does not exist");
				} catch (IllegalArgumentException e) {
					throw new YFException(
							1005, "itemid "
									+ itemId + ": " + e.getMessage());
				}
			}
			bRet = true;
		} catch (YFException yfe) {
			YFLog.i(TAG, "" + yfe.getMessage());
			bRet = false;
		}

		return bRet;

	}
	
	public void onMediaShareSent(YFMediaShareSentEvent msSentEvent) {

		// This local shadows the field; the field is read through this.sessionId.
		long sessionId = msSentEvent.getSessionId();
		long eventId = msSentEvent.getEventId();
		
		waitForSessionId();
		if (this.sessionId != sessionId) {
			YFLog.w(TAG, 
					"response received for another request. expected sessionId: " + this.sessionId +
					" recd sessionId: " + sessionId);
			return;
		}

		YFLog.d(TAG, "onMediaShareSent - request id: " + requestId + " session id: " + sessionId + " event id: " + eventId);
		
		//if service send the mediashare entry for receipt message, 
		// then dont update the history database
		if (!deleteUnwantedOutgoingEvent()) {
			long timestamp = YFUtility.convertEventIdToTimestamp(eventId);
	
			for (YPParcelableLong parcelableItemId : getItemIds()) {
				long itemId = parcelableItemId.value;
				boolean bIsOutGoingUploadedLargeMediashare = isOutGoingUploadedLargeMediashare(itemId);
				int iRet = 1001;
				// In case of large mediashare, following the existing methodology and sync up support by
				// setting the timestamp as 0.
				if (bIsOutGoingUploadedLargeMediashare) {
					YFLog.i(TAG,
							"Do not update timestamp as we want to maintain the queued timestamp.");
					iRet = YFMediaShareUtility.updateMediaShareStatus(itemId,
							YPStatus.YP_SUCCESS, eventId, 0L);
				} else {
					YFLog.i(TAG, "Update timestamp as this is not outgoing large mediashare.");

					iRet = YFMediaShareUtility.updateMediaShareStatus(itemId,
							YPStatus.YP_SUCCESS, eventId, timestamp);
				}
					if(iRet!=0){
					YFLog.e(TAG,
							new StringBuilder()
									.append("FAILED to update: updateHistoryEntry itemId: ")
									.append(itemId).append(" status: SUCCESS ")
									.append(" eventId:").append(eventId)
									.append(" time:").append(timestamp)
									.append("(")
									.append(new Date(timestamp).toString())
									.append(")").toString());

					}
		
		
			}
		}

		YFLog.v(TAG, "recording last eventId: " + eventId);
		final YFDataManager dm = YFCore.getInstance().getDataManager();
		// Written for every event of this session, even when no history row was updated.
		dm.writeLong("LAST_MEDIASHARE_TIMESTAMP_NS", eventId);

		// Before sending notification make sure that (List.size > 0) 
		if (getItemIds() != null && getItemIds().size() > 0 ) {
			YFLog.i(TAG, "Sending notification to UI for list: " + YFUtility.getStringFromParcelableLongList(itemIds));
			mOSALClientNotifier.notifyMediaShareSent(getAppPkgName(),
					getItemIds(), eventId);
		} else {
			YFLog.i(TAG, "All the items from list are removed. Dont notify UI.");
		}
			// The ACK latch is released last, so call() resumes only after history and the UI have
			// been updated.
			ptxAckStatus = 0;
			onPtxAckReceived();
		
	}
	
	/*
	 * If this message came against an outgoing receipt,
	 * delete its database entry and remove it from the item list
	 */
	protected boolean deleteUnwantedOutgoingEvent (){
		boolean eventDeleted = false;

		YFTransactionHistoryManager historyManager = YFCore.getInstance().getHistoryManager();
		List<YPParcelableLong> itemIds = getItemIds();
		if (null != itemIds ) {
			 YFLog.i(TAG, "ItemID list is " + YFUtility.getStringFromParcelableLongList(itemIds));
			 Iterator<YPParcelableLong> iterator = itemIds.iterator();
			 while (iterator.hasNext()) {
				YPParcelableLong itemId = iterator.next();
				String mimeType = historyManager.queryMimeType(itemId.value);
				if (YFReceiptUtility.mimeIsForReceipt(mimeType)) {
					YFLog.v(TAG, "deleting outgoing media share receipt.  id: "
							+ itemId.value + " mimeType " + mimeType);
					historyManager.deleteItem(itemId.value);
					iterator.remove();
					YFLog.v(TAG, "deleting item id from list");
					YFLog.i(TAG, "New ItemID list is " + YFUtility.getStringFromParcelableLongList(itemIds));
					eventDeleted = true;
				}
			 }
		}
		return eventDeleted;
	}
	
	

	public void onMediaShareSendFailed(YFMediaShareSendFailedEvent msSentFailedEvent) {

		long sessionId = msSentFailedEvent.getSessionId();
		int reason = msSentFailedEvent.getRejectReason();
		
		waitForSessionId();
		if (this.sessionId != sessionId) {
			YFLog.w(TAG, 
					"response received for another request. expected sessionId: " + this.sessionId +
					" recd sessionId: " + sessionId);
			return;
		}

		YFLog.e(TAG, "onMediaShareSendFailed - session id: " + sessionId + " reason: " + reason);
		
		// in case the connection was reset on the server side, 
		// it needs to be reset on the client side also
		if (reason == 106) {
			YFLog.e(TAG, "onMediaShareSendFailed - connection reset, so waiting for service to come back up");
			// asynchronous notifier
			ptxAckStatus = reason;
			onPtxAckReceived();
		}
		else {
			// Any other reason is final: the items are marked failed, the client is notified, and
			// call() returns the reason without waiting for a final status.
			YFMediaShareUtility.updateMediaShareStatus(getItemIds(), YPHistoryData.YPStatus.YP_FAILED, 0l, 0l);
			mOSALClientNotifier.nofityMediaShareSentStatusFailure(getAppPkgName(), getItemIds(), reason);
			ptxAckStatus = reason;
			onPtxAckReceived();
		}
	}

	public void onMediaShareReceived(YFMediaShareEvent msRcvdEvent) {
		
		// this will never be called as the media share request
		// is registered for media share sent/form/initial and so on
	}

	public void onMediaShareSentInitial(
			YFMediaShareSentStatusInitialEvent msSentInitialEvent) {

		long sessionId = msSentInitialEvent.getSessionId();
		
		waitForSessionId();
		if (this.sessionId != sessionId) {
			YFLog.w(TAG, 
					"response received for another request. expected sessionId: " + this.sessionId +
					" recd sessionId: " + sessionId);
			return;
		}
		
		YFLog.d(TAG, "onMediaShareSentInitial - session id: " + sessionId);

		// Releases the initial and ACK latches; call() waits only on the ACK and final latches.
		onPtxStatusInitialReceived();
	}

	public void onMediaShareSentFinal(YFMediaShareSentStatusFinalEvent msSentFinalEvent) {
		long sessionId = msSentFinalEvent.getSessionId();
		long eventId = msSentFinalEvent.getEventId();
		int status = msSentFinalEvent.getStatus();
		
		waitForSessionId();
		if (this.sessionId != sessionId) {
			YFLog.w(TAG, 
					"response received for another request. expected sessionId: " + this.sessionId +
					" recd sessionId: " + sessionId);
			return;
		}
		
		YFLog.d(TAG, "onMediaShareSentFinal - session id: " + sessionId + " eventId: " + eventId + " status: " + status);

		try{

			// check for status
			if (status != 0) {
				String err = "media share staus final came back with err: " + status;
				YFLog.e(TAG, err);
				if(status == 1052 ||
						status == 1051 ||
						status == 1013 ) {

					YFLog.i(TAG, "Updating item IDs with failed status.");
					YFMediaShareUtility.updateMediaShareStatus(getItemIds(), YPStatus.YP_FAILED, 0L, 0L);

					if(status == 1013) {
						// The client is given 1052 for 1013, so it sees one code for both.
						status = 1052;
					}

					mOSALClientNotifier.nofityMediaShareSentStatusFailure(getAppPkgName(),  getItemIds(), status);
				}

				throw new Exception(err);
			}

			YFLog.d(TAG, "onMediaShareSentFinal - gathering delivery status...");

			byte[] userStatus = msSentFinalEvent.getUesrStatus();

			List<YFPeerStatusInfo> peerStatusInfoList = new ArrayList<YFPeerStatusInfo>();

			YPParticipationOrDeliveryStatus deliveryStatus;
			YFPeerStatusInfo peerStatus;

			// userStatus[i] belongs to addresses.get(i), so both must keep the same order; 0 means
			// delivered and any other byte means undelivered.
			for (int i = 0; i < userStatus.length; ++i) {
				YFLog.v(TAG, "userStatus[" + i + "] " + userStatus[i] + " for address: " + addresses.get(i));
				deliveryStatus = (userStatus[i] == 0) ? YPParticipationOrDeliveryStatus.YP_DELIVERED : 
					YPParticipationOrDeliveryStatus.YP_UNDELIVERED;

				peerStatus = new YFPeerStatusInfo(addresses.get(i), deliveryStatus);
				peerStatusInfoList.add(peerStatus);
			}
			YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
			hm.updateParticipationDeliveryStatus(getItemIds(), peerStatusInfoList);

			OSALMediaShareEventNotifier.notifyMediaShareStatus(getAppPkgName(), getItemIds());
		}
		catch (Exception e) {
			e.getMessage();
		}
		// Also releases the ACK and initial latches, so call() stops blocking even if no ACK event
		// came.
		onPtxStatusFinalReceived();
	}
}
