/*
 * Sends the stored provisioning results to the provisioning server as a JSON POST and passes the
 * reply on to a listener. The build overrides supply the URL, the headers and a body holding the
 * whole set of records from readProvisioningResults. The reply goes through a generic response
 * handler into YFProvisioningResultsCallbackHandler, which notifies the listener. The
 * request-result log item records the send's return code on both the normal and the exception
 * path.
 */
package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.diag.YFLogItem;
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

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * This class is responsible for executing the ProvisioningResults REST request
 * to the Provisioning server.
 */
public class YFProvisioningResultsRequest extends YFHttpRequest {
	private static final String TAG = "YFProvisioningResultsRequest";

	private YFHttpSenderFactory senderFactory;
	private IYFAsyncronousOperationListener listener;
	private YFProvisioningResults provisioningResults;
	private YFHttpRequestUtility requestUtility;
	private YFUserAccount userAccount;

	/**
	 * Constructor
	 * 
	 * @param senderFactory
	 * @param listener
	 * @param provisioningResults
	 * @param requestUtility
	 * @param userAccount
	 */
	protected YFProvisioningResultsRequest(YFHttpSenderFactory senderFactory,
			IYFAsyncronousOperationListener listener,
			YFProvisioningResults provisioningResults,
			YFHttpRequestUtility requestUtility, YFUserAccount userAccount) {
		super();

		this.senderFactory = senderFactory;
		this.listener = listener;
		this.provisioningResults = provisioningResults;
		this.requestUtility = requestUtility;
		this.userAccount = userAccount;
	}

	/*-------------------------------------*/
	/* Superclass Method Overrides
	/*-------------------------------------*/
	/**
	 * Sends the HTTP request
	 * 
	 * @throws YFHttpParameterSetupException
	 */
	@Override
	public int sendRequest() throws YFHttpParameterSetupException {
		YFLog.v(TAG, "sendRequest");
		// Starts at 1001 and is replaced by the sender's return value once a send happens.
		int iRet = 1001;
		try
		{
		        // POST without QChat authentication or message integrity; the request itself is
		        // passed as the source of URL, headers and body.
		        YFHttpSender httpSender = senderFactory.createSender(YFHttpSender.REQ_TYPE.POST, this,
					IYFHttp.HttpQChatAuthOption.DISABLED,
					IYFHttp.HttpMessageIntegrityOption.DISABLED);
		
		        // The anonymous subclass only changes how the response is logged: a JSON body is
		        // formatted before it is written to the ICP provisioning-results log item.
		        YFGenericResponseHandler responseHandler = new YFGenericResponseHandler(
					new YFProvisioningResultsCallbackHandler(listener), "ProvisioningResults") {
				@Override
				public void logResponse(int responseCode,
						HashMap<String, String> headers, String body) {
					YFLogItem.getInstance()
							.HTTP_ICP_PROVISIONING_RESULTS_RESPONSE_v0_NoDiag(
									responseCode,
									YFUtility.formatStringIfJson(body));
				}
		        };
			
	            YFLog.d(TAG, "Provisioning Results Request");
			iRet = httpSender.sendHttpRequest(responseHandler, null);
		} catch (YFHttpParameterSetupException e)
		{
			// A setup failure logs result 1001, then throws a new exception with a fixed message,
			// so the original exception's message is not passed up.
			iRet = 1001;
			YFLogItem.getInstance()
					.HTTP_ICP_PROVISIONING_RESULTS_REQUEST_RESULT_v0(iRet);

			e.printStackTrace();
			throw new YFHttpParameterSetupException("Provisioning Results failure", 0);
		}
		YFLogItem.getInstance().HTTP_ICP_PROVISIONING_RESULTS_REQUEST_RESULT_v0(
				iRet);

		return iRet;

	}

	/**
	 * Logs the HTTP request
	 */
	@Override
	public void logRequest() {
		int count = 0;
		HashMap<String, String> reqHeaders = getHeaders();
		if (reqHeaders != null) {
			count = reqHeaders.size();
		}
		YFLogItem.getInstance()
				.HTTP_ICP_PROVISIONING_RESULTS_REQUEST_v0_NoDiag(getUrl(),
						count, reqHeaders, YFUtility.formatJson(getJsonParams()));
	}

	@Override
	public void buildSpecificHttpHeaders(YFHttpHeader httpHeader) {
		YFLog.v(TAG,
				"Building server configuration discovery specific headers");

		// Both credentials come from the user account and are read each time the headers are
		// built.
		httpHeader.addHeader("AppApiKey",
				this.userAccount.getApiKey());
		httpHeader.addHeader("AppSecret",
				this.userAccount.getAppSecret());
		httpHeader.addHeader(
				"Content-Type",
				"application/json");
	}

	@Override
	public JSONObject buildJSONAttributes() {
		// The body is the wrapper object with the provisioningResults array, covering every record
		// stored at the moment this runs.
		return this.provisioningResults.readProvisioningResults();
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
	public String buildURL() throws YFHttpParameterSetupException {
		String url = requestUtility.getHTTPRequestURLForICP(requestUtility
				.getWebAPIVersion());
		// Appends the fixed results path to the ICP base URL for the current web API version.
		url += "/provdata/results";

		return url;
	}
}
