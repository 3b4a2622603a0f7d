package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.api.mediashare.YPMediaShareError;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.IYFProvider;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

/**
 * Upload queue: large payload requests come in through handle, in order, and the uploader thread
 * takes them out through getNextElement.
 */
public class YFFileUploadRequestQueue implements IYFHandler<YFLargePayloadRequest>,
        IYFProvider<YFLargePayloadRequest> {

    private static final String TAG = "YFFileUploadRequestQueue";

    private BlockingQueue<YFLargePayloadRequest> blockingQueue = null;

    private int maxSize;

    /**
     * @param queue the queue holding the requests
     * @param maxSize most requests waiting at once
     */
    public YFFileUploadRequestQueue(BlockingQueue<YFLargePayloadRequest> queue, int maxSize) {
        blockingQueue = queue;
        this.maxSize = maxSize;
    }

    /**
     * Queues the request; throws YFRuntimeException(3002) when maxSize requests already wait.
     */
    @Override
    public void handle(YFLargePayloadRequest request) {
        if (blockingQueue.size() >= maxSize || !blockingQueue.offer(request)) {
            YFLog.e(TAG, "upload queue is full: " + blockingQueue.size());
            throw new YFRuntimeException(YPMediaShareError.MEDIASHARE_QUEUE_LIMIT_REACHED);
        }
        YFLog.v(TAG, "upload request got added in uploader's queue. total: " + blockingQueue.size());
    }

    /**
     * Blocks until a request arrives. Returns null if interrupted while waiting.
     */
    @Override
    public YFLargePayloadRequest getNextElement() {
        YFLog.v(TAG, "waiting for next upload request...");
        try {
            return blockingQueue.take();
        } catch (InterruptedException e) {
            return null;
        }
    }

    @Override
    public boolean hasElement() {
        return (blockingQueue.size() > 0);
    }

    @Override
    public List<YFLargePayloadRequest> getElementList() {
        return new ArrayList<YFLargePayloadRequest>(blockingQueue);
    }

    @Override
    public boolean removeElement(YFLargePayloadRequest request) {
        return blockingQueue.remove(request);
    }

    public int currentSize() {
        return blockingQueue.size();
    }
}
