/*
 * Saves and reads typed key/value pairs in one private Android shared-preferences file, through a
 * singleton that is created on first use and shared across the process. The constructor opens the
 * file and one editor. Every write, remove and clear reuses that editor and commits at once, so
 * the boolean it returns tells whether that change reached storage, and logResult logs any
 * failure. Reads go straight to the preferences object and fall back to a per-method default when
 * a key is absent. Most of the class is string constants naming the keys callers share, plus a
 * master package name that is held only in memory and never written to the file.
 */
package com.qualcomm.yagatta.osal.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * YFDataManager: Data save/retrieve from shared prefs
 * 
 * YFDataManager provides interfaces to store/retrieve data to/from
 * Shared Preferences.
 * 
 */

public class YFDataManager {

	private final static String TAG = "YFDataManager";

	/**
	 * Opened once in the constructor. All reads go through it, so they see every write committed
	 * through this instance.
	 */
	private SharedPreferences mPrefSettings;
	/**
	 * One editor is kept for the object's whole life. Each write method puts a value and commits
	 * straight away, so no change is left pending between calls.
	 */
	private SharedPreferences.Editor mPrefEditor;
	/**
	 * Set by the first getInstance call and never reset.
	 */
	private static YFDataManager sMyInstance = null;
	private Context mContext = null;

	/**
	 * Key names for values in the preferences file. The read and write methods accept any string,
	 * so these constants only keep callers on the same spelling.
	 */
	public static final String YFACCPREFS_ITEM_APPLICATION_DATA = "APP_DATA";
	public static final String YFACCPREFS_ITEM_APP_PACKAGE_NAME = "APP_PACKAGE_NAME";
	public static final String YFACCPREFS_ITEM_UUID = "UUID";
	public static final String YFACCPREFS_ITEM_PRIMARY_ADDRESS = "PRIMARY_ADDRESS";
	public static final String YFACCPREFS_ITEM_BAK_ENCRYPTED = "BAK_ENCRYPTED";
	public static final String YFACCPREFS_ITEM_BAK_ENCRYPTION_KEY = "BAK_ENCRYPTION_KEY";
	public static final String YFACCPREFS_ITEM_ACCOUNT_CREATED = "ACCOUNT_CREATED";
	public static final String YFACCPREFS_ITEM_ACCOUNT_CREATION_TS = "ACCOUNT_CREATED_TS";
	/**
	 * Boxed Boolean values, not key names.
	 */
	public static final Boolean YFACCPREFS_VAL_FALSE = false;
	public static final Boolean YFACCPREFS_VAL_TRUE = true;

	public static final String YFACCPREFS_ITEM_ACCOUNT_ACTIVE = "ACCOUNT_ACTIVE";
	public static final String YFACCPREFS_ITEM_BAK_SEED_ENCRYPTION_KEY = "BAK_SEED_ENCRYPTION_KEY";
	public static final String YFACCPREFS_ITEM_ACCOUNT_ACTIVATION_TS = "ACCOUNT_ACTIVATION_TS";
	public static final String YFACCPREFS_ITEM_ACCOUNT_ACTIVATION_READABLE_DATE = "ACCOUNT_ACTIVATION_READABLE_DATE";
	public static final String YFACCPREFS_ITEM_BAK_SEED_ENCRYPTED = "BAK_SEED_ENCRYPTED";
	public static final String YFACCPREFS_ITEM_ACCOUNT_CREATION_READABLE_TS = "ACCOUNT_CREATION_READABLE_DATE";
	
	// Flag set by client indicating who initiated the secure account creation
	public static final String YFACCPREFS_ITEM_ACCOUNT_ACTIVATION_CLIENT_ORIGIN_KEY = "CLIENT_ORIGIN";
	
	public static final String YFACCPREFS_ITEM_SERVER_SENT_PIN = "SERVER_PIN";
	public static final String YFACCPREFS_ITEM_SERVER_SMS_PIN_REQUEST_SUCCEED = "SERVER_SMS_PIN_REQEUST_SUCCEED";
	public static final String YFACCPREFS_ITEM_SERVER_SMS_PIN_MANUALLY_ATTAMPTED = "SERVER_PIN_MANUALLY_ATTEMPTED";

