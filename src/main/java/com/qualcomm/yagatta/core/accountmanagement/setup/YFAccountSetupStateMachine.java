/*
 * Drives one account set-up at a time through the steps of YFAccountSetupState, persisting each
 * step as it goes. begin either starts from IDLE or, during validation, treats the call as the PIN
 * arriving. Each asynchronous step then returns through asyncOperationSucceeded, which picks the
 * next step from the current state, or through asyncOperationFailed, which ends the set-up. All
 * three entry points hold the database adapter's lock, so one entry's transition and registry
 * writes are not interleaved with another's. Success writes the account flags and ties the account
 * to the SIM before notifying the app; a failure returns the state to IDLE and notifies the app
 * with the error.
 */
package com.qualcomm.yagatta.core.accountmanagement.setup;

import android.os.Bundle;

import com.qualcomm.yagatta.api.service.YPServiceEvent;
import com.qualcomm.yagatta.core.accountmanagement.YFClientMode;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppRegistrationStatus;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFCallingAppInfo;
import com.qualcomm.yagatta.core.accountmanagement.postsetup.AccountPostSetupState;
import com.qualcomm.yagatta.core.accountmanagement.reset.YFResetAccountHandler;
import com.qualcomm.yagatta.core.accountmanagement.sms.YFSMSState;
import com.qualcomm.yagatta.core.accountmanagement.sms.YFSMSTimerTask;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.icp.YFInternalClientProvisioningPreferences;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.notifier.OSALUIEventNotifier;
import com.qualcomm.yagatta.osal.services.YFDataManager;

/**
 * Runs the account set-up for the calling app: SMS PIN validation (when item 2016 asks for it),
 * the first fetch of the provisioning items and the engine's provisioning (when ICP is enabled),
 * then the app's registration. The app hears EVENT_ACCOUNT_SETUP_SUCCESS (203) or
 * EVENT_ACCOUNT_SETUP_FAILURE (204, with the reason).
 */
public class YFAccountSetupStateMachine implements IYFAsyncronousOperationListener {

    private static final String TAG = "YFAccountSetupStateMachine";

    /**
     * Shared with the factory's getState, so isInProgress checked elsewhere reflects this
     * machine's step.
     */
    private YFAccountSetupState state;
    private YFAccountSetupFactory factory;
    /**
     * Has to be set before begin: registering the app and every notification read it, and it stays
     * set after the set-up ends.
     */
    private YFCallingAppInfo callingAppInfo;

    protected YFAccountSetupStateMachine(YFAccountSetupState state, YFAccountSetupFactory factory) {
        this.state = state;
        this.factory = factory;
    }

    public void setCallingAppInfo(YFCallingAppInfo callingAppInfo) {
        this.callingAppInfo = callingAppInfo;
    }

    public YFCallingAppInfo getCallingAppInfo() {
        return callingAppInfo;
    }

    /**
     * Starts the set-up, or continues it with the PIN that the user entered while the
     * validation waits for the SMS.
     *
     * @throws YFRuntimeException 1042 if a set-up is already running past validation
     */
    public void begin() {
        // The steps write the app registry, so they run under the database adapter's lock, the
        // first lock that the other database writers take.
        synchronized (YFDatabaseAdapter.getInstance(YFCore.getContext())) {
            YFLog.i(TAG, "begin in state " + state.getState());
            // IDLE starts a new set-up; VALIDATING means the user supplied the PIN while the SMS
            // was awaited, so the wait is stopped and validation counts as passed; any later step
            // rejects the call.
            switch (state.getState()) {
                case IDLE:
                    startValidationIfRequired();
                    break;
                case VALIDATING:
                    stopWaitingForSMS();
                    // Runs inside this lock; Java monitors are reentrant, so the nested
                    // synchronized block in asyncOperationSucceeded does not block.
                    asyncOperationSucceeded();
                    break;
                default:
                    throw new YFRuntimeException(1042, "account setup already in progress");
            }
        }
    }

    /**
     * @return true while the validation waits for the SMS PIN
     */
    public boolean canValidateUserPinBeProcessed() {
        // Both checks are needed: the SMS wait flag lives in YFSMSState, apart from this machine's
        // state.
        return (YFAccountSetupState.State.VALIDATING == state.getState()) && YFSMSState.isClientInWaitState();
    }

    @Override
    public void asyncOperationSucceeded() {
        synchronized (YFDatabaseAdapter.getInstance(YFCore.getContext())) {
            YFLog.i(TAG, "asyncOperationSucceeded in state " + state.getState());
            // The state names the step that just succeeded, so each case starts the step after it;
            // e.g. success while FETCHING_PROV_ITEMS starts provisioning.
            switch (state.getState()) {
                case VALIDATING:
                    startFetchingProvItemsIfRequired();
                    break;
                case FETCHING_PROV_ITEMS:
                    startProvisioning();
                    break;
                case PROVISIONING:
                    registerApp();
                    break;
                default:
                    YFLog.w(TAG, "unexpected success in state " + state.getState());
                    break;
            }
        }
    }

    @Override
    public void asyncOperationFailed(int errorCode) {
        synchronized (YFDatabaseAdapter.getInstance(YFCore.getContext())) {
            YFLog.e(TAG, "asyncOperationFailed in state " + state.getState() + " error " + errorCode);
            // A failure that arrives when no set-up runs, e.g. a late callback after an earlier
            // failure, is only logged, so the app is not notified twice.
            if (YFAccountSetupState.State.IDLE != state.getState()) {
                handleFailure(errorCode);
            }
        }
    }

