/*
 * Builds and sends the user properties GET request. The overridden build hooks supply the URL from
 * the global request address, headers carrying a stored ETag and provisioned app credentials, and
 * a JSON body holding an empty params object. sendRequest puts a new
 * YFUserPropertiesCallbackHandler, built from the startup objects passed in at construction,
 * behind a response handler. It then limits the HTTP implementation's retry count to one and
 * sends.
 */
package com.qualcomm.yagatta.core.userproperties;

import com.qualcomm.yagatta.core.accountmanagement.pic.IYFAccountPIC;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.http.factory.YFHttpFactory;
import com.qualcomm.yagatta.core.http.request.YFHttpToElementHandlerAdapter;
import com.qualcomm.yagatta.core.rest.YFHttpHeader;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.rest.YFHttpSender;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.qchat.OSALPrefMgr;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YFUserPropertiesRequest extends YFHttpRequest {
	private IYFAccountPIC picInterface;
	private YFUserPropertiesRequestScheduler requestScheduler;
	private YFAbstractStartGoOnlineProcess startGoOnlineProcess;
	private OSALPrefMgr osalPrefMgr;
    private String currTAG = "YFHttp_" + YFUserPropertiesRequest.class.getSimpleName();

    public YFUserPropertiesRequest(IYFAccountPIC picInterface, YFUserPropertiesRequestScheduler requestScheduler, 
    								YFAbstractStartGoOnlineProcess startGoOnlineProcess, OSALPrefMgr osalPrefMgr) {
		this.picInterface = picInterface;
		this.requestScheduler = requestScheduler;
		this.startGoOnlineProcess = startGoOnlineProcess;
		this.osalPrefMgr = osalPrefMgr;
	}

	@Override
	protected void removeSpecificHttpHeaders(YFHttpHeader yfHttpHeader) {
		yfHttpHeader.removeHeader("From");
		YFLog.i(currTAG, "Removed from list: " + "From");
	}

	@Override
	public void buildSpecificHttpHeaders(YFHttpHeader httpHeader) {
		// The stored ETag lets the server answer 304 when nothing changed, which the callback
		// handler treats as a failure and answers by reapplying the stored mask.
		String etag = requestScheduler.readEtag();
		if(etag != null) {
			httpHeader.addHeader("If-None-Match", etag);
		}
		// Both credentials come from provisioning items; logRequest masks the secret before
		// logging.
		httpHeader.addHeader("AppApiKey",
					ADKProv.getProvString("3027"));
		httpHeader.addHeader("AppSecret",
					ADKProv.getProvString("3026"));
	}

	//includes an empty params object
	@Override
	public JSONObject buildJSONAttributes() {
		JSONObject params = new JSONObject();
		JSONObject jsonReq = new JSONObject();
		try {
			jsonReq.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonReq;
	}

	@Override
	public String buildURL() throws YFHttpParameterSetupException {
		String url = YFHttpRequestUtility.getGlobalHTTPRequestURL();
		Validator.validateMandatoryHttpSetup(url, "Request URL");

		// Example: a base URL U yields U/uuid/uuid/properties; a setup exception from validation
		// propagates to the caller.
		return url + "/uuid/uuid/properties"; 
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
        HashMap<String, String> loggedHeaders = reqHeaders;
        int count = 0;
        if (reqHeaders != null) {
            count = reqHeaders.size();
            // keep the app secret out of the diagnostic log
            if (reqHeaders.containsKey("AppSecret")) {
                // Copies the headers, so masking the secret for the log leaves the map returned by
                // getHeaders unchanged.
                loggedHeaders = new HashMap<String, String>(reqHeaders);
                loggedHeaders.put("AppSecret", "****");
            }
        }
		YFLogItem.getInstance().HTTP_USER_PROPERTIES_REQUEST_v0(getUrl(), count, loggedHeaders,
                YFUtility.formatJson(getJsonParams()));
	}

	@Override
	public int sendRequest() throws YFHttpParameterSetupException{
		// 1001 is both the starting value and the value logged on a setup failure.
		int iRet = 1001;
		try {
			// Builds the request from the hooks above; a parameter setup exception thrown anywhere
			// in this block lands in the catch.
			super.init();

			YFHttpSender httpSender = new YFHttpSender(YFHttpSender.REQ_TYPE.GET, this,
						IYFHttp.HttpQChatAuthOption.DISABLED, IYFHttp.HttpMessageIntegrityOption.DISABLED);

			// A new callback handler for each send; its constructor cancels any deferred mask left
			// by an earlier handler.
			YFUserPropertiesCallbackHandler cbHandler = new YFUserPropertiesCallbackHandler(picInterface, requestScheduler,
															startGoOnlineProcess, osalPrefMgr);
			// modify logResponse implementation
			YFUserPropertiesResponseHandler responseHandler = new YFUserPropertiesResponseHandler(cbHandler) {
				@Override
				public void logResponse(int rspCode, HashMap<String, String> headers, String rspBody) {
					YFLogItem.getInstance().HTTP_USER_PROPERTIES_RESPONSE_v0(rspCode,
                            YFUtility.formatStringIfJson(rspBody));
				}
			};

			// Sets the retry count on the HTTP implementation from the factory; in this method
			// only the failure path resets it.
			setHttpImplRetryCount(1);

			iRet = httpSender.sendHttpRequest(responseHandler, null);

		} catch (YFHttpParameterSetupException e) {
			iRet = 1001;
			YFLogItem.getInstance().HTTP_USER_PROPERTIES_REQUEST_RESULT_v0(iRet);
			resetHttpImplRetryCount();
			e.printStackTrace();
			// The caught exception is printed and replaced by a new one, so callers see only the
			// generic message.
			throw new YFHttpParameterSetupException("User properties failure", 0);
		}
		
		YFLogItem.getInstance().HTTP_USER_PROPERTIES_REQUEST_RESULT_v0(iRet);
		
		return iRet;
	}
	
	/**
	 * The cast throws ClassCastException if the factory returns another IYFHttp implementation.
	 */
	public static void setHttpImplRetryCount(int count) {
		YFHttpToElementHandlerAdapter httpImpl = (YFHttpToElementHandlerAdapter)YFHttpFactory
				.getIYFHttp();
		httpImpl.setRetryCount(count);
	
	}
	
	public static void resetHttpImplRetryCount() {
		YFHttpToElementHandlerAdapter httpImpl = (YFHttpToElementHandlerAdapter)YFHttpFactory
				.getIYFHttp();
		httpImpl.resetRetryCount();
	}
}
