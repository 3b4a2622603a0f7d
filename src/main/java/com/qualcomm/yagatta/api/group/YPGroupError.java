package com.qualcomm.yagatta.api.group;

/**
 * Specifies error codes for failure code reasons due to group management exceptions. <br>
 */
public class YPGroupError {
	/**
	 * Group codes are offsets from 7000, for example MAX_MEMBERS_EXCEEDED is 7002 and
	 * GROUP_ALREADY_EXISTS is 7004.
	 */
	public static final int ERROR_BASE = 7000;

	/**
	 * The maximum number of members for this group has been exceeded. This
	 * error can be caused by the operations OP_GROUP_CREATE and
	 * OP_GROUP_ADD_MEMBERS.
	 * 
	 */
	public static final int MAX_MEMBERS_EXCEEDED = ERROR_BASE + 2;

	/**
	 * The targeted group Id doesn't exist. This error can be caused by the
	 * operations OP_GROUP_ADD_MEMBERS and OP_GROUP_REMOVE_GROUP
	 */
	public static final int INVALID_GROUP_ID = ERROR_BASE + 3;

	/**
	 * The group already exists. This causes from: 1) creating a group with the
	 * same pre-selected group owner+id, 2) Adding a member twice to a group.
	 */
	public static final int GROUP_ALREADY_EXISTS = ERROR_BASE + 4;
}
