/*
 * Holds the JSON key names, REST paths and user id type values used by the discovery code.
 * YFDiscovery.parse reads the result object, and each subclass's setParsedResult reads the keys
 * below from it.
 */
package com.qualcomm.yagatta.core.discovery;

/**
 * Set of constants for Discovery
 */
public class YFDiscoveryConstants {
	
	/* JSON objects names for discovery API */
	public static final String DISCOVERY_USERIDTYPE = "useridType";
	
	public static final String DISCOVERY_USERIDS = "userids";
	/**
	 * The usersByApp object has one applicationID that every parsed friend shares, plus a friends
	 * array.
	 */
	public static final String DISCOVERY_USERBYAPPS = "usersByApp";
	public static final String DISCOVERY_APPLICATIONID = "applicationID";
	public static final String DISCOVERY_APPLICATIONNAME = "applicationName";
	public static final String DISCOVERY_FRIENDS = "friends";	
	/**
	 * Each friend's id is the lookup key into the number map that gives the original number.
	 */
	public static final String DISCOVERY_MDN = "id";
	public static final String DISCOVERY_PRIMARYADDRESS = "primaryAddress";
		
	/**
	 * A userApps entry whose apps array is empty produces no YPFriend.
	 */
	public static final String DISCOVERY_USERAPPS = "userApps";
	public static final String DISCOVERY_APPS = "apps";
	
	/**
	 * REST API paths for discovery
	 */
	public static final String DISCOVERY_REQUESTAPI = "/discover/friends";
	public static final String DISCOVERY_REQUESTPEERSAPI = "/discover/peers";
	public static final String DISCOVERY_REQUESTFRIENDSAPPSAPI = "/discover/friends/apps";
	
	/* User id type Supported for the Discover Friends API */
	public static final String USERIDTYPE_MDN_VALUE = "MDN";
	
	/**
	 * parse reads this object only on status 200. If it is missing, getJSONObject throws, and
	 * parse rethrows that as YFJSONParsingException.
	 */
	public static final String DISCOVERY_RESULT = "result";
	
	public static final String DISCOVERY_INTENT_FRIENDS = "friends";
	public static final String DISCOVERY_INTENT_RESPONSE_CODE = "response_code";
	public static final String DISCOVERY_INTENT_APP_ID = "app_id";
	public static final String FRIEND_ADDRESS_DOMAIN_SEPERATOR = "@";
	
	public static final String DISCOVERY_USERID = "userid";

	public static final String USERIDTYPE_UFMI_VALUE = "UFMI";
}
