/*
 * Names the "rna" table that holds events until they are flushed, with its content URI and its
 * three columns: event type, the event's JSON text, and a timestamp.
 */
package com.qualcomm.yagatta.core.rna;

import android.net.Uri;
import android.provider.BaseColumns;

public class YFRnAPersistanceData implements BaseColumns {

	private YFRnAPersistanceData() {
	}

	public static final String AUTHORITY = "com.qualcomm.yagatta.core.datamanager.yfrna";
	public static final String TABLE_NAME = "rna";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/" + TABLE_NAME);

	/**
	 * EVENT_TYPE and TIMESTAMP together pick the rows to delete once the server acknowledges them.
	 */
	public static final String EVENT_TYPE = "event_type";
	/**
	 * Each row's JSON text becomes one element of the flush request's events array.
	 */
	public static final String DATA = "jsondata";
	public static final String TIMESTAMP = "timestamp";

	public static final String YFRnACreateTable = "CREATE TABLE " + TABLE_NAME + " ("
			+ YFRnAPersistanceData.EVENT_TYPE + " TEXT DEFAULT NULL,"
			+ YFRnAPersistanceData.DATA + " TEXT DEFAULT NULL, "
			+ YFRnAPersistanceData.TIMESTAMP + " LONG DEFAULT 0);";

}
