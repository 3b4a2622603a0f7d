/*
 * Keeps one process-wide content observer registered on the Android call log and starts a
 * background read of the call log when a feature is enabled. getInstance must be called first,
 * because it stores the Context and creates the Handler that createInstance passes to the
 * observer. All state is static and shared by every caller. Registration and unregistration both
 * take the class lock, so they do not overlap.
 */
package com.qualcomm.yagatta.core.smsmms;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.provider.CallLog;

import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.services.YFDbContentObserver;

/**
 * Monitors changes in the native call log, and reflects them in the
 * conversation data table. 
 */
public class YFNativeCallIntegration {
    private final static String TAG = "YFNativeCallIntegration";

    private static YFNativeCallIntegration mInstance = null; /* Singleton instance */
    private static Context mContext = null;
    private static YFDbContentObserver mObserver = null;
    private static Handler mHandler = null;

    public static synchronized YFNativeCallIntegration getInstance(Context cxt) {
        YFLog.v(TAG, "getInstance()");

        if (mInstance == null) {
            mInstance = new YFNativeCallIntegration(cxt);
            // new Handler() binds to the looper of the thread that first calls getInstance, so
            // that thread must have a looper.
            mHandler = new Handler();
        }

        return mInstance;
    }

    /**
     * Constructor
     */
    private YFNativeCallIntegration(Context cxt) {
        YFLog.v(TAG, "[" + YFClientProperties.version + "] ctor()"); 

        mContext = cxt;
        YFSmsMmsUtil.initializeSharedPreferences(cxt);
    }

    /**
     * registerNativeCallObservers
     */
    public static YFDbContentObserver registerNativeCallObservers() {
        // This first check runs without the lock so that calls after setup skip locking.
        // createInstance checks again under the class lock, so only one observer is ever created
        // and registered.
        if (mObserver == null) {
            createInstance();
        }

        return mObserver;
    }

    private synchronized static void createInstance() {
        if (mObserver == null) {
            ContentResolver cr = mContext.getContentResolver();

            mObserver = new YFDbContentObserver(mHandler, mContext, false);

            // notifyForDescendants is false, so only change notifications on the Calls URI itself
            // reach the observer.
            cr.registerContentObserver(CallLog.Calls.CONTENT_URI, false, mObserver);

            YFLog.v(TAG, "[" + YFClientProperties.version + "] Registered native call observer");
        }
    }

    /**
     * unregisterNativeCallObservers
     */
    public void unregisterNativeCallObservers() {
        // mObserver is cleared here, so a later registerNativeCallObservers creates and
        // registers a new observer.
        ContentResolver cr = mContext.getContentResolver();

        synchronized (YFNativeCallIntegration.class) {
            if (mObserver != null) {
                cr.unregisterContentObserver(mObserver);
                mObserver = null;
            }
        }

        YFLog.v(TAG, "[" + YFClientProperties.version + "] Unregistered call observer");
    }

    /**
     * readCallLogsContent
     */
    protected synchronized static void readCallLogsContent(YFEnableFeatureEventNotifier yfEnableFeatureCompletedNotifier) {
        YFLog.v(TAG, "[" + YFClientProperties.version + "] readCallLogsContent()");
        boolean bIsSms = false;
        boolean bSelfChange = false;
        boolean bFeatureEnableReadRequiredToPopulateConversationInformation = true;
        // Sets up the call-log (non-SMS) path of YFProcessDbChangeThread and runs it on a new
        // thread, so this method returns at once. The notifier is counted down when that thread's
        // run finishes.
        YFProcessDbChangeThread t = new YFProcessDbChangeThread(bSelfChange, 
                mContext, 
                bIsSms, 
                bFeatureEnableReadRequiredToPopulateConversationInformation);
        t.setEnableFeatureCompletedNotifier(yfEnableFeatureCompletedNotifier);
        Thread lTh = new Thread(t);
        lTh.start();
    }
}
