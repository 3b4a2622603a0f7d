package com.qualcomm.yagatta.core.instantcall;

/**
 * Events YFCallManager sends its YFInstantCallEventListeners
 */
public enum YFInstantCallEvent {
    /** An outgoing instant call was initiated */
    INSTANT_CALL_INITIATED,

    /** An incoming instant call was received */
    INSTANT_CALL_RECEIVED,

    /** The instant call was answered and is connected */
    INSTANT_CALL_CONNECTED,

    /** The instant call ended, failed or was missed */
    INSTANT_CALL_ENDED
}
