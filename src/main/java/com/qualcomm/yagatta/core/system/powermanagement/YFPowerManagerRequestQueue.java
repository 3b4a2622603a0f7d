package com.qualcomm.yagatta.core.system.powermanagement;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * This class creates a handler that queues and processes the power saving and dormancy operations.
 * 
 */
public class YFPowerManagerRequestQueue {

    /**
    *    Timer Reset Operation
    */
    public static final int REQUEST_TIMER_RESET = 1;
    
    /**
    *   Power Saving switch operation
    */
    public static final int REQUEST_POWER_SAVING_MODE = 2;
    
    /**
    *   Preferred Power Mode switch operation
    */
    public static final int REQUEST_PREFERRED_POWER_MODE = 3;
    
    
    private static final String TAG = "YFPowerManagerRequestHandler";
    
    private static final int MAX_THREAD_START_WAIT_SECONDS = 1;
    
    private Handler handler;
    
    /**
     * Constructed inside run() after Looper.prepare, so it binds to that thread's looper and
     * handleMessage runs on the queue thread.
     */
    private class YFPowerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            handle(msg.what);
        }   
    }
    
    /**
     * Queues the request command
     * 
     * @param what
     */
    public void queueRequest(int what) {
        // Copied to a local, so stopThread clearing the field between the null check and the use
        // cannot cause a NullPointerException.
        Handler handler = this.handler;
        if (null != handler) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            boolean messageQueued = handler.sendMessage(msg);
            YFLog.d(TAG, "queueRequest messageQueued = " + messageQueued);
        } else {
            // Requests made before startThread or after stopThread are dropped here.
            YFLog.d(TAG, "queueRequest called, but handler is null");
        }
    }
    
    /**
     * Starts the message handling thread
     */
    public void startThread() {
        YFLog.i(TAG, "start");
        
        // The count reaches zero only after setHandler, so once the await returns true, the
        // handler is set.
        final CountDownLatch threadStartLatch = new CountDownLatch(1);
        
        Thread pmHandlerThread = new Thread() {
            @Override
            public void run() {
                YFLog.i(TAG, "YFPowerManagerRequestHandler thread started. Thread=" + currentThread().getName());
                Looper.prepare();
                setHandler(new YFPowerHandler());
                threadStartLatch.countDown();
                Looper.loop();
            }
        };
        
        pmHandlerThread.start();
        
        // If a second passes first, startThread returns anyway, and requests queued before the
        // handler is set are dropped.
        brieflyWaitForThreadToStart(threadStartLatch);
        
    }

    /**
     * Waits a short amount of time for the thread to start, so that requests
     * queued right after starting are not dropped because the handler is not yet set
     * @param threadLatch
     */
    protected void brieflyWaitForThreadToStart(CountDownLatch threadLatch) {
        YFLog.i(TAG, "waiting for thread to start");
        try {
            threadLatch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        YFLog.i(TAG, "done waiting");
    }

    /**
     * Stops the message handling thread
     */
    public void stopThread() {
        YFLog.i(TAG, "stop");
        Handler handler = this.handler;
        if (null != handler) {
            // Looper.quit discards messages that are still pending, so a queued request may never
            // be handled.
            handler.getLooper().quit();
        }
        this.handler = null;
    }
    
    /**
     * Sets the handler for message queuing.
     * 
     * @param handler
     */
    protected void setHandler(Handler handler) {
        this.handler = handler;
    }
    
    /**
     * Retrieves the Yagatta power manager object and switches on the requested message type
     * (for either power saving mode, preferred power mode, or timer reset).
     * Logs an error when an unknown message type is encountered.
     * 
     * @param what
     */
    protected void handle(int what) {
        YFLog.i(TAG, "YFPowerHandler handleMessage msg = " + what + " Thread=" + Thread.currentThread().getName());
        // Each case fetches the manager from the factory, so a reset factory creates a new one
        // here.
        switch (what) {
        case REQUEST_TIMER_RESET:
            YFPowerManagerFactory.getPowerManager().resetTimer();
            break;
        case REQUEST_POWER_SAVING_MODE:
            YFPowerManagerFactory.getPowerManager().updatePowerLevelForPowerSavingMode();
            break;
        case REQUEST_PREFERRED_POWER_MODE:
            YFPowerManagerFactory.getPowerManager().updatePowerLevelForPreferredPowerMode();
            break;
        default:
            YFLog.e(TAG, "handleMessage: unknown command=" + what);
            break;
        }
        
        YFLog.i(TAG, "handleMessage done. Thread=" + Thread.currentThread().getName());
    }
}
