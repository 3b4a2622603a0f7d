package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.utility.YFFileDescription;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.notifier.OSALMediaShareEventNotifier;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * A media share whose file is too large for the engine. The uploader thread first uploads the
 * file to the media server; the URL that the server gives back then becomes the payload's data,
 * and the request goes on to the dispatcher, which sends that descriptor through the engine like
 * any other media share.
 */
public class YFLargePayloadRequest extends YFMediaShareRequest implements IYFUploaderCallback {

    private static final String TAG = "YFLargePayloadRequest";

    private YFMediaShareManager mMediaShareManager;
    private YFFileDescription mFileDescription;
    private String mMetadata;
    private IYFHttpProgressHandler mProgress;

    /** Released when the server has answered the upload */
    private CountDownLatch mUploadCompleted = new CountDownLatch(1);

    private int mUploadStatus = 0;

    /**
     * @param msm the manager that queues the request for the engine once the file is uploaded
     * @param payload the descriptor: content indirection mime type, no data yet
     * @param fileDescription the file to upload
     * @param metadata the application's metadata, carried by the payload
     * @param progress told the progress and the end of the upload
     */
    public YFLargePayloadRequest(YFMediaShareManager msm, int reqId, int appId,
            List<YPAddress> addresses, YFMediaSharePayload payload, String pkgName,
            YFFileDescription fileDescription, String metadata, IYFHttpProgressHandler progress) {
        super(reqId, appId, addresses, payload, pkgName);
        mMediaShareManager = msm;
        mFileDescription = fileDescription;
        mMetadata = metadata;
        mProgress = progress;
    }

    /**
     * Uploads the file to the media server and blocks until the server has answered and the
     * request has been handed on.
     *
     * @return 0 when the file was uploaded, else the error code
     */
    public int upload() {
        YFLog.i(TAG, "uploading " + mFileDescription.getPath() + " for request " + requestId
                + " [" + mMetadata + "]");
        mUploadCompleted = new CountDownLatch(1);

        YFMediaShareUploaderRequest uploaderRequest = new YFMediaShareUploaderRequest(
                mFileDescription, addresses, this, mProgress, payload.getTTLValue(), appId);
        int status;
        try {
            uploaderRequest.init();
            status = uploaderRequest.sendRequest();
        } catch (YFHttpParameterSetupException e) {
            YFLog.e(TAG, "upload request could not be set up: " + e.getMessage());
            status = 1001;
        }

        if (status != 0) {
            // Nothing was sent, so no answer will come.
            mProgress.onFailure(status);
            uploaderCallback(status, null);
        }

        try {
            mUploadCompleted.await();
        } catch (InterruptedException e) {
            YFLog.e(TAG, "interrupted while waiting for the upload of request " + requestId);
            Thread.currentThread().interrupt();
            return 1001;
        }
        return mUploadStatus;
    }

    /**
     * On success the URL is stored in the history items, which go back to queued, and the
     * descriptor is queued for the engine. On failure the items are marked failed and the
     * application is told.
     */
    @Override
    public void uploaderCallback(int status, String url) {
        YFLog.i(TAG, "upload of request " + requestId + " returned " + status + " url: " + url);

        if (status == 0 && url != null) {
            payload.setData(url);
            YFMediaShareUtility.updateHistoryEntriesWithUrlAndStatus(getItemIds(), url,
                    YPHistoryData.YPStatus.YP_QUEUED);
            status = mMediaShareManager.sendRequest(this);
        } else if (status == 0) {
            status = 1001;
        }

        if (status != 0) {
            YFMediaShareUtility.updateMediaShareStatus(getItemIds(),
                    YPHistoryData.YPStatus.YP_FAILED, 0L, 0L);
            new OSALMediaShareEventNotifier().nofityMediaShareSentStatusFailure(getAppPkgName(),
                    getItemIds(), status);
        }

        mUploadStatus = status;
        mUploadCompleted.countDown();
    }
}
