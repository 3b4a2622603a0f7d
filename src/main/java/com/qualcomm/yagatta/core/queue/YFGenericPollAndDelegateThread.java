package com.qualcomm.yagatta.core.queue;

import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Thread that starts as soon as it is built, takes each element from a provider and hands it to
 * a handler, one at a time, until shutdown is called.
 */
public class YFGenericPollAndDelegateThread<T> extends Thread {
    private static final String TAG = "YFGenericPollAndDelegateThread";

    private final IYFProvider<T> mProvider;
    private final IYFHandler<T> mHandler;
    private final IYFNotifier mNotifier;
    private volatile boolean mShutdown = false;
    private volatile T mCurrent = null;

    /**
     * Starts a thread that polls provider and delegates to handler.
     *
     * @param daemon whether the thread is a daemon thread
     */
    public YFGenericPollAndDelegateThread(IYFProvider<T> provider, IYFHandler<T> handler,
            boolean daemon) {
        this(provider, handler, null, daemon);
    }

    /**
     * Starts a thread that polls provider, delegates to handler, and tells notifier of its start,
     * its end and each element it handles.
     */
    public YFGenericPollAndDelegateThread(IYFProvider<T> provider, IYFHandler<T> handler,
            IYFNotifier notifier) {
        this(provider, handler, notifier, false);
    }

    private YFGenericPollAndDelegateThread(IYFProvider<T> provider, IYFHandler<T> handler,
            IYFNotifier notifier, boolean daemon) {
        mProvider = provider;
        mHandler = handler;
        mNotifier = notifier;
        setDaemon(daemon);
        start();
    }

    @Override
    public void run() {
        if (null != mNotifier) {
            mNotifier.notifyOnStart();
        }
        while (!mShutdown) {
            T element = mProvider.getNextElement();
            if (null == element) {
                continue;
            }
            if (null != mNotifier) {
                mNotifier.notifyOnHandlingStarted();
            }
            mCurrent = element;
            try {
                mHandler.handle(element);
            } catch (RuntimeException e) {
                YFLog.e(TAG, getName() + ": handler failed: " + e.getMessage());
            }
            mCurrent = null;
            if (null != mNotifier) {
                mNotifier.notifyOnHandlingCompleted();
            }
        }
        if (null != mNotifier) {
            mNotifier.notifyOnComplete();
        }
    }

    /** The element being handled, or null. */
    public T getCurrentElement() {
        return mCurrent;
    }

    /**
     * Stops the thread after the element being handled, if any; a thread waiting for the next
     * element is interrupted.
     */
    public void shutdown() {
        mShutdown = true;
        interrupt();
    }
}
