package com.qualcomm.yagatta.core.mediashare.event;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.core.mediashare.YFMediaSharePayload;

/**
 * A media share event: a received media share (from the engine or from the network history sync)
 * and, through its subclasses, the engine's answers to a sent one.
 */
public class YFMediaShareEvent {

    /** Engine session of the request that the event answers; 0 for a received media share */
    private long sessionId = 0;

    /** History id given by the server, also the event's timestamp in ns */
    private long eventId = 0;

    private YPAddress sender = null;
    private YPTarget target = null;
    private YFMediaSharePayload payload = null;
    private byte[] convId = null;
    private String confId = null;

    /** True for a media share that reached this device only through the network history sync */
    private boolean previouslyMissedMessage = false;

    /**
     * Creates the event of a received media share.
     *
     * @param eventId history id of the media share
     * @param sender originator's address
     * @param target the addresses the media share was sent to
     * @param payload the media share payload
     * @param convId the engine's conversation id
     * @param confId the conference id as a string, null when the engine gave none
     */
    public YFMediaShareEvent(long eventId, YPAddress sender, YPTarget target,
            YFMediaSharePayload payload, byte[] convId, String confId) {
        this.eventId = eventId;
        this.sender = sender;
        this.target = target;
        this.payload = payload;
        this.convId = convId;
        this.confId = confId;
    }

    /**
     * Same as the constructor above, for a media share that was missed before: such a share gets
     * a delivery receipt.
     */
    public YFMediaShareEvent(long eventId, YPAddress sender, YPTarget target,
            YFMediaSharePayload payload, byte[] convId, boolean previouslyMissedMessage, String confId) {
        this(eventId, sender, target, payload, convId, confId);
        this.previouslyMissedMessage = previouslyMissedMessage;
    }

    /**
     * Creates the event of an answer to a sent media share.
     */
    protected YFMediaShareEvent(long sessionId, long eventId) {
        this.sessionId = sessionId;
        this.eventId = eventId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getEventId() {
        return eventId;
    }

    public YPAddress getSender() {
        return sender;
    }

    public YPTarget getTarget() {
        return target;
    }

    public void setTarget(YPTarget target) {
        this.target = target;
    }

    public YFMediaSharePayload getPayload() {
        return payload;
    }

    public byte[] getConvId() {
        return convId;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public boolean isPreviouslyMissedMessage() {
        return previouslyMissedMessage;
    }

    public void setPreviouslyMissedMessage(boolean previouslyMissedMessage) {
        this.previouslyMissedMessage = previouslyMissedMessage;
    }

    /**
     * The event id, so that a list of events logs as the list of their history ids.
     */
    @Override
    public String toString() {
        return Long.toString(eventId);
    }
}
