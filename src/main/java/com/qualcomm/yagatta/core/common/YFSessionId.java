package com.qualcomm.yagatta.core.common;

/**
 * Out parameter that receives the engine's session id of a request that was sent.
 */
public class YFSessionId {
    /** Session id set by the sender; 0 when the send failed. */
    public long sessionId = 0L;
}
