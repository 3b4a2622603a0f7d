package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeCallEvent;

/**
 * Tells the app of a new native call by a media share intent.
 */
public class YFNewNativeCallEventObserver implements IYFNewNativeCallEventObserver {
	private YFMediaShareIntentSender intentSender;

	public YFNewNativeCallEventObserver(YFMediaShareIntentSender intentSender) {
		this.intentSender = intentSender;
	}

	@Override
	public void onNewNativeCallEvent(YFNativeCallEvent event, int appId, long appConversationId) {
		intentSender.sendNativeCallEventIntent(event, appId, appConversationId);
	}
}
