package com.qualcomm.yagatta.core.ptt.callrestriction;

/**
 * The kind of a call restriction exception stored in the database, one per restriction mode. The
 * names are stored in the exception_type column.
 */
public enum YFCallrestrictionExceptionType {
    /** Not a known exception */
    UNKNOWN,

    /** An exception of the allow mode: the address is blocked */
    ALLOW_MODE_EXCEPTION,

    /** An exception of the deny mode: the address is allowed */
    DENY_MODE_EXCEPTION
}
