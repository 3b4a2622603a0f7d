package com.qualcomm.yagatta.core.accountmanagement.appownership;

/*
 *  Enum type representing the status of a Yagatta accelerated application
 */
public enum YFAppRegistrationStatus
{
	YF_UNKNOWN(0), // returned when an unknown status value is converted
	YF_REGISTERED(1);

	private int status;

	YFAppRegistrationStatus(int status)
	{
		this.status = status;
	}

	public int getStatus()
	{
		return status;
	}

	/*
	 * Convert an integer to type YFAppRegistrationStatus
	 */
	public static YFAppRegistrationStatus toYFAppRegistrationStatus(int status)
	{
		// Only an exact match of the stored number returns a constant.
		for (YFAppRegistrationStatus e : values())
		{
			if (status == e.getStatus())
			{
				return e;
			}
		}
		// Any value without a match, e.g. 7, maps to YF_UNKNOWN, and so does 0 itself.
		return YF_UNKNOWN;
	}
}
