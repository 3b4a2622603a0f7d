/*
 * Builds and sends the HTTP POST that activates the user account. YFHttpSender draws on this
 * request for its headers, URL and JSON body. The headers carry a cnonce built from the current
 * time in seconds and the primary address, along with the API key and secret from the supplied
 * YFUserAccount. The body nests the phone number with its country code and the device details
 * under a "params" key. Replies with status 200 or 201 go to YFAccountActivationCallbackHandler,
 * which informs the listener, and the request, response and result are recorded through YFLogItem.
 */
package com.qualcomm.yagatta.core.accountmanagement.activate;

import android.os.Build;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.YFGenericResponseHandler;
import com.qualcomm.yagatta.core.icp.YFInternalClientProvisioningPreferences;
import com.qualcomm.yagatta.core.rest.YFHttpHeader;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.rest.YFHttpSender;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * YFAccountActivationRequest builds the account activation request
 */
public class YFAccountActivationRequest extends YFHttpRequest
{

    /* Instance of account information */
    private YFUserAccount userAccount = null;

    /* Tag for logging */
    private static final String TAG = "YFAccountActivationRequest";
    /* Listener instance */
    private final IYFAsyncronousOperationListener listener;

    /**
     * Constructor
     * 
     * @param listener
     *            Listener instance
     * @param userAccount
     *            Account information
     */
    public YFAccountActivationRequest(final IYFAsyncronousOperationListener listener, YFUserAccount userAccount)
    {
        this.listener = listener;
        this.userAccount = userAccount;
    }

    /**
     * Build the specific HTTP header fields that should be present in this
     * HTTP request.
     *
     * @param httpHeader
     *            HTTP header to which the additional headers should be added ...
     */
    @Override
    public void buildSpecificHttpHeaders(final YFHttpHeader httpHeader)
    {
        YFLog.v(TAG, "Building account activation specific headers");

        // The time is read once, so the cnonce input and the Timestamp header share the same
        // value.
        final long timeStamp = YFUtility.getCurrentTimeSeconds();
        final String sTimeStamp = Long.toString(timeStamp);

        String sPrimaryAddress = YFUserAccountUtility.getPrimaryAddress();
        String baseString = "";
        baseString = sTimeStamp + ":" + sPrimaryAddress;
        // The cnonce is derived from "<seconds>:<primary address>". For example, a time of 1000
        // and an address a@b give the base string "1000:a@b".
        String cnonce = YFHttpRequestUtility.getCnonce(baseString);

        YFLog.v(TAG, "cnonce " + cnonce);
        httpHeader.addHeader("Cnonce", cnonce);
        httpHeader.addHeader("Timestamp", sTimeStamp);
        httpHeader.addHeader("From", sPrimaryAddress);            
        httpHeader.addHeader("AppApiKey", userAccount.getApiKey());
        httpHeader.addHeader("AppSecret", userAccount.getAppSecret());
        httpHeader.addHeader("Content-Type", "application/json");      
        
    }

    /*
     * (non-Javadoc)
     * @see com.qualcomm.yagatta.core.rest.YFHttpRequest#buildJSONAttributes()
     */

    @Override
    public JSONObject buildJSONAttributes()
    {
        JSONObject params = new JSONObject();
        JSONObject jsonReq = new JSONObject();
        YFHttpRequestUtility requestUtility = new YFHttpRequestUtility();
        //+<country id><phone number>
        String ccPhoneNumber = YFUserAccountUtility.getCountryCode() + YFUserAccountUtility.getPhoneNumber();
        String clientOrigin = ADKProv.getProvString("3024");
        try
        {
            // The country code and number are joined with no separator. For example, "1" and
            // "5551234567" give "15551234567".
            params.put("phoneNumber", ccPhoneNumber);
            params.put("clientOrigin", clientOrigin);
            params.put("carrierNetwork", YFUtility.getNetworkOperatorName());
            params.put("deviceManufacturer", Build.MANUFACTURER);
            params.put("deviceModel", Build.MODEL);
            params.put("deviceOS", Build.VERSION.RELEASE);
            params.put("deviceOSVersion", Build.VERSION.INCREMENTAL);
            params.put("hardwareId", requestUtility.getDeviceId());
            // The device fields are nested so that the top-level body holds only the "params" key.
            jsonReq.put("params", params);
        }
        catch (JSONException e)
        {
            // After a JSONException the partly filled object is still returned, so later fields
            // may be absent from the body.
            e.printStackTrace();
        }

        YFLog.v(TAG, "json acc activation request " + jsonReq.toString());

        return jsonReq;
    }

