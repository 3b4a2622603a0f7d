package com.qualcomm.yagatta.core.upgrader;

import com.qualcomm.yagatta.api.upgrade.IYPUpgrade;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

/**
 * Binder entry point for content apps. Each call is served with the caller's identity, which
 * checkForUpgrade uses to find the calling package.
 */
public class YFUpgradeImpl extends IYPUpgrade.Stub {

    private String TAG = "YFUpgrader";
    private YFUpgradeManager mUpgradeManager = null;

    /**
     * Constructor for YFUpgradeImpl
     */
    public YFUpgradeImpl() {
        mUpgradeManager = YFUpgradeManager.getInstance();
    }

    /**
     * This API is used by content apps to check for available
     * upgrade. The responsibility of UI is to display the notification to
     * user to upgrade to Yammer client if available.
     * @return 0 if successful, an error code otherwise.
     */
    @Override
    public int checkForUpgrade() {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] checkForUpgrade called");
        String pkgName = YFUtility.getCallingAppPackageName(YFCore.getInstance().getApplicationContext());
        YFLog.i(TAG, "checkForUpgrade: called from " + pkgName);
        int appId = YFAppOwnershipUtility.getAppID(pkgName);
        // -1 means the calling package is not registered. Unregistered apps get 1003 and never
        // reach the upgrade manager.
        if (appId == -1) {
            YFLog.e(TAG, pkgName + " is not registered with YF");
            return 1003;
        }

        // checkUpgrade will notify internally for available minor upgrade
        int	iRet = mUpgradeManager.checkUpgrade();
        return iRet;
    }

    /**
     * This API is used to get the current version.
     * @return Client Version string.
     */
    @Override
    public String getCurrentVersion() {
        return mUpgradeManager.getCurrentVersion();
    }
}
