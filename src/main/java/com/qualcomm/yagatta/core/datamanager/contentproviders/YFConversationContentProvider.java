package com.qualcomm.yagatta.core.datamanager.contentproviders;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.qualcomm.yagatta.api.contentprovider.YPConversationData;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

/**
 * A content provider implements a standard interface to access data and publish
 * the data to let the other applications use it.
 * 
 * This ContentProvider provides method to access data for conversations.
 * 
 * There is a table in the database responsible for holding necessary
 * information :
 * 
 * TABLE_NAME - CONVERSATIONS
 * 
 * 
 */
public class YFConversationContentProvider extends ContentProvider 
{

	/** TAG, for logging */
	public static final String TAG = "YFConversationContentProvider";

	/**
	 * Set by onCreate to the calling app's package name plus ".conversations.provider". It keeps
	 * its old value when no package name is found. Being static, it is shared by every instance of
	 * this provider.
	 */
	public static String authority = null;

	/**
	 * Table name to access.
	 */
	public static final String TABLE_NAME = "conversations";

	// creates an instance of YFDatabaseAdapter
	private YFDatabaseAdapter mDB = null;

	/**
     * Create table statement.
     */
    public static final String YFConversationCreateTable = "CREATE TABLE conversations (_id INTEGER PRIMARY KEY AUTOINCREMENT,conversation_type INTEGER DEFAULT 0,application_id INTEGER DEFAULT 0,original_number TEXT DEFAULT NULL,peer_addresses TEXT DEFAULT NULL,peer_ids TEXT DEFAULT NULL,last_ptt_item_id TEXT DEFAULT NULL,last_ptx_item_id TEXT DEFAULT NULL,last_ptx_transaction_data TEXT DEFAULT NULL,last_ptt_transaction_data TEXT DEFAULT NULL,last_ptx_mime_type TEXT DEFAULT NULL,last_ptt_item_timestamp INTEGER DEFAULT 0,last_ptx_item_timestamp INTEGER DEFAULT 0,last_ptt_transaction_type INTEGER DEFAULT 0,last_ptx_transaction_type INTEGER DEFAULT 0,last_ptt_transaction_status INTEGER DEFAULT 0,last_ptx_transaction_status INTEGER DEFAULT 0,ptt_msg_count INTEGER DEFAULT 0,ptx_msg_count INTEGER DEFAULT 0,unread_ptt_count INTEGER DEFAULT 0,unread_ptx_count INTEGER DEFAULT 0,qchat_conv_id BLOB DEFAULT NULL,group_conf_id TEXT DEFAULT NULL);";

   
	// UriMatcher codes
	private static final int CONVERSATION_ENTRIES = 1;
	private static final int CONVERSATION_ENTRY_ID = 2;
	/**
	 * Built in onCreate from the authority. Being static, each onCreate replaces it for all
	 * instances. Every operation below matches against it.
	 */
	private static UriMatcher sUriMatcher;

