/*
 * Takes a four-digit PIN from incoming SMS while an account validation is waiting. onReceive
 * accepts a message only while YFCore exists, the validation mode is closed loop and YFSMSState
 * says the client is waiting, and processReceivedSMS then checks each message part through getPIN.
 * On the first PIN found, the shared wait timer is cancelled, the PIN is stored, the listener is
 * told of success and YFSMSState is cleared, so later SMS pass through untouched. A separate
 * timer-driven path deletes stored messages that contain the verification phrases.
 */
package com.qualcomm.yagatta.core.accountmanagement.sms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.qualcomm.yagatta.core.accountmanagement.YFClientMode;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.Timer;
import java.util.TimerTask;

public class YFSMSReceiverDelegate {

	private static YFSMSReceiverDelegate instance;
	public static final String TAG = "YFSMSReceiverDelegate";
	
	//Constants
	public static final int MAX_DELETE_RETRY_COUNT=0;
	public static final int MAX_DELETE_RETRY_INTERVAL=2000; //In millisec
	private int deleteRetryCount=0;
	
	//SMS related constants
	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
	private static final int SMS_MESSAGE_TOKENS = 2;
	private static final String VERIFICATION_TOKEN1 = "code is";
	private static final String VERIFICATION_TOKEN2 = "Enter PIN";
	
	/**
	 * Its cancelTask stops the static timer that all YFSMSTimerTask instances share, so cancelling
	 * here also stops the wait timer scheduled by YFAccountValidationCallbackHandler.
	 */
	private YFSMSTimerTask smsTimer = new YFSMSTimerTask();
	
		
	
	protected YFSMSReceiverDelegate()
	{
	}
	
	/**
	 * Returns true only when the broadcast should be aborted; with no YFCore instance, outside
	 * closed-loop mode or with no validation pending, the SMS is left for other receivers.
	 */
	public boolean onReceive(Context context, Intent intent,int resultCode) {
		if(YFCore.getInstance()==null)
		{
			return false;
		}
		
		if((isClosedLoop()) && YFSMSState.isClientInWaitState())
		{
			return verifyReceivedSMSMessage(intent,resultCode);
		}
		return false;
	}
	
	/**
	 * Performs verification of an incoming SMS and handles normal and abnormal SMS messages.
	 * @param intent
	 * @param resultCode
	 * @return true if the broadcast should be aborted
	 */
	private boolean verifyReceivedSMSMessage(Intent intent,int resultCode) {
		//If there is a newly received SMS, process the incoming message
		boolean bRet=false;
		
		if (intent.getAction().equals(SMS_RECEIVED))
		{
			YFLog.d(TAG, "Processing incoming SMS...");	
			//Process the SMS message to check whether it is a verification SMS.

			bRet=processReceivedSMS(intent);
		}
		
		return bRet;
	}
	

	private boolean processReceivedSMS(Intent intent) {
		boolean bRet=false;
		YFLog.d("YFUserAccount", "Processing received SMS");
		
		Bundle smsbundle = intent.getExtras();
		String msg="";
		
		if (smsbundle != null)
		{
			Object[] pdus = (Object[]) smsbundle.get("pdus"); //This is effectively the body of the SMS
			SmsMessage messages[] = new SmsMessage[pdus.length];
			
			for (int i = 0; i < pdus.length; i++) {
				messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				
			}
			
			// Parts are checked separately in arrival order, not joined together, and the loop
			// stops at the first part that yields a PIN.
			for (SmsMessage n : messages)
			{
				// Check the message body for a verification code
				msg = n.getMessageBody();
				if(processVerificationSMS(msg))
				{
					bRet=true;
					break;
				}
			}
		}
		
		return bRet;
	}
	protected boolean processVerificationSMS(String msg) {

		boolean bRet=false;
		
		Context context = YFCore.getInstance().getApplicationContext();
		YFDataManager  preferences = YFCore.getInstance().getDataManager();
		
		{
			// Closed loop verification

			if(isClosedLoop())
			{
				bRet=verifyClosedLoopSMS(msg,bRet,context,preferences);
			}
		}
		
		return bRet;
	}
	protected boolean isClosedLoop()
	{
		return (1 == YFClientMode.getValidationMode());
	}
	private boolean verifyClosedLoopSMS(String msg, boolean bRet,
			Context context, YFDataManager  preferences) {
		if(pinSuccessfullyExtracted(msg,preferences))
		{ //Success case
			YFLog.d("YFUserAccount", "SMS Received and Verified for Closed Loop verification");
			// The timer is cancelled before the listener is notified, so the timeout path does not
			// also report failure for a validation that has already succeeded.
			cancelTimerAndNullPIN();
			YFLog.d("YFUserAccount","MAX_DELETE_RETRY_COUNT is 0");
			
			// Stop the broadcast
			bRet=true;
			
			continueAccountSetupFlow();
			
		}
		return bRet;
	}
	/**
	 * On success the PIN is logged as a diagnostic item and saved under SERVER_PIN before true is
	 * returned; a null PIN writes nothing.
	 */
	private boolean pinSuccessfullyExtracted(String msg,YFDataManager preferences) {
		String extractedPIN = getPIN(msg,preferences);
		
		if(extractedPIN!=null)
		{
			YFLogItem.getInstance().HTTP_ICP_USERINFO_VALIDATION_PIN_v0(extractedPIN);
			preferences.writeString("SERVER_PIN",extractedPIN);
			return true;
		}
		return false;
	}

