package com.qualcomm.yagatta.core.accountmanagement.setup;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.services.YFDataManager;

/**
 * The step that the account set-up is in. The step's ordinal is kept in the account preferences
 * under ACCOUNT_SETUP_STATE while a set-up runs.
 */
public class YFAccountSetupState {

    private static final String TAG = "YFAccountSetupState";

    /** The steps of the account set-up, in their order. */
    public enum State {
        IDLE,
        VALIDATING,
        FETCHING_PROV_ITEMS,
        PROVISIONING,
        REGISTERING_APP
    }

    private State state = State.IDLE;

    public synchronized State getState() {
        return state;
    }

    public synchronized void setState(State newState) {
        YFLog.v(TAG, "setState " + state + " -> " + newState);
        state = newState;
        YFDataManager dataManager = YFDataManager.getInstance(YFCore.getContext());
        if (State.IDLE == newState) {
            dataManager.remove("ACCOUNT_SETUP_STATE");
        } else {
            dataManager.writeInt("ACCOUNT_SETUP_STATE", newState.ordinal());
        }
    }

    /**
     * @return true while an account set-up runs
     */
    public synchronized boolean isInProgress() {
        return State.IDLE != state;
    }
}
