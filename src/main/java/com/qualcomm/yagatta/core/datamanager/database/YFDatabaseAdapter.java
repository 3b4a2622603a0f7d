package com.qualcomm.yagatta.core.datamanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.lifecycle.LifecycleDestroyObserver;
import com.qualcomm.yagatta.core.lifecycle.YFLifecycleManager;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * YFDatabaseAdapter is responsible for Opening, closing the connection with the
 * DB. This class is also responsible for holding DB classes instances.
 * 
 */
public class YFDatabaseAdapter implements LifecycleDestroyObserver {
	/**
	 * Instance of SQLiteDatabase
	 */
	private static SQLiteDatabase mDB = null;

	/**
	 * Application context
	 */
	private Context context;

	/**
	 * Constant, TAG
	 */
	private static final String TAG = "YFDatabaseAdapter";

	/**
	 * Instance of YFDatabaseAdapter
	 */
	private static YFDatabaseAdapter mDatabaseAdapter = null;

	/**
	 * Constructor to initialise variables
	 * 
	 * @param context
	 *            Application Context
	 */
	private YFDatabaseAdapter(Context context) {
		// Registering with the lifecycle manager makes onDestroy close the database.
		this.context = context;
		YFLifecycleManager.getInstance().registerObserver(this);
	}

	/**
	 * This method returns the instance of YFDatabaseAdapter
	 * 
	 * @param context
	 *            Application Context
	 * @return YFDatabaseAdapter
	 */
	public static YFDatabaseAdapter getInstance(Context context) {
		// Not synchronized. The first caller's context is kept, and contexts passed later are
		// ignored.
		if (mDatabaseAdapter == null)
			mDatabaseAdapter = new YFDatabaseAdapter(context);

		return mDatabaseAdapter;
	}

	/**
	 * Open the DB.
	 * 
	 * @throws SQLiteException
	 *             SQLiteException
	 */

	public synchronized SQLiteDatabase openDB() throws SQLiteException {
		// The cached handle is reused until closeDB clears it.
		if (mDB != null) {

			return mDB;
		}

		try {
			mDB = YFDatabaseHelper.getInstance(context).getWritableDatabase();
			YFLog.w(TAG, "Writable database is returned.");
		} catch (SQLiteException ex) {
			YFLog.e(TAG,
					"Writable database is not returned. Happy with read database");
			// Falls back to a read-only handle. Writes through it then throw, and the write
			// methods below catch the exception and return -1.
			mDB = YFDatabaseHelper.getInstance(context).getReadableDatabase();
		}

		if (mDB == null)
			YFLog.e(TAG, "DB is null");
		return mDB;
	}

	/**
	 * Resets and repopulates DB
	 */
	public void resetDB() {
		// Passes the cached handle without opening it, so openDB must have run since the last
		// closeDB.
		YFDatabaseHelper.getInstance(context).reset(mDB);
	}

	/**
	 * Close DB connection
	 * 
	 * @throws SQLiteException
	 *             SQLiteException
	 */
	public synchronized void closeDB() throws SQLiteException {
		YFLog.i(TAG, "closing database connection");
		YFDatabaseHelper.getInstance(context).close();
		// Clearing the handle makes the next openDB reopen through the helper.
		mDB = null;
	}

	/**
	 * This method removes entry from any table in the DB
	 * 
	 * @param tableName
	 *            Table name
	 * @param where
	 *            where clause to identify entry
	 */
	public int removeEntry(String tableName, String where) {
		return removeEntry(tableName, where, null);
	}

	/**
	 * This method removes entry from any table in the DB
	 * 
	 * @param tableName
	 *            Table name
	 * @param where
	 *            where clause to identify entry
	 * @param whereArgs
	 *            arguments bound to the ? placeholders of the where clause
	 */
	public int removeEntry(String tableName, String where, String[] whereArgs) {
		YFLog.i(TAG, "[" + YFClientProperties.version + "] removeEntry"
				+ tableName + " " + where);

		try {
			// This local variable shadows the static field. openDB still fills in the field.
			SQLiteDatabase mDB = openDB();
			return mDB.delete(tableName, where, whereArgs);

		} catch (Exception e) {
			YFLog.e(TAG, "open DB when removing entry " + e.getMessage());
		}

		// -1 means opening the database or the delete threw. 0 means no row matched.
		return -1;
	}

	/**
	 * This method removes all entries from any given table in the DB
	 * 
	 * @param tableName
	 *            Table name
	 */
	public int removeAllEntries(String tableName) {
		YFLog.i(TAG, "[" + YFClientProperties.version + "] removeAllEntries"
				+ tableName);

		try {
			SQLiteDatabase mDB = openDB();
			return mDB.delete(tableName, null, null);

		} catch (Exception e) {
			YFLog.e(TAG, "open DB when removing entry " + e.getMessage());
		}

		return -1;
	}

