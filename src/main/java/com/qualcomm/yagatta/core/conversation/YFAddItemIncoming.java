/*
 * Stores an item received from a single sender as an incoming data-share history entry. addItem
 * turns the sender target into an address list and gets both conversation ids for that list. It
 * then asks the inherited prepareHistoryEntry to build the entry, which carries success or draft
 * status and an event id of the current milliseconds times one million. The entry goes to
 * addMediaShare, which passes it on to YFMediaShareUtility.addIncomingMediaShare. A zero media
 * share id from that store becomes status 1001; any other id gives 0.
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

public class YFAddItemIncoming extends YFAddItem {
	
	@Override
	public int addItem(YPTarget sendingAddressTarget, String data,
			String metadata, String mimeType, int appId, boolean isDraft) {
		/*
		 * Direction is incoming and so conversation of communication between
		 * local address and sending address should be based on sendingAddress pairs only 
		 * 
		 */
		YFAddressList targetListString;
		try {
			targetListString = new YFAddressList(sendingAddressTarget);
		} catch (IllegalArgumentException iae) {
			// The sender target could not be turned into an address list, so 1008 is returned
			// before any conversation id is created or anything is stored.
			return 1008;
		}
		
		int retValue = 0;
		List<YPAddress> targetAddresses = sendingAddressTarget.getAddresses();
		// Only the first address is used as the sender; YFConversationImpl.validateTarget lets
		// through at most one address, so on that path the first entry is the whole target.
		YPAddress sendingAddress = targetAddresses.get(0);
		
		String localAddressStr = YFUserAccountUtility.getPrimaryAddress();
        YPAddress localAddress = new YPAddress(localAddressStr, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
        YPTarget localAddressTarget = new YPTarget(localAddress);
        
		// Both conversation ids are derived from the sender's address list (the app one also from
		// the calling app id), so the entry is filed under the sender rather than the local user.
		byte[] qchatConvID = YFUtility.getOrCreateQChatConversationId(targetListString);

        long convInternalID = YFUtility.getOrCreateAppConversationId(targetListString, appId);
		YFTransactionHistoryEntry historyData = prepareHistoryEntry(
				localAddressTarget, sendingAddress, targetListString,
				data, metadata, mimeType,
				YPHistoryData.YPDirection.YP_DIRECTION_INCOMING, appId,
				convInternalID,
				qchatConvID, isDraft);
		
		// The sender is passed as the first argument and the local user's address list as the
		// second, the reverse of what addMediaShare's parameter names suggest; the store call
		// receives them in that order.
		long mediaShareId = addMediaShare(sendingAddress,
								localAddressTarget.getAddresses(),
								historyData);
		
		if (mediaShareId == 0) {
			retValue = 1001;
		}
	
		return retValue;
	}
	
	@Override
	public long addMediaShare(YPAddress localAddress, List<YPAddress> sendingAddresstargetListAddress,
			YFTransactionHistoryEntry historyData) {
		// Hands the arguments through in the order received, adding a fixed true flag.
		return YFMediaShareUtility.addIncomingMediaShare(
				localAddress,
				sendingAddresstargetListAddress,
				historyData, true);
	}

}
