package com.qualcomm.yagatta.core.accountmanagement.postsetup;

/**
 * Steps run once the set-up account is first online; the ordinal is kept under
 * ACCOUNT_POST_SETUP_STATE so that an interrupted run resumes at its step.
 */
public enum AccountPostSetupState {
    IDLE,
    ACCOUNT_ACTIVATION,
    APP_OWNERSHIP_GLOBAL,
    APP_OWNERSHIP_REGIONAL,
    ALL_REQUESTS_COMPLETE
}
