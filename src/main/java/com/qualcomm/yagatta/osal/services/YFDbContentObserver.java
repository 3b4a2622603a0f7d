/*
 * A content observer whose onChange only writes verbose log lines. The stored SMS/MMS flag and the
 * selfChange argument are logged but change nothing. The Handler passed to the constructor decides
 * which thread onChange runs on.
 */
package com.qualcomm.yagatta.osal.services;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFDbContentObserver extends ContentObserver {
	private final static String TAG = "YFDbContentObserver";
	private Context mContext = null;
	/**
	 * Read only for logging.
	 */
	private boolean mbIsSmsMms = true;

	public YFDbContentObserver(Handler handler, Context ctx, boolean bIsSmsMms) {
		super(handler);
		YFLog.v(TAG, "[" + YFClientProperties.version + "] ctor()"
				+ bIsSmsMms);
		mContext = ctx;
		mbIsSmsMms = bIsSmsMms;
	}
	

	@Override
	public void onChange(boolean selfChange) {
		YFLog.v(TAG, "[" + YFClientProperties.version + "] onChange, "
				+ mbIsSmsMms + ", " + selfChange);

		YFLog.v(TAG, "SMS integration feature is not required for CT");
	}
}
