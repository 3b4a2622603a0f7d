/*
 * Holds the event ids for group membership update and sync, each an offset from 1600, plus the
 * bundle key under which a failure reason is carried.
 */
package com.qualcomm.yagatta.api.icp;

public class YPInternalClientProvisioningEvent {
	private static final int EVENT_BASE = 1600;

	/**
	 * Key to value bundle entry, reason of the event{@link YPError}
	 */
	public static final String KEY_REASON = "reason";

	public static final int GROUP_MEMBERSHIP_INFO_UPDATED = EVENT_BASE + 1;
	public static final int GROUP_MEMBERSHIP_INFO_UPDATE_FAILED = EVENT_BASE + 2;	
	/**
	 * No constant is defined at 1603: UPDATE_FAILED is 1602 and UPDATE_IN_PROGRESS is 1604.
	 */
	public static final int GROUP_MEMBERSHIP_INFO_UPDATE_IN_PROGRESS = EVENT_BASE + 4;
	public static final int GROUP_MEMBERSHIP_INFO_SYNCED = EVENT_BASE + 5;
	public static final int GROUP_MEMBERSHIP_INFO_SYNC_FAILED = EVENT_BASE + 6;	
	public static final int GROUP_MEMBERSHIP_INFO_SYNC_IN_PROGRESS = EVENT_BASE + 7;

}
