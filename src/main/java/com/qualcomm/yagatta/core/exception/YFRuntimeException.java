package com.qualcomm.yagatta.core.exception;

/**
 * Unchecked exception of the core that carries one of the integer status codes (YP*Error values)
 * that the API methods hand back to their callers.
 */
public class YFRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final int mErrorCode;

    /**
     * Exception with the given status code and no message.
     */
    public YFRuntimeException(int errorCode) {
        super("Error code " + errorCode);
        mErrorCode = errorCode;
    }

    /**
     * Exception with the given status code and message.
     */
    public YFRuntimeException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
