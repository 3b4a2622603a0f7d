/*
 * Checked exception holding only a message; being checked, callers must catch or declare it.
 */
package com.qualcomm.yagatta.core.exception;

public class YFQueryUnsupportedException extends Exception {
    private static final long serialVersionUID = 1L;

    public YFQueryUnsupportedException(String message) {
        super(message);
    }
}
