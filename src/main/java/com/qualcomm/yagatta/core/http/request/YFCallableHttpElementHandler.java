/*
 * Takes one queued HTTP element, wraps it in a YFHttpElementCallable, submits that to the
 * executor, and registers the resulting future with the timeout handler so a request that runs too
 * long can be cancelled. If building the callable fails, the receiver gets error 15002 and nothing
 * is submitted. If the executor rejects the task, the handler sleeps 50 ms and submits again,
 * looping until a submission is accepted or the wait is interrupted.
 */
package com.qualcomm.yagatta.core.http.request;

import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.http.YFHttpQueueDelayedElement;
import com.qualcomm.yagatta.core.http.YFHttpRspHandler;
import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * this class handles an element from the request queue, and submits it to the executor service. It also adds the request to the timeout queue. 
 * it has handling logic in case the executor queue rejects the request.
 * 
 *
 */
public class YFCallableHttpElementHandler implements IYFHandler<YFHttpQueueDelayedElement> {

    private ExecutorService executorService;
    private int timeoutInSeconds;

    private IYFHandler<YFDelayedFuture<YFHttpQueueDelayedElement>> timeoutHandler;
    private Long delayTimeInMillis;

    public YFCallableHttpElementHandler(ExecutorService executorService, int timeout, IYFHandler<YFDelayedFuture<YFHttpQueueDelayedElement>> timeoutHandler, Long delayTimeInMillis) {
        this.executorService = executorService;
        this.timeoutInSeconds = timeout;
        this.timeoutHandler = timeoutHandler;
        this.delayTimeInMillis = delayTimeInMillis;
    }

    @Override
    public void handle(YFHttpQueueDelayedElement element) {

        boolean shouldRetry = false;
        YFHttpElementCallable callable = null;
        //Create callable object and submit to executor
        try {
            // The callable's constructor reads the request URI and picks the HTTP client; any
            // exception there ends handling here, and the receiver is told 15002 when one is set.
            callable = new YFHttpElementCallable(element, this.delayTimeInMillis);
        }catch(Exception e) {
            YFLog.e("YFHttp","Exception in " +element.getRequest().getURI());
            e.printStackTrace();
            YFHttpRspHandler recObj = element.getReceiverObj();
            if(recObj != null) {
                // 15002: http request exception
                element.getReceiverObj().handleRsp(15002,null,null,null);
            }
            return;
        }
        do {
            try {
                Future<YFHttpQueueDelayedElement> future = executorService.submit(callable);
                // The timeout is configured in seconds and converted to milliseconds, so 30
                // becomes a 30000 ms deadline measured from submission.
                YFDelayedFuture<YFHttpQueueDelayedElement> delayedFuture = new YFDelayedFuture<YFHttpQueueDelayedElement>(future, timeoutInSeconds * 1000, element);

                // Gives the callable the same entry that goes on the timeout queue, so it can
                // remove that entry itself once it finishes without retrying.
                callable.setDelayedFuture(delayedFuture);

                //Add future to timeout queue
                timeoutHandler.handle(delayedFuture);
                shouldRetry = false;
            }catch (RejectedExecutionException ree) {
                shouldRetry = waitAndSetRetry(shouldRetry);
            }catch(YFRuntimeException yfe) {
                YFLog.e("YFHttp","failure to queue future, ignoring, request will not be able to be timed out, exception code: " + yfe.getErrorCode());
            }
        }while(shouldRetry);
    }

    /**
     * Returns true after a 50 ms pause so the loop resubmits; if the sleep is interrupted it
     * returns the value passed in unchanged, which is false on the first rejection and so ends the
     * loop.
     */
    private boolean waitAndSetRetry(boolean shouldRetry) {
        YFLog.v("YFHttp","unable to send request, rejected by executor.  Will wait and retry.");
        try {
            Thread.sleep(50);
            shouldRetry = true;
        }catch(InterruptedException ie) {
            YFLog.e("YFHttp","request interrupted!");
        }
        return shouldRetry;
    }
}
