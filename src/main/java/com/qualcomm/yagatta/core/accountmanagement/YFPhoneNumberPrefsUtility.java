package com.qualcomm.yagatta.core.accountmanagement;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.qualcomm.yagatta.R;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFDataManager;

/**
 * Utility class to provide Handling and parsing of Phone number and country code
 *
 */
public class YFPhoneNumberPrefsUtility {

    /**
     * Tag for logs
     */
    private static final String TAG = "YFUserAndDeviceInfo";

    // default value for phone number if not available in SP
    private static final String DEFAULT_PHONE_NUMBER = "";
    // default value for country code if not available in SP
    private static final String DEFAULT_COUNTRY_CODE = "";

    // phone number length in countries
    public static final int PHONE_NUMBER_LENGTH = 10;

    /**
     * Result codes of checkIfPhoneNumberHasCountryCodeAppended. Only NOT_APPENDED and APPENDED
     * change the determined values; ERROR_IN_NUMBER leaves them as they were.
     */
    private static final int NOT_APPENDED = 0;
    private static final int APPENDED = 1;
    private static final int ERROR_IN_NUMBER = 2;

    /**
     * Per-instance cache. One triedToDetermine flag covers both values, so a single lookup fills
     * or fails both, and it is never repeated for this instance.
     */
    private String determinedPhoneNumber = null;
    private String determinedCountryCode = null;
    private boolean triedToDetermine = false;

    /* Entity providing data manager functionality */
    private YFDataManager dataManager = null;

    /**
     * Constructor method
     */
    public YFPhoneNumberPrefsUtility() {
        // The core singleton must already hold its data manager when this utility is built.
        dataManager = YFCore.getInstance().getDataManager();
    }

    /**
     * Persistently writes my phone number to the device
     *
     * @param myPhoneNumber
     *            my phone number
     * @return returns true if the save call was successful, false otherwise
     */
    public boolean writePhoneNumber(final String myPhoneNumber) {
        // The key must stay the same as the one in readPhoneNumber, or saved numbers are not
        // found.
        return dataManager.writeString("PHONE_NUMBER", myPhoneNumber);
    }

    /**
     * Persistently writes my country code to the device
     *
     * @param deviceCountryCode
     *            my country code
     * @return returns true if the save call was successful, false otherwise
     */
    public boolean writeCountryCode(final String deviceCountryCode) {
        // The key must stay the same as the one in readCountryCode.
        return dataManager.writeString("CTRY_CODE", deviceCountryCode);
    }

    /**
     * Get my phone number from the preference table
     *
     * @return my phone number, or an empty string if not found
     */
    public String readPhoneNumber() {
        // Returns an empty string, never the null default, when nothing has been stored.
        return dataManager.readString("PHONE_NUMBER", DEFAULT_PHONE_NUMBER);
    }

    /**
     * Get my country code from the preference table
     *
     * @return my country code, or an empty string if not found
     */
    public String readCountryCode() {
        return dataManager.readString("CTRY_CODE", DEFAULT_COUNTRY_CODE);
    }

    /**
     * Determine my phone number, trying only once
     *
     * @return my phone number, or null if it could not be determined
     */
    public String determinePhoneNumber() {
        // The flag is set even when the lookup finds nothing. Later calls then return null without
        // looking again.
        if (null == determinedPhoneNumber && !triedToDetermine) {
            determinePhoneNumberAndCountryCode();
            triedToDetermine = true;
        }
        return getDeterminedPhoneNumber();
    }

    /**
     * Determine my country code, trying only once
     *
     * @return my country code, or null if it could not be determined
     */
    public String determineCountryCode() {
        // This shares the flag with determinePhoneNumber. Whichever method is called first does
        // the only lookup for both values.
        if (null == determinedCountryCode && !triedToDetermine) {
            determinePhoneNumberAndCountryCode();
            triedToDetermine = true;
        }
        return getDeterminedCountryCode();
    }

    /**
     * Getter method. Return the device phone number.
     *
     * @return device Phone number
     */
    protected String getDeterminedPhoneNumber() {
        return determinedPhoneNumber;
    }

    /**
     * Getter method. Return the device country code.
     *
     * @return country code device
     */
    protected String getDeterminedCountryCode() {
        return determinedCountryCode;
    }

    /**
     * Set the country code field.
     *
     * @param determinedCountryCode
     *            The country code to set.
     */
    private void setDeterminedCountryCode(String determinedCountryCode) {
        this.determinedCountryCode = determinedCountryCode;
    }

    /**
     * Set the phone number field.
     *
     * @param determinedPhoneNumber
     *            The phone number to set.
     */
    private void setDeterminedPhoneNumber(String determinedPhoneNumber) {
        this.determinedPhoneNumber = determinedPhoneNumber;
    }

    /**
     * Determine the phone number and country code from the provisioned
     * primary address, the dummy user or the device line number.
     *
     */

