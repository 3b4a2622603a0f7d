/*
 * Receives the outcome of the account validation HTTP request. On success it records the request
 * in the data manager, starts the SMS wait timer and fills YFSMSState with the listener and
 * package given to the constructor, which arms YFSMSReceiverDelegate to look for a PIN. On failure
 * it parses the JSON error body and passes its code straight to the listener, leaving no wait
 * state set.
 */
package com.qualcomm.yagatta.core.accountmanagement.validate;

import com.qualcomm.yagatta.core.accountmanagement.sms.YFSMSState;
import com.qualcomm.yagatta.core.accountmanagement.sms.YFSMSTimerTask;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.rest.YFJSONError;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.HashMap;

/** 
  * Http response callback handler - to receive the response for the account validation request.
 */
public class YFAccountValidationCallbackHandler extends
        YFRestCallbackHandler<Object> {

    private static final String TAG = YFAccountValidationCallbackHandler.class.getSimpleName();

    private IYFAsyncronousOperationListener listener ;
    private String packageName=null;
    
    public YFAccountValidationCallbackHandler( IYFAsyncronousOperationListener l
    		, String pkg) 
    {
		listener = l;
		packageName=pkg;
	}
	
    @Override
    public void successResponse(int statusCode, Object t, HashMap<String, String> headers)
    {
    	 YFLog.d(TAG, "Account validation Success, wait for SMS");   
    	YFLog.d("YFUserAccount", "Account validation Success, wait for SMS");   
        // The flag is written only when YFCore has a data manager; if it has none, the step is
        // skipped without notice.
        updateSMSPinRequestSucceedInSharedPrefs();
        YFSMSTimerTask smsTimerTask = new YFSMSTimerTask();
    	smsTimerTask.scheduleTask();
    	// Wait state is set after the timer is scheduled, so the timer is already running when SMS
    	// start being intercepted.
    	YFSMSState.setWaitState(true);
    	YFSMSState.setListener(listener);
    	YFSMSState.setPackageName(packageName);
    }

	private void updateSMSPinRequestSucceedInSharedPrefs() {
		YFDataManager  dataManager = YFCore.getInstance().getDataManager();
		if ( dataManager != null ) 
		{
			dataManager.writeBool("SERVER_SMS_PIN_REQEUST_SUCCEED", true);
		}
	}
    


	@Override
    public void failureResponse(int statusCode, Object t) {
        YFJSONError parser = new YFJSONError();
        parser.parse(statusCode, (byte[])t);

        int error = parser.getCode();
        String reason = parser.getMessage();

        YFLog.d(TAG, "Error: " + error + " Reason: " + reason);
        listener.asyncOperationFailed(error);
    }
}