	public static final String YFACCPREFS_ITEM_APP_ID = "APP_ID";
	public static final String YFACCPREFS_ITEM_APP_NAME = "APP_NAME";
	public static final String YFACCPREFS_ITEM_ACCOUNT_SETUP_STATE = "ACCOUNT_SETUP_STATE";
	public static final String YFACCPREFS_ITEM_ACCOUNT_POST_SETUP_STATE = "ACCOUNT_POST_SETUP_STATE";
	public static final String YFACCPREFS_ITEM_PHONE_NUMBER_VERIFIED = "PHONE_NUMBER_VERIFIED";
	public static final String YFACCPREFS_ITEM_PHONE_NUMBER_CTRY_CODE = "PHONE_NUMBER_CTRY_CODE";
	public static final String YFACCPREFS_ITEM_PHONE_NUMBER = "PHONE_NUMBER";
	public static final String YFACCPREFS_ITEM_COUNTRY_CODE = "CTRY_CODE";
	public static final String YFACCPREFS_ITEM_PHONE_BRAND = "PHONE_BRAND";
	public static final String YFACCPREFS_ITEM_PHONE_TYPE = "PHONE_TYPE";
	public static final String YFACCPREFS_ITEM_PHONE_CODENAME = "PHONE_CODENAME";
	public static final String YFACCPREFS_ITEM_PHONE_SDK_INT = "PHONE_SDK_INT";
	/* Verification SMS attempts counter for CC */
	public static final String YFACCPREFS_SMS_VERIFICATION_ATTEMPTS_FOR_CC = "SMS_VERIFICATION_ATTEMPTS_CC";
	/* Verification SMS attempts counter for PH */
	public static final String YFACCPREFS_SMS_VERIFICATION_ATTEMPTS_FOR_PH = "SMS_VERIFICATION_ATTEMPTS_PH";
	/* SIM Swap Detection : Tie the account to a particular SIM card */
	public static final String YFACCPREFS_ITEM_SIM_SERIAL_NUMBER_TIED_TO_ACCOUNT = "SIM_SERIAL_NUMBER_TIED_TO_ACCOUNT";
	/*
	 * SIM Swap Detection : Indicates if the account was reset due to a SIM
	 * Card update
	 */
	public static final String YFACCPREFS_ACCOUNT_RESET_DUE_TO_SIM_SWAP = "ACCOUNT_RESET_DUE_TO_SIM_SWAP";

	public static final String YFPTT_APP_ID = "YFPTT_APP_ID";
	public static final String YFPTT_ADD_MEMBER_ENABLED = "enable_add_members";
	public static final String YFPTT_ENABLED_PTT_KEY = "enable_ptt_key";
	public static final String YFPTT_PREFERRED_ADDRESS_INDEX = "PTT_PREFERRED_ADDRESS_INDEX";
	public static final String YFPTT_ASK_ALERT_INDEX = "ask_alert_index";
	public static final String YFPTT_ALERT_NOTIFICATION_SETTINGS = "alert_notification_settings";
	public static final String YF_AUTO_BOOT = "YF_AUTO_BOOT";
    public static final String LAST_CREATED_QCHAT_CONVERSATION_ID = "LAST_CREATED_QCHAT_CONVERSATION_ID";

    public static final String YFPTT_AUDIO_ROUTING_DEVICE = "YFPTT_ROUTING_DEVICE";

    public static final String YFACCPREFS_CALL_RESTRICTION_MODE = "CALL_RESTRICTION_MODE";