	/**
	 * This method inserts an entry into any given table in the DB
	 * 
	 * @param tableName
	 *            Table name
	 * @param values
	 *            field-value pair to be inserted in the DB.
	 * @return row ID of the inserted row, or -1 on error
	 */
	public long insertEntry(String tableName, ContentValues values) {
		YFLog.i(TAG, "[" + YFClientProperties.version + "] insertEntry "
				+ tableName);

		try {
			SQLiteDatabase mDB = openDB();

			// Only column names are logged, values may hold secrets
			YFLog.d(TAG, "> " + tableName + " values: " + values.keySet());

			// No null-column hack is passed. SQLiteDatabase.insert returns -1 on failure, the same
			// value as the catch path.
			return mDB.insert(tableName, null, values);

		} catch (Exception e) {
			YFLog.e(TAG, "open DB when inserting entry " + e.getMessage());
		}

		return -1;
	}

	/**
	 * This method queries for entries in any given table in the database
	 * 
	 * @param tableName
	 *            Table name
	 * @param resultColumns
	 *            result columns
	 * @param where
	 *            where clause to identify cursor to be returned.
	 * @param sortOrder
	 *            Sort order
	 * @return returns the cursor to the query results.
	 */
	public Cursor query(String tableName, String[] resultColumns, String where,
			String sortOrder) {
		return query(tableName, resultColumns, where, sortOrder, null);
	}

	/**
	 * This method queries for entries in any given table in the database
	 * 
	 * @param tableName
	 *            Table name
	 * @param resultColumns
	 *            result columns
	 * @param where
	 *            where clause to identify cursor to be returned.
	 * @param sortOrder
	 *            Sort order
	 * @param limit
	 *            Limit
	 * @return returns the cursor to the query results.
	 */
	public Cursor query(String tableName, String[] resultColumns, String where,
			String sortOrder, String limit) {
		return query(tableName, resultColumns, where, null, sortOrder, limit);
	}

	/**
	 * This method queries for entries in any given table in the database
	 * 
	 * @param tableName
	 *            Table name
	 * @param resultColumns
	 *            result columns
	 * @param where
	 *            where clause to identify cursor to be returned.
	 * @param whereArgs
	 *            arguments bound to the ? placeholders of the where clause
	 * @param sortOrder
	 *            Sort order
	 * @param limit
	 *            Limit
	 * @return returns the cursor to the query results.
	 */
	public Cursor query(String tableName, String[] resultColumns, String where,
			String[] whereArgs, String sortOrder, String limit) {
		Cursor c = null;

		YFLog.i(TAG, "[" + YFClientProperties.version + "] query " + tableName
				+ " " + where + " ORDER BY " + sortOrder + " LIMIT " + limit);

		try {

			SQLiteDatabase mDB = openDB();

			// The first argument true makes this a DISTINCT query. On any exception the method
			// returns null.
			c = mDB.query(true, tableName, resultColumns, where, whereArgs, null,
					null, sortOrder, limit);

		} catch (Exception e) {
			YFLog.e(TAG, "open DB when querying " + e.getMessage());
		}

		return c;
	}

	/**
	 * Update a record in table.
	 * 
	 * @param tableName
	 *            Table name
	 * @param values
	 *            Field-value pair to be updated in the DB.
	 * @param where
	 *            WHERE clause to apply when updating.
	 * @return The number of rows affected.
	 */
	public int updateEntry(String tableName, ContentValues values, String where) {
		return updateEntry(tableName, values, where, null);
	}

	/**
	 * Update a record in table.
	 * 
	 * @param tableName
	 *            Table name
	 * @param values
	 *            Field-value pair to be updated in the DB.
	 * @param where
	 *            WHERE clause to apply when updating.
	 * @param whereArgs
	 *            arguments bound to the ? placeholders of the where clause
	 * @return The number of rows affected.
	 */
	public int updateEntry(String tableName, ContentValues values, String where,
			String[] whereArgs) {
		YFLog.i(TAG, "[" + YFClientProperties.version + "] updateEntry "
				+ tableName + " " + where);

		try {
			SQLiteDatabase mDB = openDB();

			return mDB.update(tableName, values, where, whereArgs);

		} catch (Exception e) {
			YFLog.e(TAG, "open DB when updating entry " + e.getMessage());
		}

		return -1;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.qualcomm.yagatta.core.lifecycle.LifecycleDestroyObserver#onDestroy
	 * ()
	 */
	@Override
	public void onDestroy() {
		closeDB();
	}

    /**
     * Call this method when a set of transactional statements
     * is to be carried out.
     */
    public void beginTransaction() {
        // Each call goes through openDB, so begin, success and end act on the same cached handle.
        // Android transactions belong to the calling thread, so these calls must be paired on one
        // thread.
        openDB().beginTransaction();
    }

    /**
     * Marks the current transaction as successful.
     */
    public void setTransactionSuccessful() {
        openDB().setTransactionSuccessful();
    }

    /**
     * Call this method when all the transactional statements
     * are finished processing.
     */
    public void endTransaction() {
        openDB().endTransaction();
    }
}
