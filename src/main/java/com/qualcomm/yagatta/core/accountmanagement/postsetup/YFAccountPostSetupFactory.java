/*
 * Builds, once per process, a single listener that reacts to the service coming online and walks
 * the post set-up steps stored under ACCOUNT_POST_SETUP_STATE, plus the three HTTP requests those
 * steps send. Control goes from an ONLINE registration event into handleEvent, which reads the
 * stored step and calls runStep. Each request reports back through asyncOperationSucceeded, which
 * advances to the next enum value, or through asyncOperationFailed, which clears the running flag
 * so that the next ONLINE resumes at the stored step. runStep writes the step before sending its
 * request, so the persisted value names the step in flight.
 */
package com.qualcomm.yagatta.core.accountmanagement.postsetup;

import com.qualcomm.yagatta.core.accountmanagement.activate.YFAccountActivationRequest;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipGlobalRequest;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipRegionalRequest;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.rest.YFHttpRequest;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEventListener;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.services.YFDataManager;

/**
 * Makes the SIP registration listener that runs the post set-up requests, and those requests.
 */
public class YFAccountPostSetupFactory {

    /**
     * Created on the first getInstance call; getInstance is synchronized on the class, so
     * concurrent first calls still yield one instance.
     */
    private static YFAccountPostSetupFactory instance = null;

    /**
     * Kept so that every createSIPRegistrationListener call returns the same listener, which keeps
     * the registered and running flags in one place.
     */
    private SIPRegistrationListener sipRegistrationListener = null;

    protected YFAccountPostSetupFactory() {
    }

    public static synchronized YFAccountPostSetupFactory getInstance() {
        if (null == instance) {
            instance = new YFAccountPostSetupFactory();
        }
        return instance;
    }

    /**
     * @return the one listener that waits for the service to come online
     */
    public synchronized SIPRegistrationListener createSIPRegistrationListener() {
        if (null == sipRegistrationListener) {
            sipRegistrationListener = new SIPRegistrationListener(this);
        }
        return sipRegistrationListener;
    }

    /**
     * Activation is sent for the account singleton and reports to the given listener, which in
     * runStep is the SIPRegistrationListener itself.
     */
    protected YFAccountActivationRequest createActivationRequest(IYFAsyncronousOperationListener listener) {
        return new YFAccountActivationRequest(listener, YFUserAccount.getInstance());
    }

    protected YFAppOwnershipGlobalRequest createGlobalOwnershipRequest(IYFAsyncronousOperationListener listener, int appId) {
        return new YFAppOwnershipGlobalRequest(listener, appId);
    }

    /**
     * Both ownership requests take the app ID that runStep derives from the stored
     * APP_PACKAGE_NAME; only the regional one also takes the account.
     */
    protected YFAppOwnershipRegionalRequest createRegionalOwnershipRequest(IYFAsyncronousOperationListener listener, int appId) {
        return new YFAppOwnershipRegionalRequest(listener, appId, YFUserAccount.getInstance());
    }

    /**
     * Waits for the service to come online (SIP registration) and then, for an account created
     * through the servers (D2C), runs the post set-up requests in turn: account activation
     * (POST users/activate), global then regional app ownership (POST users/{uuid}/apps/{appId}).
     * The step reached is stored, so a failed or interrupted run resumes at the next ONLINE.
     */
    public static class SIPRegistrationListener implements RegManagerEventListener, IYFAsyncronousOperationListener {

        private static final String TAG = "YFSIPRegistrationListener";

        /**
         * Source of the requests; runStep calls back into it, so a subclassed factory changes what
         * each step sends.
         */
        private YFAccountPostSetupFactory factory;
        /**
         * registered stops this listener from being added to RegManager twice; running is true
         * from the start of a run until a step fails or the final step is reached, and turns
         * further ONLINE events into no-ops meanwhile.
         */
        private boolean registered = false;
        private boolean running = false;

        protected SIPRegistrationListener(YFAccountPostSetupFactory factory) {
            this.factory = factory;
        }

        /**
         * Starts listening for the registration state; a second call does nothing.
         */
        public synchronized void register() {
            if (!registered) {
                RegManager.getInstance().regEventListener(this);
                registered = true;
            }
        }

