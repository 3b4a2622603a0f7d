/*
 * Serves the uploader thread as both its request handler and its notifier. handle runs the upload
 * of one request on the calling thread. The notifier callbacks record whether that dispatcher
 * thread is running and whether a request is being handled now, and the two is-methods report
 * these flags.
 */
package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.core.queue.IYFHandler;
import com.qualcomm.yagatta.core.queue.IYFNotifier;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Uploads the files of large payload requests one at a time: handle() blocks its caller, the
 * uploader thread, until the server has answered the upload.
 */
public class YFFileUploadRequestHandler implements IYFHandler<YFLargePayloadRequest>, IYFNotifier {

    private static final String TAG = "YFFileUploadRequestHandler";

    /**
     * Set true in notifyOnStart and false in notifyOnComplete.
     */
    private boolean bDispatcherRunning = false;

    /**
     * True from notifyOnHandlingStarted until notifyOnHandlingCompleted.
     */
    private boolean isHandlingRequest = false;

    @Override
    public void handle(YFLargePayloadRequest request) {
        YFLog.d(TAG, "upload request " + request.getRequestId() + " handling started");
        // The status from upload is only logged, because handle returns nothing to its caller.
        int status = request.upload();
        YFLog.d(TAG, "upload request " + request.getRequestId() + " handling completed with status: " + status);
    }

    @Override
    public void notifyOnStart() {
        YFLog.v(TAG, Thread.currentThread().getName() + " thread has started");
        bDispatcherRunning = true;
    }

    @Override
    public void notifyOnComplete() {
        YFLog.v(TAG, Thread.currentThread().getName() + " thread has completed");
        bDispatcherRunning = false;
    }

    public boolean isDispatcherRunning() {
        return bDispatcherRunning;
    }

    @Override
    public void notifyOnHandlingStarted() {
        isHandlingRequest = true;
    }

    @Override
    public void notifyOnHandlingCompleted() {
        isHandlingRequest = false;
    }

    public boolean isHandlingRequest() {
        return isHandlingRequest;
    }
}
