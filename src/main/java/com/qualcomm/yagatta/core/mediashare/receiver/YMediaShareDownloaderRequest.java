package com.qualcomm.yagatta.core.mediashare.receiver;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.IYFHttpProgressHandler;
import com.qualcomm.yagatta.core.rest.YFHttpHeader;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.rest.YFHttpSender;
import com.qualcomm.yagatta.core.utility.Validator;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * GETs a large payload from the URL that the sender's upload got from the media server, and
 * writes it into a file in the given directory.
 */
public class YMediaShareDownloaderRequest extends YFHttpRequest {

    private String mUrl;
    private String mPath;
    private int mAppId;
    private IYFHttpProgressHandler mProgress;

    /**
     * @param url location of the payload on the media server
     * @param path directory that receives the file
     * @param appID application the payload belongs to
     * @param progress told the download's progress, and its end with the file's full path
     */
    public YMediaShareDownloaderRequest(String url, String path, int appID,
            IYFHttpProgressHandler progress) {
        super();
        mUrl = url;
        mPath = path;
        mAppId = appID;
        mProgress = progress;
    }

    @Override
    public void buildSpecificHttpHeaders(YFHttpHeader httpHeader) {
        httpHeader.addHeader("AppApiKey", YFUserAccount.getInstance().getApiKey());
        httpHeader.addHeader("AppSecret", YFUserAccount.getInstance().getAppSecret());
    }

    /**
     * A GET carries no body.
     */
    @Override
    public JSONObject buildJSONAttributes() {
        return null;
    }

    @Override
    public String buildURL() throws YFHttpParameterSetupException {
        Validator.validateMandatoryHttpSetup(mUrl, "Request URL");
        return mUrl;
    }

    @Override
    public HashMap<String, String> buildFileHeaders() {
        return null;
    }

    @Override
    public File buildBinaryFile() {
        return null;
    }

    @Override
    public void logRequest() {
        HashMap<String, String> reqHeaders = getHeaders();
        int count = (reqHeaders != null) ? reqHeaders.size() : 0;
        YFLogItem.getInstance().HTTP_MEDIASHARE_DOWNLOAD_REQUEST_v0(getUrl(), count, reqHeaders,
                "app " + mAppId);
    }

    /**
     * Queues the GET. The response is streamed into a file under the path by the callback
     * handler, which then tells the progress handler.
     *
     * @return 0 when the request was queued, else the error code
     */
    @Override
    public int sendRequest() throws YFHttpParameterSetupException {
        final YFHttpSender httpSender = new YFHttpSender(YFHttpSender.REQ_TYPE.GET, this,
                IYFHttp.HttpQChatAuthOption.DEFAULT, IYFHttp.HttpMessageIntegrityOption.DISABLED);

        YFMediaShareDownloaderResponseHandler responseHandler =
                new YFMediaShareDownloaderResponseHandler(
                        new YFMediaShareDownloaderCallbackHandler(mPath, mProgress));

        int status = httpSender.sendHttpRequest(responseHandler, mProgress);
        YFLogItem.getInstance().HTTP_MEDIASHARE_DOWNLOAD_REQUEST_RESULT_v0(status);
        return status;
    }
}
