package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;

import com.qualcomm.qchat.diag.YPDiagEvent;
import com.qualcomm.qchat.diag.YPDiagIntent;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Sends the diag events to the app of the given package.
 */
public class OSALDiagEventNotifier {
    private static final String TAG = "OSALDiagEventNotifier";

    private final String mPackageName;

    public OSALDiagEventNotifier(String packageName) {
        mPackageName = packageName;
    }

    /**
     * Sends EVENT_SOCKET_ERROR with the YPDiagError code of the socket fault.
     */
    public void sendSocketError(int error) {
        YFLog.d(TAG, "sending socket error " + error + " to " + mPackageName);
        Bundle payload = new Bundle();
        payload.putInt(YPDiagEvent.KEY_SOCKET_ERROR, error);
        OSALCommon.sendIntent(mPackageName, YPDiagIntent.DIAG_INTENT,
                YPDiagEvent.EVENT_SOCKET_ERROR, payload);
    }
}
