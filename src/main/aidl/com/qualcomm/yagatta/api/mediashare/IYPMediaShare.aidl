package com.qualcomm.yagatta.api.mediashare;

import com.qualcomm.yagatta.api.mediashare.YPLocation;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;

/** Generated from YFMediaShareImpl: the methods that it offers to the apps. */
interface IYPMediaShare {
    int getLargePayloadThreshold();
    int getMaxPayloadSize();
    int setPreferences(inout Bundle bundle);
    int getPreferences(inout Bundle prefsBundle);
    int sendData(in YPTarget target, String msgData, String mimeType, inout Bundle options, in YPTTLInfo ttl, inout List<YPParcelableLong> itemIds);
    int sendText(in YPTarget target, String msgText, String metadata, inout Bundle options, in YPTTLInfo ttl, inout List<YPParcelableLong> itemIds);
    int sendPicture(in YPTarget target, String filePath, String mimeType, String metadata, inout Bundle options, in YPTTLInfo ttl, inout List<YPParcelableLong> itemIds);
    int sendAudio(in YPTarget users, String filePath, String mimeType, String metadata, inout Bundle options, in YPTTLInfo ttl, inout List<YPParcelableLong> itemIds);
    int sendRetry(long itemId);
    int sendVideo(in YPTarget users, String filePath, String mimeType, String metadata, inout Bundle options, in YPTTLInfo ttl, inout List<YPParcelableLong> itemIds);
    int sendLocation(in YPTarget users, in YPLocation location, String metadata, inout Bundle options, in YPTTLInfo ttl, inout List<YPParcelableLong> itemIds);
    int sendInstantData(in YPTarget target, String data, inout Bundle options, String mimeType);
    int sendActivityFeedback(in YPTarget target, byte activity, inout Bundle options);
    int downloadMedia(long itemId);
    int cancelDownload(long itemId);
    int setDownloadListener(IYPDownloadProgressListener listener);
    int setUploadListener(IYPUploadProgressListener listener);
    int sendFile(in YPTarget users, String filePath, String mimeType, String metadata, inout Bundle options, in YPTTLInfo ttl, inout List<YPParcelableLong> itemIds);
    int sendRequest(in YPTarget target, String requestType, inout Bundle options, in YPTTLInfo ttl, inout List<YPParcelableLong> itemIds);
    int sendResponse(long itemId, String newDataValue, inout Bundle options, in YPTTLInfo ttl, in List<YPParcelableLong> itemIds);
}
