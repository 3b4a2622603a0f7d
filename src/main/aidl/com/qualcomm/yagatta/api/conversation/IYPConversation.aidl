package com.qualcomm.yagatta.api.conversation;

import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;

/** Generated from YFConversationImpl: the methods that it offers to the apps. */
interface IYPConversation {
    int forwardItem(long mediaShareItemIdToForward, in YPTarget yptarget, in YPTTLInfo yptttlInfo, inout List<YPParcelableLong> outItemIds);
}