    private void startValidationIfRequired() {
        // Validation mode 1 requires the SMS PIN validation; any other mode goes straight to
        // fetching the provisioning items.
        if (1 == YFClientMode.getValidationMode()) {
            state.setState(YFAccountSetupState.State.VALIDATING);
            sendRequest(factory.createValidationRequest(this, callingAppInfo));
        } else {
            startFetchingProvItemsIfRequired();
        }
    }

    private void startFetchingProvItemsIfRequired() {
        // Set even when ICP is off, so every set-up passes through the same persisted steps.
        state.setState(YFAccountSetupState.State.FETCHING_PROV_ITEMS);
        if (YFInternalClientProvisioningPreferences.getInstance().isFeatureEnabled()) {
            sendRequest(factory.createProvFetchRequest(this));
        } else {
            // Without ICP the engine already holds the account's items.
            state.setState(YFAccountSetupState.State.PROVISIONING);
            // Called directly rather than through asyncOperationSucceeded, since no asynchronous
            // work is pending.
            registerApp();
        }
    }

    private void startProvisioning() {
        state.setState(YFAccountSetupState.State.PROVISIONING);
        // The handler calls this machine's listener methods once the engine reports the outcome,
        // and success there moves PROVISIONING on to registerApp.
        factory.createProvisioningStateHandler(this).provision();
    }

    /** Sends a request of a step; a request that cannot be sent fails the set-up. */
    private void sendRequest(YFHttpRequest request) {
        int ret;
        try {
            request.init();
            ret = request.sendRequest();
        } catch (Exception e) {
            YFLog.e(TAG, "request failure: " + e.getMessage());
            // 1001 marks a request that threw; any other non-zero code from sendRequest reaches
            // the app unchanged as the failure reason.
            ret = 1001;
        }
        if (0 != ret) {
            // handleFailure is called directly, since the caller already holds the lock and has
            // just set a non-IDLE state.
            handleFailure(ret);
        }
    }

    private void stopWaitingForSMS() {
        // Cancels the SMS timer and clears the shared SMS state, so canValidateUserPinBeProcessed
        // returns false from here on.
        new YFSMSTimerTask().cancelTask();
        YFSMSState.setWaitState(false);
        YFSMSState.setListener(null);
        YFSMSState.setPackageName(null);
    }

    private void registerApp() {
        state.setState(YFAccountSetupState.State.REGISTERING_APP);
        // The status is set before the entry is added, so the registry records the app as
        // registered; a non-zero result from the registry fails the whole set-up.
        callingAppInfo.setStatus(YFAppRegistrationStatus.YF_REGISTERED);
        int ret = callingAppInfo.addAppToRegistry();
        if (0 != ret) {
            handleFailure(ret);
            return;
        }

        YFDataManager dataManager = YFCore.getInstance().getDataManager();
        dataManager.writeBool("ACCOUNT_CREATED", true);
        dataManager.writeLong("ACCOUNT_CREATED_TS", System.currentTimeMillis());
        // Resetting the post set-up step to IDLE lets the SIP registration listener start its
        // activation and ownership requests at the next ONLINE, and APP_PACKAGE_NAME is what that
        // listener reads to find the app.
        dataManager.writeInt("ACCOUNT_POST_SETUP_STATE", AccountPostSetupState.IDLE.ordinal());
        dataManager.writeString("APP_PACKAGE_NAME", callingAppInfo.getPackagename());
        // The PIN bookkeeping and the SIM swap flag left by an earlier attempt or reset are
        // cleared once the set-up succeeds.
        dataManager.remove("SERVER_SMS_PIN_REQEUST_SUCCEED");
        dataManager.remove("SERVER_PIN_MANUALLY_ATTEMPTED");
        dataManager.remove("ACCOUNT_RESET_DUE_TO_SIM_SWAP");
        // Stores the current SIM serial, against which YFResetAccountHandler detects a later SIM
        // change.
        YFResetAccountHandler.getInstance().tieAccountToCurrentSim();

        // IDLE is set before the notification, so an app that reacts to the success event can
        // begin a new set-up without getting error 1042.
        state.setState(YFAccountSetupState.State.IDLE);
        YFLog.i(TAG, "account setup complete for " + callingAppInfo.getPackagename());
        YFLogItem.getInstance().YPService_EVENT_ACCOUNT_SETUP_SUCCESS_v0();
        new OSALUIEventNotifier().notifyServiceStatus(callingAppInfo.getPackagename(), YPServiceEvent.EVENT_ACCOUNT_SETUP_SUCCESS, null);
    }

    private void handleFailure(int errorCode) {
        YFLog.e(TAG, "account setup failed in state " + state.getState() + " error " + errorCode);
        // The SMS wait is stopped on any failure, whatever the step, so
        // canValidateUserPinBeProcessed is false for the ended set-up.
        stopWaitingForSMS();
        state.setState(YFAccountSetupState.State.IDLE);
        YFLogItem.getInstance().YPService_EVENT_ACCOUNT_SETUP_FAILURE_v0(errorCode);
        Bundle bundle = new Bundle();
        bundle.putInt("reason", errorCode);
        new OSALUIEventNotifier().notifyServiceStatus(callingAppInfo.getPackagename(), YPServiceEvent.EVENT_ACCOUNT_SETUP_FAILURE, bundle);
    }
}
