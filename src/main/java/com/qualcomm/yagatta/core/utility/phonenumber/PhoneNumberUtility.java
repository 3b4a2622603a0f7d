package com.qualcomm.yagatta.core.utility.phonenumber;

/**
 * Checks on the form of phone numbers.
 */
public class PhoneNumberUtility {

    /** Longest number that is taken for an SMS short code. */
    private static final int MAX_SHORT_CODE_LENGTH = 6;

    /**
     * Whether the number looks like a short code: at most six digits once the separators
     * (spaces, dashes, dots, brackets) are taken out, and nothing else.
     */
    public static boolean isLikelyShortCode(String number) {
        if (null == number) {
            return false;
        }
        String digits = number.replaceAll("[\\s\\-\\.\\(\\)]", "");
        return digits.length() > 0 && digits.length() <= MAX_SHORT_CODE_LENGTH
                && digits.matches("[0-9]+");
    }
}
