package com.qualcomm.yagatta.core.exception;

/**
 * Checked exception of the core that carries one of the integer status codes (YP*Error values)
 * that the API methods hand back to their callers.
 */
public class YFException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int mErrorCode;

    /**
     * Exception with the given status code and no message.
     */
    public YFException(int errorCode) {
        super("Error code " + errorCode);
        mErrorCode = errorCode;
    }

    /**
     * Exception with the given status code and message.
     */
    public YFException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
