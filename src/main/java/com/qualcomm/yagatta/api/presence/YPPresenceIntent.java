package com.qualcomm.yagatta.api.presence;

import com.qualcomm.yagatta.api.common.YPIntent;

/**
 * Defines intents used by the presence block.
 */
public class YPPresenceIntent extends YPIntent {
    /**
     * String representing the action to be taken when the intent (intent) is received.
     */
    public static final String PRESENCE_INTENT =  "com.qualcomm.yagatta.intent.presence.PRESENCE_INTENT";
}
