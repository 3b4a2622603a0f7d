/*
 * Announces whether an upgrade is available by broadcasting under the upgrade status action. Code
 * 901 carries the flag and version strings, and code 902 carries no bundle at all. The class has
 * no state, so either method can be called at any time.
 */
package com.qualcomm.yagatta.osal.notifier;

import android.os.Bundle;

import com.qualcomm.yagatta.core.utility.YFLog;

public class OSALUpgradeEventNotifier {
    private static final String TAG = "YFOSALUpgradeEventNotifier";

    public OSALUpgradeEventNotifier() {
    }

    public void notifyUpgradeAvailable(byte upgradeflag,
            String upgrade_version, String current_version, String change_log) {
        Bundle prop = new Bundle();
        prop.putByte("upgrade_flag", upgradeflag);
        prop.putString("upgrade_version",
                upgrade_version);
        prop.putString("current_version",
                current_version);
        // Leaves change_log out when it is null, so receivers must check for the key; the two
        // version strings are stored even if null.
        if (change_log != null) {
            prop.putString("change_log", change_log);
        }
        YFLog.i(TAG, "Sending Upgrade Available Intent with "
                + upgradeflag);
        YFLog.i(TAG, "newVersion " + upgrade_version
                + " currentVersion " + current_version
                + " changeLog " + change_log);

        OSALCommon
                .broadcastIntent(
                        "com.qualcomm.yagatta.intent.upgrade.UPGRADE_STATUS_INTENT",
                        901,
                        prop);
    }

    public void notifyUpgradeUnavailable() {
        // Passes a null bundle, so receivers of code 902 must not expect any extras.
        OSALCommon
                .broadcastIntent(
                        "com.qualcomm.yagatta.intent.upgrade.UPGRADE_STATUS_INTENT",
                        902,
                        null);
        YFLog.i(TAG, "Sending Upgrade NOT Available Intent");
    }
}
