package com.qualcomm.yagatta.core.http.request;

import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.http.IYFHttpRequestBuilder;
import com.qualcomm.yagatta.core.http.YFHttpQueueDelayedElement;
import com.qualcomm.yagatta.core.http.YFHttpRspHandler;
import com.qualcomm.yagatta.core.http.factory.YFHttpFactory;
import com.qualcomm.yagatta.core.queue.IYFHandler;

/**
 * This class handles a request reaching the queue, into an element representation to be put on the queue.
 * 
 * 
 *
 */
public class YFHttpToElementHandlerAdapter implements IYFHttp {
    private int retryCount;

    private IYFHandler<YFHttpQueueDelayedElement> handler;

    public YFHttpToElementHandlerAdapter(int retryCount,
            IYFHandler<YFHttpQueueDelayedElement> http) {
        this.retryCount = retryCount;
        this.handler = http;
    }

    /**
     * Returns 0 once the element is queued, or the YFRuntimeException error code when building or
     * queuing fails. The request itself is sent later from the queue.
     */
    @Override
    public int sendReq(IYFHttpRequestBuilder sendObj, YFHttpRspHandler receiverObj, IYFHttpProgressHandler progressObj,
            Object cookie) {
        try {
            sendObj.buildRequest();
            // The count is narrowed to byte: 3 stays 3, 200 becomes -56, and only a positive count
            // lets retryRequest requeue.
            YFHttpQueueDelayedElement delayQueueElement = new YFHttpQueueDelayedElement(System.currentTimeMillis(), sendObj.getRequest(), receiverObj, progressObj, cookie,(byte)retryCount);
            handler.handle(delayQueueElement);
        }catch(YFRuntimeException yfre) {
            return yfre.getErrorCode();
        }
        return 0;
    }

    /**
     * To be used to override the default retry count
     * @param retryCount
     */
    public void setRetryCount(int retryCount) {
        // Affects only requests sent after the change. Queued elements keep the count they were
        // built with.
        this.retryCount = retryCount;
    }

    /**
     * To be used to reset the retry count back to the default value.
     */
    public void resetRetryCount(){
        setRetryCount(YFHttpFactory.getRetryCount());
    }
}
