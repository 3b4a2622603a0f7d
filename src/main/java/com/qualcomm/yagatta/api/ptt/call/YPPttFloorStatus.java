/*
 * Gives floor status codes, from open through full duplex mode, as ints equal to the ordinals of
 * the matching floor status enum constants, so their values follow that enum's declaration order.
 */
package com.qualcomm.yagatta.api.ptt.call;

import com.android.qualcomm.qchat.call.QCIFloorStatusEnumType;

public class YPPttFloorStatus {
	public static final int FLOOR_OPEN = QCIFloorStatusEnumType.QCI_FLOOR_OPEN
			.ordinal();

	public static final int FLOOR_IN_USE = QCIFloorStatusEnumType.QCI_FLOOR_IN_USE
			.ordinal();

	public static final int FLOOR_GRANTED = QCIFloorStatusEnumType.QCI_FLOOR_GRANTED
			.ordinal();

	public static final int FLOOR_DENIED = QCIFloorStatusEnumType.QCI_FLOOR_DENIED
			.ordinal();

	public static final int FLOOR_REVOKED = QCIFloorStatusEnumType.QCI_FLOOR_REVOKED
			.ordinal();

	public static final int FLOOR_FULL_DUPLEX_MODE = QCIFloorStatusEnumType.QCI_FLOOR_FULL_DUPLEX_MODE
			.ordinal();
}
