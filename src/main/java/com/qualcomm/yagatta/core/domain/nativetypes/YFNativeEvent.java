/*
 * Base holder for the fields that call and message events share: event type, native id, timestamp
 * and raw address. The normalized address is computed from the raw address on first read and
 * cached, and setAddress clears that cache so the next read recomputes it from the new value.
 */
package com.qualcomm.yagatta.core.domain.nativetypes;

import com.qualcomm.yagatta.core.utility.YFUtility;

public class YFNativeEvent {
    private YFNativeEventType nativeEventType;
    private int nativeId;
    private long dateInMillis;
    private String address;
    private String normalizedAddress;
    
    protected YFNativeEvent() {
        super();
    }

    public YFNativeEventType getNativeEventType() {
        return nativeEventType;
    }

    public void setNativeEventType(YFNativeEventType eventType) {
        this.nativeEventType = eventType;
    }

    public int getNativeId() {
        return nativeId;
    }

    public void setNativeId(int nativeId) {
        this.nativeId = nativeId;
    }

    public void setDateInMillis(long dateInMillis) {
        this.dateInMillis = dateInMillis;
    }

    public long getDateInMillis() {
        return dateInMillis;
    }

    public String getAddress() {
        return address;
    }

    public String getNormalizedAddress() {
        // A null result from the utility leaves the cache empty, so the utility is called again on
        // the next read.
        if (null == normalizedAddress) {
            normalizedAddress = YFUtility.getNormalizedAddressForMatching(address);
        }
        return normalizedAddress;
    }

    public void setAddress(String address) {
        this.address = address;
        this.normalizedAddress = null;
    }
}
