/*
 * Holds the string keys for internal client provisioning settings, together with the fixed string
 * values some of those settings accept. Each constant ending in _KEY names a setting, while the
 * _VALUE constants are the allowed values for the feature-state and allowed-interfaces settings.
 */
package com.qualcomm.yagatta.api.icp;

public class YPInternalClientProvisioningConstants {
	public static final String FEATURE_STATE_KEY = "InternalClientProvisioning_FeatureState";
	/**
	 * The feature state is stored as the strings "true" and "false", not as a boolean.
	 */
	public static final String ENABLE_VALUE 	= "true";
	public static final String DISABLE_VALUE 	= "false";

	public static final String IP_ADDRESS_KEY 	= "InternalClientProvisioning_IPAddress";
	public static final String IP_PORT_KEY 	= 	"InternalClientProvisioning_PortKey";
	public static final String ALLOWED_NETWORK_INTERFACES_KEY 	= "InternalClientProvisioning_AllowedInterfaces";
	/**
	 * These three values are the choices accepted under ALLOWED_NETWORK_INTERFACES_KEY.
	 */
	public static final String WIFI_ALLOWED_VALUE 	= "wifi";
	public static final String CELLULAR_ALLOWED_VALUE 	= "cellular";
	public static final String WIFI_AND_CELLULAR_ALLOWED_VALUE 	= "wifiAndCellular";

	public static final String API_KEY 	= "InternalClientProvisioning_ApiKey";
	public static final String SECRET_KEY 	= "InternalClientProvisioning_SecretKey";

	public static final String LOGGING_LEVEL_KEY 	= "InternalClientProvisioning_LoggingLevelKey";

	public static final String OUTER_LOOP_MAXIMUM_RETRIES_KEY 	= "InternalClientProvisioning_OuterLoopMaximumRetriesKey";
	public static final String OUTER_LOOP_DELAY_BETWEEN_RETRIES_SECONDS_KEY 	= "InternalClientProvisioning_OuterLoopDelayBetweenRetriesKey";

	public static final String GROUP_MEMBERSHIP_FEATURE_BY_ICP_KEY = "InternalClientProvisioning_GroupMembershipFeatureState";
}
