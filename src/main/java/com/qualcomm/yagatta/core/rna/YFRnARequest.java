/*
 * Builds and sends the analytics flush: a POST to the base URL plus /reporting/events, with a JSON
 * body that carries every event row from the data manager's query and headers holding the
 * account's API key and secret. The reply goes through YFRnAHttpResponseHandler to
 * YFRnACallbackHandler, which deletes the rows the server acknowledges.
 * YFRecordingAndAnalytics.flushEvents creates the request, calls init, then sendRequest.
 */
package com.qualcomm.yagatta.core.rna;

import android.database.Cursor;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFRnADataManager;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.http.IYFHttp;
import com.qualcomm.yagatta.core.rest.YFHttpHeader;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.rest.YFHttpSender;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFHttpRequestUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YFRnARequest extends YFHttpRequest
{

	private final static String TAG = "YFRnARequest";
	
	
	@Override
	public void buildSpecificHttpHeaders (YFHttpHeader httpHeader)
	{
		// add the rna specific header's
		httpHeader.addHeader("Content-Type", "application/json");
		
		// Both values are read from the YFUserAccount singleton at the moment the headers are
		// built.
		String apiKey = YFUserAccount.getInstance().getApiKey();
		String apiSecret = YFUserAccount.getInstance().getAppSecret();
		httpHeader.addHeader("AppApiKey", apiKey);
		httpHeader.addHeader("AppSecret", apiSecret);
	}

	@Override
	public JSONObject buildJSONAttributes () {
		JSONObject jsonBody = new JSONObject();
		JSONObject jsonRequest = new JSONObject();
		JSONArray eventArray = new JSONArray();
		
		YFRnADataManager dataManagerInstance = 
				YFRnADataManager.getInstance(YFCore.getInstance().getApplicationContext());
		Cursor cur = dataManagerInstance.query();
		// With no cursor, null is returned and no events body is built.
		if(cur == null) {
			YFLog.e(TAG, "got nul cursor");
			return null;
		}
		int count = cur.getCount();
		JSONObject jsonObj = null;
		
		YFLog.i(TAG, "Number of events to flush" + count);
		// A row whose stored text is not valid JSON is skipped with a stack trace and the loop
		// goes on; the row stays in the table because the server never acknowledges it.
		while(cur.moveToNext()) {	
			 try {
				 jsonObj = null;
				 cur.getString(cur.getColumnIndex(YFRnAPersistanceData.EVENT_TYPE));
				 String data = cur.getString(cur.getColumnIndex(YFRnAPersistanceData.DATA));
				 //Parse string data to JSON
				 jsonObj = new JSONObject(data);
				 eventArray.put(jsonObj);
		     }
			 catch(JSONException je) {
				 je.printStackTrace();
			 }
		}
		cur.close();
		
		try {
			jsonRequest.put(YFRnAConstants.RNA_JSON_EVENTS, eventArray);
		    // For two stored rows the result is {"params":{"events":[row1JSON,row2JSON]}}.
		    jsonBody.put(YFRnAConstants.RNA_JSON_PARAMS, jsonRequest);
		} catch(JSONException je) {
			je.printStackTrace();
		}
	    YFLog.d(TAG,"JSON Request is " + jsonBody);
		return jsonBody;
	}

	@Override
	public String buildURL() throws YFHttpParameterSetupException
	{
		String url = YFHttpRequestUtility.getHTTPRequestURLStatic()+YFRnAConstants.RNAREQUESTAPI;
		
		// A YFHttpParameterSetupException thrown here propagates; flushEvents catches that type
		// and returns 1001.
		Validator.validateMandatoryHttpSetup(url, "Request URL");
		
		YFLog.d(TAG, "URL is  " +url);
		
		return url;		
	}

	@Override
	public HashMap<String, String> buildFileHeaders () {
		return null;
	}

	@Override
	public File buildBinaryFile () {
		return null;
	}

	
	@Override
	public void logRequest()
	{
		int count=0;
		HashMap<String, String> reqHeaders = this.getHeaders();
		HashMap<String, String> loggedHeaders = reqHeaders;
		if(reqHeaders !=null)
		{
			// count is taken from the real headers; only the logged map is masked.
			count = reqHeaders.size();
			// keep the app secret out of the diagnostic log
			if (reqHeaders.containsKey("AppSecret")) {
				// Copying leaves reqHeaders untouched, so only the logged map carries the mask.
				loggedHeaders = new HashMap<String, String>(reqHeaders);
				loggedHeaders.put("AppSecret", "****");
			}
		}
		YFLogItem.getInstance().HTTP_RNA_REQUEST_v0(this.getUrl(), count, loggedHeaders,YFUtility.formatJson(this.getJsonParams()));
	}
	

	@Override
	public int sendRequest() throws YFHttpParameterSetupException
	{
		int status=0;

		// The anonymous subclass only adds diagnostic logging of each response; routing by status
		// code stays in YFRnAHttpResponseHandler.
		YFRnAHttpResponseHandler rspHanlder = new YFRnAHttpResponseHandler(new YFRnACallbackHandler()) {
			@Override
			public void logResponse (int rspCode, HashMap <String, String> headers, String rspBody)
			{
				YFLogItem.getInstance().HTTP_RNA_RESPONSE_v0(rspCode, YFUtility.formatStringIfJson(rspBody));
			}
		};
		
		YFHttpSender httpSender = new YFHttpSender(YFHttpSender.REQ_TYPE.POST, this, IYFHttp.HttpQChatAuthOption.DEFAULT, IYFHttp.HttpMessageIntegrityOption.DISABLED);
		// The sender's status is logged and returned to flushEvents as it is; the server's JSON
		// body goes separately through the response handler.
		status = httpSender.sendHttpRequest(rspHanlder, null);
		
		YFLogItem.getInstance().HTTP_RNA_REQUEST_RESULT_v0(status);
		
		return status;

	}
}
