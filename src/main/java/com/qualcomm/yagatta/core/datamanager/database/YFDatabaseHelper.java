package com.qualcomm.yagatta.core.datamanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.core.datamanager.YFAppRegistryCache;
import com.qualcomm.yagatta.core.ptt.callrestriction.YFCallRestrictionUtility;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * YFDatabaseHelper is responsible for providing access to SQLite DB at the time
 * of DB creation and upgrade.
 * 
 */
public class YFDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Constant which has the DB name.
	 */
	public static final String YAGATTA_DB_NAME = "yagatta.db";

	/**
	 * Instance of YFDatabaseHelper
	 */
	private static YFDatabaseHelper mDBHelper = null;

	/**
	 * Constant, TAG
	 */
	private static final String TAG = "YFDatabaseHelper";

	/**
	 * Constructor that calls upper class constructor
	 * 
	 * @param context
	 *            Application Context.
	 * @param name
	 *            Name of the DB.
	 * @param factory
	 *            DB factory.
	 * @param version
	 *            Version of the DB.
	 */
	YFDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Get instance of YFDatabaseHelper
	 * 
	 * @param context
	 *            Application Context
	 * @return instance of YFDatabaseHelper.
	 */
	public static YFDatabaseHelper getInstance(Context context) {
		// This check is unsynchronized. createHelper re-checks under its lock, so only one helper
		// is built.
		if (mDBHelper == null) {
			createHelper(context);
		}

		return mDBHelper;
	}

	/**
	 * Creates object of YFDatabaseHelper
	 */
	private static synchronized void createHelper(Context context) {
		// A null context leaves the helper unset, and getInstance then returns null.
		if (mDBHelper == null && context != null) {

			String DBName = YAGATTA_DB_NAME;
			// Raising this number requires a matching case in onUpgrade. Fresh installs run
			// onCreate instead, so onCreate must already produce the final schema. Its
			// conversations statement equals the provider's YFConversationCreateTable, and the two
			// must change together.
			int version = 6;
			/**
			 * Using single name for the database as we are using the 
			 * only one database which maintains multiple tables
			 */

			mDBHelper = new YFDatabaseHelper(context, DBName, null, version);
		}
	}

	/**
	 * Creates DB first time if it does not exist.
	 * 
	 * @param db
	 *            instance of SQLite DB
	 */
	public void onCreate(SQLiteDatabase db) {
		
		/**
		 * Stores the events history information from chat,multimedia, SMS and MMS.
		 */		
		db.execSQL("CREATE TABLE events_history (_id INTEGER PRIMARY KEY AUTOINCREMENT,app_conv_id INTEGER DEFAULT 0,type INTEGER DEFAULT 0,sub_type INTEGER DEFAULT 0,event_id INTEGER DEFAULT 0,timestamp INTEGER DEFAULT 0,status INTEGER DEFAULT 0,application_id INTEGER DEFAULT 0,mime_type TEXT DEFAULT NULL,data_size INTEGER DEFAULT 0,_data TEXT DEFAULT NULL,app_metadata TEXT DEFAULT NULL,originator_address TEXT DEFAULT NULL,originator_contact_id INTEGER DEFAULT 0,peer_list TEXT DEFAULT NULL,peer_contact_id_list TEXT DEFAULT NULL,participation_or_deliverystatus TEXT DEFAULT NULL,group_conf_id TEXT DEFAULT NULL,group_info TEXT DEFAULT NULL,duration INTEGER DEFAULT 0,direction INTEGER DEFAULT 0,unseen BOOL DEFAULT FALSE,large_payload_url TEXT DEFAULT NULL,ttl TEXT DEFAULT NULL,read_receipt_status INTEGER DEFAULT 0);");
		
		/**
		 * Stores registration info for App registered on the client. 
		 * Info includes details like API Key, APP_ID, APP Secret.
		 * Includes list of MIME_TYPE supported by App.
		 * Stores the download preferences for every App.
		 */
		db.execSQL("CREATE TABLE app_registry (_id INTEGER PRIMARY KEY AUTOINCREMENT,app_id INTEGER DEFAULT 0,api_key TEXT DEFAULT NULL,timestamp LONG DEFAULT 0,app_secret TEXT DEFAULT NULL,mime_types TEXT DEFAULT NULL,app_pkg_name TEXT DEFAULT NULL,status TEXT DEFAULT NULL,download_path TEXT DEFAULT NULL,download_mode TEXT DEFAULT NULL,download_threshold INTEGER DEFAULT 0,manual_download_for_non_media_file INTEGER DEFAULT 0,manual_download_when_not_on_wifi INTEGER DEFAULT 1,sms_mms_batch_size INTEGER DEFAULT 2000,sms_mms_batch_delay INTEGER DEFAULT 0);");
		
		/**
		 * Discovery Table stores number / normalized number to address mapping
		 */
		db.execSQL("CREATE TABLE discovery (contact_number TEXT DEFAULT NULL,normalized_number TEXT DEFAULT NULL,native_contact INTEGER DEFAULT 0,address TEXT DEFAULT NULL,appid TEXT DEFAULT 0,timestamp LONG DEFAULT 0);");
		
		/**
		 * Stores payload information related to Register Notify Application (RNA).
		 */
		db.execSQL("CREATE TABLE rna (event_type TEXT DEFAULT NULL,jsondata TEXT DEFAULT NULL, timestamp LONG DEFAULT 0);");
		
		/**
		 * Stores information related to conversations, for all MIME_TYPES.
		 * Holds info for PTT events.
		 * Holds info for PTX events.
		 * Holds Unread Message count for each conversation.
		 */
		db.execSQL("CREATE TABLE conversations (_id INTEGER PRIMARY KEY AUTOINCREMENT,conversation_type INTEGER DEFAULT 0,application_id INTEGER DEFAULT 0,original_number TEXT DEFAULT NULL,peer_addresses TEXT DEFAULT NULL,peer_ids TEXT DEFAULT NULL,last_ptt_item_id TEXT DEFAULT NULL,last_ptx_item_id TEXT DEFAULT NULL,last_ptx_transaction_data TEXT DEFAULT NULL,last_ptt_transaction_data TEXT DEFAULT NULL,last_ptx_mime_type TEXT DEFAULT NULL,last_ptt_item_timestamp INTEGER DEFAULT 0,last_ptx_item_timestamp INTEGER DEFAULT 0,last_ptt_transaction_type INTEGER DEFAULT 0,last_ptx_transaction_type INTEGER DEFAULT 0,last_ptt_transaction_status INTEGER DEFAULT 0,last_ptx_transaction_status INTEGER DEFAULT 0,ptt_msg_count INTEGER DEFAULT 0,ptx_msg_count INTEGER DEFAULT 0,unread_ptt_count INTEGER DEFAULT 0,unread_ptx_count INTEGER DEFAULT 0,qchat_conv_id BLOB DEFAULT NULL,group_conf_id TEXT DEFAULT NULL);");		
		
		/**
		 * Stores Call Restriction Information.
		 * Stores the scope of the restriction for In Call and Out Call.
		 * Stores exception contact information.
		 */
		db.execSQL("CREATE TABLE call_restrictions (_id INTEGER PRIMARY KEY AUTOINCREMENT,user_name TEXT DEFAULT NULL,address_type TEXT DEFAULT NULL,exception_type TEXT DEFAULT NULL,inbound_mask INTEGER DEFAULT NULL,outbound_mask INTEGER DEFAULT NULL);");
	}

	/**
	 * Upgrades the old version of DB with new one
	 * 
	 * @param db
	 *            Database
	 * @param oldVersion
	 *            Old version number
	 * @param newVersion
	 *            New version number
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		YFLog.i(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion);
		//Note: don't put 'break' statements to allow for
		//Completing through entire series of updates

		switch (oldVersion) {
			// Cases fall through deliberately. From 2 all three steps run, from 4 the last two,
			// and from 5 only the last. Other old versions match no case and run nothing.
			case 2:
				db.execSQL("ALTER TABLE events_history  ADD COLUMN unseen BOOL DEFAULT FALSE");
				
			case 4:
				db.execSQL("ALTER TABLE call_restrictions  ADD COLUMN inbound_mask INTEGER DEFAULT NULL;");
				db.execSQL("ALTER TABLE call_restrictions  ADD COLUMN outbound_mask INTEGER DEFAULT NULL;");
				// Must follow both ALTERs, because it writes the columns they add.
				updateCallRestrictionTablewithInboundOutboundMask(db);
				
			case 5:
				db.execSQL("ALTER TABLE app_registry  ADD COLUMN manual_download_for_non_media_file INTEGER DEFAULT 0;");
				db.execSQL("ALTER TABLE app_registry  ADD COLUMN manual_download_when_not_on_wifi INTEGER DEFAULT 1;");
		}
	}

	/**
	 * Updates call restriction table by adding inbound mask and outbound mask using
	 * old exception_type entries.
	 * 
	 * @param db {@link SQLiteDatabase}
	 */
	public static void updateCallRestrictionTablewithInboundOutboundMask(SQLiteDatabase db) {
		// This local TAG shadows the class TAG. The class one is reached as YFDatabaseHelper.TAG.
		final String TAG = "YFCallRestriction";
		// A null database returns with nothing changed.
		if(db == null)
			return;
		YFLog.i(TAG, "Upgrading call restriction table");
		
		int inboundMask = 0;
		int OutboundMask = 0;
		
		try {
			Cursor cur = null;
			synchronized(db){
				 cur = db.query(true, 
						"call_restrictions",
						null,
						null,
						null,
						null,
						null,
						null,
						null);				
			}
			if(cur == null)
				return;
			
			String old_data_where_clause;
			int count = cur.getCount();
			YFLog.i(YFDatabaseHelper.TAG, count + 
					" entries found in call restriction table.");
				
			// For each row, one mask is derived from user_name and address_type and used for both
			// directions.
			while(cur.moveToNext()) {
				String userName = cur.getString(
						cur.getColumnIndex("user_name"));
				String addrType = cur.getString(
						cur.getColumnIndex("address_type"));
				String exceptionType = cur.getString(
						cur.getColumnIndex("exception_type"));
				
				YFLog.d(TAG, "Upgrading entry");
				
				// YPAddressType.valueOf throws for a null or unknown address_type. The catch below
				// then ends the loop, and the remaining rows keep their NULL masks.
				inboundMask = YFCallRestrictionUtility.getDefaultServiceMaskForAddressForBackwardCompatibility(
								new YPAddress(userName,
								YPAddress.YPAddressType.valueOf(addrType)));
				OutboundMask = inboundMask;
				
				// Rows are matched by user_name and exception_type. String.valueOf turns a null
				// column into the text "null", which does not match an SQL NULL.
				old_data_where_clause = "user_name=? AND exception_type=?";
				
				ContentValues values = new ContentValues();
				values.put("inbound_mask",inboundMask);
				values.put("outbound_mask",OutboundMask);
				
				synchronized (db) {
					YFLog.d(YFDatabaseHelper.TAG, "DB: Update table =  call_restrictions");
					// count is reused here for the rows updated, so it no longer holds the total
					// row count.
					count = db.update("call_restrictions",
							values, old_data_where_clause,
							new String[] { String.valueOf(userName), String.valueOf(exceptionType) });
					YFLog.d(YFDatabaseHelper.TAG, "DB: Update table complete");
				}				
				
			} 
			cur.close();
		} catch(Exception e) {
			YFLog.e(YFDatabaseHelper.TAG, "Exception while updating call restriction table " + e.getMessage());
		}
	}

	/**
	 * Reset all the data in the DB, including cached data
	 * 
	 * @param db
	 *            Database
	 */
	public void reset(SQLiteDatabase db) {
		// Dropping old tables
		db.execSQL("DROP TABLE IF EXISTS events_history;");
		// "IF EXISTS" lets reset run even when some tables are missing.
		db.execSQL("DROP TABLE IF EXISTS app_registry;");
		db.execSQL("DROP TABLE IF EXISTS discovery;");
		db.execSQL("DROP TABLE IF EXISTS rna;");
		db.execSQL("DROP TABLE IF EXISTS conversations;");
		db.execSQL("DROP TABLE IF EXISTS call_restrictions;");

		// Creating new tables
		onCreate(db);
		// Runs after the tables are recreated, so the cache is rebuilt from the now empty
		// app_registry.
		YFAppRegistryCache.create().refreshCache();
	}
}
