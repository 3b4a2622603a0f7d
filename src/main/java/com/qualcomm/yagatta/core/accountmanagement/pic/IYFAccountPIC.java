package com.qualcomm.yagatta.core.accountmanagement.pic;

/**
 * The account's way into the engine: called once going online may proceed.
 */
public interface IYFAccountPIC {

    /**
     * Brings the engine's service online.
     *
     * @return 0 if the request was accepted, an error code otherwise
     */
    public int handlePICService();
}
