package com.qualcomm.yagatta.core.ptt.call;

/**
 * Events YFPttCallManager sends its YFPTTCallEventListeners
 */
public enum YFPTTCallEvent {
    /** An outgoing PTT call was initiated */
    PTT_CALL_INITIATED,

    /** An incoming PTT call was received */
    PTT_CALL_RECEIVED,

    /** The current PTT call ended */
    PTT_CALL_ENDED
}
