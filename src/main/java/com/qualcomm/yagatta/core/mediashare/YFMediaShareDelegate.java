package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.core.http.YFHttpQueueDelayedElement;
import com.qualcomm.yagatta.core.http.factory.YFHttpElementHandlerFactory;
import com.qualcomm.yagatta.core.http.request.YFDelayedFuture;
import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.IYFProvider;
import com.qualcomm.yagatta.core.queue.YFGenericDelayQueue;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Carries out, at the HTTP layer, what the media share API asks of a transfer in progress.
 */
public class YFMediaShareDelegate {

    private static final String TAG = "YFMediaShareDelegate";

    /**
     * Cancels the download of a large payload: a request for url still waiting in the HTTP queue
     * is dropped, and one being executed is aborted, which ends it with a failure.
     *
     * @param url the large payload URL that the download request fetches
     * @return 0 when a download was cancelled, 1001 when none was found for url
     */
    public int cancelDownload(String url) {
        int status = 1001;

        IYFHandler<YFHttpQueueDelayedElement> handler = YFHttpElementHandlerFactory.getHandler();
        if (handler instanceof IYFProvider) {
            @SuppressWarnings("unchecked")
            IYFProvider<YFHttpQueueDelayedElement> requestQueue =
                    (IYFProvider<YFHttpQueueDelayedElement>) handler;
            for (YFHttpQueueDelayedElement element : requestQueue.getElementList()) {
                if (url.equals(element.getCbData()) && requestQueue.removeElement(element)) {
                    YFLog.i(TAG, "dropped waiting download of " + url);
                    status = 0;
                }
            }
        }

        YFGenericDelayQueue<YFDelayedFuture<YFHttpQueueDelayedElement>> timeoutQueue =
                YFHttpElementHandlerFactory.getTimeoutQueue();
        for (YFDelayedFuture<YFHttpQueueDelayedElement> running : timeoutQueue.getElementList()) {
            YFHttpQueueDelayedElement element = running.getOriginalElement();
            if (element != null && url.equals(element.getCbData())) {
                YFLog.i(TAG, "aborting download of " + url);
                element.getRequest().abort();
                running.getFuture().cancel(true);
                timeoutQueue.removeElement(running);
                status = 0;
            }
        }
        return status;
    }
}
