package com.qualcomm.yagatta.core.audiorouting.routing;

/**
 * Keys of the persisted audio settings and the routing action numbers that
 * YFAudioRoutingFactory.getAudioRoutingHandler() takes.
 */
public class YFAudioRoutingConstants {

    /** Key of the persisted media preference list */
    public static final String MEDIA_KEY = "AUDIO_ROUTING_MEDIA_DEVICES";

    /** Key of the persisted tone preference list */
    public static final String TONE_KEY = "AUDIO_ROUTING_TONE_DEVICES";

    /** Key of the persisted tone pitch */
    public static final String TONE_PITCH_KEY = "AUDIO_ROUTING_TONE_PITCH";

    /** Routes the tones to the first available device of the tone preference list */
    public static final int ROUTING_FOR_TONE = 1;

    /** Routes the call audio to the first available device of the media preference list */
    public static final int ROUTING_FOR_CALL = 2;

    /** Restores the system audio state saved before the routing */
    public static final int ROUTING_RESTORE = 4;
}
