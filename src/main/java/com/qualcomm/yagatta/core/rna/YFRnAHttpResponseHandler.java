/*
 * Routes an HTTP reply to the analytics callback: exactly 200 goes to success with the body and
 * headers, and every other code, other 2xx codes included, goes to failure.
 */
package com.qualcomm.yagatta.core.rna;

import com.qualcomm.yagatta.core.http.YFHttpRspHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class YFRnAHttpResponseHandler extends YFHttpRspHandler
{
	
	YFRnACallbackHandler mCallback = null;
	
	public YFRnAHttpResponseHandler (YFRnACallbackHandler callback)
	{
		mCallback = callback;
	}
	
	@Override
	public void handleRsp (int rspCode, byte[] rspBody, HashMap <String, String> headers, Object cbData)
	{
		if (rspCode == HttpURLConnection.HTTP_OK) {
			YFLog.i("response body in handle Rsp", "Response is " + new String(rspBody));
			mCallback.success(rspCode, rspBody, headers);
			
		} else {
			mCallback.failure (rspCode, rspBody);
		}
	}
}
