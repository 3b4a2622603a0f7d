/*
 * Receives the outcome of the global app-ownership POST and passes it to one asynchronous
 * listener. On success it logs and reports without looking at the status or headers. On failure it
 * parses the raw body into an error code and message, and only the code reaches the listener.
 */
package com.qualcomm.yagatta.core.accountmanagement.appownership;

import com.qualcomm.yagatta.core.rest.YFJSONError;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.HashMap;

/*
 * Handles the response of the request that adds the application to the global account.
 * Nothing is stored in the app registry here.
 */

public class YFAppOwnershipGlobalCallbackHandler extends YFRestCallbackHandler<Object>
{
	private IYFAsyncronousOperationListener listener;

	public YFAppOwnershipGlobalCallbackHandler(IYFAsyncronousOperationListener listener)
	{
		this.listener = listener;
		YFLog.d("YFRestCallbackHandler", "Regional ownership");
	}

	@Override
	public void successResponse(int statusCode, Object t, HashMap<String, String> headers)
	{
		
		YFLog.i("YFUserAccount", "Global ownership success");
		
		listener.asyncOperationSucceeded();
	}

	@Override
	public void failureResponse(int statusCode, Object t)
	{
		int error = 0;
		String reason = null;
		YFJSONError parser = new YFJSONError();
		// The failure payload is cast to byte[], so any other type here throws ClassCastException
		// before the listener is told.
		parser.parse(statusCode, (byte[]) t);
		error = parser.getCode();
		reason = parser.getMessage();
		YFLog.d("YFRestCallbackHandler", "Error: " + error + " Reason: " + reason);
		listener.asyncOperationFailed(error);
	}
}
