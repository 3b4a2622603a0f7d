/*
 * Holds a shared key string that names the presence state value.
 */
package com.qualcomm.yagatta.api.ptt.availability;

public class YPPttAvailabilityConstants {

	public static final String PRESENCE_STATE = "presence_state";
}
