package com.qualcomm.yagatta.core.mediashare;

import com.qualcomm.yagatta.core.http.YFHttpRspHandler;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.HashMap;

/**
 * @brief YFMediaShareUploaderResponseHandler
 * This Class receives Async response from the HTTPSender
 */
public class YFMediaShareUploaderResponseHandler extends YFHttpRspHandler {
	
	
	/** This is the TAG for this class*/
	public static final String TAG = "YFMediaShareUploaderResponseHandler";
	
	/** This is call back handler passed for Async communication from YFHttpSender*/
	YFRestCallbackHandler<Object> callbackHandler;
	
	/**
	 * Constructor - Initialize call back handler
	 * @param callbackHandler - callback handler 
	 */
	public YFMediaShareUploaderResponseHandler(
			YFRestCallbackHandler<Object> callbackHandler) 
	{
		this.callbackHandler = callbackHandler;
	}
	
	/**
	 * @brief call back function for http response from HTTP Sender
	 * See interface definition for details,
	 */
	@Override
	public void handleRsp(int rspCode, byte[] rspBody,
			HashMap<String, String> headers,Object cbData) 
	{
		YFLog.e(TAG,"http status: "+rspCode);
		byte[] locationData=null;
		// Only 201 counts as success. Any other code, including other 2xx codes, is reported as a
		// failure with null data.
		switch (rspCode) 
		{
            case 201: 	
            			// Without response headers, locationData stays null and success is still
            			// reported.
            			if(null != headers)
            			{
            				String location=headers.get("Location");
            				if(null != location)
            				{
            					locationData = location.getBytes();
            				}
            			}
						
        				/* server reported success... */
						this.callbackHandler.success(rspCode, locationData, headers);
						break;				
			default:	
						this.callbackHandler.failure(rspCode, locationData);
						break;
		}
	}
}
