package com.qualcomm.yagatta.core.utility;

/**
 * Interface that provides asynchronous operation status listening capability.
 * 
 */
public interface IYFAsyncronousOperationListener {
    /**
     * Notification that async operation succeeded.
     */
    public void asyncOperationSucceeded();

    /**
     * Notification that async operation failed.
     * 
     * @param errorCode is the error code for the operation.
     */
    public void asyncOperationFailed(int errorCode);
}
