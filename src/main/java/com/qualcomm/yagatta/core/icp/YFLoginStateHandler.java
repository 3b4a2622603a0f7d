/*
 * Drives a login until the service is online and reports the result once to an
 * asynchronous-operation listener. login() registers this handler with the user-properties
 * scheduler. handlePICService() then reports success at once if the account manager says the
 * service is online. Otherwise it starts a 15-second timer, listens for registration-manager
 * events and asks the account manager to log in. The first ONLINE event, OFFLINE event or timer
 * expiry ends the attempt. A non-null serviceConnectionTimer marks an attempt as pending, and
 * finishing it clears that field.
 */
package com.qualcomm.yagatta.core.icp;

import android.os.RemoteException;

import com.qualcomm.yagatta.core.accountmanagement.YFAccountManagerImpl;
import com.qualcomm.yagatta.core.accountmanagement.pic.IYFAccountPIC;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEventListener;
import com.qualcomm.yagatta.core.userproperties.YFUserPropertiesRequestScheduler;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.Timer;
import java.util.TimerTask;

public class YFLoginStateHandler implements IYFAccountPIC, RegManagerEventListener {
	private static final String TAG = "YFLoginStateHandler";

	/**
	 * Fifteen seconds without an ONLINE or OFFLINE event makes the timer task report failure 1001.
	 */
	private static final int CONNECTION_TIMER_MS = 15000;

	private IYFAsyncronousOperationListener listener = null;
	
	private YFAccountManagerImpl accountManager;
	private YFUserPropertiesRequestScheduler userPropertiesRequestScheduler;
	private RegManager regManager;
	private YFSubsequentProvisioningFactory subsProvFactory;
	
	/**
	 * Stops startServiceConnectionTimer from scheduling a second timer during one attempt; only
	 * cancelServiceConnectionTimer resets it.
	 */
	private boolean serviceConnectionTimerStarted;
	private Timer serviceConnectionTimer;

	public YFLoginStateHandler(
	        IYFAsyncronousOperationListener listener,
			YFAccountManagerImpl accountManager,
			YFUserPropertiesRequestScheduler userPropertiesRequestScheduler,
			RegManager regManager,
			YFSubsequentProvisioningFactory subsProvFactory) 
	{
		this.listener = listener;
		this.accountManager = accountManager;
		this.userPropertiesRequestScheduler = userPropertiesRequestScheduler;
		this.regManager = regManager;
		this.subsProvFactory = subsProvFactory;

		serviceConnectionTimerStarted = false;
		serviceConnectionTimer = null;
	}

	public void login() {
		YFLog.v(TAG, "logIn called");

		// Register myself for service status update
		userPropertiesRequestScheduler.goOnline( this );
	}

    /**
     * Always returns 0; the real outcome reaches the caller only through the listener. A
     * RemoteException from the online check is reported as failure 1001.
     */
    @Override
    public int handlePICService() {
        YFLog.v(TAG, "handlePICService called");

        try {
            if (accountManager.isServiceOnline()) {
                YFLog.d(TAG, "[" + YFClientProperties.version + "] Yagatta service is ONLINE");
                handleSuccess();
            } else {
                YFLog.d(TAG, "[" + YFClientProperties.version + "] Yagatta service is OFFLINE");
                handleServiceOffline();
            }
        } catch (RemoteException e) {
            YFLog.e(TAG, "caught remote excpetion, something went terribly wrong!");
            handleFailure(1001);
            e.printStackTrace();
        }

        return 0;
    }
	
	@Override
	public synchronized void handleEvent(RegManagerEvent event) {
		YFLog.v(TAG, "handleEvent called with: " + event.toString());
		
		// With no timer, no offline attempt is pending, because none was started or it already
		// ended. Stray events are dropped, so the listener is not notified twice.
		if (serviceConnectionTimer == null) {
			return;
		}
		
		// Other event types are ignored, leaving the timer to end the attempt.
		switch (event) {
			case OFFLINE:
				handleFailure(1001);
			break;
	        case ONLINE:
	        	handleSuccess();
			break;
			default:
			break;
		};
	}
	
