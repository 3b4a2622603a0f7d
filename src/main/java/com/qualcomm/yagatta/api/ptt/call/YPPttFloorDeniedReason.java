/*
 * Gives floor denied reason codes as ints equal to the ordinals of the matching enum constants, so
 * their values follow that enum's declaration order.
 */
package com.qualcomm.yagatta.api.ptt.call;

import com.android.qualcomm.qchat.call.QCIFloorDeniedReasonType;

public class YPPttFloorDeniedReason {
	
	public static final int FLOOR_DENY_REASON_NONE = QCIFloorDeniedReasonType.QCI_FLOOR_DENY_REASON_NONE
			.ordinal();

	public static final int FLOOR_DENY_REASON_IN_USE = QCIFloorDeniedReasonType.QCI_FLOOR_DENY_REASON_IN_USE
			.ordinal();

	public static final int FLOOR_DENY_REASON_LONELY_USER = QCIFloorDeniedReasonType.QCI_FLOOR_DENY_REASON_LONELY_USER
			.ordinal();

	public static final int FLOOR_DENY_REASON_NETWORK_ERROR = QCIFloorDeniedReasonType.QCI_FLOOR_DENY_REASON_NETWORK_ERROR
			.ordinal();
}
