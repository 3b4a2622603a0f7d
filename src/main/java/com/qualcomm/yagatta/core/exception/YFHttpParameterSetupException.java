/*
 * Checked exception that carries an integer app id from the thrower alongside its message.
 */
package com.qualcomm.yagatta.core.exception;

public class YFHttpParameterSetupException extends Exception {
    private int appID = 0;
    private static final long serialVersionUID = 1L;

    public YFHttpParameterSetupException(String message, int appIdIfAny) {
        super(message);
        this.appID = appIdIfAny;
    }

    public int getAppId() {
        return appID;
    }
}
