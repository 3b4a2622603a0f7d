/*
 * Holds the pending SMS validation in static fields shared by the whole process: whether a PIN is
 * awaited, the listener to notify and the calling package. YFAccountValidationCallbackHandler sets
 * all three, and both the PIN path and the timeout path clear them.
 */
package com.qualcomm.yagatta.core.accountmanagement.sms;

import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;

public class YFSMSState {
    
	private static boolean waitState;
    private static IYFAsyncronousOperationListener listener;
    private static String packageName;
    
    public static boolean isClientInWaitState() {
		return waitState;
	}
	
    public static void setWaitState(boolean value) {
		waitState = value;
	}
    
    public static boolean getWaitState()
    {
    	return waitState;
    }
    
    public static void setListener(IYFAsyncronousOperationListener l)
    {
    	listener=l;
    }
    
    

    
    public static IYFAsyncronousOperationListener getListener()
    {
    	return listener;
    }
    
    public static void setPackageName(String pkg)
    {
    	packageName=pkg;
    }
    
    public static String getPackageName()
    {
    	return packageName;
    }
    
}
