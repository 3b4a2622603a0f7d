package com.qualcomm.yagatta.api.presence;

/**
 * Defines events reported by the presence block.
 */
public class YPPresenceEvent {
    /**
     * Start of event numbers for Presence.
     */
    public static final int EVENT_BASE = 500;

    /**
     * Event indicating that presence information has been received.
     */
    public static final int PRESENCE_RECEIVED = EVENT_BASE + 1;
}
