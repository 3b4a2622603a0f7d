package com.qualcomm.yagatta.core.accountmanagement.create;

import com.qualcomm.yagatta.core.accountmanagement.YFAccountCreationMode;
import com.qualcomm.yagatta.core.accountmanagement.YFPhoneNumberPrefsUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.osal.services.YFDataManager;

/**
 * Static access to the account data that the requests, handlers and managers read.
 */
public final class YFUserAccountUtility {

    /**
     * @return the user's primary address, or "" when none is known
     */
    public static String getPrimaryAddress() {
        return getPrimaryAddress("");
    }

    /**
     * @param defaultAddress returned when no primary address is known
     * @return the user's primary address
     */
    public static String getPrimaryAddress(String defaultAddress) {
        String address = YFUserAccount.getInstance().getPrimaryAddress();
        if (null == address || address.isEmpty()) {
            return defaultAddress;
        }
        return address;
    }

    /**
     * @return true if the address is the user's own primary address
     */
    public static boolean isPrimaryAddress(String address) {
        String primaryAddress = getPrimaryAddress(null);
        return (null != address) && (null != primaryAddress) && primaryAddress.equalsIgnoreCase(address);
    }

    public static String getUuid() {
        return YFUserAccount.getInstance().getUuid();
    }

    /**
     * @return the phone number stored at account set-up, without country code
     */
    public static String getPhoneNumber() {
        return new YFPhoneNumberPrefsUtility().readPhoneNumber();
    }

    /**
     * @return the country code stored at account set-up
     */
    public static String getCountryCode() {
        return new YFPhoneNumberPrefsUtility().readCountryCode();
    }

    public static boolean isAccountActive() {
        return YFUserAccount.getInstance().isAccountActive();
    }

    /**
     * @return true if the account was set up by a legacy build and never activated
     */
    public static boolean isAccountBackwardCompatible() {
        return YFDataManager.getInstance(YFCore.getContext()).readBool("YF_UPGRADE_FROM_LEGACY", false);
    }

    /**
     * @return true when the deployment mode (item 2015) creates the account through the servers
     */
    public static boolean isAccountCreationModeD2C() {
        return ADKProv.getProvInt("2015") == YFAccountCreationMode.AccountCreationMode.D2C.ordinal();
    }
}
