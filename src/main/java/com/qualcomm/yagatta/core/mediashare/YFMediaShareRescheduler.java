/*
 * Rebuilds pending outgoing media shares from the transaction history and hands them to the media
 * share manager. This happens once when the thread runs and again on each ONLINE event. Each
 * history entry that is not already queued becomes a large payload request for the uploader when
 * its status is YP_UPLOADING. Any other status produces a small request for the dispatch queue.
 * Both lists are built in full before anything is submitted, and the dispatch list goes out before
 * the upload list.
 */
package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.mediashare.IYPUploadProgressListener;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFConversationDataEntry;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEventListener;
import com.qualcomm.yagatta.core.utility.YFFileDescription;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 	At the start up of the
 MediaShare Service, this kick off MediaShare requests if there are
 pending media share requests from the previous application run.
 It will also restart the dispatch during service side connection.
 */
public class YFMediaShareRescheduler extends Thread implements RegManagerEventListener{

	private final static String TAG = "YFMediaShareRescheduler";

	public YFMediaShareRescheduler () {

		setName("MediaShare Rescheduler");
	}

	/**
	 * The connection state is read only for logging; the restart runs whether or not the service
	 * is online.
	 */
	public void run () {

		RegManager regMgr = YFCore.getInstance().getRegManager();
		boolean isServiceOnline = regMgr.isServiceConnected();

		YFLog.i(TAG, "started in service state " + isServiceOnline);

		restartQueuedMediaShares ();
	}

	/**
	 * Called from both run and handleEvent, so it can run several times in one session.
	 * createMediaShareRequest skips entries the manager reports as already queued.
	 */
	private void restartQueuedMediaShares () {
		
		YFLog.v (TAG, "restarting pending requests...");
		
		YFTransactionHistoryEntry[] entries = YFMediaShareUtility.queryPendingOutgoingEvents();

		// A null result means there are no pending rows, and nothing is submitted.
		if(entries != null) {

			YFLog.i(TAG, "number of pending requests in db: " + entries.length);

			List<YFMediaShareRequest> dispatchList = new ArrayList<YFMediaShareRequest>();
			List<YFLargePayloadRequest> uploadList = new ArrayList<YFLargePayloadRequest>();

			createMediaShareRequest (entries, dispatchList, uploadList);
			
			restartDispatchList (dispatchList);
			restartUploadList (uploadList);
		} 
		else {
			YFLog.i(TAG, "no pending requests found.");
		}
	}

	/**
	 * Fills the two caller-supplied lists instead of returning a value. Each request gets a fresh
	 * request id from the manager and a one-element item id list holding the history id, which
	 * ties it back to its database row.
	 */
	private void createMediaShareRequest(YFTransactionHistoryEntry[] entries, List<YFMediaShareRequest> readyRequests, List<YFLargePayloadRequest> uploadRequests) {

		YFMediaShareManager msm = YFCore.getInstance().getMediaShareManager();
												
		for (int i = 0; i < entries.length; i++) {

			long itemId						= entries[i].getHistoryId();
			if (msm.isItemQueued(itemId)) {
				YFLog.d(TAG, "item " + itemId + " is already queued");
				continue;
			}
			int appId 						= entries[i].getApplicationId();
			String pkgName					= YFAppOwnershipUtility.getPackageName (appId);
			String data						= entries[i].getData();			
			String metadata 				= entries[i].getAppMetaData();			
			YPHistoryData.YPStatus status  					= entries[i].getStatus();
			String mimeType					= entries[i].getMimeType();
			long conversationId = entries[i].getAppConversationId();
			List<String> addresses 			= entries[i].getPeerAddressList();
			
			List<YPAddress> ypAddresses = toYPAddresses(addresses);
			
			YFLog.v(TAG, "target size: " + ypAddresses.size());
			
			// May be null when the conversation lookup finds no entry or more than one; the
			// payload is built with that null.
			byte[] qchatConversationId = getQChatConversationIdFromConversationId(conversationId);
			
			String ttlStr = entries[i].getTtl();
			YPTTLInfo ttl = null;
			// A TTL string the constructor rejects falls back to a default YPTTLInfo instead of
			// dropping the entry.
			try {
				ttl = new YPTTLInfo(ttlStr);
			} catch (IllegalArgumentException iae) {
				YFLog.e(TAG, "ttl: " + ttlStr + " using default ttl");
				ttl = new YPTTLInfo();
			}

			// For uploading entries, data holds the local file path; for every other status it is
			// the payload itself.
			if (status ==  YPHistoryData.YPStatus.YP_UPLOADING) { // this needs to be restarted on Uploader
				YFLog.d(TAG, "Creating upload request");
				String filepath = data;
				File file = new File (filepath);
				// The file name and length are read from disk at restart time, not taken from the
				// history entry.
				YFFileDescription fi = new YFFileDescription(file.getName(), filepath, (int)file.length(), mimeType);            				

				YFLargePayloadMimeType mime = new YFLargePayloadMimeType(file.getName(), mimeType, (int)file.length());
				
				String ciMimetype = mime.toString();
				YFLog.d(TAG, "content indirection mime type: " + ciMimetype);
				
				// The data string is empty because the file travels through the uploader, and the
				// content indirection mime type describes it.
				YFMediaSharePayload yfPayload = new YFMediaSharePayload (qchatConversationId, "", metadata, ciMimetype, appId, ttl , null);

				IYPUploadProgressListener listener = msm.getUploadProgressListener ();
				// Progress for the restarted upload is reported against the original history id
				// through the manager's upload listener.
				IYFHttpProgressHandler progress =  new YFLargePayloadUploadProgressHandler(appId,
						itemId, listener);
				
				YFLargePayloadRequest request = new YFLargePayloadRequest (msm, msm.generateRequestId (), appId, ypAddresses, yfPayload, pkgName, fi, metadata, progress);				
				
				YPParcelableLong pLong = new YPParcelableLong(itemId);
				List<YPParcelableLong> itemIds = new ArrayList<YPParcelableLong>(1);
				itemIds.add(pLong);
				request.setItemIds(itemIds);
				
				uploadRequests.add(request);			
				
			} else { // other statuses than UPLOADING go back on dispatch queue
				YFLog.d(TAG, "Creating dispatch request");

				// The stored mime type is used as it is, with no content indirection wrapper.
				YFMediaSharePayload yfPayload = new YFMediaSharePayload (qchatConversationId, data, metadata, mimeType, appId, ttl, null);		
				
				YFMediaShareRequest request = new YFSmallMediaShareRequest (msm.generateRequestId (), appId, ypAddresses, yfPayload, pkgName);
				
				YPParcelableLong pLong = new YPParcelableLong(itemId);
				List<YPParcelableLong> itemIds = new ArrayList<YPParcelableLong>(1);
				itemIds.add(pLong);
				request.setItemIds(itemIds);
			
				readyRequests.add(request);
			}
								
		}
		
	}

