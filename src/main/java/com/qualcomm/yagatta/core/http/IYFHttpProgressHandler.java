/*
 * Receives progress lengths, then a success message or failure status code.
 */
package com.qualcomm.yagatta.core.http;

public interface IYFHttpProgressHandler {
    void handleProgress(long progressLength, long totalLength);
    void onSuccess(String responseMsg);
    void onFailure(int statusCode);
}
