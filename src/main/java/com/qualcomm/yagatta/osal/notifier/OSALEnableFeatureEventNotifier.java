package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;

import com.qualcomm.yagatta.api.service.YPServiceEvent;
import com.qualcomm.yagatta.api.service.YPServiceIntent;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Tells an app how its enableFeature request ended.
 */
public class OSALEnableFeatureEventNotifier {
    private static final String TAG = "OSALEnableFeatureEventNotifier";

    /**
     * Sends EVENT_ENABLE_FEATURE_COMPLETE for the feature to the app appId.
     */
    public static void notifyEnableFeatureCompleted(int appId, int feature) {
        YFLog.d(TAG, "enable feature " + feature + " completed for app " + appId);
        Bundle payload = new Bundle();
        payload.putInt(YPServiceEvent.KEY_FEATURE, feature);
        OSALCommon.sendIntent(appId, YPServiceIntent.ENABLE_FEATURE_STATUS_INTENT,
                YPServiceEvent.EVENT_ENABLE_FEATURE_COMPLETE, payload);
    }

    /**
     * Sends EVENT_ENABLE_FEATURE_FAILURE for the feature, with the reason, to the app appId.
     */
    public static void notifyEnableFeatureFailure(int appId, int feature, int reason) {
        YFLog.d(TAG, "enable feature " + feature + " failed for app " + appId + ", reason " + reason);
        Bundle payload = new Bundle();
        payload.putInt(YPServiceEvent.KEY_FEATURE, feature);
        payload.putInt(YPServiceEvent.KEY_REASON, reason);
        OSALCommon.sendIntent(appId, YPServiceIntent.ENABLE_FEATURE_STATUS_INTENT,
                YPServiceEvent.EVENT_ENABLE_FEATURE_FAILURE, payload);
    }
}
