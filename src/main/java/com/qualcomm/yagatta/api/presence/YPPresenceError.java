package com.qualcomm.yagatta.api.presence;

/**
 * Defines errors reported by the presence block.
 */
public class YPPresenceError {
    /**
     * Start of error numbers for Presence.
     */
    public static final int ERROR_BASE = 5000;

    /**
     * Error indicating that the message given to be sent is too long
     */
    public static final int MESSAGE_TOO_LONG =  ERROR_BASE+1;
}
