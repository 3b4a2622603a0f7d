/*
 * Gives floor revoked reason codes as ints equal to the ordinals of the matching enum constants,
 * so reordering that enum changes them.
 */
package com.qualcomm.yagatta.api.ptt.call;

import com.android.qualcomm.qchat.call.QCIFloorRevokedReasonType;

public class YPPttFloorRevokedReason {
	public static final int FLOOR_REVOKED_REASON_NONE = QCIFloorRevokedReasonType.QCI_FLOOR_REVOKED_REASON_NONE
			.ordinal();

	public static final int FLOOR_REVOKED_REASON_TIMEOUT = QCIFloorRevokedReasonType.QCI_FLOOR_REVOKED_REASON_TIMEOUT
			.ordinal();

	public static final int FLOOR_REVOKED_REASON_INTERRUPT = QCIFloorRevokedReasonType.QCI_FLOOR_REVOKED_REASON_INTERRUPT
			.ordinal();
}
