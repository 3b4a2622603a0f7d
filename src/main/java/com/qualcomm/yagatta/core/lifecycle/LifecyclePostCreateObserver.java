package com.qualcomm.yagatta.core.lifecycle;

/**
 * Observer that YFLifecycleManager tells once the service has been created and all its
 * interfaces exist.
 */
public interface LifecyclePostCreateObserver {

    /**
     * Called at the end of the service's onCreate.
     */
    public void postCreate();
}
