package com.qualcomm.yagatta.core.system.powermanagement;

import android.os.CountDownTimer;

import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

/**
 * One-shot dormancy countdown. When it expires it picks a power mode and then always re-arms
 * itself.
 */
public class YFPowerManagerTimer {

    private final static String TAG = "YFPowerManagerTimer";
   	private CountDownTimer countDownTimer;
    
    public void start() {
        YFLog.i(TAG, "start");
        // Read on every start, so a changed duration preference takes effect at the next restart.
        long duration = YFPowerManagerFactory.getPowerManagerUtility().getDormancyTimerDurationMilliseconds();
        YFLog.i(TAG, "duration: " + duration);
        
        // The interval equals the duration, so the timer acts as a single delay. Only onFinish
        // does any work.
        countDownTimer = new CountDownTimer(duration, duration) {
        	
        	// Do nothing as we are not using this callback
        	@Override
        	public void onTick(long millisUntilFinished) {
        	}
        
	        @Override
	        public void onFinish() {
	            handleCountdownComplete();
	        }
        };
        
        countDownTimer.start();
    }

	/**
	 * This always ends in restart(), so the check repeats every period. A skipped switch, such as
	 * one during a call, is retried after that call ends.
	 */
	protected void handleCountdownComplete() {
		YFLog.i(TAG, "handleCountdownComplete");
		
		// Check if device is charging
		if(!YFPowerManagerFactory.getPowerManagerUtility().isDeviceCharging()) {
		    // Check if any type of QChat call is in progress.  If so we should
		    // not enable power saving mode.
		    boolean bQChatCallInProgress = isActiveQChatCallInProgress();
            YFLog.i(TAG, "QChat Call In Progress " + bQChatCallInProgress);
            
		    // If QChat call in progress, set to preferred power mode
	    	if(bQChatCallInProgress) {
	            YFLog.i(TAG, "QChat call is progress, requesting preferred power mode");
	            YFPowerManagerFactory.getPowerManager().requestPreferredPowerMode();
	    	} else {
	            YFLog.i(TAG, "device unplugged, requesting power saving mode");
	    		YFPowerManagerFactory.getPowerManager().requestPowerSavingMode();
	    	}
			
		} else {
		    YFLog.i(TAG, "device is charging.");
		}
		
		// No matter device is charging or not, we should trigger timer
		// again, so that device could go to dormant mode when previous
		// QChat in progress call ends.
		restart();
	}
		
	/**
	 * This method determines if the YF service is in an active QChat Call
	 * @return True - if the YF service is in an active QChat call
	 */
	private boolean isActiveQChatCallInProgress() {
		// Either kind of call counts as in progress.
		boolean bInPTTCall = YFUtility.isPttCallInProgress();
		boolean bInInstantCall = YFUtility.isInstantCallInProgress();
		
        YFLog.i(TAG, "bInPTTCall: " + bInPTTCall + ", bInInstantCall: " + bInInstantCall);
		return bInPTTCall || bInInstantCall;
	}
    
    /**
     * Cancelling first ensures that only one countdown is pending after the call.
     */
    public void restart() {
    	YFLog.i(TAG, "restart");
        cancel();
        start();
    }

    /**
     * This works when no timer exists. Clearing the field makes a second call a no-op.
     */
    public void cancel() {
    	YFLog.i(TAG, "cancel : countDownTimer = " + countDownTimer);
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
