package com.qualcomm.yagatta.core.queue;

/**
 * Told by YFGenericPollAndDelegateThread when its thread starts and ends, and around the
 * handling of each element.
 */
public interface IYFNotifier {

    /** The polling thread has started. */
    public void notifyOnStart();

    /** The polling thread has ended. */
    public void notifyOnComplete();

    /** The handler is about to handle an element. */
    public void notifyOnHandlingStarted();

    /** The handler has returned from handling an element. */
    public void notifyOnHandlingCompleted();
}
