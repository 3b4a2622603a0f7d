package com.qualcomm.yagatta.core.http.request;

import com.qualcomm.yagatta.core.http.YFHttpQueueDelayedElement;
import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.IYFProvider;
import com.qualcomm.yagatta.core.queue.YFGenericDelayQueue;

/**
 * this class encapsulates the delay queue holding http request elements,
 * acting both as handler (producer side) and provider (consumer side).
 * 
 */
public class YFBlockingQueueHttpImpl extends YFGenericDelayQueue<YFHttpQueueDelayedElement> implements IYFHandler<YFHttpQueueDelayedElement> , IYFProvider<YFHttpQueueDelayedElement>{
    /**
     * The queue size and the "YFHttp" tag are passed unchanged to the generic delay queue, which
     * holds each element until its delay expires.
     */
    public YFBlockingQueueHttpImpl(int httpQueueSize) {
        super(httpQueueSize,"YFHttp");
    }
}
