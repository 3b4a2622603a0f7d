package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.IYFNotifier;
import com.qualcomm.yagatta.core.queue.IYFProvider;
import com.qualcomm.yagatta.core.queue.YFGenericPollAndDelegateThread;

/**
 * Thread that takes the large payload requests from the upload queue, one at a time, and hands
 * each to the upload handler, which uploads its file to the media server. It starts as soon as it
 * is built.
 */
public class YFFileUploaderThread extends YFGenericPollAndDelegateThread<YFLargePayloadRequest> {

    public YFFileUploaderThread(IYFProvider<YFLargePayloadRequest> uploadQueue,
            IYFHandler<YFLargePayloadRequest> uploadHandler, IYFNotifier notifier) {
        super(uploadQueue, uploadHandler, notifier);
        setName("MediaShare Uploader");
    }
}
