package com.qualcomm.yagatta.core.nativetype.sync;

import android.content.Context;

import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.osal.notifier.OSALMediaShareEventNotifier;

import java.util.Map;

public class YFUpdatedCountObserver implements IYFUpdatedCountObserver {
	@Override
	public void onUnreadCountUpdate(Context context) {  
        YFConversationManager thread = YFConversationManager.getInstance(context);  
        Map<String,Integer> mediaTypesUnreadCount = thread.getUnreadCountTotals_Native();  
        long currentTime = System.currentTimeMillis();  
        OSALMediaShareEventNotifier.notifyUpdatedUnreadCount(mediaTypesUnreadCount, currentTime);  
	}
}
