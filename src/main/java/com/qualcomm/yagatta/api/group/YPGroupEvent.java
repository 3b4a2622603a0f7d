package com.qualcomm.yagatta.api.group;

/**
 * Contains group events as notified by the {@Link IYPGroupListener}. The keys
 * used on these events are also provided.
 */

public class YPGroupEvent {

	/**
	 * Key to the value bundle entry: group identifier GROUPID (valid for the
	 * group management events only). <BR>
	 * The format of GROUPID is group owner address + group name. Group name is
	 * the last part of GROUPID, the string between the last '+' and '#'.
	 */
	public static final String KEY_GROUPID = "app_conv_id";

	/**
	 * Key to the value bundle entry: a list of group members currently in the
	 * group (valid for the group management events GROUP_CREATED and
	 * GROUP_MEMBER_ADDED). This includes the group owner and group members.
	 */
	public static final String KEY_MEMBERS = "members";

	/**
	 * Key to the value bundle entry: a list of group members added to the
	 * original group
	 */
	public static final String KEY_NEW_MEMBERS = "new_members";

	/**
	 * Key to the value bundle entry: a new group leader if the original leader
	 * has left the group
	 */
	public static final String KEY_MODIFIER = "modifier";

	/**
	 * Key to the value bundle entry: list of group members left from the
	 * original group
	 */
	public static final String KEY_LEAVING_MEMBER = "leaving_member";

	/**
	 * Specifies Group Management event values
	 */
	private static final int EVENT_BASE = 700;

	/**
	 * Group created
	 */
	public static final int GROUP_CREATED = EVENT_BASE + 1;

	/**
	 * Group member added
	 */
	public static final int GROUP_MEMBER_ADDED = EVENT_BASE + 2;

	/**
	 * Group member left
	 */
	public static final int GROUP_MEMBER_LEFT = EVENT_BASE + 3;
}
