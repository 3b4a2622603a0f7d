package com.qualcomm.yagatta.core.mediashare.event;

import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;

/**
 * First delivery status of a sent media share, reported by the engine before the final one.
 */
public class YFMediaShareSentStatusInitialEvent extends YFMediaShareEvent {

    private byte[] mConfId;
    private YPTTLInfo mTtl;
    private int mStatus;

    public YFMediaShareSentStatusInitialEvent(long sessionId, byte[] confId, long eventId,
            YPTTLInfo ttl, int status) {
        super(sessionId, eventId);
        mConfId = confId;
        mTtl = ttl;
        mStatus = status;
    }
}
