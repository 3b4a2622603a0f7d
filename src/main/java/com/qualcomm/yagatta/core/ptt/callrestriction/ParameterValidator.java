package com.qualcomm.yagatta.core.ptt.callrestriction;

import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Checks the parameters an application passes to the call restriction API.
 */
public class ParameterValidator {

    private static final String TAG = "ParameterValidator";

    private ParameterValidator() {
    }

    /**
     * Checks that a parameter is given
     *
     * @param param the parameter
     * @return true if the parameter is not null
     */
    public static boolean validParams(Object param) {
        return validParams(param, "Parameter is null");
    }

    /**
     * Checks that a parameter is given, and logs the message when it is not
     *
     * @param param the parameter
     * @param message logged when the parameter is null
     * @return true if the parameter is not null
     */
    public static boolean validParams(Object param, String message) {
        if (param == null) {
            YFLog.e(TAG, message);
            return false;
        }
        return true;
    }
}
