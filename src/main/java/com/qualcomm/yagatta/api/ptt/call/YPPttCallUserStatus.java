/*
 * Maps call user status codes to the ordinals of the underlying user status enum. Each int here
 * equals that enum constant's position and changes if the enum is reordered.
 */
package com.qualcomm.yagatta.api.ptt.call;

import com.android.qualcomm.qchat.call.QCICallUserStatusEnumType;

public class YPPttCallUserStatus {
	public static final int PARTICIPATING = QCICallUserStatusEnumType.QCI_USER_STATUS_PARTICIPATING
			.ordinal();

	/**
	 * LEAVING takes its value from the leave call enum constant.
	 */
	public static final int LEAVING = QCICallUserStatusEnumType.QCI_USER_STATUS_LEAVE_CALL
			.ordinal();
	public static final int AVAILABLE = QCICallUserStatusEnumType.QCI_USER_STATUS_AVAILABLE
			.ordinal();
	public static final int BUSY = QCICallUserStatusEnumType.QCI_USER_STATUS_BUSY
			.ordinal();
	public static final int VOCODER_INCOMPATIBLE = QCICallUserStatusEnumType.QCI_USER_STATUS_VOCODER_INCOMPATIBLE
			.ordinal();
	public static final int NO_PRIVILEGE = QCICallUserStatusEnumType.QCI_USER_STATUS_NO_PRIVILEGE
			.ordinal();

	public static final int NO_CALLTYPE_CAPABILITY = QCICallUserStatusEnumType.QCI_USER_STATUS_NO_CALLTYPE_CAPABILITY
			.ordinal();

	public static final int NOT_REGISTERED = QCICallUserStatusEnumType.QCI_USER_STATUS_NOT_REGISTERED
			.ordinal();

	/**
	 * NOT_PARTICIPATING takes the ordinal of the not answering enum constant, so the public name
	 * differs from the name of its source constant.
	 */
	public static final int NOT_PARTICIPATING = QCICallUserStatusEnumType.QCI_USER_STATUS_NOT_ANSWERING
			.ordinal();

	public static final int EXCLUDED_MEMBERSHIP = QCICallUserStatusEnumType.QCI_USER_STATUS_EXCLUDED_MEMBERSHIP
			.ordinal();

	public static final int STATUS_UNKNOWN = QCICallUserStatusEnumType.QCI_USER_STATUS_UNKNOWN
			.ordinal();
}
