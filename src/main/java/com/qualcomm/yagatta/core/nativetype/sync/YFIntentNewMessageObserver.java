package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeMmsSmsEvent;

/**
 * Tells the app of a new native SMS or MMS by a media share intent.
 */
public class YFIntentNewMessageObserver implements IYFNewMessageObserver {
	private YFMediaShareIntentSender intentSender;

	public YFIntentNewMessageObserver(YFMediaShareIntentSender intentSender) {
		this.intentSender = intentSender;
	}

	@Override
	public void onNewMessage(YFNativeMmsSmsEvent event, int appId, long appConversationId) {
		intentSender.sendNewMessageIntent(event, appId, appConversationId);
	}
}
