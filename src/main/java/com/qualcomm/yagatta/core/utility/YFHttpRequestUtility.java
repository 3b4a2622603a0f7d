package com.qualcomm.yagatta.core.utility;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.accountmanagement.setup.YFAccountSetupFactory;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.auth.YFAuth;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility to handle HTTP requests to the web service
 * 
 */
public class YFHttpRequestUtility {
	/**
	 * getIMSI treats a device IMSI shorter than this as unusable.
	 */
	private static final int MINIMUM_IMSI_LENGTH = 14;
	/**
	 * Passed as the first argument to YFUtility.get1PaddedNumber in createFakeIMSI.
	 */
	private static final int NUMBER_OF_ONES_TO_PAD_FOR_IMSI = 15;

	private static final String SEPERATOR = "/";

	private static final String DOUBLE_SEPERATOR = "//";

	private static final String COLON = ":";

	private static final String HTTP_METHOD = "https";

	private static final String HTTP_WFE = "wfe";

	private static final String REGIONAL_HTTP_CALLER = "client/rs";
	private static final String GLOBAL_HTTP_CALLER = "global/rs";
	public static final String V1_VERSION = "v1";
	public static final String V2_VERSION = "v2";
	public static final String DEFAULT_HTTP_VERSION = V2_VERSION;
	public static final String TAG = "YFHttp";

	/**
	 * Enum specifying the HTTP request ID type in the url. Possible valid values are listed in the enum values.
	 */
	public enum HTTP_REQUEST_ID_TYPE {
		HTTP_REQUEST_ID_TYPE_IMSI, HTTP_REQUEST_ID_TYPE_MSISDN
	};

	/**
	 * Enum specifying the internal preference for HTTP request ID. 
	 * This preference is to indicate which ID type should be used ideally if available. */
	public enum HTTP_REQUEST_ID_TYPE_INTERNAL {
		HTTP_REQUEST_ID_TYPE_INTERNAL_IMSI,
		HTTP_REQUEST_ID_TYPE_INTERNAL_MSISDN,
		HTTP_REQUEST_ID_TYPE_INTERNAL_AUTODETECT,
		HTTP_REQUEST_ID_TYPE_INTERNAL_UNKNOWN
	};

	/**
	 * Computes cnonce key given a base string and returns the key.
	 * 
	 * @param strBaseString is the base string used to generate cnonce.
	 * @return encoded cnonce.
	 */
	public static String getCnonce(String strBaseString) {
		// getBytes uses the platform default charset, so non-ASCII input could digest differently
		// under another charset.
		byte[] byteBaseString = strBaseString.getBytes();
		String cnonce = new YFAuth().buildMd5Digest(byteBaseString);
		return cnonce;
	}

	/**
	 * 
	 * Retrieves the present system date and time and encodes it in a specific format and returns it.
	 * 
	 * @return encoded present date.
	 */
	public static String getDateFormat() {
		String strdate = null;
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// threads. Locale.US is given, so day and month names are in English whatever the device locale.
		SimpleDateFormat df = new SimpleDateFormat("E', 'dd MMM yyyy HH:mm:ss ZZZZ", Locale.US);
		Date date = new Date();
		strdate = df.format(date);
		return strdate;
	}

	/**
	 * Scheme of the web front end URLs: item 3071, "https" unless a setting chooses "http".
	 */
	public static String getHttpScheme() {
		String scheme = ADKProv.getProvString("3071");
		return (scheme == null || scheme.length() == 0) ? HTTP_METHOD : scheme;
	}

	/**
	 * 
	 * Retrieves fully formed HTTP request URL specified in the YP configuration and returns it.
	 * 
	 * @return URL specified in YP configuration.
	 */
	public String getHTTPRequestURL() {
		return getHTTPRequestURLStatic();
	}

	/**
	 * 
	 * Retrieves fully formed HTTP request URL specified in the YP configuration and returns it.
	 * 
	 * @return URL specified in YP configuration.
	 */
	public static String getHTTPRequestURLStatic() {
		// The version is read from provisioning on every call, not cached.
		return getHTTPRequestURLStatic(getWebAPIVersionStatic());
	}

	/**
	 * 
	 * Retrieves fully formed HTTP request URL specified in the YP configuration and returns it.
	 * 
	 * @return URL specified in YP configuration.
	 */
	public static String getHTTPRequestURLStaticForICP() {
		return getHTTPRequestURLStaticForICP(getWebAPIVersionStatic());
	}

	/**
	 * 
	 * Sets HTTP request URL with the web API version specified by the user.
	 * 
	 * @param httpVersion is the version number.
	 * @return updated URL.
	 */
	public String getHTTPRequestURLForICP(String httpVersion) {
		return getHTTPRequestURLStaticForICP(httpVersion);
	}

