package com.qualcomm.yagatta.core.mediashare;

import android.os.RemoteException;

import com.qualcomm.yagatta.api.mediashare.IYPUploadProgressListener;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Reports the progress and the end of a large payload upload to the application's upload
 * listener, for the history item being uploaded.
 */
public class YFLargePayloadUploadProgressHandler implements IYFHttpProgressHandler {

    private static final String TAG = "YFLargePayloadUploadProgressHandler";

    private int mAppId;
    private long mItemId;
    private IYPUploadProgressListener mListener;

    /**
     * @param listener the application's listener; null when none is set, and then nothing is
     *            reported
     */
    public YFLargePayloadUploadProgressHandler(int appId, long itemId,
            IYPUploadProgressListener listener) {
        mAppId = appId;
        mItemId = itemId;
        mListener = listener;
    }

    /**
     * The HTTP layer passes the total size first, then the bytes sent so far.
     */
    @Override
    public void handleProgress(long totalSize, long completedSize) {
        if (mListener == null) {
            return;
        }
        try {
            mListener.onUploadProgress(mItemId, (int) totalSize, (int) completedSize);
        } catch (RemoteException e) {
            YFLog.e(TAG, "upload listener of app " + mAppId + " has died");
        }
    }

    @Override
    public void onSuccess(String responseMsg) {
        YFLog.i(TAG, "upload of item " + mItemId + " completed");
        notifyUploadComplete(0);
    }

    @Override
    public void onFailure(int statusCode) {
        YFLog.e(TAG, "upload of item " + mItemId + " failed: " + statusCode);
        notifyUploadComplete(statusCode);
    }

    private void notifyUploadComplete(int status) {
        if (mListener == null) {
            return;
        }
        try {
            mListener.onUploadComplete(mItemId, status);
        } catch (RemoteException e) {
            YFLog.e(TAG, "upload listener of app " + mAppId + " has died");
        }
    }
}
