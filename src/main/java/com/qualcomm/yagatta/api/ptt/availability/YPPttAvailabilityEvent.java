/*
 * Defines the string keys and the integer event codes that describe availability events, with the
 * codes numbered upward from a base of 1100.
 */
package com.qualcomm.yagatta.api.ptt.availability;

public class YPPttAvailabilityEvent {

	public static final String KEY_USER = "user";

	public static final String KEY_SENDER = "Sender";

	public static final String KEY_TARGET = "target";

	public static final String KEY_RECEIVED_TIME = "received_time";

	public static final String KEY_RESULT = "result";

	public static final String KEY_QUERY_RESULT = "query_result";

	public static final String KEY_AVAILABILITY_STATUS = "availability_status";

	public static final String KEY_EXPECTED_DELAY = "expected_delay";

	public static final String KEY_RESULT_COUNT = "result_count";

	public static final String KEY_RESULT_LIST = "result_list";

	/**
	 * Event codes are offsets from this base, so query received is 1101 and sent status is 1104.
	 */
	public static final int EVENT_BASE = 1100;

	public static final int EVENT_AVAILABILITY_STATUS_QUERY_RECEIVED = EVENT_BASE + 1;

	public static final int EVENT_AVAILABILITY_STATUS_RECEIVED = EVENT_BASE + 2;

	public static final int EVENT_AVAILABILITY_STATUS_QUERY_IN_PROGRESS = EVENT_BASE + 3;

	public static final int EVENT_AVAILABILITY_STATUS_SENT_STATUS = EVENT_BASE + 4;

}
