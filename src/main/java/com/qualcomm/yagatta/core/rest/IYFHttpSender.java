/*
 * Contract for sending a prepared HTTP request: the response goes to a YFHttpRspHandler, progress
 * goes to a progress handler, and an int result is returned.
 */
package com.qualcomm.yagatta.core.rest;

import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.http.YFHttpRspHandler;

/**
 * Interface for YFHttpSender
 */
public interface IYFHttpSender {
    int sendHttpRequest(YFHttpRspHandler rspObject,
            IYFHttpProgressHandler naProgressHandlerObj)
            throws YFHttpParameterSetupException;
}