        @Override
        public synchronized void handleEvent(RegManagerEvent event) {
            // A run already under way is not restarted, so a repeated ONLINE during a request does
            // not send the same step again.
            if (RegManagerEvent.ONLINE != event || running) {
                return;
            }
            String packageName = getDataManager().readString("APP_PACKAGE_NAME", null);
            // Nothing is done unless the account was created in D2C mode and the stored package
            // name belongs to a set-up app; a missing package name also stops here.
            if (!YFUserAccountUtility.isAccountCreationModeD2C()
                    || null == packageName || !YFAppOwnershipUtility.isAccountSetup(packageName)) {
                return;
            }
            AccountPostSetupState postSetupState = readState();
            if (AccountPostSetupState.ALL_REQUESTS_COMPLETE != postSetupState) {
                YFLog.i(TAG, "service online, post setup continues from " + postSetupState);
                running = true;
                // IDLE is written at the end of account set-up and is also the default when
                // nothing is stored; it maps to the first real step. Any other stored step is
                // retried from its start, e.g. a stored APP_OWNERSHIP_GLOBAL (2) resends the
                // global request.
                runStep(AccountPostSetupState.IDLE == postSetupState ? AccountPostSetupState.ACCOUNT_ACTIVATION : postSetupState);
            }
        }

        @Override
        public synchronized void asyncOperationSucceeded() {
            // The stored state names the step just finished, because runStep wrote it before
            // sending; e.g. ACCOUNT_ACTIVATION (1) leads to APP_OWNERSHIP_GLOBAL (2).
            AccountPostSetupState done = readState();
            YFLog.i(TAG, "post setup step done: " + done);
            runStep(AccountPostSetupState.values()[done.ordinal() + 1]);
        }

        @Override
        public synchronized void asyncOperationFailed(int errorCode) {
            YFLog.e(TAG, "post setup step " + readState() + " failed: " + errorCode);
            // Only the flag is cleared and the stored step stays, so the next ONLINE event retries
            // this same step.
            running = false;
        }

        private void runStep(AccountPostSetupState step) {
            // Written first, so that a skip, a callback or an interruption all see this step as
            // the current one; asyncOperationSucceeded relies on it to find the next step.
            writeState(step);
            int appId = YFAppOwnershipUtility.getAppID(getDataManager().readString("APP_PACKAGE_NAME", null));
            YFHttpRequest request = null;
            switch (step) {
                case ACCOUNT_ACTIVATION:
                    // An already active account skips to the next step through the same success
                    // path, recursing inside this synchronized call; Java monitors are reentrant,
                    // so the nested call does not block.
                    if (YFUserAccountUtility.isAccountActive()) {
                        asyncOperationSucceeded();
                        return;
                    }
                    request = factory.createActivationRequest(this);
                    break;
                case APP_OWNERSHIP_GLOBAL:
                    // Without a global WFE URL the global ownership step is skipped and the
                    // regional one follows.
                    if (!YFCore.getInstance().getADKProvManager().isGlobalWFEUrlAvailable()) {
                        asyncOperationSucceeded();
                        return;
                    }
                    request = factory.createGlobalOwnershipRequest(this, appId);
                    break;
                case APP_OWNERSHIP_REGIONAL:
                    request = factory.createRegionalOwnershipRequest(this, appId);
                    break;
                // Reached for ALL_REQUESTS_COMPLETE, which was just written, so later ONLINE
                // events find the run finished and do nothing.
                default:
                    YFLog.i(TAG, "post setup complete");
                    running = false;
                    // The account has its uuid now, which the network history sync needs.
                    YFCore.getInstance().getNetworkHistoryManager().stateComplete(null);
                    return;
            }
            int ret;
            try {
                request.init();
                ret = request.sendRequest();
            } catch (Exception e) {
                YFLog.e(TAG, "post setup request failure: " + e.getMessage());
                // An exception from init or sendRequest is treated as error 1001, the same code
                // the set-up state machine uses for a request that threw.
                ret = 1001;
            }
            // A non-zero return is handled as a failure here; on 0, the chain continues only when
            // the request calls one of the listener methods.
            if (0 != ret) {
                asyncOperationFailed(ret);
            }
        }

        private AccountPostSetupState readState() {
            // The stored int is used directly as an index into values(), so it has to be an
            // ordinal written by writeState; when the key is absent it reads as IDLE.
            return AccountPostSetupState.values()[getDataManager().readInt("ACCOUNT_POST_SETUP_STATE",
                    AccountPostSetupState.IDLE.ordinal())];
        }

        private void writeState(AccountPostSetupState postSetupState) {
            getDataManager().writeInt("ACCOUNT_POST_SETUP_STATE", postSetupState.ordinal());
        }

        private YFDataManager getDataManager() {
            return YFCore.getInstance().getDataManager();
        }
    }
}
