/*
 * Wakes the client service whenever an incoming SMS, or a WAP push carrying an MMS, is broadcast.
 */
package com.qualcomm.yagatta.core.smsmms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

/**
 * BroadcastReceiver for native SMS/MMS intents; starts the client service when one is received.
 */
public class YFSmsMmsReceiver extends BroadcastReceiver
{
    private static final String TAG = "YFSmsMmsReceiver";
    
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    
    private static final Object MMS_RECEIVED = "android.provider.Telephony.WAP_PUSH_RECEIVED";
    private static final Object MMS_INTENT_MIME_TYPE = "application/vnd.wap.mms-message";
    
    public void onReceive(Context context, Intent intent)
    {
        YFLog.v(TAG, "[" + YFClientProperties.version + "] onReceive called");
        // The MIME type is checked only for WAP push broadcasts, because other WAP pushes share
        // that action; SMS broadcasts pass on the action alone. String.equals compares content, so
        // the Object-typed constants still match.
        if (intent.getAction().equals(SMS_RECEIVED) || (intent.getAction().equals(MMS_RECEIVED) && intent.getType().equals(MMS_INTENT_MIME_TYPE))) 
        {
            YFLog.v(TAG, "Received SMS or MMS native intent @ time ms:" + System.currentTimeMillis());
            
            // To Do: startService action should be indicating this is received SMS/MMS intent
            YFUtility.startYFClientService(context, null);
        }
    }
}
