/*
 * Builds and sends the POST that attaches one app ID to the current user's regional account. It
 * differs from the global request in two ways: its credentials come from the given user account
 * and are checked for null, and it uses a different base URL. sendRequest runs the base init, then
 * hands this object to a YFHttpSender whose response handler wraps
 * YFAppOwnershipRegionalCallbackHandler, so the listener learns the outcome through that handler.
 */
package com.qualcomm.yagatta.core.accountmanagement.appownership;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.YFGenericResponseHandler;
import com.qualcomm.yagatta.core.rest.YFHttpHeader;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.rest.YFHttpSender;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Regional application add HTTP Request
 */
public class YFAppOwnershipRegionalRequest extends YFHttpRequest
{
    private IYFAsyncronousOperationListener listener;
    /**
     * Supplies the API key and secret for the headers, so it must be non-null by the time headers
     * are built.
     */
    private YFUserAccount userAccount;
    private int appId;

    private static final String TAG = "YFAppOwnershipRegionalRequest";

    public YFAppOwnershipRegionalRequest(IYFAsyncronousOperationListener listener, int appId, YFUserAccount userAccount)
    {
        this.listener = listener;
        this.appId = appId;
        this.userAccount = userAccount;
    }

    @Override
    public void buildSpecificHttpHeaders(YFHttpHeader httpHeader)
    {
        YFLog.d(TAG, "Regional ownership buildSpecificHttpHeaders");

        /* Addition of the user account's API key, secret etc */
        String apiKey = userAccount.getApiKey();
        String apiSecret = userAccount.getAppSecret();

        // Both values pass the not-null check before either header is added.
        Validator.notNull(apiKey, "apiKey");
        Validator.notNull(apiSecret, "apiSecret");

        httpHeader.addHeader("AppApiKey", apiKey);
        httpHeader.addHeader("AppSecret", apiSecret);
        httpHeader.addHeader("Content-Type", "application/json");
    }

    @Override
    public JSONObject buildJSONAttributes()
    {
        return null;
    }

    @Override
    public File buildBinaryFile()
    {
        return null;
    }

    @Override
    public HashMap<String, String> buildFileHeaders()
    {
        return null;
    }

    @Override
    public String buildURL() throws YFHttpParameterSetupException
    {
        String url = null;

        // Uses the static regional base URL. With base B, user UUID u1 and appId 42, the result is
        // B/users/u1/apps/42.
        url = YFHttpRequestUtility.getHTTPRequestURLStatic();

        Validator.validateMandatoryHttpSetup(url, "Request URL");

        String appId = Integer.toString(this.appId);

        return url + "/users" + "/" + YFUserAccountUtility.getUuid() + "/apps" + "/" + appId;
    }

    @Override
    public void init() throws YFHttpParameterSetupException
    {
        // Setup is done through super.init() in sendRequest()
    }

    @Override
    public int sendRequest() throws YFHttpParameterSetupException
    {
        YFLog.d(TAG, "YFAppOwnership: sendRequest()");

        // Starts at 1001 and is replaced by the sender's return value only if the request is
        // handed off.
        int iRet = 1001;
        YFLog.d(TAG, "YFAppOwnership: init() for " + this.appId);

        try
        {
            // Runs inside the try so that setup failures from the base init reach the catch.
            super.init();

            YFHttpSender httpSender = new YFHttpSender(YFHttpSender.REQ_TYPE.POST, this, IYFHttp.HttpQChatAuthOption.DEFAULT, IYFHttp.HttpMessageIntegrityOption.DISABLED);
            // The callback handler is created for each request with this app ID, so analytics
            // recorded on success name the same app. The anonymous subclass only adds response
            // logging.
            YFGenericResponseHandler responseHandler = new YFGenericResponseHandler(new YFAppOwnershipRegionalCallbackHandler(this.appId, listener), "AppOwnershipRegional",HttpURLConnection.HTTP_NO_CONTENT)
            {
                @Override
                public void logResponse(int rspCode, HashMap<String, String> headers, String rspBody)
                {
                    YFLogItem.getInstance().HTTP_APP_OWNERSHIP_REGIONAL_RESPONSE_v0(rspCode, YFUtility.formatStringIfJson(rspBody));
                }
            };

            YFLog.d("YFUserAccount", "Regional ownership send http request for " + this.appId);

            iRet = httpSender.sendHttpRequest(responseHandler, null);
            
        }
        catch (YFHttpParameterSetupException e)
        {
            iRet = 1001;
            // The result item is logged here before the exception is replaced by one naming this
            // app ID, so the 1001 code is recorded even though the caller gets an exception.
            YFLogItem.getInstance().HTTP_APP_OWNERSHIP_REGIONAL_REQUEST_RESULT_v0(iRet);
            e.printStackTrace();
            throw new YFHttpParameterSetupException("Regional ownership failure for " + this.appId, this.appId);
        }

        YFLogItem.getInstance().HTTP_APP_OWNERSHIP_REGIONAL_REQUEST_RESULT_v0(iRet);

        return iRet;
    }

    @Override
    public void logRequest()
    {
        // Logs the URL, the header count (0 when no headers were built), the headers and the
        // formatted JSON parameters.
        int count = 0;
        HashMap<String, String> reqHeaders = getHeaders();

        if (reqHeaders != null)
            count = reqHeaders.size();

        YFLogItem.getInstance().HTTP_APP_OWNERSHIP_REGIONAL_REQUEST_v0(getUrl(), count, reqHeaders, YFUtility.formatJson(getJsonParams()));
    }

}
