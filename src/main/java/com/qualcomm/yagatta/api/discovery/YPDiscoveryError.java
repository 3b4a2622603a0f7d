package com.qualcomm.yagatta.api.discovery;

/**
 * Specifies error codes used for indicating Discovery failure reasons
 */
public class YPDiscoveryError 
{
	/**
	 * Discovery codes start at 6000, apart from group codes at 7000.
	 */
	public static final int ERROR_BASE = 6000;
	public static final int INVALID_FRIEND_IDENTIFIER = ERROR_BASE + 1;
}
