/*
 * Holds five integer codes, 0 through 4, naming LQI payload types as undefined, local, remote,
 * final or predefined.
 */
package com.qualcomm.yagatta.api.lqi;

public class YPLQIPayloadType
{
	public static final int LQI_PAYLOAD_TYPE_UNDEFINED = 0;
	public static final int LQI_PAYLOAD_TYPE_LOCAL = 1;
	public static final int LQI_PAYLOAD_TYPE_REMOTE = 2;
	public static final int LQI_PAYLOAD_TYPE_FINAL = 3;
	public static final int LQI_PAYLOAD_TYPE_PREDEFINED = 4;
	
	
}