    public static final String SW_VOCODER_PERIODIC_QUERY_ETAG = "SW_VOCODER_PERIODIC_QUERY_ETAG";
    public static final String SW_VOCODER_MASK = "SW_VOCODER_MASK";
    public static final String YFACCPREFS_USER_PREFERENCE_EXPLICIT_OFFLINE = "USERS_LAST_LOGIN_STATE";
	public static final String YFACCPREFS_USER_PREFERENCE_AUTO_LOGIN = "USER_PREFERENCE_AUTO_LOGIN";
	public static final String YFACCPREFS_USER_PREFERENCE_LQI = "USER_PREFERENCE_LQI";
	public static final String YF_USER_PREFERENCE_HPT = "USER_PREFERENCE_HPT";
	public static final String YF_USER_PREFERENCE_DDTM = "USER_PREFERENCE_DDTM";
	public static final String YF_BLOCK_TUNEAWAY = "BLOCK_TUNEAWAY";
	public static final String YF_ENABLE_QOS_RESERVATION = "ENABLE_QOS_RESERVATION";
	public static final String YF_USER_PREFERENCE_CELLULAR = "YF_USER_PREFERENCE_CELLULAR";
    public static final String YFPTT_ENABLE_RECEIVE_MEMBER_UPDATES = "enable_receive_member_updates";
	
    public static final String YF_BAK_LENGTH = "BAK_LENGTH";
	
	public static final String YFICP_USER_PROV_VERSION = "YFICP_USER_PROV_VERSION";
	public static final String YFICP_SYSTEM_PROV_VERSION = "YFICP_SYSTEM_PROV_VERSION";
	public static final String YFICP_GROUP_PROV_VERSION = "YFICP_GROUP_PROV_VERSION";
	public static final String YFICP_PREVIOUS_USER_PROV_VERSION = "YFICP_PREVIOUS_USER_PROV_VERSION";
	public static final String YFICP_PREVIOUS_SYSTEM_PROV_VERSION = "YFICP_PREVIOUS_SYSTEM_PROV_VERSION";
	public static final String YFICP_PROV_RESULT_BASE = "YFICP_PROV_RESULT_";
	
	public static final String YF_FILE_LOGGING_LOGCAT_PID = "YF_LOGGING_LOGCAT_PID";
	
	public static final String YF_USER_PREFERRED_NETWORK = "YF_USER_PREFERRED_NETWORK";
	public static final String YF_USER_ENABLE_WIFI_NETWORK = "YF_USER_ENABLE_WIFI_NETWORK";
	public static final String YF_WIFI_NETWORK = "WLAN";
	public static final String YF_NETWORK_PREFERENCE_SEPARATOR = ":";
	public static final String YF_NETWORK_PREFERENCE_PROV_ITEM = "427";
	
	/* Supported Network type configured from UI */
	public static final String YF_WWAN_NETWORK = "WWAN";
	public static final String YF_WIRED_NETWORK = "WIRED";
	
	//Network interface mask provisioning item.
	public static final String YF_NETWORK_INTERFACE_MASK_PROV_ITEM = "164";
	
	//Disable WiFi as a functional interface.
	public static final String YF_NETWORK_DISABLE_WIFI_COEXISTENCE_PROV_ITEM = "4003";
	
	public static final String YF_UPGRADE_FROM_LEGACY = "YF_UPGRADE_FROM_LEGACY";
	
	/*Application IMSI*/
	public static final String YF_IMSI = "YF_DEVICE_IMSI";
	/*store HEX BAK encryption key in SP*/
	public static final String YF_HEX_BAK_KEY = "HEX_BAK_KEY";

	/**
	 * This method returns an instance of this class.
	 * 
	 * @param ctx
	 *            The context pertaining to what component is trying to get the
	 *            instance
	 * @return An instance of this object
	 */
	public synchronized static YFDataManager getInstance(Context ctx) {
		// The method is synchronized, so only one instance is ever built. The first caller's
		// Context is kept and the contexts of later callers are ignored.
		if (sMyInstance == null) {
			YFLog.v(TAG, "creating datamanager");
			sMyInstance = new YFDataManager(ctx);
		}

		return sMyInstance;
	}

	protected YFDataManager(Context ctx) {
		this.mContext = ctx;
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. SHARED_PREF_NAME is
		// a compile-time constant, so its later declaration does not matter here.
		mPrefSettings = mContext.getSharedPreferences(SHARED_PREF_NAME, 0);
		mPrefEditor = mPrefSettings.edit();
	}

