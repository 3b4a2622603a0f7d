/*
 * Declares the conversation operations callers can request. Each is scoped by an app ID and
 * returns an int status, and createConversation hands back its conversation ID through the
 * YPParcelableLong out parameter.
 */
package com.qualcomm.yagatta.core.conversation.service;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;

public interface IYFConversationService {

	public int markConversationAsRead(long appConversationId, int appID );
	
	public int markAllConversationsAsRead( int appID );
	
	public int deleteItem( long itemId, YPHistoryData.YPType itemType, int appID );
	
	public int deleteConversation( long appConversationId, int appID );
	
	public int createConversation( YPAddress address, int appID, YPParcelableLong outConversationId );	
}
