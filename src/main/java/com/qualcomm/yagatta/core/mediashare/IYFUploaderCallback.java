package com.qualcomm.yagatta.core.mediashare;

/**
 * Told the outcome of a large payload upload to the media server.
 */
public interface IYFUploaderCallback {

    /**
     * @param status 0 when the server stored the file, else the YP error code
     * @param url the location of the stored file on success, null on failure
     */
    void uploaderCallback(int status, String url);
}