    private void determinePhoneNumberAndCountryCode() {

        // check the account creation is in device to device/device to cloud
        if (false == YFUserAccountUtility.isAccountCreationModeD2C()) {
            // mode is device to device

            String primaryAddress = YFCore.getInstance().getADKProvManager().getValidatedPICProvItemValue("u.00");
            // Only the text before the first "@" is used. An address without "@" is used whole.
            if (primaryAddress != null) {
                String[] addr = primaryAddress.split("@");
                String phoneNumber = addr[0];
                setPhoneNumberAndCountryCodeFromProvValue(phoneNumber);
            } else {
                // The values stay null. Because the flag is set afterwards, later calls keep
                // returning null.
                YFLog.e(TAG, "Primary address is not available");
            }
        } else {
            // mode is communication through central service
            if (YFClientMode.isDummyUser()) {
                String phoneNumber = YFClientMode.getDummyUserNumber();
                setPhoneNumberAndCountryCodeFromProvValue(phoneNumber);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) YFCore.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                String deviceNumber = telephonyManager.getLine1Number();
                // A device with no readable Line1 number leaves both values null.
                if (null != deviceNumber) {
                    determinePhoneNumberAndCountryCode(deviceNumber);
                }
            }
        }
    }

    /**
     * Determine the country code and phone number(without country code in the
     * beginning) from the Line1 phone number string
     *
     * @param deviceNumber
     */
    protected void determinePhoneNumberAndCountryCode(String deviceNumber) {
        // Strip spaces and other characters in the phone number
        deviceNumber = YFUtility.getMyPhoneNumberStrippedOfChars(deviceNumber);
        // Nothing is set when stripping yields null.
        if (deviceNumber == null)
            return;

        String deviceCountryCode = YFUtility.getMyCountryCodeFromCountryISO();

        Context context = YFCore.getContext();
        // Each entry is split on ":"; field 0 is matched against the country code and field 2 is
        // the expected number length.
        String[] COUNTRY_CODE_DETAILS = context.getResources().getStringArray(
                YFUtility.getArrayResourceIdentifier(context, "country_array", R.array.country_array));

        if (deviceCountryCode == null)
            return;

        if (COUNTRY_CODE_DETAILS == null)
            return;

        /*
         * Initially when the application is booted up, the value of phone number
         * read from the device might not have the country code appended to it.
         * Later, when the value changes, the number value could have country
         * code appended to it.
         */
        int countryCodeIncluded = checkIfPhoneNumberHasCountryCodeAppended(COUNTRY_CODE_DETAILS, deviceCountryCode,
                deviceNumber);
        // Example: code "91" with expected length 10. "911234567890" has 12 digits, so it is
        // APPENDED and stored as "1234567890". "1234567890" is NOT_APPENDED and stored unchanged.
        if (countryCodeIncluded == NOT_APPENDED) {
            setDeterminedCountryCode(deviceCountryCode);
            setDeterminedPhoneNumber(deviceNumber);
            YFLog.d(TAG, "Device has number: " + deviceCountryCode + ":" + deviceNumber);
        } else if (countryCodeIncluded == APPENDED) {
            // cc prefixed to phone number
            String phoneNumberWithoutCc = deviceNumber.substring(deviceCountryCode.length());
            setDeterminedCountryCode(deviceCountryCode);
            setDeterminedPhoneNumber(phoneNumberWithoutCc);
            YFLog.d(TAG, "Device has number: " + deviceCountryCode + ":" + phoneNumberWithoutCc);
        }
        // ERROR_IN_NUMBER: don't update any thing
    }

    /**
     * Checks whether the resulting phone number contain country code appended
     * to it
     *
     * @param COUNTRY_CODE_DETAILS
     * @param deviceCountryCode
     * @param phoneNumber
     * @return 0 - no appended code 1 - appended code 2 - error
     */
    private int checkIfPhoneNumberHasCountryCodeAppended(String[] COUNTRY_CODE_DETAILS, String deviceCountryCode,
            String phoneNumber) {

        // Null means no entry matched the device country code.
        Integer expectedPhNoLength = null; // in digits
        String expectedCountryCode = null;
        for (String eachCountryEntry : COUNTRY_CODE_DETAILS) {
            String[] cCDetails = eachCountryEntry.split(":");
            // The first matching entry wins. A matching entry must have at least three fields, and
            // its third field must be an integer.
            if (cCDetails[0].equalsIgnoreCase(deviceCountryCode)) {
                expectedPhNoLength = Integer.parseInt(cCDetails[2]);
                expectedCountryCode = cCDetails[0];
                break;
            }
        }

        if (expectedPhNoLength == null || expectedCountryCode == null) {
            return ERROR_IN_NUMBER;
        }

        // An exact-length number counts as local even if it happens to begin with the code digits.
        if (phoneNumber.length() == expectedPhNoLength) {
            // the length of the actual obtained string is same as the expected
            // phone number length. So there is no code appended to the number
            return NOT_APPENDED;
        } else if (phoneNumber.length() < expectedPhNoLength) {
            return ERROR_IN_NUMBER;
        } else if (phoneNumber.length() > expectedPhNoLength) {
            // check whether the string starts with country code
            // get the difference
            int difference = phoneNumber.length() - expectedPhNoLength;
            // The whole surplus must equal the code. Example: length 10 with 13 digits gives a
            // 3-character prefix, which does not match a 2-digit code, so it is rejected.
            String substringCc = phoneNumber.substring(0, difference);
            if (substringCc.equalsIgnoreCase(expectedCountryCode)) {
                return APPENDED;
            } else {
                return ERROR_IN_NUMBER;
            }
        }

        return ERROR_IN_NUMBER;
    }

    /**
     * Parse the result
     *
     * @param phoneNumber
     */
    private void setPhoneNumberAndCountryCodeFromProvValue(String phoneNumber) {
        // The provisioned value is stored as is, with no length or prefix check.
        YFLog.d(TAG, "determined phone number is: " + phoneNumber);
        setDeterminedPhoneNumber(phoneNumber);
        // The provisioned phone number already comes with the country code,
        // so the country code is left empty.
        setDeterminedCountryCode("");
    }
}
