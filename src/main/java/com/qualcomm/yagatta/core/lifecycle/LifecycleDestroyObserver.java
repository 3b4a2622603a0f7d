package com.qualcomm.yagatta.core.lifecycle;

/**
 * Observer that YFLifecycleManager tells when the service is being destroyed.
 */
public interface LifecycleDestroyObserver {

    /**
     * Called from the service's onDestroy, before the framework's own teardown.
     */
    public void onDestroy();
}
