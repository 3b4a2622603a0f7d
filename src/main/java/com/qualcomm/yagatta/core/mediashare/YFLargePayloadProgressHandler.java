package com.qualcomm.yagatta.core.mediashare;

import android.os.RemoteException;

import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.mediashare.IYPDownloadProgressListener;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Follows the download of a received large payload: reports progress to the application's
 * download listener and, at the end, records the downloaded file (or the failure) in the history
 * item.
 */
public class YFLargePayloadProgressHandler implements IYFHttpProgressHandler {

    private static final String TAG = "YFLargePayloadProgressHandler";

    private int mAppId;
    private long mItemId;
    private IYPDownloadProgressListener mListener;
    private int mTotalSize;

    /**
     * @param listener the application's listener; null when none is set
     * @param totalSize size of the payload as announced by the sender, used while the server
     *            gives none
     */
    public YFLargePayloadProgressHandler(int appId, long itemId,
            IYPDownloadProgressListener listener, int totalSize) {
        mAppId = appId;
        mItemId = itemId;
        mListener = listener;
        mTotalSize = totalSize;
    }

    /**
     * The HTTP layer passes the total size first, then the bytes received so far.
     */
    @Override
    public void handleProgress(long totalSize, long completedSize) {
        if (totalSize > 0) {
            mTotalSize = (int) totalSize;
        }
        if (mListener == null) {
            return;
        }
        try {
            mListener.onDownloadProgress(mItemId, mTotalSize, (int) completedSize);
        } catch (RemoteException e) {
            YFLog.e(TAG, "download listener of app " + mAppId + " has died");
        }
    }

    /**
     * The item now holds the downloaded file's full path and is complete.
     */
    @Override
    public void onSuccess(String fullPath) {
        YFLog.i(TAG, "item " + mItemId + " downloaded to " + fullPath);
        int iRet = YFMediaShareUtility.updateHistoryEntry(mItemId, fullPath, 0,
                YPHistoryData.YPStatus.YP_SUCCESS, 0, 0);
        if (iRet != 0) {
            YFLog.e(TAG, "failed to record the downloaded file of item " + mItemId);
        }
        YFMediaShareUtility.notifyContentProviders(fullPath);
        notifyDownloadComplete(0);
    }

    /**
     * The item goes back to pending, so that the application may download it again.
     */
    @Override
    public void onFailure(int statusCode) {
        YFLog.e(TAG, "download of item " + mItemId + " failed: " + statusCode);
        YFMediaShareUtility.updateMediaShareStatus(mItemId,
                YPHistoryData.YPStatus.YP_DOWNLOAD_PENDING, 0, 0);
        notifyDownloadComplete(statusCode);
    }

    private void notifyDownloadComplete(int status) {
        if (mListener == null) {
            return;
        }
        try {
            mListener.onDownloadComplete(mItemId, status);
        } catch (RemoteException e) {
            YFLog.e(TAG, "download listener of app " + mAppId + " has died");
        }
    }
}
