/*
 * Receives the outcome of the regional app-ownership POST for one app ID. On success it first
 * records an account-download analytics event and only then tells the listener. On failure it
 * parses the raw body into an error code and message and passes just the code to the listener.
 */
package com.qualcomm.yagatta.core.accountmanagement.appownership;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.rest.YFJSONError;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.rna.YFRecordingAndAnalytics;
import com.qualcomm.yagatta.core.rna.events.YFRnAAccountDownloadEvent;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.HashMap;

/**
 * Handles the response of the request that adds the application to the regional account.
 * On success an account download event is recorded for analytics.
 */

public class YFAppOwnershipRegionalCallbackHandler extends YFRestCallbackHandler<Object>
{
    private static final String TAG = "YFAppOwnershipCallbackHandler";

    private IYFAsyncronousOperationListener listener;
    private int appID;

    public YFAppOwnershipRegionalCallbackHandler(int appID, IYFAsyncronousOperationListener listener)
    {
        this.appID = appID;
        this.listener = listener;
        YFLog.d(TAG, "Regional ownership appID: " + this.appID);
    }

    @Override
    public void successResponse(int statusCode, Object t, HashMap<String, String> headers)
    {
        YFLog.d("YFUserAccount", "Regional ownership success response for " + this.appID);
        
        recordRNAEvent();
        
        listener.asyncOperationSucceeded();
    }
    
    /**
     * Builds the event with origin type userAddress, the user's primary address as origin ID, the
     * current epoch milliseconds as a decimal string and the app ID as a string. It then records
     * the event through a fresh YFRecordingAndAnalytics.
     */
    private void recordRNAEvent() {
    	
    	String origType = "userAddress";
    	String origId = YFUserAccountUtility.getPrimaryAddress();
    	String timestamp = Long.toString(System.currentTimeMillis());
    	
    	YFRnAAccountDownloadEvent accountEvent = new YFRnAAccountDownloadEvent(origType, origId, timestamp, Integer.toString(appID));
    	YFRecordingAndAnalytics record = new YFRecordingAndAnalytics();
    	
    	record.recordEvent(accountEvent);
    }

    @Override
    public void failureResponse(int statusCode, Object t)
    {
        int error = 0;
        String reason = null;

        YFJSONError parser = new YFJSONError();

        // The body must be a byte[]; any other type throws ClassCastException before the listener
        // is called.
        parser.parse(statusCode, (byte[]) t);

        error = parser.getCode();
        reason = parser.getMessage();

        YFLog.d(TAG, "Error: " + error + " Reason: " + reason);

        listener.asyncOperationFailed(error);
    }
}
