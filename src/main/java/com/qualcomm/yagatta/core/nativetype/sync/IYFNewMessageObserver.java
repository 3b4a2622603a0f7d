package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeMmsSmsEvent;

/**
 * Told by the SMS/MMS observer workflow of each new incoming native message.
 */
public interface IYFNewMessageObserver {

	/**
	 * @param event the native SMS or MMS
	 * @param appId the app whose conversation received it
	 * @param appConversationId that conversation's id
	 */
	public void onNewMessage(YFNativeMmsSmsEvent event, int appId, long appConversationId);
}
