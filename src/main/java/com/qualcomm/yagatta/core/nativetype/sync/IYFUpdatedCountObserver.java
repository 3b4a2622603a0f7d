package com.qualcomm.yagatta.core.nativetype.sync;

import android.content.Context;

/**
 * Told by the SMS/MMS observer workflow when the total native unread count has changed.
 */
public interface IYFUpdatedCountObserver {

	public void onUnreadCountUpdate(Context context);
}
