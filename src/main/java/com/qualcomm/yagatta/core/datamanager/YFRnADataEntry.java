/*
 * Holds one event type, JSON data string and timestamp string, and maps them to the rna table's
 * columns for insertion.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentValues;

public class YFRnADataEntry {
	private String mEventType;
	private String mData;
	private String mTimestamp;

	public YFRnADataEntry(String eventType, String data, String timestamp)
	{
		mEventType = eventType;
		mData = data;
		mTimestamp = timestamp;
	}
	
	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		values.put("event_type", mEventType);
		values.put("jsondata", mData);
		// The timestamp goes in as the caller's string, with no conversion.
		values.put("timestamp", mTimestamp);
		return values;
	}

	public String getEventType()
	{
		return mEventType;
	}

	public String getData()
	{
		return mData;
	}
}
