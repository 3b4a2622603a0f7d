/*
 * Builds and sends the account validation POST. YFHttpSender uses this object for the headers, the
 * JSON body, the URL and logging. The response goes to a YFGenericResponseHandler that wraps a
 * YFAccountValidationCallbackHandler, which starts the SMS wait on success. The constructor's
 * listener and calling app info are passed into that callback handler, and the user account
 * supplies the API key and secret headers.
 */
package com.qualcomm.yagatta.core.accountmanagement.validate;

import android.os.Build;

import com.qualcomm.yagatta.core.accountmanagement.appownership.YFCallingAppInfo;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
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

/** A validate (create) account prov. request.<br> */
public class YFAccountValidationRequest extends YFHttpRequest {

    private static final String TAG = YFAccountValidationRequest.class
            .getSimpleName();
    private IYFAsyncronousOperationListener listener;
    private YFUserAccount userAccount = null;
    private YFCallingAppInfo callingAppInfo;
    
    public YFAccountValidationRequest(IYFAsyncronousOperationListener l, YFCallingAppInfo callingAppDetails,
    		YFUserAccount user)
    {
        listener = l;
        callingAppInfo = callingAppDetails;
        userAccount = user;
    }

    /**
     * Build the http request headers, which are specific to the account
     * validation request. NOTE - The Cnonce is computed from the timestamp
     * and the primary address of the account setup
     * 
     * @param httpHeader
     *            http header object.
     */
    @Override
    public void buildSpecificHttpHeaders(YFHttpHeader httpHeader) {
        YFLog.v(TAG, "Building account validation specific headers");

        // Timestamp header
        long timeStamp = YFUtility.getCurrentTimeSeconds();
        String sTimeStamp = Long.toString(timeStamp);

        // Build the Cnonce digest
        String sPrimaryAddress = YFUserAccountUtility.getPrimaryAddress();

        String baseString = "";
        // The cnonce input is the timestamp in seconds and the primary address joined by a colon,
        // so 12345 and X give "12345:X"; the Timestamp and From headers carry those same two
        // values.
        baseString = sTimeStamp + ":" + sPrimaryAddress;

        String cnonce = YFHttpRequestUtility.getCnonce(baseString);
        YFLog.v(TAG, "cnonce " + cnonce);

        httpHeader.addHeader("Cnonce", cnonce);
        httpHeader.addHeader("Timestamp", sTimeStamp);
        httpHeader.addHeader("From", sPrimaryAddress);
        httpHeader.addHeader("AppApiKey", userAccount.getApiKey());
        httpHeader
                .addHeader("AppSecret", userAccount.getAppSecret());
        httpHeader.addHeader("Content-Type",
                "application/json");
    }

    /**
     * Build JSON parameters for an account validation request.
     */
    @Override
    public JSONObject buildJSONAttributes() {

        JSONObject params = new JSONObject();
        JSONObject jsonReq = new JSONObject();
        
        // Country code and number are joined with no separator, so 44 and 7000 become "447000".
        String ccPhoneNumber = YFUserAccountUtility.getCountryCode()
                + YFUserAccountUtility.getPhoneNumber();

        try {
            
            params.put("mobileNetworkCode", YFUtility.getDeviceMNC());
            params.put("mobileCountryCode", YFUtility.getDeviceMCC());
            params.put("carrierNetwork", YFUtility.getNetworkOperatorName());
            params.put("deviceOS",Build.VERSION.RELEASE);
            params.put("deviceOSVersion",Build.VERSION.INCREMENTAL);
            params.put("phoneNumber", ccPhoneNumber);
            params.put("appID", Integer.toString(callingAppInfo.getAppID()));
            // All fields go under a single "params" key, giving {"params":{...}}.
            jsonReq.put("params", params);
            
        } catch (JSONException e) {

            // A JSONException is only printed, and the request still goes out with whatever was
            // built before it.
            e.printStackTrace();
        }
        
        YFLog.v(TAG, "json acc validation request " + jsonReq.toString());
        
        return jsonReq;
    }

    /**
     * Builds the full http request url for an account validation request. The
     * base request URL depends on whether internal client provisioning is enabled.
     * 
     * @throws YFHttpParameterSetupException
     */
    @Override
    public String buildURL() throws YFHttpParameterSetupException {

        String url=null;
        
        // Internal client provisioning chooses a different base URL; either way the path
        // /users/validate is appended, so base B gives B/users/validate.
        if(!YFInternalClientProvisioningPreferences.getInstance().isFeatureEnabled())
        {
            url = YFHttpRequestUtility.getHTTPRequestURLStatic();
        }
        else
        {
            url = YFHttpRequestUtility.getHTTPRequestURLStaticForICP();
        }
        
        // Only the base URL is validated, before the path is appended.
        Validator.validateMandatoryHttpSetup(url, "Request URL");

        YFLog.d(TAG, "validation url: " + url + "/validate");
        return url + "/users" + "/validate";
    }

    /**
     * Neither file headers nor a binary file are supplied, so the request carries only the JSON
     * body.
     */
    @Override
    public HashMap<String, String> buildFileHeaders() {
        return null;
    }

    @Override
    public File buildBinaryFile() {
        return null;
    }

    @Override
    public int sendRequest() throws YFHttpParameterSetupException {
        YFLog.v(TAG, "Account validation request creation");

        // 1001 is what this method reports when parameter setup fails; otherwise the sender's
        // result replaces it.
        int iRet = 1001;

        try {
            YFHttpSender httpSender = new YFHttpSender(YFHttpSender.REQ_TYPE.POST, this, IYFHttp.HttpQChatAuthOption.DISABLED, IYFHttp.HttpMessageIntegrityOption.DISABLED);

            // Both 200 and 204 count as success for the response handler.
            int responseSuccessCodes[] = { 204, 200 };
            // The calling app's package goes to the callback handler, which later lets the
            // delegate compare an SMS prefix with that app's name.
            YFGenericResponseHandler responseHandler = new YFGenericResponseHandler(
                    new YFAccountValidationCallbackHandler(listener, callingAppInfo.getPackagename()),
                    "AccountValidation", responseSuccessCodes) {


                // Overridden only to record each response as a diagnostic item, with a JSON body
                // formatted.
                @Override
                public void logResponse(int responseCode,
                        HashMap<String, String> headers, String body) {
                    YFLogItem.getInstance().HTTP_ICP_USERINFO_VALIDATION_RESPONSE_v0(responseCode, YFUtility.formatStringIfJson(body) );
                }
            };

            iRet = httpSender.sendHttpRequest(responseHandler, null);


        } catch (YFHttpParameterSetupException e) {
            // The failure result is logged before a new exception with code 0 is thrown, so the
            // final log and return below are skipped.
            iRet = 1001;
            YFLogItem.getInstance().HTTP_ICP_USERINFO_VALIDATION_REQUEST_RESULT_v0(iRet);
            e.printStackTrace();
            throw new YFHttpParameterSetupException("Account validation failure", 0);
        }
        YFLogItem.getInstance().HTTP_ICP_USERINFO_VALIDATION_REQUEST_RESULT_v0(iRet);
        return iRet;
    }



    @Override
    public void logRequest() {

        // The header count stays 0 when there are no headers.
        int count = 0;
        HashMap<String, String> reqHeaders = getHeaders();
        if(reqHeaders != null)
        {
            count = reqHeaders.size();
        }

        YFLogItem.getInstance().HTTP_ICP_USERINFO_VALIDATION_REQUEST_v0(getUrl(), count , reqHeaders, YFUtility.formatJson(getJsonParams()));
    }
}
