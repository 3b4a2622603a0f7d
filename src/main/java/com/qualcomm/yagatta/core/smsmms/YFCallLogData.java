/*
 * Holds one call log record (timestamp, phone number, database id, and outgoing and missed flags)
 * in public fields with getters and setters. compareTo orders instances by timestamp, earliest
 * first.
 */
package com.qualcomm.yagatta.core.smsmms;

public class YFCallLogData implements Comparable<YFCallLogData> {

	public Long mTimestampMs = (long) 0;
	public String mPhoneNumber = null;
	public long mDbId = 0;
	public boolean mbIsOutgoing = true;
	public boolean mbIsMissed = false;
	
	public long getTimestampMs() {
		return mTimestampMs;
	}
	
	public void setTimestampMs(long timestampMs) {
		this.mTimestampMs = timestampMs;
	}
	
	public String getPhoneNumber() {
		return mPhoneNumber;
	}
	
	public void setPhoneNumber(String phoneNumber) {
		this.mPhoneNumber = phoneNumber;
	}

	public Long getDbId() {
		return mDbId;
	}

	public void setDbId(long dbId) {
		this.mDbId = dbId;
	}

	public boolean isOutgoing() {
		return mbIsOutgoing;
	}

	public void setIsOutgoing(boolean bIsOutgoing) {
		this.mbIsOutgoing = bIsOutgoing;
	}

	public boolean isMissed() {
		return mbIsMissed;
	}

	public void setIsMissed(boolean bIsMissed) {
		this.mbIsMissed = bIsMissed;
	}

	@Override
	public int compareTo(YFCallLogData another) {
		// Compares by Long.compareTo on mTimestampMs, so earlier calls sort first; a null argument
		// returns 0 and counts as equal instead of throwing.
		if (another != null) {
			return this.mTimestampMs.compareTo(another.mTimestampMs);
		} else {
			return 0;
		}
	}
}
