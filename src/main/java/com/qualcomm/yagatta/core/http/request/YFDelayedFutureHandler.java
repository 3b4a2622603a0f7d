package com.qualcomm.yagatta.core.http.request;

import com.qualcomm.yagatta.core.http.YFHttpQueueDelayedElement;
import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * this class handles a time out request and aborts it, and cancels the future.
 *
 */
public class YFDelayedFutureHandler implements IYFHandler<YFDelayedFuture<YFHttpQueueDelayedElement>> {


    @Override
    public void handle(YFDelayedFuture<YFHttpQueueDelayedElement> element) {
        //check if future is done.  If not aborted and set to cancelled
        if (!element.getFuture().isDone() && !element.getFuture().isCancelled()) {
            YFLog.i("YFHttp","timing out request because we reached timeout limit");

            //abort request if possible if we are timing out and future not done yet
            if(element.getOriginalElement() != null && element.getOriginalElement().getRequest() != null) {
                // Aborting the request breaks off its I/O. cancel(true) below then interrupts the
                // worker, which the callable checks before executing and between reads.
                element.getOriginalElement().getRequest().abort();
            }
            element.getFuture().cancel(true);
        }

    }

}
