/*
 * Stores an item the local user sends to a target as an outgoing data-share history entry. Here
 * the localAddress parameter holds the recipients, and the sending address is built from the
 * account's primary address. Unlike the incoming path, the app conversation id is derived from the
 * target's raw address list rather than the YFAddressList. addMediaShare ignores its first
 * argument and passes only the recipient list and the entry to
 * YFMediaShareUtility.addOutgoingMediaShare; a zero id from it yields 1001, otherwise 0.
 */
package com.qualcomm.yagatta.core.conversation;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.List;

public class YFAddItemOutgoing extends YFAddItem {
	
	@Override
	public int addItem(YPTarget localAddress, String data,
			String metadata, String mimeType, int appId, boolean isDraft) {
		int retValue = 0;
		YFAddressList targetListString;
		
		long mediaShareId = 0; //out value from add media share
		try
		{
			targetListString = new YFAddressList(localAddress);
		} catch (IllegalArgumentException iae) {
			// The target could not be turned into an address list, so 1008 is returned before any
			// conversation id is created.
			return 1008;
		}

		
		String localAddressStr = YFUserAccountUtility.getPrimaryAddress();
		YPAddress sendingAddress = new YPAddress(localAddressStr, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
		
		byte[] qchatConvID = YFUtility.getOrCreateQChatConversationId(targetListString);

		long convInternalID = YFUtility.getOrCreateAppConversationId(localAddress.getAddresses(), appId);
		
		YFTransactionHistoryEntry historyData = prepareHistoryEntry(
				localAddress, sendingAddress, targetListString,
				data, metadata, mimeType,
				YPHistoryData.YPDirection.YP_DIRECTION_OUTGOING,
				appId, convInternalID,
				qchatConvID, isDraft);
		// The sending address goes in as the first argument, but the override below drops it and
		// uses only the recipient list.
		mediaShareId = addMediaShare(sendingAddress,
				localAddress.getAddresses(),
				historyData);
		if (mediaShareId == 0) {
			retValue = 1001;
		}
		
		return retValue;
	}

	@Override
	public long addMediaShare(YPAddress localAddress, List<YPAddress> targetListAddress,
			YFTransactionHistoryEntry historyData) {
		return YFMediaShareUtility.addOutgoingMediaShare(
				targetListAddress,
				historyData);
	}
}
