package com.qualcomm.yagatta.core.conversation;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.List;

/**
 * Shared steps for storing an added item. Subclasses decide the conversation ids and which media
 * share store call is made.
 */
public abstract class YFAddItem {

	/**
	 * Builds the history entry for an added item.
	 * 
	 * @param localAddress
	 * @param sendingAddress
	 * @param targetListString
	 * @param data
	 * @param metadata
	 * @param mimeType
	 * @param direction
	 * @param appId
	 * @param convInternalID
	 * @param qchatConvID
	 * @param isDraft
	 * @return the prepared history entry
	 */
	public YFTransactionHistoryEntry prepareHistoryEntry(YPTarget localAddress,
			YPAddress sendingAddress, YFAddressList targetListString, String data,
			String metadata, String mimeType, YPHistoryData.YPDirection direction, int appId,
			long convInternalID, byte[] qchatConvID, boolean isDraft) {
		
	    /* set the status as YP_SUCCESS ... */
        YPHistoryData.YPStatus statusVal = YPHistoryData.YPStatus.YP_SUCCESS;
        
        /* ... or YP_DRAFT depending on the isDraft flag input */
        if( isDraft )
        {
            statusVal = YPHistoryData.YPStatus.YP_DRAFT;
        }
        
        // The history subtype follows the conversation type of the target list.
        YPHistoryData.YPSubType subType = YFUtility.getSubTypeFromConversationType(targetListString.getConvType());
		// The stored size is data.length(), a count of chars, so data must not be null.
		YFTransactionHistoryEntry historyData = new YFTransactionHistoryEntry(YPHistoryData.YPType.YP_DATA_SHARE,
				subType, 0, 0,
				qchatConvID, statusVal, appId, mimeType, data.length(), data, metadata,
				sendingAddress, null, 0, direction, convInternalID, null);
		
		// The event id is wall clock milliseconds scaled by a million, computed through a double.
		// For example, 1,000 ms gives 1,000,000,000.
		long eventId = (long) (System.currentTimeMillis() * Math.pow(10.0, 6.0));
		historyData.setEventId(eventId);
		return historyData;
	}
	
	/*
	 * addItem API will call this abstract function after populating all parameters necessary
	 * to store the media share entry.
	 */
	public abstract long addMediaShare(YPAddress localAddress, List<YPAddress> targetListAddress,
			YFTransactionHistoryEntry historyData);
	
	/**
	 * Adds an item to an existing conversation
	 * 
	 * @param sendingAddressTarget The contacted target or group target. For
	 *            YP_DIRECTION_INCOMING, this is the senderAddress, and the only
	 *            one in the group. For YP_DIRECTION_OUTGOING, these are the
	 *            recipient addresses.
	 * @param data String data to store
	 * @param metadata Metadata associated with this item, stored in the History
	 *            table.
	 * @param mimeType a string specifying the content type of this item: For example,
     *            "image/jpg", "audio/wav", "video/mpeg", text/xml, "text/html",
     *            "image/tiff"
	 * @param appId app id of the calling application
	 * @param isDraft whether the item is stored as a draft
	 * @return status code
	 * 			 
	 */
	public abstract int addItem(YPTarget sendingAddressTarget, String data,
			String metadata, String mimeType, int appId, boolean isDraft);
	
}
