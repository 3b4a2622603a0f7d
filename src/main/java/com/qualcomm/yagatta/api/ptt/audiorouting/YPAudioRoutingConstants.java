package com.qualcomm.yagatta.api.ptt.audiorouting;

/**
 * Defines constants used along with {@link com.qualcomm.yagatta.api.ptt.audiorouting.YPAudioRoutingIntent} and APIs.
 */
public class YPAudioRoutingConstants {
    /**
     * Maximum number of devices the user can choose to indicate a preferred audio source when a headset is plugged in
     */
    public static final int MAX_PREFERRED_AUDIO_DEVICES = 4;
}
