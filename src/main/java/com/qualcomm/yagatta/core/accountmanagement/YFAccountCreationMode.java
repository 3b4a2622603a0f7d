package com.qualcomm.yagatta.core.accountmanagement;

/**
 * Account creation modes that the deployment mode item (2015) selects by ordinal.
 */
public class YFAccountCreationMode {

    /**
     * D2D: the account comes provisioned in the engine (primary address item u.00).
     * D2C: the account is created, validated and activated through the servers.
     */
    public enum AccountCreationMode {
        D2D,
        D2C
    }
}
