package com.qualcomm.yagatta.api.ptt.alert;

/**
 * Subcomponent of Alerts Events containing intents and errors.
 */
public class YPPttAlertEvent {
    /**
     * Used to identify the transaction id in a YPEvent
     */
    public static final String KEY_TRANSACTION_ID = "transaction_id";

    /**
     * Used to identify the item id in a YPEvent
     */
    public static final String KEY_ITEM_ID = "item_id";

    /**
     * Used to identify the sender of a pending Alert in a YPEvent
     */
    public static final String KEY_SENDER = "sender";

    /**
     * Used to identify the target of a pending Alert in a YPEvent
     */
    public static final String KEY_TARGET = "target";

    /**
     * Used to identify the index of a received Alert in a YPEvent
     */
    public static final String KEY_ALERT_INDEX = "alert_index";

    /**
     * Used to identify the time an alert was received in a YPEvent
     */
    public static final String KEY_RECEIVED_TIME = "received_time";

    /**
     * Used to identify the text of an Alert in a YPEvent
     */
    public static final String KEY_ALERT_TEXT = "alert_text";

    /**
     * Used to identify whether an Alert was a missed alert
     */
    public static final String KEY_IS_MISSED = "is_missed";

    /**
     * Used to identify the reason a request in a YPEvent failed.
     */
    public static final String KEY_REASON = "reason";

    /**
     * Used to identify the error code of a YPEvent
     */
    public static final String KEY_ERROR = "errorcode";

    /**
     * Used to identify the expected delay an alert initiation
     */
    public static final String KEY_EXPECTED_DELAY = "expected_delay";

    /**
     * Start of event numbers reported by Alert Intents.
     */
    public static final int EVENT_BASE = 1000;

    /**
     * Event indicating that an alert has been initiated, but the network request is not yet sent.
     */
    public static final int EVENT_ALERT_INITIATED = YPPttAlertEvent.EVENT_BASE + 1;

    /**
     * Event indicating that an alert has been sent.
     */
    public static final int EVENT_ALERT_SENT = YPPttAlertEvent.EVENT_BASE + 2;

    /**
     * Event indicating that an attempt to send an alert has failed.
     */
    public static final int EVENT_SEND_ALERT_FAILED = YPPttAlertEvent.EVENT_BASE + 3;
    /**
     * Event indicating that a pending ptt alert has been received.
     */
    public static final int EVENT_ALERT_RECEIVED = YPPttAlertEvent.EVENT_BASE + 4;
    /**
     * Event indicating that a voice call will be started as soon as the data on the alert is obtained
     * via the data service.
     */
    public static final int EVENT_ALERT_SETUP_IN_PROGRESS = YPPttAlertEvent.EVENT_BASE + 5;

    // next EVENT_BASE + 6
}
