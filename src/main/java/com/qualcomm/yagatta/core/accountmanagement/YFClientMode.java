package com.qualcomm.yagatta.core.accountmanagement;

import com.qualcomm.yagatta.core.adkprov.ADKProv;

/**
 * Client modes read from provisioning: the account validation mode and the dummy user.
 */
public class YFClientMode {

    /**
     * @return the SMS validation mode (item 2016): 0 none, 1 SMS PIN (closed loop)
     */
    public static int getValidationMode() {
        return ADKProv.getProvInt("2016");
    }

    /**
     * @return true when a dummy user number (item 3015) is provisioned
     */
    public static boolean isDummyUser() {
        String dummyUser = getDummyUserNumber();
        return (null != dummyUser) && !dummyUser.trim().isEmpty();
    }

    /**
     * @return the provisioned dummy user number (item 3015)
     */
    public static String getDummyUserNumber() {
        return ADKProv.getProvString("3015");
    }
}
