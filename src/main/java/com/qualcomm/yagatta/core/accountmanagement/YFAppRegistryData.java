package com.qualcomm.yagatta.core.accountmanagement;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * This class defines the table <code>app_registry</code> that holds the registered applications.
 */
public final class YFAppRegistryData implements BaseColumns {

    /** Empty constructor */
    private YFAppRegistryData() {
    }

    /** Authority for the content provider */
    public static final String AUTHORITY = "com.qualcomm.yagatta.core.datamanager.yfappregistry";

    /** table name */
    public static final String TABLE_NAME = "app_registry";

    /** URI for the app registry table, observers are notified on it when a row is added */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
}
