package com.qualcomm.yagatta.core.ptt.callrestriction;

import android.net.Uri;

/**
 * This class defines the table <code>call_restrictions</code> that stores the call restriction
 * exceptions of both modes
 */
public final class YFCallRestrictionData {

    /** Empty constructor */
    private YFCallRestrictionData() {
    }

    /** Authority for the content provider */
    public static final String AUTHORITY = "com.qualcomm.yagatta.core.datamanager.yfcallrestriction";

    /** table name */
    public static final String TABLE_NAME = "call_restrictions";

    /** URI for the call restrictions table, observers are notified on it when a row is added */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
}
