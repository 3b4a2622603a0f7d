/*
 * Gives each transport kind a fixed int code from 0 to 2. fromValue looks a type up by that code
 * and fromOrdinal by its position, and both return YP_UNKNOWN_TYPE when nothing matches.
 */
package com.qualcomm.yagatta.api.rna;

public enum YPTransportType {
	YP_UNKNOWN_TYPE(0),
	YP_SMS_TYPE(1),
	YP_MMS_TYPE(2);
	private int direction;

	YPTransportType(int dir) {
		this.direction = dir;
	}

	public int getTransportType() {
		return direction;
	}

	public static YPTransportType fromValue(int direction) {
        for (YPTransportType e : YPTransportType.values()) {
            if (direction == e.getTransportType())
                return e;
        }
		// For example, fromValue(7) matches no code and returns the unknown type.
		return YP_UNKNOWN_TYPE;
	}
	
	public static YPTransportType fromOrdinal(int ordinal) {
		YPTransportType[] values = YPTransportType.values();
		// The bounds check sends -1 or 3 to YP_UNKNOWN_TYPE instead of throwing.
		if (ordinal >= 0 && ordinal < values.length)
			return YPTransportType.values()[ordinal];
		else
			return YP_UNKNOWN_TYPE;
	}
}
