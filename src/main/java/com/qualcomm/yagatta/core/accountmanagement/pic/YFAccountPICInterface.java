package com.qualcomm.yagatta.core.accountmanagement.pic;

import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Connects the engine's service through the service manager when the account goes online.
 */
public class YFAccountPICInterface implements IYFAccountPIC {

    private static final String TAG = "YFAccountPICInterface";

    @Override
    public int handlePICService() {
        int ret = YFServiceManager.getInstance().connectService();
        YFLog.determineLogLevelAndLog(TAG, ret, "connectService ret: ");
        return ret;
    }
}
