package com.qualcomm.yagatta.core.ptt.callrestriction;

/**
 * Direction of the calls a call restriction entry applies to. The constants keep the order of the
 * engine's QCICallRestrictionDirection, since the two are mapped by position.
 */
public enum YFCallRestrictionDirection {
    /** Calls received from the address */
    INBOUND,

    /** Calls made to the address */
    OUTBOUND,

    /** Calls in both directions */
    INBOUND_AND_OUTBOUND
}
