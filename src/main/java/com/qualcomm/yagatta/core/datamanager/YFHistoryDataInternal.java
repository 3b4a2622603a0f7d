/*
 * Shared string keys and values for History data: extra column names, internal query parameter
 * keys with their "yes"/"no" values, and the two read-receipt states.
 */
package com.qualcomm.yagatta.core.datamanager;

public class YFHistoryDataInternal {
    public static final String LARGE_PAYLOAD_URL  =         "large_payload_url";
    public static final String TTL                =         "ttl"; 
    public static final String EVENT_ID           =         "event_id";
    public static final String READ_RECEIPT_STATUS =        "read_receipt_status";
    /**
     * Integer values for the read_receipt_status column: 0 while a read receipt is still unsent, 1
     * once it has been sent.
     */
    public static final int READ_RECEIPT_NOT_SENT  = 0;
    public static final int READ_RECEIPT_SENT      = 1;
    public static final String INCLUDE_NATIVE_DBS_FOR_INTERNAL_QUERY_KEY = "include_native_dbs";
    public static final String QUERY_PARAM_YES_VALUE = "yes";
    public static final String QUERY_PARAM_NO_VALUE = "no";
    public static final String APP_ID_FILTER_KEY = "app_id_filter";
    public static final String INCLUDE_INTERNAL_DATASHARES_FOR_QUERY_KEY = "include_internal_messages";
    public static final String INCLUDE_INTERNAL_COLUMNS_IN_QUERY_KEY = "include_internal_columns";
}
