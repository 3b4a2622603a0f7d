/*
 * Hands each incoming SMS broadcast to the shared YFSMSReceiverDelegate, and aborts the broadcast
 * when the delegate reports that it took a verification PIN from the message.
 */
package com.qualcomm.yagatta.core.accountmanagement.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualcomm.yagatta.core.utility.YFLog;

public class YFSMSReceiver extends BroadcastReceiver {
	
	YFSMSReceiverDelegate delegate = YFSMSReceiverDelegate.getInstance();
	
	private final static String TAG = "YFSMSReceiver"; 
	

	@Override
	public void onReceive(Context context, Intent intent) {
		
		YFLog.d(TAG,"is ordered broadcast?  "+ isOrderedBroadcast());
		
		// The current result code goes along with the intent, and true comes back only after a
		// four-digit PIN was found.
		boolean abortBroadcast= delegate.onReceive(context, intent, getResultCode());
		if(abortBroadcast)
		{
			YFLog.d(TAG,"aborting broadcast");
			abortBroadcast();
		}
	}
}
