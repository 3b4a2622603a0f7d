/*
 * Fetches the user's group memberships for client provisioning with an authenticated HTTP GET.
 * initAndsendRequest runs the inherited init() and then sendRequest, which builds a sender from
 * the injected factory and wraps a YFICPGroupCallbackHandler around the listener and group
 * manager. It also broadcasts an in-progress intent when dispatch succeeds. The URL and headers
 * come from the stored user account and the request utility. The JSON attributes, file headers and
 * binary file are all null, so the request carries no body.
 */
package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.YFGenericResponseHandler;
import com.qualcomm.yagatta.core.rest.YFHttpHeader;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.rest.YFHttpSender;
import com.qualcomm.yagatta.core.rest.YFHttpSenderFactory;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALCommon;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class YFICPGroupRequest extends YFHttpRequest {

    private YFUserAccount userAccount = null;
    private YFHttpSenderFactory senderFactory;
    private IYFAsyncronousOperationListener callbackListener; 
    private YFHttpRequestUtility requestUtility;

    private static final String TAG = "YFICPGroupRequest";

    private YFICPGroupManager grpProvManager;

    public YFICPGroupRequest(YFHttpSenderFactory senderFactory, YFHttpRequestUtility requestUtility, 
            YFUserAccount userAccount, IYFAsyncronousOperationListener listener, YFICPGroupManager grpProvManager)
    {
        this.senderFactory = senderFactory;
        this.requestUtility = requestUtility;
        this.userAccount = userAccount;
        this.grpProvManager = grpProvManager;
        this.callbackListener = listener;
    }

    /* Initializes and sends the request */
    public int initAndsendRequest() throws YFHttpParameterSetupException {
        // sendRequest does not call init() itself, so callers that skip this method must run
        // init() first.
        init();
        return sendRequest();
    }

    @Override
    public int sendRequest() throws YFHttpParameterSetupException {
        YFLog.v(TAG, "sendGroupProvisioningRequest");

        // The request is a GET with the default auth option and message integrity disabled.
        YFHttpSender httpSender = senderFactory.createSender(
                YFHttpSender.REQ_TYPE.GET, this, IYFHttp.HttpQChatAuthOption.DEFAULT,
                IYFHttp.HttpMessageIntegrityOption.DISABLED);

        // A new callback handler is built on each send, so each response is handed to the listener
        // and group manager given at construction.
        YFICPGroupCallbackHandler grpProvCBHandler = new YFICPGroupCallbackHandler( callbackListener, grpProvManager);
        YFGenericResponseHandler responseHandler = new YFGenericResponseHandler(grpProvCBHandler, TAG) {

            // Response logging goes to the provisioning log items, with the body reformatted only
            // when it is JSON.
            @Override
            public void logResponse(int responseCode,
                    HashMap<String, String> headers, String body) {
                YFInternalClientProvisioningLogItems.logICPGroupResponse(
                        responseCode, YFUtility.formatStringIfJson(body));

            }
        };

        //execute Http Request
        YFLog.d(TAG, "Group Membership Provisioning Request");
        // A return of 0 means the request was dispatched. Any other code goes back to the caller
        // unchanged, and no in-progress intent is sent.
        int iRet =  httpSender.sendHttpRequest(responseHandler, null);

        //Notify Our internal Subscribers
        if(iRet == 0)
            notifyUIOfGroupMembershipInProgress();
        else
            YFLog.e(TAG, "ICP Group Provisioning request failed synchronously.." + iRet);

        return iRet;
    }

    public void notifyUIOfGroupMembershipInProgress()
    {
        YFLog.v(TAG, "notifyUIOfGroupMembershipInProgress");

        YFLog.v(TAG, "Sending GROUP_MEMBERSHIP_INFO_UPDATE_IN_PROGRESS.");
        // The target package comes from getAppPackageName, which is protected so it can be
        // overridden. The intent carries no extras.
        final String pkgName = getAppPackageName();
        OSALCommon.sendIntent(pkgName, "com.qualcomm.yagatta.intent.icp.ICP_INTENT", 1604, null);
    }

    protected String getAppPackageName()
    {
        String pkgName = YFUtility.getInstalledPackageName();
        return pkgName;
    }


    @Override
    public void logRequest() {
        YFInternalClientProvisioningLogItems.logGroupMembershipProvRequest(getUrl(), getHeaders());
    }

    @Override
    public void buildSpecificHttpHeaders(YFHttpHeader httpHeader) {

        YFLog.v(TAG, "Building server configuration discovery specific headers");
        // Five headers are added: the account's API key and app secret, then the device IMEI, the
        // IMSI and the number with country code from the request utility.
        httpHeader.addHeader("AppApiKey", userAccount.getApiKey());
        httpHeader.addHeader("AppSecret", userAccount.getAppSecret());
        httpHeader.addHeader("IMEI", requestUtility.getDeviceId());
        httpHeader.addHeader("IMSI", requestUtility.getIMSI());
        httpHeader.addHeader("MDN", requestUtility.getPhoneNumberWithCountryCode());

    }

    @Override
    public String buildURL() throws YFHttpParameterSetupException {

        // For example, a base URL B and a user uuid U give B/users/U/groups.
        String url = requestUtility.getHTTPRequestURLForICP(requestUtility.getWebAPIVersion());

        url += "/users/";
        url += userAccount.getUuid() + "/" + "groups";

        return url;
    }


    @Override
    public JSONObject buildJSONAttributes() {
        return null;
    }

    @Override
    public HashMap<String, String> buildFileHeaders() {
        return null;
    }

    @Override
    public File buildBinaryFile() {
        return null;
    }
}
