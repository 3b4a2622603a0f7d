package com.qualcomm.yagatta.api.ptt.callrestriction;

public class YPCallRestrictionsConstants {
	
	/**
	 * Maximum number of users that can be added to a Caller restriction exception list.
	 * <br>
	 * This number also includes the number of groups members present in associated group exception.
	 */
	public static final int MAX_USER_EXCEPTIONS_ALLOWED = 100;
	
	/**
	 * Currently unused API
	 */
	public static final int MAX_GROUP_EXCEPTIONS_ALLOWED = 200;
	
	/**
	 * Maximum number of group users+groups in total allowed in a caller restriction exception list.
	 * <br>
	 * This number includes all the group members present in associated group exception.
	 */
	public static final int MAX_EXCEPTIONS_ALLOWED = 300;
	
	/**
	 * Defines call restriction masks that can be set for a particular CallerRestrictionEntity for
	 * in-bound and out-bound call restrictions.
	 */
	public static final int MASK_NONE = 0x0000;
	/**
	 * Each mask is a distinct single bit so masks can be combined with OR. For example,
	 * MASK_ALERTS | MASK_INSTANT_CALLS = 0x0081. These values match the server table given for
	 * YPCallRestrictionMasks.
	 */
	public static final int MASK_ALERTS = 0x0001;
	public static final int MASK_DIRECT_CALLS = 0x0002;
	public static final int MASK_GROUP_CALLS = 0x0004;
	public static final int MASK_AD_HOC_CALLS = 0x0008;
	public static final int MASK_CHATROOM_CALLS = 0x0010;
	public static final int MASK_PRESENCEONDEMAND = 0x0020;
	public static final int MASK_AVAILABILITY_INFO = 0x0040;
	public static final int MASK_INSTANT_CALLS = 0x0080;
}
