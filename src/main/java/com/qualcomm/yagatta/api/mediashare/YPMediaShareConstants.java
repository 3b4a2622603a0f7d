package com.qualcomm.yagatta.api.mediashare;

/**
* List of YP mediashare constants 
*/
public class YPMediaShareConstants
{
    /**
    * Request types
    */
     
    public static final String YP_REQUEST_TYPE_LOCATUON = "location";
    
    /**
     * Response types
     */
     
    /** Response type used when a request is allowed.*/
    public static final String YP_RESPONSE_TYPE_SUCCESS = "0";
     
    /** Response type used when a request is rejected.*/
    public static final String YP_RESPONSE_TYPE_REJECT  = "1";
     
    /** Response type used when a request times out.*/
    public static final String YP_RESPONSE_TYPE_TIME_OUT = "2";

    
    /**
     * Keys for the download preferences.
     */
    public static final String KEY_DOWNLOAD_PREF_LOCATION          = "download_location";
    public static final String KEY_DOWNLOAD_PREF_MODE              = "download_mode";
    public static final String KEY_DOWNLOAD_PREF_THRESHOLD_VALUE   = "auto_download_threshold";
    public static final String KEY_DOWNLOAD_PREF_MANUAL_DOWNLOAD_FOR_NON_MEDIA_FILE  = "ask_if_non_media_file";
    public static final String KEY_DOWNLOAD_PREF_MANUAL_DOWNLOAD_WHEN_NOT_ON_WIFI    = "ask_if_not_on_wifi";

    /**
     * Values for the download mode. These strings differ from the keys above, so a key and a value
     * cannot be swapped.
     */
    public static final String DOWNLOAD_PREF_AUTO_DOWNLOAD                  = "auto_download";
    public static final String DOWNLOAD_PREF_MANUAL_DOWNLOAD                = "manual_download";
    public static final String DOWNLOAD_PREF_DOWNLOAD_BELOW_THRESHOLD       = "download_below_threshold";

    
    /**
     * Key for the flag that turns the read receipt feature on.
     */
    public static final String KEY_READ_RECEIPT_FEATURE_ENABLED =  "read_receipt_feature_enabled";
}
