package com.qualcomm.yagatta.core.lifecycle;

import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the observers of the service's lifecycle and tells them when the service has been
 * created (postCreate) and when it is destroyed (onDestroy).
 */
public class YFLifecycleManager {
    private static final String TAG = "YFLifecycleManager";

    private static YFLifecycleManager mInstance = null;

    private final List<LifecyclePostCreateObserver> mPostCreateObservers =
            new ArrayList<LifecyclePostCreateObserver>();
    private final List<LifecycleDestroyObserver> mDestroyObservers =
            new ArrayList<LifecycleDestroyObserver>();

    private YFLifecycleManager() {
    }

    public static synchronized YFLifecycleManager getInstance() {
        if (null == mInstance) {
            mInstance = new YFLifecycleManager();
        }
        return mInstance;
    }

    /**
     * Adds an observer to be told in postCreate; one already registered is not added again.
     */
    public synchronized void registerObserver(LifecyclePostCreateObserver observer) {
        if (null != observer && !mPostCreateObservers.contains(observer)) {
            mPostCreateObservers.add(observer);
        }
    }

    /**
     * Adds an observer to be told in onDestroy; one already registered is not added again.
     */
    public synchronized void registerObserver(LifecycleDestroyObserver observer) {
        if (null != observer && !mDestroyObservers.contains(observer)) {
            mDestroyObservers.add(observer);
        }
    }

    /**
     * Tells every post-create observer, in the order they registered, that the service has been
     * created.
     */
    public void postCreate() {
        List<LifecyclePostCreateObserver> observers;
        synchronized (this) {
            observers = new ArrayList<LifecyclePostCreateObserver>(mPostCreateObservers);
        }
        YFLog.i(TAG, "postCreate: notifying " + observers.size() + " observers");
        for (LifecyclePostCreateObserver observer : observers) {
            observer.postCreate();
        }
    }

    /**
     * Tells every destroy observer, in the order they registered, that the service is being
     * destroyed.
     */
    public void onDestroy() {
        List<LifecycleDestroyObserver> observers;
        synchronized (this) {
            observers = new ArrayList<LifecycleDestroyObserver>(mDestroyObservers);
        }
        YFLog.i(TAG, "onDestroy: notifying " + observers.size() + " observers");
        for (LifecycleDestroyObserver observer : observers) {
            observer.onDestroy();
        }
    }
}