	private void handleServiceOffline() {
		YFLog.v(TAG, "handleServiceOffline called");

		// The timer starts before the event listener is registered and logIn is called. Otherwise
		// an early ONLINE or OFFLINE event would be dropped by the null check in handleEvent.
		startServiceConnectionTimer();
		
		// Register myself for event listening
		regManager.regEventListener( this );
		
		connectService();
	}
	
	private void connectService() {
		YFLog.i(TAG, "[" + YFClientProperties.version + "] Received service ONLINE request");

		// Lets try connecting to Yagatta service
		int error = 0;
		try 
		{
		    // A non-zero result from logIn is passed on as the failure code below.
		    error = accountManager.logIn();
		    
		    // Reset the connect service request shortly after logging in
		    final Timer logInDelayTimer = new Timer();
		    
		    final TimerTask logInDelayTimerTask = new TimerTask() {
                @Override
                public void run() {
                    
                    regManager.setConnectService( RegManager.RegManagerConnectService.SERVICE_NONE );
                    logInDelayTimer.cancel();
                }
            };

		    // After 50 ms the connect-service request is reset to SERVICE_NONE; the task then
		    // cancels its own one-shot timer.
		    logInDelayTimer.schedule( logInDelayTimerTask, 50L );
		}
		catch (RemoteException e) 
		{
            YFLog.d(TAG, "caught remote excpetion, something went terribly wrong!");
            e.printStackTrace();
            // A remote failure becomes the general error 1001.
            error = 1001;
		}

		if (0 != error) {
			YFLog.e( TAG, 
					"YFAccountManagerImpl.logIn request returned: " + error);
			
			handleFailure(error);
		}
	}	
	
	/**
	 * Deregisters and cancels the timer before notifying, so later events or an expiry cannot
	 * report a second outcome.
	 */
	private void handleSuccess() {
		YFLog.v(TAG, "handleSuccess");
		
		// Stop listening for Yagatta SIP connect state change
		regManager.deregEventListener(this);

		cancelServiceConnectionTimer();

		listener.asyncOperationSucceeded();
	}

	private void handleFailure(int error) {
		YFLog.e(TAG, "handleServiceFailure: " + error);
		
		// Stop listening for events
		regManager.deregEventListener( this );
		
		cancelServiceConnectionTimer();
	    
        listener.asyncOperationFailed(error);
	}
	
	/**
	 * Does nothing while an attempt's timer is already running. The timer comes from the
	 * subsequent-provisioning factory.
	 */
	private synchronized void startServiceConnectionTimer() {
		if (!serviceConnectionTimerStarted) {
			cancelServiceConnectionTimer();
			serviceConnectionTimer = subsProvFactory.createTimer();
			
			serviceConnectionTimerStarted = true;
			
			YFLog.d("PICTimer", "Starting SIP timer");
    		serviceConnectionTimer.schedule(
    		        new TimerTask() {
						
						@Override
						public void run() {
							// Locks the handler like handleEvent and rechecks the field, so an
							// expiry that races with success or cancellation reports nothing.
							synchronized (YFLoginStateHandler.this) {
								if (serviceConnectionTimer != null) {
									YFLog.d("PICTimer", "SIP registration timer expiry! (Check if task already canceled)");

									handleFailure(1001);
								}
							}
						}
					}, 
					CONNECTION_TIMER_MS);
		}
	}

	/**
	 * Clears both fields, so the next offline attempt can start a fresh timer.
	 */
	private synchronized void cancelServiceConnectionTimer() {
		if (serviceConnectionTimer != null) {
			serviceConnectionTimerStarted = false;
			
			YFLog.d("PICTimer", "Canceling timer");
			serviceConnectionTimer.cancel();
			serviceConnectionTimer = null;
		}
	}
}
