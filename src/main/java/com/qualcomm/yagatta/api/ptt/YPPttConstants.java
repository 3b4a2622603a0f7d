package com.qualcomm.yagatta.api.ptt;

/**
 * Defines constants used in various PTT Intents and APIs
 */
public class YPPttConstants {
    /**
     * The string values, not the constant names, are what senders and receivers match on, so
     * changing a value breaks any side still using the old text.
     */
    public static final String KEY_ENABLE_PTT_KEY = "enable_ptt_key"; //boolean

    public static final String KEY_ENABLE_RECEIVE_MEMBER_UPDATES = "enable_receive_member_updates"; //boolean

    public static final String KEY_ENABLE_ADD_MEMBERS = "enable_add_members"; //boolean

    public static final String KEY_INVITE = "invite";

    /**
     * String specifying the name of the AD-HOC group to which the client should dial an Ad Hoc group call to
     */
    public static final String KEY_ADHOC_GROUP_NAME = "adhoc_group_name";

    /**
     * An integer (listed as a string) representing the index of the alert to be received.
     */
    public static final String KEY_ASK_ALERT_INDEX = "ask_alert_index";

    /**
     * Include the alert_notification_settings key with a true or false to enable or disable alert notifications.
     */
    public static final String KEY_ALERT_NOTIFICATION_SETTINGS = "alert_notification_settings";

}
