package com.qualcomm.yagatta.core.adkservice.memtracker;

import com.qualcomm.yagatta.core.adkservice.memtracker.MemoryAllocationInfo;

/** Generated from YFInternalMemTracker: the methods that it offers to the apps. */
interface IYPInternalMemTracker {
    void enableMemTracker(boolean enable, int maxMemCount);
    int getMemTrackerCount();
    int retrieveFromMemTracker(int count, out MemoryAllocationInfo memAlloc);
    void eraseMemTracker();
}
