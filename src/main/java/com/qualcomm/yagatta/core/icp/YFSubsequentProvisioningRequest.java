/*
 * Sends one GET for provisioning data to the ICP server and hands the response to
 * YFProvisioningCallbackHandler, built with the listener and ICP preferences. At construction it
 * records whether account set-up is in progress. That flag picks the initial or subsequent diag
 * log items for the request, the response and the send result. It also decides whether the stored
 * PIN goes out as AuthCode. The sender is given this request, whose overrides supply the URL, with
 * only the non-null versions as query parameters, and the account and device headers.
 */
package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.setup.YFAccountSetupFactory;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.YFGenericResponseHandler;
import com.qualcomm.yagatta.core.rest.YFHttpHeader;
import com.qualcomm.yagatta.core.rest.YFHttpSender;
import com.qualcomm.yagatta.core.rest.YFHttpSenderFactory;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Fetches the user and system provisioning items (GET {icp url}/provdata), sending the client's
 * versions that differ from the server's; the first fetch, during account set-up, sends none and
 * carries the validation PIN. YFProvisioningCallbackHandler stores what comes back.
 */
public class YFSubsequentProvisioningRequest extends YFAbstractProvisioningRequest {

    private static final String TAG = "YFSubsequentProvisioningRequest";

    private String systemProvVersion;
    private String userProvVersion;
    private YFHttpSenderFactory senderFactory;
    private YFHttpRequestUtility requestUtility;
    private YFUserAccount userAccount;
    /**
     * Captured once in the constructor; if set-up finishes while this request exists, it still
     * logs and sends as initial provisioning.
     */
    private boolean initialProvisioning;

    public YFSubsequentProvisioningRequest(IYFAsyncronousOperationListener listener, String systemProvVersion,
            String userProvVersion, YFProvisioningResultsReporter reporter,
            YFInternalClientProvisioningPreferences icpPrefs, YFHttpSenderFactory senderFactory,
            YFHttpRequestUtility requestUtility, YFUserAccount userAccount) {
        super(TAG, listener, reporter, icpPrefs);
        this.systemProvVersion = systemProvVersion;
        this.userProvVersion = userProvVersion;
        this.senderFactory = senderFactory;
        this.requestUtility = requestUtility;
        this.userAccount = userAccount;
        this.initialProvisioning = YFAccountSetupFactory.getInstance().getState().isInProgress();
    }

    @Override
    public int sendProvisioningRequest() throws YFHttpParameterSetupException {
        // A GET with QChat authentication and message integrity both disabled.
        YFHttpSender httpSender = senderFactory.createSender(YFHttpSender.REQ_TYPE.GET, this,
                IYFHttp.HttpQChatAuthOption.DISABLED, IYFHttp.HttpMessageIntegrityOption.DISABLED);

        // The anonymous subclass overrides only logResponse, formatting JSON bodies and choosing
        // the log item by the initial flag.
        YFGenericResponseHandler responseHandler = new YFGenericResponseHandler(
                new YFProvisioningCallbackHandler(getListener(), getICPPrefs()), TAG) {
            @Override
            public void logResponse(int responseCode, HashMap<String, String> headers, String body) {
                if (initialProvisioning) {
                    YFLogItem.getInstance().HTTP_ICP_INITIAL_PROVISIONING_RESPONSE_v0_NoDiag(responseCode,
                            YFUtility.formatStringIfJson(body));
                } else {
                    YFLogItem.getInstance().HTTP_ICP_SUBSEQUENT_PROVISIONING_RESPONSE_v0_NoDiag(responseCode,
                            YFUtility.formatStringIfJson(body));
                }
            }
        };

        YFLog.d(TAG, "Provisioning Request");
        // The sender's result is logged with the matching item and returned unchanged.
        int iRet = httpSender.sendHttpRequest(responseHandler, null);
        if (initialProvisioning) {
            YFLogItem.getInstance().HTTP_ICP_INITIAL_PROVISIONING_REQUEST_RESULT_v0(iRet);
        } else {
            YFLogItem.getInstance().HTTP_ICP_SUBSEQUENT_PROVISIONING_REQUEST_RESULT_v0(iRet);
        }
        return iRet;
    }

    @Override
    public void logRequest() {
        HashMap<String, String> reqHeaders = getHeaders();
        // A null header map is logged with count 0 and passed on as null.
        int count = (null == reqHeaders) ? 0 : reqHeaders.size();
        if (initialProvisioning) {
            YFLogItem.getInstance().HTTP_ICP_INITIAL_PROVISIONING_REQUEST_v0(getUrl(), count, reqHeaders);
        } else {
            YFLogItem.getInstance().HTTP_ICP_SUBSEQUENT_PROVISIONING_REQUEST_v0(getUrl(), count, reqHeaders);
        }
    }

    @Override
    public void buildSpecificHttpHeaders(YFHttpHeader httpHeader) {
        httpHeader.addHeader("AppApiKey", userAccount.getApiKey());
        httpHeader.addHeader("AppSecret", userAccount.getAppSecret());
        httpHeader.addHeader("IMEI", requestUtility.getDeviceId());
        httpHeader.addHeader("IMSI", requestUtility.getIMSI());
        httpHeader.addHeader("MDN", requestUtility.getPhoneNumberWithCountryCode());
        // Read with default null; it is sent only during initial provisioning and only when
        // stored, so later fetches never carry it.
        String pin = YFCore.getInstance().getDataManager().readString("SERVER_PIN", null);
        if (initialProvisioning && null != pin) {
            httpHeader.addHeader("AuthCode", pin);
        }
    }

    @Override
    public String buildURL() throws YFHttpParameterSetupException {
        StringBuilder url = new StringBuilder(requestUtility.getHTTPRequestURLForICP(requestUtility.getWebAPIVersion()));
        url.append("/provdata");
        // The separator starts as '?' and becomes '&' after the first parameter. With system "3"
        // and user "5" the URL ends in provdata?systemProvVersion=3&userProvVersion=5. With only
        // user "5" it ends in provdata?userProvVersion=5, and with neither it ends in provdata.
        char separator = '?';
        if (null != systemProvVersion) {
            url.append(separator).append("systemProvVersion=").append(encode(systemProvVersion));
            separator = '&';
        }
        if (null != userProvVersion) {
            url.append(separator).append("userProvVersion=").append(encode(userProvVersion));
        }
        return url.toString();
    }

    /**
     * Form-encodes the value as UTF-8, so a space becomes "+". Every Java platform must support
     * UTF-8, so the wrapping with code 0 is not expected to run.
     */
    private static String encode(String value) throws YFHttpParameterSetupException {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new YFHttpParameterSetupException(e.getMessage(), 0);
        }
    }
}
