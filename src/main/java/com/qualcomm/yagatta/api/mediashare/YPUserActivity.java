package com.qualcomm.yagatta.api.mediashare;

/**
 * List of user activities for which notification can be sent
 */
public class YPUserActivity
{
	/**
	 * Byte codes for activity feedback. Each value from 1 to 7 names one activity.
	 */
	public static final byte YP_TYPING = 0x01;
	public static final byte YP_TAKING_PICTURE = 0x02;
	public static final byte YP_VIEWING_PICTURE = 0x03;
	public static final byte YP_RECORDING_AUDIO = 0x04;
	public static final byte YP_PLAYING_AUDIO = 0x05;
	public static final byte YP_RECORDING_VIDEO = 0x06;
	public static final byte YP_PLAYING_VIDEO = 0x07;
}
