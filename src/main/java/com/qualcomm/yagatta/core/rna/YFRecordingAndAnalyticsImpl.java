/*
 * Serves the binder call that client apps use to record a media share made outside this service.
 * It finds the calling package, refuses apps with no registered id, turns the raw address,
 * transport and direction values into event strings through the delegate, and hands the resulting
 * data-share event to YFRecordingAndAnalytics for creation and saving. The int it returns goes
 * back to the caller as the status code.
 */
package com.qualcomm.yagatta.core.rna;

import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.rna.IYPRecordingAndAnalytics;
import com.qualcomm.yagatta.api.rna.YPTransportType;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.rna.events.YFRnADataShareEvent;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

public class YFRecordingAndAnalyticsImpl extends IYPRecordingAndAnalytics.Stub {

    private static String TAG = "YFRecordingAndAnalyticsImpl";

    private YFRecordingAndAnalyticsDelegate delgate = null;

    public YFRecordingAndAnalyticsImpl () {
        // The delegate has no fields, so reusing one instance across concurrent binder calls
        // shares no state.
        delgate = new YFRecordingAndAnalyticsDelegate();
    }

    @Override
    public int recordOutOfBandMediaShareEvent (YPAddress originator, YPAddress target, String mimeType,
            int direction, int transportType) throws RemoteException {
        String packageName = getApplicationPackageName();
        int appId = getApplicationId(packageName);
        YFLog.v(TAG, "[" + YFClientProperties.version + "] recordOutOfBandMediaShareEvent called from "
                + packageName);

        // if the app is not registered with the ADK, return error
        if (appId == -1) {
            YFLog.e(TAG, packageName + " is not registered with YF");
            return 1003;
        }

        String origType = delgate.getRnAAddressType(originator);
        String targetType = delgate.getRnAAddressType(target);

        String origId = originator.getFullAddress();
        String targetId = target.getFullAddress();

        // The event time is the current wall-clock time in milliseconds, written as a decimal
        // string.
        String timestamp = Long.toString(System.currentTimeMillis());

        // direction and transportType arrive as ints and are converted to enums before mapping;
        // values the delegate does not list end up as "unknown".
        String transportDirection = delgate.getRnATransportDirection(YPHistoryData.YPDirection.fromValue(direction));
        String transType = delgate.getRnATransportType(YPTransportType.fromValue(transportType));
        String sAppId = Integer.toString(appId);

        YFRnADataShareEvent dseEvent = new YFRnADataShareEvent(origType, origId, targetType, targetId, transType,
                transportDirection, mimeType, timestamp, sAppId);

        YFRecordingAndAnalytics rna = new YFRecordingAndAnalytics();
        // Returns 1013 when the WFE link is down, otherwise the create result or, if that was 0,
        // the save result.
        return rna.recordEvent(dseEvent);
    }

    /**
     * Protected, so a subclass can replace the app-id and package lookups; -1 is the value treated
     * as not registered.
     */
    protected int getApplicationId(String pkgName) {
        int appId = YFAppOwnershipUtility.getAppID(pkgName);
        return appId;
    }

     protected String getApplicationPackageName() {
         return YFUtility.getCallingAppPackageName(YFCore.getInstance().getApplicationContext());
     }
}
