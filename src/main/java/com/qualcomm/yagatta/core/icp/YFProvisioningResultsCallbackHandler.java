/*
 * Passes the outcome of the provisioning-results REST call to a listener. Every success response
 * calls asyncOperationSucceeded, whatever its status or body. Every failure calls
 * asyncOperationFailed with the fixed code 1001, so the HTTP status only reaches the log.
 */
package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.HashMap;

/**
 * This class is a callback handler for the ProvisioningResults request call.
 */
public class YFProvisioningResultsCallbackHandler
		extends
			YFRestCallbackHandler<Object> {
	private static final String TAG = "YFProvisioningResultsCallbackHandler";

	private IYFAsyncronousOperationListener listener;

	/**
	 * Constructor
	 * 
	 * @param listener
	 */
	public YFProvisioningResultsCallbackHandler(
			IYFAsyncronousOperationListener listener) {
		this.listener = listener;
	}

	/*--------------------------------------*/
	/* Superclass Method Overrides
	/*--------------------------------------*/
	@Override
	public void successResponse(int statusCode, Object t,
			HashMap<String, String> headers) {
		YFLog.v(TAG, "successResponse");

		this.listener.asyncOperationSucceeded();
	}

	@Override
	public void failureResponse(int statusCode, Object t) {
		YFLog.v(TAG, "failureResponse - statusCode: " + statusCode + "body: "
				+ t);

		// The listener gets 1001 for every failure; the status code and body are not passed on.
		this.listener
				.asyncOperationFailed(1001);
	}
}