	/**
	 * Lets callers tell a missing key apart from a stored value that happens to equal a read
	 * default.
	 */
	public boolean contains(String value_name) {
		return mPrefSettings.contains(value_name);
	}

	public String readString(String value_name) {
		// An absent key yields the literal "not_found", not null. A stored "not_found" reads the
		// same, so use contains() when the difference matters. Reading a key that was stored as
		// another type throws ClassCastException.
		return mPrefSettings.getString(value_name, "not_found");
	}

	public String readString(String value_name, String default_value) {
		return mPrefSettings.getString(value_name, default_value);
	}

	public long readLong(String value_name, long default_value) {
		return mPrefSettings.getLong(value_name, default_value);
	}

	public int readInt(String value_name) {
		// A missing key gives 0, the same result as a stored 0.
		return mPrefSettings.getInt(value_name, 0);
	}

	public int readInt(String value_name, int default_value) {
		return mPrefSettings.getInt(value_name, default_value);
	}

	public boolean readBool(String value_name) {
		// A missing key gives false.
		return mPrefSettings.getBoolean(value_name, false);
	}

	public boolean readBool(String value_name, boolean default_value) {
		return mPrefSettings.getBoolean(value_name, default_value);
	}

	public boolean writeString(String key, String value) {
		mPrefEditor.putString(key, value);
		// commit() writes synchronously and returns false if the change could not be saved. The
		// write is not retried.
		final boolean returnStatus = mPrefEditor.commit();
		logResult(returnStatus, key, value);
		return returnStatus;
	}

	public boolean writeInt(String key, int value) {
		mPrefEditor.putInt(key, value);
		final boolean returnStatus = mPrefEditor.commit();
		// Appending "" turns the number into text only for the log message.
		logResult(returnStatus, key, value + "");
		return returnStatus;
	}

	public boolean writeBool(String key, boolean value) {
		mPrefEditor.putBoolean(key, value);
		final boolean returnStatus = mPrefEditor.commit();
		logResult(returnStatus, key, value + "");
		return returnStatus;
	}

	public boolean writeLong(String key, long value) {
		mPrefEditor.putLong(key, value);
		final boolean returnStatus = mPrefEditor.commit();
		logResult(returnStatus, key, value + "");
		return returnStatus;
	}
	
	public boolean remove(String key) {
		mPrefEditor.remove(key);
		final boolean returnStatus = mPrefEditor.commit();
		// With a null value, the failure log prints "null".
		logResult(returnStatus, key, null);
		return returnStatus;
	}
	
	public boolean clear() {
		// Wipes every key in the file, including the account, key material and provisioning
		// entries named above, not just the keys this class's constants name.
		mPrefEditor.clear();
		final boolean returnStatus = mPrefEditor.commit();
		logResult(returnStatus, "Clear", null);
		return returnStatus;
	}

	/**
	 * Logs only on failure; a successful commit is silent.
	 */
	private void logResult(boolean returnStatus, String key, String value) {
		if (!returnStatus) {
			YFLog.d(TAG, "SharedPrefs Commit failed for" + key + " as " + value);
		}
	}

	/**
	 * Name of the preferences file opened in the constructor. Changing it points every read and
	 * write at a different, empty file.
	 */
	public static final String SHARED_PREF_NAME = "shared_prefs";
	
	/**
     * Package name of the master MUA entity.
     */
	private String mMasterAppPkgName = null;

	/**
	 * Sets the package name of the master MUA entity; null is ignored.
	 * 
	 * @param masterAppPkgName: Package name of the master MUA app
	 */
	public void setMasterAppPkgName(String masterAppPkgName) {
		// A null argument leaves the earlier name in place, so this setter cannot reset the name
		// to null.
		if (masterAppPkgName != null) {
			mMasterAppPkgName = masterAppPkgName;
			YFLog.d(TAG, "Set Master App Package Name to " +
					masterAppPkgName);
		}
	}
	
	public String getMasterAppPkgName(){
		// Returns null until setMasterAppPkgName has been called with a non-null name.
		return mMasterAppPkgName;		
	}	
	
}
