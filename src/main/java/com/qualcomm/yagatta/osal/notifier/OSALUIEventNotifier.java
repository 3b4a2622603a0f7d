/*
 * Forwards service status events to one named package through OSALCommon.sendIntent under the
 * service status action. For codes 201, 202, 210 and 211 it first records a matching diagnostic
 * item, and for 214 it only logs the two ready states. Every event, whether recognised or not, is
 * then sent on with its payload unchanged, which may be null.
 */
package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;

import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.utility.YFLog;

public class OSALUIEventNotifier {
    
    private static final String TAG = "YFOSALUIEventNotifier";
    private YFLogItem   mYFLogItems  = null;
    /**
     * Looks up the YFLogItem instance once, and every later call reuses it.
     */
    public OSALUIEventNotifier(){
        mYFLogItems = YFLogItem.getInstance();
    }

    public void notifyServiceStatus(String destPackageName,
            int eventId, Bundle payload) {
        if (eventId == 201){
           mYFLogItems.YPService_EVENT_SERVICE_ONLINE_v0(); 
        }
        else if(eventId == 202){
            int reason = 0;
            // Bundle.getInt also returns 0 when the key is absent, so a missing "reason" and a
            // null payload both log reason 0.
            if(payload != null) reason = payload.getInt("reason");
            mYFLogItems.YPService_EVENT_SERVICE_OFFLINE_v0(reason);
        }
        else if(eventId == 210){
            mYFLogItems.YPService_EVENT_SERVICE_INITIALIZED_v0();
        }
        else if(eventId == 211){
            int reason = 0;
            if(payload != null) reason = payload.getInt("reason");
            mYFLogItems.YPService_EVENT_SERVICE_INITIALIZATION_FAILED_v0(reason);
        }
        else if(eventId == 214){
            // Both states default to 0 when there is no payload, and they are only logged, not
            // recorded as diagnostic items.
            int pttReadyStatus = 0;
            int ptxReadyStatus = 0;
            if(payload != null){
                pttReadyStatus = payload.getInt("key_ptt_ready_status");
                ptxReadyStatus = payload.getInt("key_ptx_ready_status");
            }
            YFLog.d(TAG, "Ptt interface ready state is : "+ pttReadyStatus + " and " +
                    "Ptx interface ready state is : "+ptxReadyStatus);
        }
        
        YFLog.d(TAG, "sending service status Intent " + eventId + " to "
                + destPackageName);
        OSALCommon.sendIntent(destPackageName,
                "com.qualcomm.yagatta.intent.service.SERVICE_STATUS_INTENT", eventId, payload);
    }

}
