package com.qualcomm.yagatta.core.http;

import com.qualcomm.yagatta.core.http.request.YFHttpResponseBuilder;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpStatus;

/**
 * An HTTP response handler.
 * 
 */
public abstract class YFHttpRspHandler {
	
	private static final String TAG = "YFHttpRspHandler";
	
	/**
	 * The HTTP response handler function.
	 * 
	 * @param statusCode The HTTP status code.
	 * @param content The HTTP content.
	 * @param respHeaders The HTTP response headers.
	 * @param cbData The HTTP callback data.
	 */
	public abstract void handleRsp(int statusCode, byte[] content,
        HashMap<String, String> respHeaders, Object cbData);
	
	/**
	 * The HTTP response handler function.
	 * 
	 * @param responseBuilder The HTTP response builder.
	 * @param cbData The HTTP callback data.
	 */
	public void handleRsp(YFHttpResponseBuilder responseBuilder, Object cbData) throws IOException, InterruptedException {
		int responseCode = responseBuilder.getHttpRspStatusCode();					
		HashMap<String,String> responseHeaders = responseBuilder.buildHeaders();
		byte[] responseBody = buildResponseBody(responseBuilder, responseCode);
		
		String body = null;
		if(responseBody!=null)
			body = new String(responseBody);
		
		logResponse(responseCode, responseHeaders, body);
		handleRsp(responseCode, responseBody, responseHeaders, cbData);
	}
	
	/**
	 * Log the HTTP response.
	 * 
	 * @param responseCode The HTTP response code
	 * @param responseHeaders The HTTP headers
	 * @param responseBody The HTTP response body
	 */
	public void logResponse(int responseCode, HashMap<String,String> responseHeaders, String responseBody) {
		YFLog.i(TAG, "Response code: " + responseCode + "Response body: " + responseBody);
	}
	
	/**
	 * Build the HTTP response body.
	 * 
	 * @param responseBuilder The HTTP response builder.
	 * @param responseCode The HTTP response code.
	 * @return The HTTP response body
	 * @throws IOException
	 * @throws InterruptedException
	 */
	private byte[] buildResponseBody(YFHttpResponseBuilder responseBuilder, int responseCode) throws IOException, InterruptedException {
		byte[] responseBody = null;
		if(responseCode == HttpStatus.SC_NO_CONTENT)//handle cases where there is no content
			YFLog.d(TAG," Content NULL");
		else
			responseBody = responseBuilder.buildContent();
		
		return responseBody;
	}
}
