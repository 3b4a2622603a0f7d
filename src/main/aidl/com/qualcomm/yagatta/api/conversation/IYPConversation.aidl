package com.qualcomm.yagatta.api.conversation;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;

/** Generated from YFConversationImpl: the methods that it offers to the apps. */
interface IYPConversation {
    int deleteItem(long itemId, int itemTypeAsInt);
    int forwardItem(long mediaShareItemIdToForward, in YPTarget yptarget, in YPTTLInfo yptttlInfo, inout List<YPParcelableLong> outItemIds);
    int deleteConversation(long conversationId);
    int markConversationAsRead(long conversationId);
    int markAllConversationsRead();
    int addItem(in YPTarget localAddress, String data, String metadata, String mimeType, int direction, boolean isDraft);
    int createConversation(in YPAddress address, out YPParcelableLong outConversationId);
    int setUnseen(long itemId, boolean unseen);
}