	/**
	 * Delete a row in the database.
	 * 
	 * @param uri Uri.
	 * @param where WHERE clause to apply when deleting. Passing null will delete
	 * all rows.
	 * @return The number of rows affected.
	 * @see android.content.ContentProvider#delete(android.net.Uri, java.lang.String,
	 *      java.lang.String[])
	 */
	public int delete(Uri uri, String where, String[] whereArgs) 
	{
		int count = 0;
		String table = null;
		String selection = null;
		String[] args = null;

		YFLog.i(TAG, "delete uri = " + uri + " where = " + where);

		switch (sUriMatcher.match(uri)) 
		{
			case CONVERSATION_ENTRIES:
				table = TABLE_NAME;
				selection = where;
				args = whereArgs;
				break;

			// For a single-row uri, the id is bound as the first "?" and the caller's clause is
			// wrapped in parentheses, so an OR inside it cannot widen the match. Example:
			// ".../conversations/7" with where "unread_ptx_count>?" and args {"0"} gives "_id=?
			// AND (unread_ptx_count>?)" with args {"7","0"}.
			case CONVERSATION_ENTRY_ID:
				table = TABLE_NAME;
				selection = "_id=?"
						+ (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : "");
				// Segment 0 is the table name and segment 1 is the id. The "#" pattern guarantees
				// that segment 1 is numeric.
				args = prependArg(uri.getPathSegments().get(1), whereArgs);
				break;

			default:
				throw new IllegalArgumentException("Unsupported URI " + uri);
		}

		// The adapter is a process-wide singleton, so this lock serialises every provider call on
		// the same object.
		synchronized (mDB) 
		{
			YFLog.i(TAG, "DB: Remove from table =  " + table);
			count = mDB.removeEntry(table, selection, args);
			// The count is -1 when the adapter caught an exception, and 0 when nothing matched.
			YFLog.i(TAG, "DB: " + count + "entries removed from table =  " + table);
		}

		// Notifies with the request uri, so cursors registered on that uri by query() are told to
		// reload.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * Get the type of a Uri.
	 * 
	 * @param uri Uri to get the type.
	 * @return The MIME type of the Uri.
	 * @see android.content.ContentProvider#getType(android.net.Uri)
	 */
	public String getType(Uri uri) 
	{
		switch (sUriMatcher.match(uri)) 
		{
		case CONVERSATION_ENTRIES:
		case CONVERSATION_ENTRY_ID:
			return "vnd.android.cursor.dir/com.qualcomm.yagatta.conversation";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/**
	 * Insert a new row in the database.
	 * 
	 * @param uri Uri to insert a data.
	 * @param initValues field-value pair to be inserted in the DB.
	 * @return The Uri of the inserted conversation record.
	 * @see android.content.ContentProvider#insert(android.net.Uri,
	 *      android.content.ContentValues)
	 */
	public Uri insert(Uri uri, ContentValues initValues) 
	{
		long rowID = 0;
		String table = null;
		Uri insertedUri = null;
		ContentValues values;

		switch (sUriMatcher.match(uri)) 
		{
			case CONVERSATION_ENTRIES:
				table = TABLE_NAME;

				if (initValues != null) 
				{
					// Works on a copy, so the caller's ContentValues are not changed.
					values = new ContentValues(initValues);
				} 
				else 
				{
					values = new ContentValues();
				}

				synchronized (mDB) 
				{
					YFLog.i(TAG, "DB: insert in table =  " + table);
					rowID = mDB.insertEntry(table, values);
					YFLog.i(TAG, "DB: inserted in table =  " + table);				
				}

				// If the insert succeded, the row ID exists.
				if (rowID > 0) 
				{
					switch (sUriMatcher.match(uri)) 
					{
						case CONVERSATION_ENTRIES:
							// The returned uri is YPConversationData.CONTENT_URI with the new row
							// id appended, for example id 12 gives ".../12".
							insertedUri = ContentUris.withAppendedId(YPConversationData.CONTENT_URI, rowID);
							break;

						default:
							throw new IllegalArgumentException("Unsupported URI " + uri);
					}
					getContext().getContentResolver().notifyChange(insertedUri, null);
					return insertedUri;
				}

				// Reached when insertEntry returns -1 or any other value of 0 or less. The caller
				// gets an exception rather than a null uri.
				throw new SQLException("Failed to insert row into " + uri);

			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/**
	 * Initialise the provider by creating the database helper.
	 * 
	 * @see android.content.ContentProvider#onCreate()
	 */
	public boolean onCreate() 
	{		
		YFLog.v(TAG, "on create in CP..");
		Context appContext = getContext();

		// Creates the core and starts the client service only when no core exists yet in this
		// process.
		if (null == YFCore.getInstance()) 
		{
			YFCore.create(appContext);
			YFUtility.startYFClientService(appContext, null);
		}

		// Must run before the matcher is built, because the uri patterns use the authority.
		setAuthorityForCallingAppForConversationCP(appContext);
		
		YFLog.v(TAG, "Adding UriMatcher... ");		
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		sUriMatcher.addURI(authority, TABLE_NAME, CONVERSATION_ENTRIES);
		sUriMatcher.addURI(authority, TABLE_NAME + "/#", CONVERSATION_ENTRY_ID);
		
		// Must run before any operation, because each one locks on mDB and locking on null throws
		// NullPointerException.
		getDatabaseHelper(appContext);		
		return true;
	}


	/**
	 * Derives the authority from the calling app's package name, so each hosting app exposes the
	 * table under its own authority.
	 */
	private void setAuthorityForCallingAppForConversationCP(Context appContext) 
	{
		YFLog.v(TAG, "inside setAuthorityForCallingAppForConversationCP ");
		String packageName = YFUtility.getCallingAppPackageName(appContext);
		
		if (null != packageName)
			authority = packageName + ".conversations.provider";
		else
			YFLog.v(TAG, "packageName is :" + packageName);
		YFLog.v(TAG, "authority is :" + authority);
	}

	/**
	 * Returns an insatce of YFDatabaseAdapter creating a new instance if
	 * required
	 * 
	 * @param context {@link Context}
	 * @return {@link YFDatabaseAdapter}
	 */
	public YFDatabaseAdapter getDatabaseHelper(Context context) 
	{
		mDB = YFDatabaseAdapter.getInstance(context);
		return mDB;
	}

	/**
	 * Processes a query for conversation(s) and returns the resulting cursor.
	 * 
	 * @param uri The URI to query.
	 * @param projection The list of columns to put into the cursor.
	 * @param selection Where clause to use when querying.
	 * @param selectionArgs The arguments to use in the where clause.
	 * @param sortOrder How to order the rows.
	 * @return The cursor for select query.
	 * 
	 * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[],
	 *      java.lang.String, java.lang.String[], java.lang.String)
	 */
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) 
	{
		String table = null;
		String where = null;
		String[] args = null;
		Cursor c = null;

		YFLog.i(TAG, "query uri = " + uri + ";" + selection);

		switch (sUriMatcher.match(uri)) 
		{
			case CONVERSATION_ENTRIES:
				YFLog.i(TAG, "1");
				where = selection;
				args = selectionArgs;
				table = TABLE_NAME;
				break;

			case CONVERSATION_ENTRY_ID:
				where = "_id=?"
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
				args = prependArg(uri.getPathSegments().get(1), selectionArgs);
				table = TABLE_NAME;
				break;

			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}

		synchronized (mDB) 
		{
			YFLog.i(TAG, "DB: query from table =  " + table);
			// The limit is always null here. The adapter queries with DISTINCT, so identical rows
			// are collapsed.
			c = mDB.query(table, projection, where, args, sortOrder, null);
			YFLog.i(TAG, "DB: query from table =  " + table + " complete");
		}
			
		// The cursor is null when the adapter caught an exception, and the caller receives that
		// null.
		if (c != null) 
		{
			// Ties the cursor to the request uri, so notifyChange from insert, update or delete on
			// that uri reaches it.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return c;
	}

	/**
	 * Update a record in table.
	 * 
	 * @param uri Uri to update a record.
	 * @param values Field-value pair to be updated in the DB.
	 * @param selection WHERE clause to apply when updating.
	 * @param selectionArgs The arguments to use in the where clause.
	 * @return The number of rows affected.
	 * @see android.content.ContentProvider#update(android.net.Uri,
	 *      android.content.ContentValues, java.lang.String, java.lang.String[])
	 */
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) 
	{
		int count = 0;
		String where = "";
		String[] args = null;
		String table = null;

		YFLog.v(TAG, "update uri = " + uri + " selection = " + selection);

		switch (sUriMatcher.match(uri)) 
		{
			case CONVERSATION_ENTRIES:
				where = selection;
				args = selectionArgs;
				table = TABLE_NAME;
				break;

			case CONVERSATION_ENTRY_ID:
				where = "_id=?"
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
				args = prependArg(uri.getPathSegments().get(1), selectionArgs);
				table = TABLE_NAME;
				break;

			default:
				throw new IllegalArgumentException("Unsupported URI " + uri);
		}

		synchronized (mDB) 
		{
			YFLog.i(TAG, "DB: updateEntry in table =  " + table);
			count = mDB.updateEntry(table, values, where, args);
			YFLog.i(TAG, "DB: updated table =  " + table);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * Puts the row id ahead of the caller's arguments to match "_id=?" being first. Example: "7"
	 * with {"a"} gives {"7","a"}, and "7" with null or an empty array gives {"7"}.
	 */
	private static String[] prependArg(String first, String[] args) 
	{
		if (args == null || args.length == 0)
			return new String[] { first };
		String[] result = new String[args.length + 1];
		result[0] = first;
		System.arraycopy(args, 0, result, 1, args.length);
		return result;
	}
}
