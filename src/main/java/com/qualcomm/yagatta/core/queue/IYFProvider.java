package com.qualcomm.yagatta.core.queue;

import java.util.List;

/**
 * Hands out queued elements to a consumer thread.
 */
public interface IYFProvider<T> {

    /**
     * Blocks until the next element is due and returns it; null when the wait was interrupted.
     */
    public T getNextElement();

    /** Whether any element is waiting. */
    public boolean hasElement();

    /** Copy of the elements waiting now. */
    public List<T> getElementList();

    /** Removes a waiting element; false when it was not queued. */
    public boolean removeElement(T element);
}
