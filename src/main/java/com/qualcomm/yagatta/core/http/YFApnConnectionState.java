/*
 * Pairs each constant with one OSALConnectionStatus value, so a state can return its status
 * counterpart.
 */
package com.qualcomm.yagatta.core.http;

import com.android.qualcomm.qchat.internal.osal.OSALConnectionStatus;

public enum YFApnConnectionState {
    INVALID(OSALConnectionStatus.INVALID),
    OPENING(OSALConnectionStatus.OPENING),
    OPENED(OSALConnectionStatus.OPENED),
    CLOSING(OSALConnectionStatus.CLOSING),
    CLOSED(OSALConnectionStatus.CLOSED);
    
    private final OSALConnectionStatus status;
    
    YFApnConnectionState(OSALConnectionStatus status) {
        this.status = status;
    }

    public OSALConnectionStatus getStatus() {
        return status;
    }
    
    public static YFApnConnectionState lookup(int value) {
        // Indexes by declaration order: 0 gives INVALID, 2 OPENED, 4 CLOSED; any value outside 0
        // to 4 throws ArrayIndexOutOfBoundsException.
        return YFApnConnectionState.values()[value];
    }
}
