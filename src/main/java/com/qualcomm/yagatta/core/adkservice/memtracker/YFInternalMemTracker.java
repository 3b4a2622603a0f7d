/*
 * Binder service implementation of IYPInternalMemTracker whose four calls each forward their
 * arguments unchanged to a matching native method and return its result, adding no logic of its
 * own on the Java side.
 */
package com.qualcomm.yagatta.core.adkservice.memtracker;

import android.os.RemoteException;

import java.util.Vector;

public class YFInternalMemTracker extends IYPInternalMemTracker.Stub 
{
    private Vector<MemoryAllocationInfo> mMemInfo = new Vector<MemoryAllocationInfo>();  
    
    @Override
    public void enableMemTracker(boolean enable, int maxMemCount)
            throws RemoteException {
        enableMemTrackerNative(enable, maxMemCount);
    }

    @Override
    public int getMemTrackerCount() throws RemoteException 
    {
        return getMemTrackerCountNative();
    }

    @Override
    public int retrieveFromMemTracker(int count, MemoryAllocationInfo memAlloc)
            throws RemoteException 
     {
        // The caller's MemoryAllocationInfo and the requested count go to the native code as they
        // are, and the int result is returned unchanged.
        return retrieveFromMemTrackerNative(count, memAlloc);
    }
    
    @Override
    public void eraseMemTracker() throws RemoteException 
    {
        eraseMemTrackerNative();
    }

    public native void enableMemTrackerNative(boolean enable, int maxMemCount);
    public native int getMemTrackerCountNative();
    public native int retrieveFromMemTrackerNative(int count, MemoryAllocationInfo memAlloc);
    public native void eraseMemTrackerNative();
}
