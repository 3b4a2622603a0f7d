package com.qualcomm.yagatta.core.utility.phonenumber;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.Locale;

/**
 * Normalizes phone numbers to the E.164 form that discovery sends to the server, using the
 * country of the device's SIM or network, else of its locale.
 */
public class YFPhoneNumberManager {
    private static final String TAG = "YFPhoneNumberManager";

    private final String mCountryIso;

    public YFPhoneNumberManager(Context context) {
        mCountryIso = getCountryIso(context);
    }

    public static String getCountryIso(Context context) {
        String iso = null;
        if (null != context) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                iso = tm.getSimCountryIso();
                if (null == iso || iso.length() == 0) {
                    iso = tm.getNetworkCountryIso();
                }
            }
        }
        if (null == iso || iso.length() == 0) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.US);
    }

    /**
     * The number in E.164 form (for example +15551234567), or null when it is not a valid number
     * of the device's country or of the country code that it carries.
     */
    public String normalizePhoneNumber(String number) {
        if (null == number || number.trim().length() == 0) {
            return null;
        }
        String e164 = PhoneNumberUtils.formatNumberToE164(number, mCountryIso);
        if (null == e164) {
            YFLog.d(TAG, "could not normalize " + number + " for country " + mCountryIso);
        }
        return e164;
    }
}
