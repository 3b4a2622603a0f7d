package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeCallEvent;

/**
 * Told by the call sync workflow of each new native call.
 */
public interface IYFNewNativeCallEventObserver {

	/**
	 * @param event the native call
	 * @param appId the app whose conversation received it
	 * @param appConversationId that conversation's id
	 */
	public void onNewNativeCallEvent(YFNativeCallEvent event, int appId, long appConversationId);
}
