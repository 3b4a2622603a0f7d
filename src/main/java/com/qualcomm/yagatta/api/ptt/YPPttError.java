package com.qualcomm.yagatta.api.ptt;

/**
 * Defines errors reported by PTT configuration components.
 */
public class YPPttError {
    /**
     * Start of error numbers for PTT configuration block.
     */
    public static final int ERROR_BASE = 8000;

    /**
     * Error indicating that insufficient permission to perform action
     */
    public static final int INSUFFICIENT_PERMISSION = ERROR_BASE + 3;

    /**
     * Error indicating that PTT is not supported on this device.
     */
    @Deprecated
    public static final int UNSUPPORTED_DEVICE = ERROR_BASE + 1;

    /**
     * Error indicating that the device's software is out of date and requires update.
     */
    @Deprecated
    public static final int UPDATE_FIRMWARE = ERROR_BASE + 2;

    /**
     * A WarpRemote exception occurred.  Check that the RPC Server is running or try again later.
     */
    @Deprecated
    public static final int NO_RPC_PERMISSION = ERROR_BASE + 3;

    /**
     * Deprecated with no description; it resolves to 8004.
     */
    @Deprecated
    public static final int NO_TPM = ERROR_BASE + 4;

    /**
     * Insufficient system properties exist to work properly
     */
    @Deprecated
    public static final int NO_SYS_PROPERTIES = ERROR_BASE + 5;

    /**
     * PTT service has been disabled
     */
    @Deprecated
    public static final int SERVICE_DISABLED = ERROR_BASE + 6;

    /**
     * Codes are ERROR_BASE plus an offset, so this is 8007 and FOREIGN_TARGET is 8015.
     * INSUFFICIENT_PERMISSION and the deprecated NO_RPC_PERMISSION above both resolve to 8003, so
     * that number alone does not tell them apart.
     */
    public static final int CANNOT_ADD_TO_CALL = ERROR_BASE + 7;

    public static final int CALL_RESTRICTED = ERROR_BASE + 9;

    public static final int MAX_ALLOWED_EXCEPTIONS_REACHED  = ERROR_BASE + 10;

    public static final int CALL_RESTRICTION_CONFLICT = ERROR_BASE + 11;

    public static final int BLOCKED_USER = ERROR_BASE + 12;

    public static final int ALERT_NO_TEXT = ERROR_BASE + 13;

    public static final int CALL_NOT_RUNNING = ERROR_BASE + 14;

    public static final int FOREIGN_TARGET = ERROR_BASE + 15;

}
