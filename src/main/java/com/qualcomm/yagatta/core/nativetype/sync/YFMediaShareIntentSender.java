package com.qualcomm.yagatta.core.nativetype.sync;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeCallEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeMmsSmsEvent;
import com.qualcomm.yagatta.core.smsmms.YFSmsMmsUtil;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALMediaShareEventNotifier;

/**
 * Sends the media share intents for native SMS, MMS and call events through
 * OSALMediaShareEventNotifier.
 */
public class YFMediaShareIntentSender {
	private OSALMediaShareEventNotifier notifier;

	public YFMediaShareIntentSender(OSALMediaShareEventNotifier notifier) {
		this.notifier = notifier;
	}

	/**
	 * Sends MEDIASHARE_SMS_RECEIVED (item id: the native thread id) or MEDIASHARE_MMS_RECEIVED
	 * (item id: the native MMS id, with the MIME type of its last part).
	 */
	public void sendNewMessageIntent(YFNativeMmsSmsEvent event, int appId, long appConversationId) {
		YPAddress sender = new YPAddress(event.getAddress(), YPAddress.YPAddressType.YP_ADDR_TYPE_MDN);
		long contactId = YFUtility.getNativeContactIDFromOriginalNumber(event.getAddress());
		if (event.isSms()) {
			notifier.notifySmsReceived(sender, contactId, appId, event.getThreadId(), appConversationId,
					event.getBody(), event.getDateInMillis());
		} else {
			String mimeType = YFSmsMmsUtil.readMimeTypeForMmsId(YFCore.getContext(), event.getNativeId());
			notifier.notifyMmsReceived(sender, contactId, appId, event.getNativeId(), appConversationId,
					event.getDateInMillis(), mimeType);
		}
	}

	/**
	 * Sends MEDIASHARE_NATIVE_CALL_EVENT (item id: the call log id).
	 */
	public void sendNativeCallEventIntent(YFNativeCallEvent event, int appId, long appConversationId) {
		YPAddress address = new YPAddress(event.getAddress(), YPAddress.YPAddressType.YP_ADDR_TYPE_MDN);
		long contactId = YFUtility.getNativeContactIDFromOriginalNumber(event.getAddress());
		notifier.notifyNativeCallEvent(address, contactId, appId, event.getNativeId(), appConversationId,
				event.getDateInMillis(), event.getNativeCallType(), event.getNativeCallDuration());
	}
}