	/**
	 * 
	 * Sets HTTP request URL with the web API version specified by the user.
	 * 
	 * @param httpVersion is the version number.
	 * @return updated URL.
	 */
	public static String getHTTPRequestURLStatic(String httpVersion) {
		StringBuilder url = new StringBuilder();
		String baseurl = YFUtility.getWebServerUrlAndPort();
		if (baseurl == null) {
			YFLog.e(TAG, "No base URL");
			return null;
		}
		url.append(getHttpScheme());
		url.append("://");
		url.append(baseurl);
		url.append("/" + HTTP_WFE + "/" + REGIONAL_HTTP_CALLER + "/" + httpVersion);
		return url.toString();
	}

	/**
	 * 
	 * Sets HTTP request URL with the web API version specified by the user.
	 * 
	 * @param httpVersion is the version number.
	 * @return updated URL.
	 */
	public static String getHTTPRequestURLStaticForICP(String httpVersion) {
		// Uses the same path as getHTTPRequestURLStatic; only the source of the base URL differs.
		StringBuilder url = new StringBuilder();
		String baseurl = YFUtility.getWebServerUrlAndPortForICP();
		if (baseurl == null) {
			YFLog.e(TAG, "No base URL");
			return null;
		}
		url.append(getHttpScheme());
		url.append("://");
		url.append(baseurl);
		url.append("/" + HTTP_WFE + "/" + REGIONAL_HTTP_CALLER + "/" + httpVersion);
		return url.toString();
	}

	/**
	 * 
	 * Creates the formatted HTTP request URL when the HTTP caller is specified.
	 * 
	 * @return formatted URL.
	 */
	public static String getGlobalHTTPRequestURL() {
		// Always uses "global/rs" and "v1", whatever web API version is configured.
		StringBuilder url = new StringBuilder();
		String baseurl = YFUtility.getGlobalWebServerUrlAndPort();
		if (baseurl == null) {
			YFLog.e(TAG, "No base URL");
			return null;
		}
		url.append(getHttpScheme());
		url.append("://");
		url.append(baseurl);
		url.append("/" + HTTP_WFE + "/" + GLOBAL_HTTP_CALLER + "/" + V1_VERSION);
		return url.toString();
	}

	/**
	 * 
	 * Reads the version name of the installed application package.
	 * 
	 * @return version name of the application.
	 */
	public static String getApplicationVersion() throws YFHttpParameterSetupException {
		String version = null;
		try {
			Context context = YFCore.getInstance().getApplicationContext();
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			YFLog.e(TAG, e.getMessage());
			// The lookup failure is rethrown with code 0 and the original message.
			throw new YFHttpParameterSetupException(e.getMessage(), 0);
		}
		return version;
	}

	public static String getApplicationId() {
        int appId;
        // While account setup is in progress, the calling app's ID is used instead of the
        // installed package's. The ID is returned in decimal.
        if (appRegistrationInProgress()) {
            appId = getApplicationIdForRegistrationInProgress();
        } else {
            appId = YFUtility.getInstalledPackageAppId();
        }
		return Integer.toString(appId);
	}

	private static boolean appRegistrationInProgress() {
		return YFAccountSetupFactory.getInstance().getState().isInProgress();
	}
	
	private static int getApplicationIdForRegistrationInProgress() {
		return YFAccountSetupFactory.getInstance().getStateMachine().getCallingAppInfo().getAppID();
	}

	public String getDeviceId() {
		String myDeviceId = "";
		Context context = YFCore.getInstance().getApplicationContext();
		TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		myDeviceId = telephonyMgr.getDeviceId();
		return myDeviceId;
	}

	public String getPhoneNumberWithCountryCode() {
		String phoneNumber = YFUserAccountUtility.getPhoneNumber();
		String countryCode = YFUserAccountUtility.getCountryCode();
		// Concatenated with no separator. A null part becomes the text "null". The full number is
		// logged at info level.
		String phoneNumberWithCountryCode = countryCode + phoneNumber;
		YFLog.i(TAG, "PhoneNumber with CC is " + phoneNumberWithCountryCode);
		return phoneNumberWithCountryCode;
	}

	public String getPhoneNumberWithCountryCodeFromHandset() {
		String phoneNumber = YFUserAccountUtility.getPhoneNumber();
		String countryCode = YFUserAccountUtility.getCountryCode();
		String phoneNumberWithCountryCode = countryCode + phoneNumber;
		YFLog.i(TAG, "PhoneNumber with CC from handset is " + phoneNumberWithCountryCode);
		return phoneNumberWithCountryCode;
	}

	public static String getXDeviceIdHeader() {
		// Returns ANDROID_ID from secure settings, which is different from the telephony device ID
		// in getDeviceId.
		ContentResolver contentResolver = YFCore.getContext().getContentResolver();
		String xDeviceIdHeader = Settings.Secure.getString(contentResolver,
				Settings.Secure.ANDROID_ID);//$NON-NLS-1$
		return xDeviceIdHeader;
	}

