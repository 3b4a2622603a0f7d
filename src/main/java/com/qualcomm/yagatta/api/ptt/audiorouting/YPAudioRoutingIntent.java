package com.qualcomm.yagatta.api.ptt.audiorouting;

import com.qualcomm.yagatta.api.common.YPIntent;

/**
 * Defines intents used for audio routing.
 */
public class YPAudioRoutingIntent extends YPIntent {
    /** String representing the action to be taken when an audio routing intent is received. */
    public static final String AUDIO_ROUTING_INTENT = "com.qualcomm.yagatta.intent.callconfig.AUDIO_ROUTING_INTENT";
}
