/*
 * Logs the account out and reports the result to an asynchronous listener. logout disconnects when
 * the service is online, or when local provisioning shows the user still logged in. The disconnect
 * path registers for registration-manager events, starts a 15-second timer and asks the account
 * manager to log out. Whichever comes first, an OFFLINE event or the timer firing, wins through
 * claimOutcome, and cleanup then drops the listeners and the timer. Separately, prepare blocks its
 * caller on a one-count latch while a PTT or instant call is in progress. Call-ended events are
 * reposted to a handler on the main looper, which counts the latch down, so prepare must run off
 * the main thread.
 */
package com.qualcomm.yagatta.core.icp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.qualcomm.yagatta.core.accountmanagement.YFAccountManagerImpl;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.instantcall.YFCallManager;
import com.qualcomm.yagatta.core.instantcall.YFInstantCallEvent;
import com.qualcomm.yagatta.core.instantcall.YFInstantCallEventListener;
import com.qualcomm.yagatta.core.ptt.call.YFPTTCallEvent;
import com.qualcomm.yagatta.core.ptt.call.YFPTTCallEventListener;
import com.qualcomm.yagatta.core.ptt.call.YFPttCallManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEventListener;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 * Logout state handler
 * 
 */
public class YFLogoutStateHandler implements
        RegManagerEventListener, YFPTTCallEventListener,
        YFInstantCallEventListener {
    /**
     * Receives the outcome; handleSuccess and handleFailure both run cleanup before notifying it.
     */
    private IYFAsyncronousOperationListener listener;
    private YFAccountManagerImpl accountManager;
    private RegManager regManager;
    private YFSubsequentProvisioningFactory subsProvFactory;
    /**
     * Keeps startServiceDisconnectTimer from scheduling a second task while one is pending; only
     * cancelServiceConnectionTimer clears it.
     */
    private boolean serviceDisconnectionTimerStarted;
    private Timer serviceDisconnectionTimer;
    /**
     * Set by the first claimOutcome caller and reset at each handleServiceOnline; the timer thread
     * and the event thread both read it.
     */
    private volatile boolean outcomeClaimed;
    private YFPttCallManager yfPttCallMgr;
    private YFCallManager yfInstantCallMgr;


    private static final String TAG = "YFLogoutStateHandler";

    /**
     * How long the handler waits after the logout request for OFFLINE before reporting failure
     * 1001.
     */
    private static final int DISCONNECTION_TIMER_MS = 15000;

    /**
     * Instantiates a new yF logout state handler.
     * 
     * @param listener
     *            the listener
     * @param accountManager
     *            the account manager
     * @param regManager
     *            the reg manager
     * @param subsProvFactory
     *            the subs prov factory
     * @param yfPttCallMgr
     *            the PTT call manager
     * @param yfInstantCallMgr
     *            the instant call manager
     */
    public YFLogoutStateHandler(IYFAsyncronousOperationListener listener,
            YFAccountManagerImpl accountManager, RegManager regManager,
            YFSubsequentProvisioningFactory subsProvFactory,
            YFPttCallManager yfPttCallMgr,
            YFCallManager yfInstantCallMgr) {
        this.listener = listener;
        this.accountManager = accountManager;
        this.regManager = regManager;
        this.subsProvFactory = subsProvFactory;
        this.serviceDisconnectionTimerStarted = false;
        this.serviceDisconnectionTimer = null;
        this.yfPttCallMgr = yfPttCallMgr;
        this.yfInstantCallMgr = yfInstantCallMgr;

        // Registered at construction, not in prepare, so call endings are heard until cleanup or
        // waitForCallEnded deregisters these listeners.
        this.yfPttCallMgr.regEventListener(this);
        this.yfInstantCallMgr.regEventListener(this);
    }

    /**
     * Attempt to log out if user is logged in.
     */
    public void logout() {
        YFLog.v(TAG, "logOut called");

        try {
            // A RemoteException from this check, or from the calls that follow, ends in the catch
            // below as failure 1001.
            if (this.accountManager.isServiceOnline()) {
                YFLog.d(TAG, "service is online, disconnecting");
                // Need to disconnect the service.
                handleServiceOnline();
                // Runs after handleServiceOnline, so the OFFLINE listener and the timer are
                // already in place when the connect setting is cleared.
                this.regManager.setConnectService(RegManager.RegManagerConnectService.SERVICE_NONE);
            } else {
                YFLog.d(TAG, "Service already offline, nothing to do");
                // The service is already offline so we have nothing to do.

                YFSubsequentProvisioningStateMachine subsProvHandler =
                        YFSubsequentProvisioningFactory
                                .getInstance().getHandler();

                // With no local provisioning item there is no login state to undo, so the else
                // branch reports success at once.
                boolean bLocalProvItemSet = subsProvHandler
                        .checkIfLocalProvItemSet();

                if (bLocalProvItemSet) {
                    // A false preference takes the same disconnect path as an online service, but
                    // without changing the connect-service setting.
                    if (YFAppOwnershipUtility.getUsersLastLoginPreference()) {
                        YFLog.d(TAG, "User is logged out");
                        // User is currently logged out - nothing to do
                        handleSuccess();
                    } else {
                        // User is currently logged in. Need to log the user out
                        YFLog.d(TAG, "User is logged in");
                        handleServiceOnline();
                    }
                } else {
                    handleSuccess();
                }
            }
        } catch (RemoteException e) {
            YFLog.d(TAG,
                    "caught remote excepetion, something went terribly wrong!");
            e.printStackTrace();
            // 1001 is the generic failure code used here for remote errors, timer expiry and an
            // interrupted wait.
            handleFailure(1001);
        }
    }

    /**
     * RegManagerEventListener.handleEvent.
     * 
     * @param regManagerEvent
     *            the reg manager event
     */
    @Override
    public void handleEvent(RegManagerEvent regManagerEvent) {
        YFLog.v(TAG, "handleEvent called with: " + regManagerEvent.toString());

        // Only OFFLINE is acted on; other events are ignored and the listener stays registered
        // until cleanup.
        switch (regManagerEvent) {
            case OFFLINE:
                // We are done!
                if (claimOutcome()) {
                    handleSuccess();
                }
                break;
            default: {
            }
                break;
        }
    }

    /**
     * handleServiceOnline.
     */
    private void handleServiceOnline() {
        YFLog.v(TAG, "handleServiceOnline called");

        // Cleared before the listener and timer are set up, so a claim left by an earlier attempt
        // does not block this one.
        this.outcomeClaimed = false;
        this.regManager.regEventListener(this);

        // start timer so that we can report failure to logout if timer expires
        startServiceDisconnectTimer();

        // disconnect service
        disconnectService();
    }

    /**
     * disconnectService.
     */
    private void disconnectService() {
        YFLog.i(TAG, "disconnectService");
        int error = 0;

        try {
            // A zero return means the request was accepted and the result arrives later as
            // OFFLINE. Any other value is the failure code: a return of 5 makes the listener
            // receive 5.
            error = this.accountManager.logOut();
        } catch (RemoteException e) {
            YFLog.d(TAG,
                    "caught remote excepetion, something went terribly wrong!");
            e.printStackTrace();
            error = 1001;
        }

        if (0 != error) {
            YFLog.e(TAG,
                    "YFAccountManagerImpl.logOut request returned: " + error);
            // This failure does not go through claimOutcome; cleanup cancels the timer and nulls
            // the field that the timer task checks.
            handleFailure(error);
        }
    }

    /**
     * handleSuccess.
     */
    private void handleSuccess() {
        YFLog.v(TAG, "handleSuccess");

        cleanup();
        this.listener.asyncOperationSucceeded();
    }

    /**
     * handleFailure.
     * 
     * @param error
     *            the error
     */
    private void handleFailure(int error) {
        YFLog.e(TAG, "handleFailure: " + error);

        cleanup();
        this.listener.asyncOperationFailed(error);
    }

    /**
     * cleanup.
     */
    private void cleanup() {
        // Runs on every outcome, so no listener or timer outlives a finished logout.
        this.regManager.deregEventListener(this);
        this.callStatusLatch = null;
        this.yfPttCallMgr.deregEventListener(this);
        this.yfInstantCallMgr.deregEventListener(this);

        cancelServiceConnectionTimer();
    }

    /**
     * Start the service disconnection timer.
     */
    private void startServiceDisconnectTimer() {
        // While a task is pending, repeated calls leave it as it is rather than restarting the 15
        // seconds.
        if (!this.serviceDisconnectionTimerStarted) {
            // Cancel any previous timer
            cancelServiceConnectionTimer();

            // The factory supplies the Timer, so it controls how and on which thread the task
            // runs.
            this.serviceDisconnectionTimer = this.subsProvFactory.createTimer();
            this.serviceDisconnectionTimerStarted = true;

            YFLog.d(TAG, "Starting disconnect timer");

            this.serviceDisconnectionTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // cancelServiceConnectionTimer nulls the field, so a task that had already
                    // started when cancel ran does nothing. claimOutcome keeps a failure from
                    // following a success that OFFLINE already claimed.
                    if (null != serviceDisconnectionTimer && claimOutcome()) {
                        YFLog.d(
                                TAG,
                                "disconnect timer expiry! (Check if task already canceled)");

                        handleFailure(1001);
                    }
                }
            }, DISCONNECTION_TIMER_MS);
        }
    }

    /**
     * Cancel the service connection timer.
     */
    private void cancelServiceConnectionTimer() {
        if (null != this.serviceDisconnectionTimer) {
            // The flag is reset only when a timer exists, and before the timer is cancelled, so a
            // later start can schedule again.
            this.serviceDisconnectionTimerStarted = false;

            YFLog.d(TAG, "Canceling timer");

            this.serviceDisconnectionTimer.cancel();

            // Ensure that if the task has already been executed that we disable
            // it now
            this.serviceDisconnectionTimer = null;
        }
    }

    /**
     * Synchronized so the check and the set happen as one step; volatile alone would let the timer
     * thread and the event thread both see false and both report.
     */
    private synchronized boolean claimOutcome() {
        if (this.outcomeClaimed) {
            return false;
        }
        this.outcomeClaimed = true;
        return true;
    }

    private volatile CountDownLatch callStatusLatch;

    public void prepare() {
        // The latch exists before the call check, so an end event processed during the check finds
        // count 1 and is recorded. waitForCallEnded then reuses this latch and returns at once.
        this.callStatusLatch = this.createCountDownLatch();
        if (isCallInProgress()) {
            YFLog.i(TAG,
                    "Call is in progress. Wait for it to finish before we logout.");
            this.waitForCallEnded();
        } else {
            YFLog.i(TAG, "Call is not in progress. Proceed with OFFLINE.");
            this.callStatusLatch = null;
        }
        YFLog.i(TAG, "Proceed with OFFLINE.");
    }

    /**
     * Reports whether either call manager has a call active; the instant manager is asked only
     * when no PTT call is found.
     */
    protected boolean isCallInProgress() {
        boolean bPTTInProgress  = false;
        boolean bInstantInProgress = false;

        bPTTInProgress  = this.yfPttCallMgr.isAnyPTTCallInProgress();

        if (bPTTInProgress )
            YFLog.i(TAG, "bPTTInProgress: " + bPTTInProgress );
        else {
            bInstantInProgress = this.yfInstantCallMgr.isInstantCallInProgress();
            YFLog.i(TAG, "bInstantInProgress: " + bInstantInProgress);
        }

        boolean bAnyCallInProgress = bPTTInProgress || bInstantInProgress;
        YFLog.i(TAG, "bAnyCallInProgress: " + bAnyCallInProgress);

        return bAnyCallInProgress;
    }

    /**
     * Runs on the main looper through QChatCallEventHandler, never directly from a call manager.
     */
    void onCallEndedEvent() {
        // Sanity check. Verify that we are waiting for call ended event
        if (this.callStatusLatch != null)
            YFLog.i(TAG, "Latch count is " + this.callStatusLatch.getCount());

        // The count must be exactly 1, so an end event with no wait pending, or a second one after
        // the count-down, is only logged.
        if (this.callStatusLatch != null && this.callStatusLatch.getCount() == 1) {
            YFLog.i(TAG, "Latch count down");
            this.callStatusLatch.countDown();
        } else {
            YFLog.i(TAG,
                    "Latch count is not 1. We are not waiting for call end event.");
        }
    }

    public void waitForCallEnded() {
        // A count-1 latch for each wait, created here unless prepare already set one. The factory
        // is protected, so subclasses may supply another latch.
        if (this.callStatusLatch == null) {
            this.callStatusLatch = this.createCountDownLatch();
        }

        YFLog.i(TAG, "Waiting for a call end event.");

        try {
            // Blocks until the main looper processes a call-end message; awaiting on the main
            // thread would stop that message from ever running.
            this.callStatusLatch.await();
        } catch (InterruptedException e) {
            YFLog.i(TAG, "Interrupted event: " + e.getMessage());
            e.printStackTrace();
            // An interrupted wait fails the logout; cleanup inside handleFailure already drops the
            // call listeners.
            this.handleFailure(1001);
            return;
        }

        // The wait is over, so call events are no longer needed; the registration-manager listener
        // is left for the disconnect path.
        this.yfPttCallMgr.deregEventListener(this);
        this.yfInstantCallMgr.deregEventListener(this);
        // Cleanup
        this.callStatusLatch = null;

        YFLog.i(TAG, "After waitForCallEnded. Proceed with OFFLINE.");
    
    }

    /**
     * A count of 1 matches the check in onCallEndedEvent, which counts down only from 1.
     */
    protected CountDownLatch createCountDownLatch() {
        return new CountDownLatch(1);
    }

    /**
     * May be called on the call manager's thread; the event is relayed to the main looper rather
     * than handled here.
     */
    @Override
    public void handleEvent(YFPTTCallEvent pttCallEvent) {
        YFLog.i(TAG, "Notifying " + pttCallEvent);
        notifyPTTCallEvent(pttCallEvent);
    }

    @Override
    public void handleEvent(YFInstantCallEvent instantCallEvent) {
        YFLog.i(TAG, "Notifying " + instantCallEvent);
        notifyFFDCallEvent(instantCallEvent);
    
    }

    /**
     * The YFLogoutStateHandler processes the various Call Events.
     * These events are sent to the handler's handleMessage
     * instead of a direct call so that they are handled
     * on the main thread, in a sequential manner.
     */
    private void notifyPTTCallEvent(YFPTTCallEvent event) {
        YFLog.i(TAG, "notifyPTTCallEvent. event=" + event + " . Passing to Handler!");
        // Posting to the main looper handles call events one at a time, in arrival order, on one
        // thread.
        createQChatCallEventHandler();
        Message msg = mQChatCallEventHandler.obtainMessage();
        msg.what = QChatCallEventHandler.NOTIFY_PTT_EVENT;
        msg.obj = event;
        mQChatCallEventHandler.sendMessage(msg);

    }

    /**
     * The YFLogoutStateHandler processes the various Call Events.
     * These events are sent to the handler's handleMessage
     * instead of a direct call so that they are handled
     * on the main thread, in a sequential manner.
     */
    private void notifyFFDCallEvent(YFInstantCallEvent event) {
        YFLog.i(TAG, "notifyFFDCallEvent. event=" + event + ". Passing to Handler!");
        createQChatCallEventHandler();
        Message msg = mQChatCallEventHandler.obtainMessage();
        msg.what = QChatCallEventHandler.NOTIFY_FFD_EVENT;
        msg.obj = event;
        mQChatCallEventHandler.sendMessage(msg);
    }

    /**
     * Created lazily on the first call event, using the main looper from YFCore's context.
     */
    private void createQChatCallEventHandler() {
        if (mQChatCallEventHandler == null) {
            Context context = YFCore.getContext();
            mQChatCallEventHandler = new QChatCallEventHandler(
                    context.getMainLooper());
        }
    }

    private QChatCallEventHandler mQChatCallEventHandler = null;

    
    /**
     * The handler is responsible for processing QChat Specific Call events.
     */
    public class QChatCallEventHandler extends Handler {
        /**
         * The message code tells handleMessage which event type msg.obj holds, so it knows which
         * cast applies.
         */
        public static final int NOTIFY_PTT_EVENT = 1;
        public static final int NOTIFY_FFD_EVENT = 2;

        /**
         * QChatCallEventHandler constuctor.
         */
        public QChatCallEventHandler(Looper looper) {
            super(looper);
        }

        /**
         * Overrides superclass implementation. Responsible for processing any Call Events received
         * 
         * @param msg
         */
        public void handleMessage(Message msg) {
            // msg.what will contain event type
            switch (msg.what) {
            case NOTIFY_PTT_EVENT: {
                // Only notifyPTTCallEvent posts this code, and it always attaches a
                // YFPTTCallEvent.
                YFPTTCallEvent event = (YFPTTCallEvent) msg.obj;
                switch (event) {
                // Only call endings release the latch; every other PTT event is dropped.
                case PTT_CALL_ENDED:
                    YFLog.i(TAG, "Notifying PTT call ended event");
                    onCallEndedEvent();
                    YFLog.i(TAG, "Notified PTT call ended event");
                    break;
                default:
                    break;
                }
            }
                break;
            case NOTIFY_FFD_EVENT: {
                YFInstantCallEvent event = (YFInstantCallEvent) msg.obj;
                switch (event) {
                // Ending an instant call releases the same latch as ending a PTT call, so either
                // kind ends the wait.
                case INSTANT_CALL_ENDED: {
                    YFLog.i(TAG, "Notifying Instant call ended event");
                    onCallEndedEvent();
                    YFLog.i(TAG, "Notified Instant call ended event");
                    break;
                }
                default:
                    break;
                }
            }
                break;
            // Any other message code is only logged; neither notify method posts one.
            default: {
                YFLog.i(TAG, "QChatCallEventHandler - unknown message type "
                        + msg.what);
                break;
            }
            }
        }
    }

}
