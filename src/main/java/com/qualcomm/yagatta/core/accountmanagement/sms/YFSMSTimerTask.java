/*
 * Times out the wait for a verification SMS. scheduleTask starts a timer whose delay and period
 * both come from provisioning value 3035, read in seconds, so a value of 60 gives 60000 ms. At the
 * first expiry, run stops the timer, tells the waiting listener the operation failed with code
 * 2019 and clears YFSMSState.
 */
package com.qualcomm.yagatta.core.accountmanagement.sms;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.Timer;
import java.util.TimerTask;

public class YFSMSTimerTask extends TimerTask {
	private static final String TAG = "YFSMSTimerTask";
	/**
	 * Static, so one instance's cancelTask stops a timer that a different instance scheduled.
	 */
	private static Timer smsTimer = null;

	@Override
	public void run() {
		YFLog.w(TAG, "[" + YFClientProperties.version + "] SMS wait timer expired");
			
		cancelTask();
		
		cleanUpAndNotifyListenerOfFailure();

	}
	
	private void cleanUpAndNotifyListenerOfFailure() {
		
		//cleanup: Notify the failure to the client
		IYFAsyncronousOperationListener listener=YFSMSState.getListener();
		if(null != listener)  {
			listener.asyncOperationFailed(2019);
		}
		YFSMSState.setWaitState(false);
		YFSMSState.setListener(null);
		YFSMSState.setPackageName(null);
		
	}
	
	public void scheduleTask() {
		
		// Only one wait timer runs at a time, because a pending one is cancelled before the new
		// one starts.
		if(null != smsTimer)
		{
			YFLog.d(TAG, "Cancelling previous task before scheduling new task");
			cancelTask();
		}
		
		YFLog.d(TAG, "Scheduling new task...");
		
		smsTimer = new Timer();
		
		int SMS_TIMEOUT_PROV_IN_MILLIS= getSMSTimerValueInMilliSec() ;
		smsTimer.schedule(this, SMS_TIMEOUT_PROV_IN_MILLIS, SMS_TIMEOUT_PROV_IN_MILLIS);
	}

	protected int getSMSTimerValueInMilliSec() {
		
		return ADKProv.getProvInt("3035") * 1000 ;
	}
	
	public void cancelTask() {
		
		YFLog.i(TAG, "Cancelling SMS Timer...");
		if(null != smsTimer)
		{
			smsTimer.cancel();
			smsTimer = null;
		}
	}
}
