// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal.osal.networkAdapter;

import com.android.qualcomm.qchat.internal.QAALLog;
import com.android.qualcomm.qchat.internal.osal.OSALConnectionStatus;

/**
 * The OEM's network adapter. The stand-in runs on the device's own connection, so a network is
 * open as soon as it is asked for and every host is reachable on it.
 */
public final class OEMNetworkAdapterManager {
    private static final String TAG = "OEMNetworkAdapterManager";
    private static final OEMNetworkAdapterManager sInstance = new OEMNetworkAdapterManager();

    private OEMNetworkAdapterManager() {
    }

    public static OEMNetworkAdapterManager getInstance() {
        return sInstance;
    }

    public OSALConnectionStatus openNetwork(String apnName) {
        QAALLog.i(TAG, "openNetwork " + apnName);
        return OSALConnectionStatus.OPENED;
    }

    public boolean addRouteToHostAddress(String host) {
        QAALLog.i(TAG, "addRouteToHostAddress " + host);
        return host != null;
    }
}
