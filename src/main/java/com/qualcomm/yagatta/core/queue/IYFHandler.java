package com.qualcomm.yagatta.core.queue;

/**
 * Takes elements one at a time: a queue that stores them or a worker that processes them.
 */
public interface IYFHandler<T> {

    /**
     * Handles one element. A queue that is full throws YFRuntimeException.
     */
    public void handle(T element);
}
