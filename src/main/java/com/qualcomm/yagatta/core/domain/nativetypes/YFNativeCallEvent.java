/*
 * Holds one call record as a native event: the constructor tags it with the CALL event type and
 * routes every field through its setter, so the call-type remapping in setNativeCallType also
 * applies to constructed objects. The id, date, raw address and lazily normalized address come
 * from the base class.
 */
package com.qualcomm.yagatta.core.domain.nativetypes;

public class YFNativeCallEvent extends YFNativeEvent {
    private int nativeCallType;
    private int nativeCallDuration;
    
    public YFNativeCallEvent(int nativeId, String address, long dateInMillis, int nativeCallType, int nativeCallDuration) {
        super();
        setNativeEventType(YFNativeEventType.CALL);
        setNativeId(nativeId);
        setAddress(address);
        setDateInMillis(dateInMillis);
        setNativeCallType(nativeCallType);
        setNativeCallDuration(nativeCallDuration);
    }

    public int getNativeCallType() {
        return nativeCallType;
    }

    /**
     * Stores the call type, mapping native call type 4 to 1.
     */
    public void setNativeCallType(int nativeCallType) {
        if (nativeCallType == 4) {
            nativeCallType = 1;
        }
        this.nativeCallType = nativeCallType;
    }

    public int getNativeCallDuration() {
        return nativeCallDuration;
    }

    public void setNativeCallDuration(int nativeCallDuration) {
        this.nativeCallDuration = nativeCallDuration;
    }
}
