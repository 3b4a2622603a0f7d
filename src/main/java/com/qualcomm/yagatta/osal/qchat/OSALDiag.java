package com.qualcomm.yagatta.osal.qchat;

import com.android.qualcomm.qchat.diag.QCIDiagLogListener;
import com.android.qualcomm.qchat.diag.QCIDiagLogMask;
import com.android.qualcomm.qchat.internal.QCIDiagLogInternal;
import com.qualcomm.yagatta.core.diag.YFDiagEventCallbackHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Thin wrapper over QCIDiagLogInternal. init() must run before any other method, because every
 * call goes through qciDiag, which stays null until then.
 */
public class OSALDiag {
    private QCIDiagLogInternal qciDiag = null;
    private YFDiagEventCallbackHandler    mDiagEventCBHandler = null;
    
    protected static final String TAG = "OSALDiag";

    /**
     * Initializes the OSALDiag.
     */
    public void init() {
      qciDiag = new QCIDiagLogInternal();
    }

    /**
     * De-initializes the appId from the OSALDiag.
     * 
     * @see OSALDiag#appInit(int, YFDiagEventCallbackHandler)
     */
    public int appDeInit(int appId) {
        return qciDiag.appDeInit(appId);
    }

    /**
     * Initializes the appId to the OSALDiag.
     * @param diagEventNotifier
     *            object to receive notification of diag event.
     */
    public int appInit(int appId, YFDiagEventCallbackHandler diagEventNotifier) {
    
        // Only one handler is kept for all appIds. A later appInit replaces it, so events for
        // every registered app go to the most recent handler.
        mDiagEventCBHandler = diagEventNotifier;
            
        return qciDiag.appInit(appId, qciDiagLogListener);
    }

    /**
     * Returns whether QXDM logging is enabled.
     */
    public boolean isQXDMLoggingEnabled() {
        return qciDiag.isQXDMLoggingEnabled();
    }

    /**
     * Logs the log with the bucketId.
     * 
     * @param nLogBucket
     *            logging bucket.
     * @param logData
     *            logging data.
     * @param nSizeint
     *            size of the logging data.
     */
    public int writeLogItem(int nLogCode, int nLogBucket, byte[] logData, int nSizeint) {
        return qciDiag.writeLogItem(nLogCode, nLogBucket, logData, nSizeint);
    }

    /**
     * Restarts the existing streaming session.
     * 
     * @param qciLogMask
     *            mask bitmask value.
     */
    public int restartStreaming(int appId, QCIDiagLogMask qciLogMask) {
        return qciDiag.restartStreaming(appId, qciLogMask);
    }

    public int startStreaming(int appId, QCIDiagLogMask qciLogMask) {
        return qciDiag.startStreaming(appId, qciLogMask);
    }

    /**
     * This field is initialized when the object is constructed, so the listener already exists
     * when appInit passes it down. If no handler has been set yet, the event is logged and
     * dropped.
     */
    QCIDiagLogListener qciDiagLogListener = new QCIDiagLogListener() {
        @Override
        public void handleEvent(int appId, long eventId, byte[] loggingMaskBitsBuffer) {
            YFLog.i(TAG, "In qciDiagLogListener");
            if (null != mDiagEventCBHandler) {     
                YFLog.i(TAG, "calling YF Diag Notifier method.");
                mDiagEventCBHandler.handleDiagEvent(appId, eventId,
                                loggingMaskBitsBuffer);
                YFLog.i(TAG, "returned from YF Diag Notifier method.");  
            } else {
                YFLog.e(TAG, "mDiagEventNotifier is null");
            }
        }
    };
    public int stopStreaming(int appId) {
        return qciDiag.stopStreaming(appId);
    }
}
