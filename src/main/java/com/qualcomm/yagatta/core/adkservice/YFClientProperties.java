package com.qualcomm.yagatta.core.adkservice;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Client properties of the service: the version string printed in the banner of every diag log
 * item and logged when the service starts.
 */
public class YFClientProperties {
    private static final String TAG = "YFClientProperties";

    private static final String CLIENT_NAME = "Yagatta";

    /**
     * Client name and version of the installed package, set by readProperties.
     */
    public static String version = CLIENT_NAME;

    /**
     * Reads the version name and code of the service's own package into version. Keeps the plain
     * client name when the package cannot be read.
     */
    public static void readProperties() {
        Context context = YFCore.getContext();
        if (null == context) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = CLIENT_NAME + " " + info.versionName + " (" + info.versionCode + ")";
        } catch (Exception e) {
            YFLog.e(TAG, "Could not read package version: " + e.getMessage());
        }
    }
}
