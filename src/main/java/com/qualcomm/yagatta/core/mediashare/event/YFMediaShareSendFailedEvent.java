package com.qualcomm.yagatta.core.mediashare.event;

/**
 * The engine could not send a media share: the request's session and the reject reason as a YF
 * status code (106 is a connection reset).
 */
public class YFMediaShareSendFailedEvent extends YFMediaShareEvent {

    private byte[] mConfId;
    private int mRejectReason;

    public YFMediaShareSendFailedEvent(long sessionId, byte[] confId, int rejectReason) {
        super(sessionId, 0);
        mConfId = confId;
        mRejectReason = rejectReason;
    }

    public int getRejectReason() {
        return mRejectReason;
    }
}
