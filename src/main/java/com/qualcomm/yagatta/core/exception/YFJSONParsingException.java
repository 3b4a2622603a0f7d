/*
 * Checked exception carrying only a message, which callers must catch or declare.
 */
package com.qualcomm.yagatta.core.exception;

public class YFJSONParsingException extends Exception {
    private static final long serialVersionUID = 1L;

    public YFJSONParsingException(String message) {
        super(message);
    }
}
