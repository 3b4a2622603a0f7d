package com.qualcomm.yagatta.core.datamanager.database;

import android.content.Context;

/**
 * Hands out the one YFTimestampHelper, so that its per-uri field names are looked up once.
 */
public class YFTimestampHelperFactory {

    private static YFTimestampHelper helper = null;

    public static synchronized YFTimestampHelper getHelper(Context context) {
        if (null == helper) {
            helper = new YFTimestampHelper(context);
        }
        return helper;
    }
}
