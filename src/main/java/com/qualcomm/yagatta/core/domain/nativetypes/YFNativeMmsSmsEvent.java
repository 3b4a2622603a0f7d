/*
 * Represents one MMS or SMS record within a conversation thread, built through setters after the
 * MMSSMS event type is set. The type value decides MMS versus SMS, and type or msgBox decides
 * whether the message counts as incoming. Equality and hashing cover date, type, thread, box,
 * address and body but not the native id, so two records for the same message with different
 * native ids compare equal.
 */
package com.qualcomm.yagatta.core.domain.nativetypes;

public class YFNativeMmsSmsEvent extends YFNativeEvent {
    private int threadId;
    private String body;
    private int type;
    private int msgBox;
    /**
     * Value of type or msgBox that marks an incoming message.
     */
    private static final int SMS_INBOX_TYPE = 1;
    
    public YFNativeMmsSmsEvent(int nativeId, int threadId, String address, long dateInMillis, String body, int type, int msgBox) {
        super();
        setNativeEventType(YFNativeEventType.MMSSMS);
        setNativeId(nativeId);
        setThreadId(threadId);
        setAddress(address);
        setDateInMillis(dateInMillis);
        setBody(body);
        setType(type);
        setMsgBox(msgBox);
    }
    
    public static enum MessageType {
        MMS,
        SMS
    }
    
    public MessageType getMessageType() {
        return getMessageType(type);
    }
    
    public static MessageType getMessageType(int type) {
        // Only 0 maps to MMS; any other value, negatives included, yields SMS, so type 2 gives
        // SMS.
        if (type == 0) {
            return MessageType.MMS;
        } else {
            // SMS is the default
            return MessageType.SMS;
        }
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(int msgBox) {
        this.msgBox = msgBox;
    }
    
    public boolean isSms() {
        return getMessageType() == MessageType.SMS;
    }
    
    public boolean isIncomingEvent() {
        // Either field matching is enough, so type 2 with msgBox 1 still counts as incoming.
        return (getType() == SMS_INBOX_TYPE || getMsgBox() == SMS_INBOX_TYPE);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof YFNativeMmsSmsEvent))
            return false;
        
        YFNativeMmsSmsEvent event = (YFNativeMmsSmsEvent) obj;
        // Address and body must be non-null on this object, since equals is called on them
        // directly.
        return (this.getDateInMillis() == event.getDateInMillis() &&
                this.type == event.type && 
                this.threadId == event.threadId &&
                this.msgBox == event.msgBox &&
                this.getAddress().equals(event.getAddress()) && 
                this.getBody().equals(event.getBody())); 
    }

    @Override
    public int hashCode() {
        int result = 13;
        // Folds the 64-bit date into an int by XOR of its high and low halves, then mixes in each
        // field that equals compares, using multiplier 17, so equal events always hash alike.
        result = 17 * result + (int) (this.getDateInMillis() ^ (this.getDateInMillis() >>> 32));
        result = 17 * result + this.type;
        result = 17 * result + this.threadId;
        result = 17 * result + this.msgBox;
        result = 17 * result + this.getAddress().hashCode();
        result = 17 * result + this.getBody().hashCode();
        return result;
    }
}
