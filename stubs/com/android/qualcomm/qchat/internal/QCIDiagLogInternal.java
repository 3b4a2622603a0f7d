// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.diag.QCIDiagLogListener;
import com.android.qualcomm.qchat.diag.QCIDiagLogMask;
import com.android.qualcomm.qchat.diag.QCIDiagLogMaskRange;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in diagnostic log. Applications register with a listener and stream the log codes that
 * their mask holds: each item written is handed, on the engine's event thread, to every streaming
 * application whose mask holds its code. Results are QCIErrorType codes.
 */
public class QCIDiagLogInternal {
    private static final Map<Integer, App> sApps = new HashMap<Integer, App>();

    private static class App {
        QCIDiagLogListener mListener;
        QCIDiagLogMask mMask;
    }

    public int appInit(int appId, QCIDiagLogListener listener) {
        synchronized (sApps) {
            App app = new App();
            app.mListener = listener;
            sApps.put(appId, app);
        }
        return QCIErrorType.QCI_SUCCESS.getErrCode();
    }

    public int appDeInit(int appId) {
        synchronized (sApps) {
            return (sApps.remove(appId) != null ? QCIErrorType.QCI_SUCCESS : QCIErrorType.QCI_FAILED).getErrCode();
        }
    }

    /** Logging is on while some application streams. */
    public boolean isQXDMLoggingEnabled() {
        synchronized (sApps) {
            for (App app : sApps.values()) {
                if (app.mMask != null) {
                    return true;
                }
            }
            return false;
        }
    }

    public int startStreaming(int appId, QCIDiagLogMask mask) {
        synchronized (sApps) {
            App app = sApps.get(appId);
            if (app == null || mask == null) {
                return QCIErrorType.QCI_INVALID_PARAM.getErrCode();
            }
            app.mMask = mask;
            return QCIErrorType.QCI_SUCCESS.getErrCode();
        }
    }

    /** Replaces the mask of a running stream. */
    public int restartStreaming(int appId, QCIDiagLogMask mask) {
        synchronized (sApps) {
            App app = sApps.get(appId);
            if (app == null || app.mMask == null || mask == null) {
                return QCIErrorType.QCI_INVALID_PARAM.getErrCode();
            }
            app.mMask = mask;
            return QCIErrorType.QCI_SUCCESS.getErrCode();
        }
    }

    public int stopStreaming(int appId) {
        synchronized (sApps) {
            App app = sApps.get(appId);
            if (app == null || app.mMask == null) {
                return QCIErrorType.QCI_INVALID_PARAM.getErrCode();
            }
            app.mMask = null;
            return QCIErrorType.QCI_SUCCESS.getErrCode();
        }
    }

    /** Hands the first size bytes of the item to each streaming application that asked for its code. */
    public int writeLogItem(final int logCode, int bucket, byte[] logData, int size) {
        if (logData == null || size < 0 || size > logData.length) {
            return QCIErrorType.QCI_INVALID_PARAM.getErrCode();
        }
        final byte[] item = new byte[size];
        System.arraycopy(logData, 0, item, 0, size);
        synchronized (sApps) {
            for (Map.Entry<Integer, App> entry : sApps.entrySet()) {
                final int appId = entry.getKey();
                final QCIDiagLogListener listener = entry.getValue().mListener;
                if (listener != null && holds(entry.getValue().mMask, logCode)) {
                    EngineEventThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.handleEvent(appId, logCode, item);
                        }
                    });
                }
            }
        }
        return QCIErrorType.QCI_SUCCESS.getErrCode();
    }

    /** Whether a range of the mask holds the code with its bit set, low bit first. */
    private static boolean holds(QCIDiagLogMask mask, long logCode) {
        if (mask == null || mask.maskRange == null) {
            return false;
        }
        for (QCIDiagLogMaskRange range : mask.maskRange) {
            long bit = logCode - range.offset;
            if (range.mask != null && bit >= 0 && bit < range.mask.length * 8L
                    && (range.mask[(int) (bit / 8)] & (1 << (bit % 8))) != 0) {
                return true;
            }
        }
        return false;
    }
}
