package com.qualcomm.yagatta.core.ptt.callrestriction;

/**
 * Whether a call restriction entry allows or blocks the communication with its address. The
 * constants keep the order of the engine's QCICallRestrictionType (allow, deny).
 */
public enum YPUserCommunication {
    /** Calls and services of the masks are allowed with the address */
    ALLOW_COMMUNICATION,

    /** Calls and services of the masks are blocked with the address */
    BLOCK_COMMUNICATION
}
