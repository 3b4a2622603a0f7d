/*
 * Holds, once per process, the set-up state and the state machine that drives it, and creates the
 * requests and the handler that each set-up step uses. getStateMachine builds the state first
 * through getState, so the machine and any caller of getState share one state object. The
 * protected create methods are where the machine obtains its validation, provisioning-fetch and
 * provisioning work.
 */
package com.qualcomm.yagatta.core.accountmanagement.setup;

import com.qualcomm.yagatta.core.accountmanagement.appownership.YFCallingAppInfo;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.accountmanagement.validate.YFAccountValidationRequest;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.icp.YFProvisioningResultsFactory;
import com.qualcomm.yagatta.core.icp.YFSubsequentProvisioningFactory;
import com.qualcomm.yagatta.core.icp.YFSubsequentProvisioningRequest;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;

/**
 * Makes the account set-up state machine, its state and the handlers of its steps.
 */
public class YFAccountSetupFactory {

    private static YFAccountSetupFactory instance = null;

    /**
     * Both are created lazily under this object's lock; the machine is given the same state and
     * this factory, so its steps call back into the create methods below.
     */
    private YFAccountSetupState state = null;
    private YFAccountSetupStateMachine stateMachine = null;

    protected YFAccountSetupFactory() {
    }

    public static synchronized YFAccountSetupFactory getInstance() {
        if (null == instance) {
            instance = new YFAccountSetupFactory();
        }
        return instance;
    }

    public synchronized YFAccountSetupState getState() {
        if (null == state) {
            state = new YFAccountSetupState();
        }
        return state;
    }

    public synchronized YFAccountSetupStateMachine getStateMachine() {
        if (null == stateMachine) {
            stateMachine = new YFAccountSetupStateMachine(getState(), this);
        }
        return stateMachine;
    }

    /**
     * Each validation request carries the calling app and the account singleton, and it reports to
     * the listener, which is the state machine.
     */
    protected YFAccountValidationRequest createValidationRequest(IYFAsyncronousOperationListener listener,
            YFCallingAppInfo callingAppInfo) {
        return new YFAccountValidationRequest(listener, callingAppInfo, YFUserAccount.getInstance());
    }

    /** The first fetch of the provisioning items: no versions are sent. */
    protected YFSubsequentProvisioningRequest createProvFetchRequest(IYFAsyncronousOperationListener listener) {
        return YFSubsequentProvisioningFactory.getInstance().createProvFetchRequest(listener, null, null);
    }

    public YFProvisioningStateHandler createProvisioningStateHandler(IYFAsyncronousOperationListener listener) {
        // Builds a new handler on each call, wired to the ADKProv for the core context and to the
        // shared results reporter, so each provisioning run has its own listener registration.
        return new YFProvisioningStateHandler(listener, ADKProv.getInstance(YFCore.getContext()),
                YFProvisioningResultsFactory.getInstance().getProvisioningResultsReporter());
    }
}
