/*
 * Process-wide access point for the rna table through the shared YFDatabaseAdapter. Inserts run
 * under a lock on the adapter, then notify observers of the new row's content URI; query and
 * delete pass straight through.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.rna.YFRnAPersistanceData;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFRnADataManager {

	private static YFRnADataManager instance = null;
	private static String TAG = "YFRnADataManager";

	private YFDatabaseAdapter mDB = null;
	
	private Context context = null;

	private YFRnADataManager(Context ctx) {
	    // With a null context, mDB and context stay null and every later call fails.
	    if (ctx != null) {
	    	context = ctx;
			mDB = YFDatabaseAdapter.getInstance(ctx);
	    }
	}

	/**
	 * The first call's context is kept and every later context argument is ignored.
	 */
	public static YFRnADataManager getInstance(Context context) {
		if (instance == null) {
			instance = new YFRnADataManager(context);
		}
		return instance;
	}
	
	public int insert(YFRnADataEntry rnaDataEntry)
	{
		int status = 1001; 
		YFLog.i(TAG, "insert" + rnaDataEntry.toString());
		long rowID = -1;
		// Serialize writes on the shared database adapter.
		synchronized(mDB) {
			YFLog.i(TAG, "DB: Insert RnA Entry in table =  " 
					+ "rna");
			rowID = mDB.insertEntry("rna", 
									rnaDataEntry.getContentValues());
			YFLog.i(TAG, "DB: Inserted RnA Entry in table =  " 
					+ "rna");
		}

		// A positive row id means success and returns 0; any other id throws SQLException instead
		// of returning a code.
		if (rowID  > 0)  {
			Uri _uri = ContentUris.withAppendedId(YFRnAPersistanceData.CONTENT_URI, rowID);
			context.getContentResolver().notifyChange(_uri, null);
			status = 0;
		} else {
			throw new SQLException("Failed to insert row into " + "rna");
		}
		return status;
	}
	
	public Cursor query() {
		// Returns every row and column of rna.
		return mDB.query("rna", null, null, null);
	}
	
	public int delete(String where) {
		// Returns the adapter's result for the given where clause.
		return mDB.removeEntry("rna", where);
	}
}
