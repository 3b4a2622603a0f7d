package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.IYFNotifier;
import com.qualcomm.yagatta.core.queue.IYFProvider;
import com.qualcomm.yagatta.core.queue.YFGenericPollAndDelegateThread;

/**
 * Thread that takes the media share requests from the dispatcher queue, one at a time, and hands
 * each to the request handler, which sends it through the engine and waits for its outcome. It
 * starts as soon as it is built.
 */
public class YFMediaShareDispatcher extends YFGenericPollAndDelegateThread<YFMediaShareRequest> {

    public YFMediaShareDispatcher(IYFProvider<YFMediaShareRequest> requestQueue,
            IYFHandler<YFMediaShareRequest> requestHandler, IYFNotifier notifier) {
        super(requestQueue, requestHandler, notifier);
        setName("MediaShare Dispatcher");
    }
}