	/**
	 * Submits the whole list in a single sendRequests call; an empty list returns before the
	 * manager is fetched.
	 */
	protected void restartDispatchList (List<YFMediaShareRequest> dispatchList) {
		
		
		YFLog.d(TAG, "number of queued requests: " + dispatchList.size());
		
		if (dispatchList.isEmpty()) {
			return;
		}
		
		YFLog.i(TAG, "rescheduling " + dispatchList.size() + " queued requests on dispatcher.");

		YFMediaShareManager msm = YFCore.getInstance().getMediaShareManager();
		msm.sendRequests(dispatchList);
		
	}

	/**
	 * Submits uploads one at a time. A nonzero result is logged and the loop goes on, so one
	 * failure does not stop the rest.
	 */
	protected void restartUploadList (List<YFLargePayloadRequest> uploadList) {
		
		YFLog.d(TAG, "number of upload requests: " + uploadList.size());
		
		if (uploadList.isEmpty()) {
			return;
		}
				
		YFLog.i(TAG, "rescheduling " + uploadList.size() + " upload requests on uploader.");
		
		int err = 0;
		
		YFMediaShareManager msm = YFCore.getInstance().getMediaShareManager();
				
		for (YFLargePayloadRequest uploadRequest : uploadList) {			
			err = msm.sendUploadRequest(uploadRequest);
			
			if(err != 0){
				YFLog.e(TAG, "failed to reschedle the upload request for " + uploadRequest.getRequestId());
			}
		}
		
	}


	/**
	 * Queries only the qchat_conv_id column. Returns null when the query yields null or more than
	 * one entry; otherwise returns the single entry's media share conversation id.
	 */
	private byte[] getQChatConversationIdFromConversationId(long conversationId) {
		
		String[] projection = { "qchat_conv_id" };
		
				
		YFConversationManager cm = YFCore.getInstance().getConversationManager();
		YFConversationDataEntry[] conversationEntries = cm.query(conversationId, projection );
		
		
		if(conversationEntries == null) {
			YFLog.e(TAG, "!!! This is UNEXPECTED !!! no conversation was found for conversation id: " + conversationId);
			return null;
		}
			
		if(conversationEntries.length > 1) {
			YFLog.e(TAG, "!!! This is UNEXPECTED !!! multiple entries found for conversation id: " + conversationId);
			return null;
		}

		return conversationEntries[0].getMediaShareConversationId();
	}

	/**
	 * Each string becomes a user-address YPAddress, kept in input order.
	 */
	private List<YPAddress> toYPAddresses(List<String> addresses) {
		ArrayList<YPAddress> ypAddresses = new ArrayList<YPAddress>(addresses.size());
		
		Iterator<String> iter = addresses.iterator();
		while(iter.hasNext()) {
			String addr = iter.next();
			ypAddresses.add(new YPAddress(addr, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
			YFLog.v(TAG, "Added address: " + addr);
		}
		
		return ypAddresses;
	}

	@Override
	public void handleEvent(RegManagerEvent event) {

		// ONLINE triggers a full rescan of pending history; OFFLINE only logs.
		if(event.equals(RegManagerEvent.ONLINE)) {
			
			YFLog.v(TAG, "Service is ONLINE");
			
			restartQueuedMediaShares ();
		} else if(event.equals(RegManagerEvent.OFFLINE)) {
			YFLog.v(TAG, "Service is OFFLINE");
		}
	}
}
