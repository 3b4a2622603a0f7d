/*
 * Builds and sends the POST that attaches one app ID to the current user's global account.
 * sendRequest runs the base class init, then hands this object to a YFHttpSender with a response
 * handler that wraps YFAppOwnershipGlobalCallbackHandler, so the listener given here learns the
 * outcome through that handler. The headers carry provisioned credentials rather than the user's
 * own. The URL is the global base plus the user UUID and app ID, and no body, file or file headers
 * are supplied.
 */
package com.qualcomm.yagatta.core.accountmanagement.appownership;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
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
 * Global application ownership HTTP Request
 */
public class YFAppOwnershipGlobalRequest extends YFHttpRequest
{
    private IYFAsyncronousOperationListener listener;
    /**
     * Becomes the last path segment of the URL and the ID carried by the exception thrown on setup
     * failure.
     */
    private int appID;

    private static final String TAG = "YFAppOwnershipGlobalRequest";

    public YFAppOwnershipGlobalRequest(IYFAsyncronousOperationListener listener, int appID)
    {
        this.listener = listener;
        this.appID = appID;
    }

    @Override
    public void buildSpecificHttpHeaders(YFHttpHeader httpHeader)
    {
        /* Addition of global cloud Developer API keys, secret etc */
        String apiKey = null;
        String apiSecret = null;

        // Both credentials are read from the provisioning store by key, not taken from the user
        // account.
        apiKey = ADKProv.getProvString("3027");
        apiSecret = ADKProv.getProvString("3026");

        httpHeader.addHeader("AppApiKey", apiKey);
        httpHeader.addHeader("AppSecret", apiSecret);
        httpHeader.addHeader("Content-Type", "application/json");

    }

    @Override
    public JSONObject buildJSONAttributes()
    {
        // No JSON body, binary file or file headers are supplied for this request, so these three
        // builders return null.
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

        url = YFHttpRequestUtility.getGlobalHTTPRequestURL();

        // The base URL goes through the mandatory-setup check before anything is appended to it.
        Validator.validateMandatoryHttpSetup(url, "Request URL");

        /***
         * {url}/users/{uuid}/apps/{appId}
         */
        String appId = Integer.toString(appID);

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

        // Starts at 1001 and changes to the sender's return value only once the request has been
        // handed off.
        int iRet = 1001;

        try
        {
            // The base init runs here, inside the try, so its setup failures reach the catch
            // below.
            super.init();

            YFHttpSender httpSender = new YFHttpSender(YFHttpSender.REQ_TYPE.POST, this, IYFHttp.HttpQChatAuthOption.DEFAULT, IYFHttp.HttpMessageIntegrityOption.DISABLED);
            // The anonymous subclass overrides logResponse to write the response code and body,
            // formatted if JSON, to the diagnostic log item.
            YFGenericResponseHandler responseHandler = new YFGenericResponseHandler(new YFAppOwnershipGlobalCallbackHandler(listener), "AppOwnershipGlobal", HttpURLConnection.HTTP_NO_CONTENT)
            {
                @Override
                public void logResponse(int rspCode, HashMap<String, String> headers, String rspBody)
                {
                    YFLogItem.getInstance().HTTP_APP_OWNERSHIP_GLOBAL_RESPONSE_v0(rspCode, YFUtility.formatStringIfJson(rspBody));
                }
            };

            YFLog.d("YFUserAccount", "App ownership Global Request");

            iRet = httpSender.sendHttpRequest(responseHandler, null);
            
        }
        catch (YFHttpParameterSetupException e)
        {
            iRet = 1001;
            e.printStackTrace();
            // The original exception is printed and replaced by one that names this app ID. On
            // this path the method throws instead of returning, and the result log item below is
            // not written.
            throw new YFHttpParameterSetupException("Global ownership failure for " + this.appID, this.appID);
        }

        YFLogItem.getInstance().HTTP_APP_OWNERSHIP_GLOBAL_REQUEST_RESULT_v0(iRet);

        return iRet;
    }

    @Override
    public void logRequest()
    {
        int count = 0;
        HashMap<String, String> reqHeaders = getHeaders();

        if (reqHeaders != null)
            count = reqHeaders.size();

        YFLogItem.getInstance().HTTP_APP_OWNERSHIP_GLOBAL_REQUEST_v0(getUrl(), count, reqHeaders, YFUtility.formatJson(getJsonParams()));
    }

}
