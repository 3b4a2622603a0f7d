/*
 * Callback that turns a validation message into a thrown exception.
 */
package com.qualcomm.yagatta.core.utility;

public interface ExceptionThrower {
    public void throwException(String msg);
}
