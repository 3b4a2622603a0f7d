package com.qualcomm.yagatta.core.discovery;

import android.util.Log;

import com.qualcomm.yagatta.core.http.YFHttpRspHandler;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;

import java.util.HashMap;

/**
 * Class used to read the response from the
 * server and notifies back the application<p>
 * 
 */
public class YFDiscoveryHttpResponseHandler extends YFHttpRspHandler {

	/** Logging TAG */
	private static final String TAG = "YFDiscoveryHttpResponseHandler";
	
	/** holds the rest callback handler */
	YFRestCallbackHandler<Object> callbackHandler;

	/**
	 * Constructor for YFDiscoveryHttpResponseHandler
	 * @param callbackHandler rest callback handler
	 */
	public YFDiscoveryHttpResponseHandler(YFRestCallbackHandler<Object> callbackHandler){
		this.callbackHandler = callbackHandler;
		
	}
	
	/**
	 * Method to handle the response
	 * @param rspCode response code
	 * @param rspBody response body
	 * @param headers response headers
	 * @param cbData callback data
	 */
	@Override
	public void handleRsp(int rspCode, byte[] rspBody, HashMap<String,String> headers, Object cbData){
		
		/* create a log */
		Log.i(TAG, "Response is "+ new String(rspBody) );
		// Only 200 counts as success. Every other code, including other 2xx codes, goes to failure
		// along with the body.
		if(rspCode == 200){
			callbackHandler.success(rspCode, rspBody, headers);
		}else{
			callbackHandler.failure(rspCode, rspBody);
		}
	}
}
