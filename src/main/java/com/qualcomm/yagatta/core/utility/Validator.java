/*
 * Argument checks that raise an exception when a value breaks a rule, building the message from
 * the caller's label plus a fixed suffix such as " can not be null". Several public checks
 * delegate to an overload taking an ExceptionThrower, passing one that throws
 * IllegalArgumentException, so the same test can raise a caller-chosen exception.
 * validateMandatoryHttpSetup, fileExists and eitherNullOrNotTooLong throw directly instead.
 */
package com.qualcomm.yagatta.core.utility;

import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;

import java.io.File;

public class Validator {
    public static void notNull(Object obj, String msg) {
        notNull(obj, msg, new ExceptionThrower() {
            @Override
            public void throwException(String msg) {
                throw new IllegalArgumentException(msg);
            }
        });
    }

    /**
     * Null is checked before emptiness, so null gives msg + " can not be null" and "" gives msg +
     * " is empty".
     */
    public static void notNullAndEmpty(String obj, String msg) {
        notNullOrEmpty(obj, msg, new ExceptionThrower() {
            @Override
            public void throwException(String msg) {
                throw new IllegalArgumentException(msg);
            }
        });
    }

    /**
     * The check only raises through the thrower; if the thrower returns instead of throwing, this
     * method returns normally.
     */
    public static void notNull(Object obj, String msg, ExceptionThrower exceptionThrower) {
        if (obj == null) {
            exceptionThrower.throwException(msg + " can not be null");
        }
    }

    /**
     * Checks whether obj is null or empty and throws an Exception. Calles notNull and emptyString of this class
     * 
     * @param obj
     * @param msg
     * @param exceptionThrower
     */
    public static void notNullOrEmpty(String obj, String msg, ExceptionThrower exceptionThrower) {
        // notNull must throw on null here, because emptyString next calls equals on the string,
        // and a null would then raise NullPointerException instead.
        notNull(obj, msg, exceptionThrower);
        emptyString(obj, msg, exceptionThrower);
    }

    /**
     * Throws the checked YFHttpParameterSetupException with code 0, so callers must declare or
     * catch it, unlike the other checks.
     */
    public static void validateMandatoryHttpSetup(Object obj, String msg) throws YFHttpParameterSetupException {
        if (obj == null) {
            throw new YFHttpParameterSetupException(msg + " can not be null", 0);
        }
    }

    /**
     * msg is used unchanged as the exception message, with no suffix added.
     */
    public static void fileExists(String filePath, String msg) {
        File f = new File(filePath);
        if (!f.exists()) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static void invalidLong(long number, String msg) {
        invalidLong(number, msg, new ExceptionThrower() {
            @Override
            public void throwException(String msg) {
                throw new IllegalArgumentException(msg);
            }
        });
    }

    private static void invalidLong(long number, String msg, ExceptionThrower exceptionThrower) {
        // Zero and negatives fail: 0 or -5 throw msg + " is invalid", while 1 passes.
        if (number <= 0) {
            exceptionThrower.throwException(msg + " is invalid");
        }
    }

    public static void emptyString(String string, String msg) {
        emptyString(string, msg, new ExceptionThrower() {
            @Override
            public void throwException(String msg) {
                throw new IllegalArgumentException(msg);
            }
        });
    }

    /**
     * This method throws an Exception if string contains an empty String ("")
     * 
     * @param string
     * @param msg
     * @param exceptionThrower
     */
    private static void emptyString(String string, String msg, ExceptionThrower exceptionThrower) {
        // Only a length-zero string fails, so " " passes, and a null string raises
        // NullPointerException from equals.
        if (string.equals("")) {
            exceptionThrower.throwException(msg + " is empty");
        }
    }

    public static void equals(Object obj1, Object obj2, String msg) {
        equals(obj1, obj2, msg, new ExceptionThrower() {
            @Override
            public void throwException(String msg) {
                throw new IllegalArgumentException(msg);
            }
        });
    }

    private static void equals(Object obj1, Object obj2, String msg, ExceptionThrower exceptionThrower) {
        // obj1's own equals decides, so a null obj1 raises NullPointerException; the message
        // becomes "Unexpected value of " + msg.
        if (!obj1.equals(obj2)) {
            exceptionThrower.throwException("Unexpected value of " + msg);
        }
    }

    public static void eitherNullOrNotTooLong(String actualString, String msg, int maxLength) {
        // Null passes; with maxLength 5, "abcde" passes and "abcdef" throws msg + " is too long".
        if ((null != actualString) && (actualString.length() > maxLength)) {
            throw new IllegalArgumentException(msg + " is too long");
        }
    }
}
