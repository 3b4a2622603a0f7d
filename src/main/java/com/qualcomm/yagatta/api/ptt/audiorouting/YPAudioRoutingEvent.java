package com.qualcomm.yagatta.api.ptt.audiorouting;

/**
 * Defines events reported by audio routing.
 */
public class YPAudioRoutingEvent {
    /** Key to determine the current physical audio device chosen for routing {@link YPAudioRoutingDevice} */
    public static final String KEY_DEVICE = "device";

    /** Key to determine the current state of the headset connection (0 for disconnected, 1 for connected) */
    public static final String KEY_CONNECTION_STATE = "connectionState";

    /** key to determine the pitch type of the tones */
    public static final String KEY_TONE_PITCH = "TONE_PITCH";

    /**
     * Start of event numbers for Audio Routing.
     */
    public static final int EVENT_BASE = 1200;

    /**
     * Event indicating a change in the current audio device.
     */
    public static final int EVENT_AUDIO_DEVICE_CHANGED = EVENT_BASE + 1;

    /**
     * Event indicating a change in the headset connection state
     */
    public static final int EVENT_AUDIO_HEADSET_STATE_CHANGED = EVENT_BASE + 2;
}