	protected boolean useFakeIMSI() {
		boolean bUseFakeIMSI = false;
		ADKProv adkProv = null;

		adkProv = YFCore.getInstance().getADKProvManager();
		// With no provisioning manager, the fake IMSI is never used.
		if (adkProv != null) {
			bUseFakeIMSI = adkProv.getUseFakeIMSIFlag();
		}

		return bUseFakeIMSI;
	}

	public String getIMSI() {
		String imsi = getDeviceIMSI();
		// A device IMSI of 14 or more characters is always kept. A shorter or null value is
		// replaced only when the fake-IMSI flag is set; otherwise it is returned as is.
		if ((null == imsi || imsi.length() < MINIMUM_IMSI_LENGTH)
				&& useFakeIMSI()) {
			imsi = createFakeIMSI();
		}
		return imsi;
	}

	protected String createFakeIMSI() {
		String ccPhoneNumber = YFUserAccountUtility.getCountryCode()
				+ YFUserAccountUtility.getPhoneNumber();
		String imsi = YFUtility.get1PaddedNumber(
				NUMBER_OF_ONES_TO_PAD_FOR_IMSI, ccPhoneNumber);
		YFLog.v(TAG, "Using padded phone number as IMSI: " + imsi);
		return imsi;
	}

	protected String getDeviceIMSI() {
		String imsi = YFUtility.getDeviceIMSI();

		YFLog.v(TAG, "IMSI read from device " + imsi);
		return imsi;
	}

	public String getWebAPIVersion() {
		return getWebAPIVersionStatic();
	}

	public static String getWebAPIVersionStatic() {
		return YFCore.getInstance().getADKProvManager().getWebAPIVersion();
	}

	/**
	 * Checks whether or not this is CDMA IMSI or not and returns the value.
	 * 
	 * @param str is the IMSI.
	 * @return true if it is a valid CDMA IMSI, false otherwise.
	 */
	protected boolean isCDMAIMSI(String str) {
		//
		// First 3 digits will be MCC
		// Then next 2 digits will be MNC
		// Look for 2 zeroes to indicate it is CDMA
		//
		if ((str == null) || (str.isEmpty()) || (str.length() <= 5)) {
			YFLog.v(TAG, "CDMA IMSI : false");
			return false;
		}
		// Anything of 5 characters or fewer is rejected before charAt, which keeps indices 3 and 4
		// in range. "123001234567890" has '0' at both indices and returns true.
		if ((str.charAt(3) == '0') && (str.charAt(4) == '0')) {
			YFLog.v(TAG, "CDMA IMSI : true");
			return true;
		}
		YFLog.v(TAG, "CDMA IMSI : false");
		return false;
	}

	public HTTP_REQUEST_ID_TYPE getHttpRequestIDType() {
		HTTP_REQUEST_ID_TYPE idType = HTTP_REQUEST_ID_TYPE.HTTP_REQUEST_ID_TYPE_IMSI;
		// IMSI is the result unless the preference selects something else. UNKNOWN reaches the
		// default branch and keeps IMSI.
		HTTP_REQUEST_ID_TYPE_INTERNAL idTypeInternal = getHttpRequestIDTypePreference();

		switch (idTypeInternal) {
		case HTTP_REQUEST_ID_TYPE_INTERNAL_IMSI:
			idType = HTTP_REQUEST_ID_TYPE.HTTP_REQUEST_ID_TYPE_IMSI;
			break;
		case HTTP_REQUEST_ID_TYPE_INTERNAL_MSISDN:
			idType = HTTP_REQUEST_ID_TYPE.HTTP_REQUEST_ID_TYPE_MSISDN;
			break;
		case HTTP_REQUEST_ID_TYPE_INTERNAL_AUTODETECT: {
			YFLog.i(TAG, "AutoDetect to see if IMSI OR MSISDN to be used.");
			// getIMSI may substitute a fake IMSI here, which then decides the type.
			String imsi = getIMSI();
			if (isCDMAIMSI(imsi)) {
				idType = HTTP_REQUEST_ID_TYPE.HTTP_REQUEST_ID_TYPE_IMSI;
			} else {
				idType = HTTP_REQUEST_ID_TYPE.HTTP_REQUEST_ID_TYPE_MSISDN;
			}
			break;
		}
		default:
			YFLog.e(TAG, "Unknown HTTP ID Type found. Neither IMSI nor MSISDN.");
			break;
		}
		return idType;
	}

	protected HTTP_REQUEST_ID_TYPE_INTERNAL getHttpRequestIDTypePreference() {
		// Always MSISDN in this class, so the AUTODETECT branch runs only when a subclass
		// overrides this.
		return HTTP_REQUEST_ID_TYPE_INTERNAL.HTTP_REQUEST_ID_TYPE_INTERNAL_MSISDN;
	}
}