	/**
	 * The app-name check only logs a mismatch; the PIN is extracted and returned whatever that
	 * check finds.
	 */
	public String getPIN(String msg,YFDataManager preferences)
	{
		//Split the message according to spaces, colons, or full stops
		checkAppName(preferences,msg);
		return checkAndExtractPIN(msg);
	}
	private String checkAndExtractPIN(String msg) {
		// Splitting on spaces, colons and periods turns "Your code is 1234." into Your, code, is
		// and 1234, so a trailing period does not spoil the match.
		String [] splitStrings =  msg.split(" |:|\\.");
		
		// Look at each of the tokens of the split string and see whether
		// this may be a PIN
		for ( String token : splitStrings )
		{
			// Only a token of exactly four digits counts, so 12345 and 123a are skipped; the first
			// match wins, and null means no match was found.
			if ( token.matches("^[0-9]{4}$") )
			{
				return token;
			}
		}
		
		return null;
	}
	private void checkAppName(YFDataManager  preferences, String msg) {
		String [] splitApps =  msg.split(":");
		if(splitApps ==null)
		{
			return;
		}
		
		// The name check runs only when exactly one colon splits the message: "My App: code is
		// 1234" yields the prefix "My App", while a message with two colons skips the check.
		if( splitApps.length == SMS_MESSAGE_TOKENS)
		{
			if(!appNameMatches(splitApps[0],preferences))
			{
				YFLog.e(TAG,"App Name does not match!");
			}
		}
	}
	
	private boolean appNameMatches(String appNameFromSMS,YFDataManager  preferences)
	{
		String appName = getAppName(preferences);
		// Whitespace is stripped from both names and case is ignored, so "My App" matches "myapp".
		appName = appName.replaceAll("\\s","");
		appNameFromSMS = appNameFromSMS.replaceAll("\\s","");
		
		if(appNameFromSMS.equalsIgnoreCase(appName))
		{
			return true;
		}
		return false;
	}
	
	private String getAppName(YFDataManager 	preferences)
	{
		String packageName = YFSMSState.getPackageName();
		
		String appName = YFUtility.getApplicationNameFromPackageName(
				YFCore.getInstance().getApplicationContext(), packageName);
		return appName;
	}
	
	/**
	 * The listener is notified before the state is cleared, and turning the wait state off makes
	 * onReceive ignore any further SMS.
	 */
	protected void continueAccountSetupFlow()
	{
		IYFAsyncronousOperationListener listener = YFSMSState.getListener();
		if(listener !=null)
		{
			listener.asyncOperationSucceeded();
		}
		YFSMSState.setPackageName(null);	
		YFSMSState.setListener(null);
		YFSMSState.setWaitState(false);
		
	}
	
	private void cancelTimerAndNullPIN() {
		smsTimer.cancelTask();
	}
	
	/** Kick off the delete verification SMS timer... */
	protected void startDeleteVerificationSMSTimer(final Context c)
	{
		final Timer t = new Timer();
		t.schedule(new TimerTask(){
			@Override
			public void run() {
				t.cancel();
				deleteVerificationSMS(c);
			}}, MAX_DELETE_RETRY_INTERVAL);
	}
	
	/**
	 * An exception from the content resolver ends the sequence with no retry; only a delete that
	 * succeeds with zero rows leads to restartDeleteVerificationSMSTimer.
	 */
	protected void deleteVerificationSMS(Context context) {
		boolean exception=false;
		
		//Delete SMS...
		Uri smsUri = Uri.parse("content://sms");
		String WHERE_CONDITION = "";
		if ( 1 ==YFClientMode.getValidationMode())
		{
			WHERE_CONDITION = "body like \"%"+VERIFICATION_TOKEN1+"%\" OR body like \"%"+ VERIFICATION_TOKEN2 +"%\"";
			YFLog.d(TAG,"where: " + WHERE_CONDITION);
		}

		int rows = 0;
		
		try {
			rows = context.getContentResolver().delete(smsUri,WHERE_CONDITION, null);
			YFLog.i(TAG, "deleteVerificationSMS attempt(" + deleteRetryCount + ") - num of messages deleted " + rows);
		} catch(Exception e) {
			exception =true;
			YFLog.e(TAG, "Could not delete SMS message...");
			e.printStackTrace();
		}
		if(!exception)
		{
			if ( rows <= 0 ) { // no message deleted, need to retry
				restartDeleteVerificationSMSTimer(context);
			} else { // messages deleted
				YFLog.i(TAG, "deleteVerificationSMS gave up on delete attempt");
			}
		}	
	}
	
	private void restartDeleteVerificationSMSTimer(final Context c)
	{
		// With MAX_DELETE_RETRY_COUNT at 0, the test 0 < 0 is false, so no retry is scheduled and
		// the give-up message is logged at once.
		if ( deleteRetryCount < MAX_DELETE_RETRY_COUNT ) {
			deleteRetryCount++;
			startDeleteVerificationSMSTimer(c);
		} 
		else 
		{
			YFLog.i(TAG, "deleteVerificationSMS gave up on delete attempt");
		}
	}
	
	public static YFSMSReceiverDelegate getInstance() {
		if (null == instance) {
			instance = new YFSMSReceiverDelegate();
		}
		return instance;
	}
}
