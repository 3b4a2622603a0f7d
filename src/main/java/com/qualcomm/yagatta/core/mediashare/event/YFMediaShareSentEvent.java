package com.qualcomm.yagatta.core.mediashare.event;

/**
 * The engine has sent a media share: the request's session and the history id it got.
 */
public class YFMediaShareSentEvent extends YFMediaShareEvent {

    public YFMediaShareSentEvent(long sessionId, long eventId) {
        super(sessionId, eventId);
    }
}
