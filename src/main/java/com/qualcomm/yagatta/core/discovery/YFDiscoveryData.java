package com.qualcomm.yagatta.core.discovery;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * This class defines an table <code>discovery</code> with schema used to store
 * the cached discovery data
 */
public final class YFDiscoveryData implements BaseColumns {

	/** Empty constructor */
	private YFDiscoveryData() {
	}

	/** Authority for the content provider */
	public static final String AUTHORITY = "com.qualcomm.yagatta.core.datamanager.yfdiscovery";

	/** URI for the discovery table */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/" + "discovery");
	
	/** table name */
	public static final String TABLE_NAME = "discovery";

	/** Original contact number from system phone book */
	public static final String ORIGINAL_CONTACT_NUMBER = "contact_number";

	/** Normalized contact number */
	public static final String NORMALIZED_CONTACT_NUMBER = "normalized_number";

	/** Native contact id for contact */
	public static final String NATIVE_CONTACT_ID = "native_contact";

	/** address of the user */
	public static final String ADDRESS = "address";

	/** Timestamp for each field */
	public static final String TIMESTAMP = "timestamp";

	/** appids for each field */
	public static final String APPID = "appid";

	/**
	 * table schema
	 */
	public static final String YFDiscoveryCreateTable = "CREATE TABLE "
			+ TABLE_NAME + " (" + ORIGINAL_CONTACT_NUMBER
			+ " TEXT DEFAULT NULL," + NORMALIZED_CONTACT_NUMBER + " TEXT DEFAULT NULL,"
			+ NATIVE_CONTACT_ID + " INTEGER DEFAULT 0," + ADDRESS
			+ " TEXT DEFAULT NULL," + APPID+ " TEXT DEFAULT 0,"
			+ TIMESTAMP + " LONG DEFAULT 0);";
}
