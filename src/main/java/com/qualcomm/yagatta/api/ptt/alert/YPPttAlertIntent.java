package com.qualcomm.yagatta.api.ptt.alert;

import com.qualcomm.yagatta.api.common.YPIntent;

/**
 * Defines intents used for alerts.
 */
public class YPPttAlertIntent extends YPIntent {
    /**
     * String representing the action to be taken when an alert intent is received.
     */
    public static final String PTT_ALERT_INTENT =  "com.qualcomm.yagatta.intent.ptt.PTT_ALERT_INTENT";
}
