package com.qualcomm.yagatta.api.service;

/**
 * Defines constants needed for reading PTT Service config params
 *
 */
public class YPServiceConstants {
	/**
	 * If set, indicates support for PTT over SMS/MMS protocol.
	 * Allows user to make/receive PTT calls to a contact via SMS/MMS.
	 */
	public static final int ENABLE_SMSMMSCALLS = 0x0001;
        /**
         * This and the next constant are config key names, unlike ENABLE_SMSMMSCALLS above, which
         * is an int bit flag (0x0001). The string itself is the key that gets looked up, so
         * changing its text breaks reading the stored setting.
         */
        public static final String SMSMMS_IMPORT_BATCH_SIZE="SMSMMS_IMPORT_BATCH_SIZE";
        /**
         * This key sits beside the batch size key and keeps its own literal text. The key text,
         * not the constant name, is what is matched.
         */
        public static final String SMSMMS_IMPORT_BATCH_DELAY="SMSMMS_IMPORT_BATCH_DELAY";

	/**
	 * Config param key. Set SDK to auto-login into the network when service comes online. <br>
	 * Value:  A boolean.
	 * <br><br>
	 * Note that: By default the Auto-login feature is enabled. When the auto-login
	 * feature is enabled and the SDK is started (e.g, at device bootup, mobile data
	 * bootup, etc.), the SDK will automatically trigger the SIP Registration procedure.
	 * <br><br>
	 * When the auto-login feature is disabled, the SDK will not perform the Registration
	 * procedure when the SDK is started. In this case, the applications that utilize PTT
	 * Services should explicitly trigger the PTT SIP Registration procedure using the
	 * appropriate APIs.
	 * <br><br>
	 * If the config parameter is set to true, then it enables Auto-Login else it disables.
	 */
    public static final String AUTO_LOGIN = "auto_login";


	/**
	 * The config key to enable or disable the Link Quality Indication feature <br>
	 * Value:
	 * <br><br>
	 * This is a boolean config value. If set to true, the SDK will enable the Link Quality Indication
	 * feature.
	 */
	public static final String ENABLE_LINK_QUALITY_INDICATION = "LQI_enable";

	/**
	 * If the value of this config parameter read by the SDK is true, then the SDK will enable the
	 * HPT feature
	 */
	public static final String HPT_ENABLED = "HPT_ENABLED";

	/**
	 * This config key is internally used by the SDK to notify to the FC component if video share is
	 * ongoing.
	 */
	public static final String USER_ENABLED_DDTM = "USER_ENABLED_DDTM";

	/**
	 * Do not modify the value of this config parameter
	 */
	public static final String BLOCK_TUNEAWAY = "BLOCK_TUNEAWAY";

	/**
	 * This config parameter is internally used by the SDK to enable/disable QOS Reservation
	 */
	public static final String ENABLE_QOS_RESERVATION = "ENABLE_QOS_RESERVATION";

	/**
	 * This config parameter is internally used by the SDK to enable/disable cellular service
	 */
	public static final String ENABLE_CELLULAR_SERVICE = "ENABLE_CELLULAR_SERVICE";

	/**
	 * This config parameter is internally used by the SDK to enable/disable Wi-Fi service
	 */
	public static final String ENABLE_WIFI_SERVICE = "ENABLE_WIFI_SERVICE";

	/**
	 * This config parameter is internally used by the SDK to indicate the user preferred network
	 */
	public static final String USER_PREFERRED_NETWORK = "USER_PREFERRED_NETWORK";
	
/**
	 * This is the Broadcast Intent extra API key for getting the Link Quality Indication capability.
	 *
	 */
	public static final String KEY_LINK_QUALITY_INDICATION_CAPABILITY = "LQI_Capablity";

	/**
	 * This is the Broadcast Intent extra API key for getting the network status.
	 *  Expected values are any of com.qualcomm.yagatta.api.service.YPNNetworkStatus's enum.
	 *  <br>
	 *  Types: Integer
	 */
	public static final String KEY_NETWORK_STATUS = "network_status";

	/**
	 * This is the Broadcast Intent extra API key for getting the network information. <br>
	 * Possible values are WWAN,WLAN.
	 */
	public static final String KEY_NETWORK_INFORMATION = "network_information";

	/**
	 * This is an extra key, like the KEY_ constants above. Receivers match the literal string, so
	 * it must stay identical on the sending and receiving sides.
	 */
	public static final String KEY_PERMITTED_NETWORK_INTERFACES = "permitted_network_interfaces";    
}
