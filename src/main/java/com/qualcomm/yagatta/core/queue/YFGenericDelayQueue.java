package com.qualcomm.yagatta.core.queue;

import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;

/**
 * Bounded delay queue: elements come in through handle and are handed out by getNextElement once
 * their delay has expired, the one that is due first coming first.
 */
public class YFGenericDelayQueue<T extends Delayed> implements IYFHandler<T>, IYFProvider<T> {

    /** Status of the YFRuntimeException thrown when the queue is full: no resources available. */
    private static final int QUEUE_FULL_ERROR = 1019;

    private final DelayQueue<T> mQueue = new DelayQueue<T>();
    private final int mMaxSize;
    private final String mTag;

    /**
     * @param maxSize most elements the queue holds at once
     * @param tag log tag of this queue
     */
    public YFGenericDelayQueue(int maxSize, String tag) {
        mMaxSize = maxSize;
        mTag = tag;
    }

    /**
     * Queues the element; throws YFRuntimeException(1019) when the queue already holds maxSize
     * elements.
     */
    @Override
    public void handle(T element) {
        synchronized (mQueue) {
            if (mQueue.size() >= mMaxSize) {
                YFLog.e(mTag, "queue full, size " + mQueue.size());
                throw new YFRuntimeException(QUEUE_FULL_ERROR, "queue full");
            }
            mQueue.put(element);
        }
        YFLog.v(mTag, "element queued, size " + mQueue.size());
    }

    /**
     * Blocks until an element's delay has expired and returns it; null when interrupted.
     */
    @Override
    public T getNextElement() {
        try {
            return mQueue.take();
        } catch (InterruptedException e) {
            YFLog.d(mTag, "interrupted while waiting for the next element");
            return null;
        }
    }

    @Override
    public boolean hasElement() {
        return mQueue.size() > 0;
    }

    @Override
    public List<T> getElementList() {
        return new ArrayList<T>(mQueue);
    }

    @Override
    public boolean removeElement(T element) {
        return mQueue.remove(element);
    }
}