    /**
     * Returns the URL to which the Account activation request should be sent to.
     * 
     * @return the URL string
     * @throws YFHttpParameterSetupException
     *             exception thrown
     */
    @Override
    public String buildURL() throws YFHttpParameterSetupException
    {
       String url = null;
       // The base URL depends on whether the internal client provisioning feature is enabled.
       if ( !YFInternalClientProvisioningPreferences.getInstance().isFeatureEnabled())
       {
           url = YFHttpRequestUtility.getHTTPRequestURLStatic();
       }
       else
       {
           url = YFHttpRequestUtility.getHTTPRequestURLStaticForICP();
       }

        // Validation runs on the base URL before the path is added, so a missing base fails here.
        Validator.validateMandatoryHttpSetup(url, "Request URL");
        YFLog.d(TAG, "activation url: " + url + "/activate");
        // The base is followed by /users/activate, so base X gives X/users/activate.
        return url + "/users" + "/activate";
    }

    /*
     * (non-Javadoc)
     * @see com.qualcomm.yagatta.core.rest.YFHttpRequest#buildFileHeaders()
     */
    @Override
    public HashMap<String, String> buildFileHeaders()
    {
        // Not applicable for this request
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.qualcomm.yagatta.core.rest.YFHttpRequest#buildBinaryFile()
     */
    @Override
    public File buildBinaryFile()
    {
        // Not applicable for this request
        return null;
    }

    /**
     * Sends out the HTTP Account activation request.
     * 
     * @return HTTP response status code
     * @throws YFHttpParameterSetupException
     *             exception thrown
     */
    @Override
    public int sendRequest() throws YFHttpParameterSetupException
    {
        YFLog.v(TAG, "Account activation request creation");
        int iRet = 1001;

        try
        {
            // Build REST REQUEST PARAMETERS
            final YFHttpSender httpSender = new YFHttpSender(YFHttpSender.REQ_TYPE.POST, this,
                    IYFHttp.HttpQChatAuthOption.DISABLED, IYFHttp.HttpMessageIntegrityOption.DISABLED);

            // Handle the callback to parse the JSON response
            final int[] responseSuccessCodes = {
                    201, 200
            };
            // The anonymous subclass overrides only logResponse, so responses are logged as
            // account activation entries. Only statuses 201 and 200 are passed to the callback
            // handler as success.
            final YFGenericResponseHandler responseHandler = new YFGenericResponseHandler(
                    new YFAccountActivationCallbackHandler(listener), "AccountActivation", responseSuccessCodes)
            {

                /*
                 * (non-Javadoc)
                 * @see com.qualcomm.yagatta.core.http.YFGenericResponseHandler#logResponse(int,java.util.HashMap, java. lang.String)
                 */
                @Override
                public void logResponse(int rspCode, HashMap<String, String> headers, String rspBody)
                {
                    YFLogItem.getInstance().HTTP_ACCOUNT_ACTIVATION_RESPONSE_v0(rspCode,
                            YFUtility.formatStringIfJson(rspBody));
                }
            };
            YFLog.d("YFUserAccount", "Account Activation Request");
            // The sender's return value becomes this method's result and is logged after the try
            // block.
            iRet = httpSender.sendHttpRequest(responseHandler, null);
        }
        catch (final YFHttpParameterSetupException e)
        {
            // On a setup error, result 1001 is logged and a new exception is thrown. Callers
            // therefore receive the exception rather than a return code.
            iRet = 1001;
            YFLogItem.getInstance().HTTP_ACCOUNT_ACTIVATION_REQUEST_RESULT_v0(iRet);
            e.printStackTrace();
            throw new YFHttpParameterSetupException("Account activation failure", 0);
        }

        YFLogItem.getInstance().HTTP_ACCOUNT_ACTIVATION_REQUEST_RESULT_v0(iRet);
        return iRet;
    }

    @Override
    public void logRequest()
    {
        int count = 0;
        final HashMap<String, String> reqHeaders = this.getHeaders();

        if (reqHeaders != null)
        {
            // When the request has no headers, the count stays 0 and null is passed on as the
            // header map.
            count = reqHeaders.size();
        }
        YFLogItem.getInstance().HTTP_ACCOUNT_ACTIVATION_REQUEST_v0(this.getUrl(), count, reqHeaders,
                YFUtility.formatJson(this.getJsonParams()));
    }

}
