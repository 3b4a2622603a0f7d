/*
 * Keeps call restriction exceptions in the "call_restrictions" table through a shared database
 * adapter, where each entry pairs a user name with an exception type and an inbound and outbound
 * mask. A lazily created singleton, built from the application context that YFCore supplies, owns
 * that adapter, and each table access is wrapped in synchronized (mDB). Adding first looks for a
 * matching row through getExceptionsMasksForEntry and inserts only when none is found, then
 * notifies content observers. Reads rebuild mask pairs or whole entries from cursor columns, and
 * deletes remove rows by exception type, by user name plus type, or all at once.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.ptt.callrestriction.YFCallRestrictionData;
import com.qualcomm.yagatta.core.ptt.callrestriction.YFCallrestrictionExceptionType;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;

public class YFCallRestrictionDataManager {
	/**
	 * Resolved when the class is first loaded, so YFCore must already hold an application context
	 * by then.
	 */
	private static Context yfcontext = YFCore.getInstance()
			.getApplicationContext();
	private static YFCallRestrictionDataManager mInstance = null;

	private static String TAG = YFCallRestrictionDataManager.class
			.getSimpleName();
	private YFDatabaseAdapter mDB = null;
	private Context context = null;

	/**
	 * Both fields are set only for a non-null context, and the adapter is the instance shared
	 * through YFDatabaseAdapter.getInstance.
	 */
	private YFCallRestrictionDataManager(Context ctx) {
		if (null != ctx) {
			context = ctx;
			mDB = YFDatabaseAdapter.getInstance(ctx);
		}
	}

	/**
	 * getInstance - Get an instance of the singleton.
	 * 
	 * @return YFCallRestrictionDataManager - Returns the instance of this
	 *         manager.
	 */
	public static synchronized YFCallRestrictionDataManager getInstance() {
		// The method is synchronized, so concurrent first calls still create just one manager.
		if (mInstance == null) {
			mInstance = new YFCallRestrictionDataManager(yfcontext);
		}
		return mInstance;
	}

	/**
	 * Returns 0 both after a successful insert and when a matching row already exists, so a
	 * duplicate add looks like a success; a failed insert returns insertIntoDB's status instead.
	 */
	public int addCallrestrictionExceptionToDB(
			YFCallRestrictionDataEntry yfCallRestrictionEntry) {

		// Check if the row with the same key exists in the DB
		boolean entryExists = isExistingEntry(yfCallRestrictionEntry);
		if (false == entryExists) {
			return insertIntoDB(yfCallRestrictionEntry);
		}
		return 0;
	}

	private int insertIntoDB(YFCallRestrictionDataEntry yfCallRestrictionEntry) {

		// Stays 1001 for a null entry or when the adapter returns no positive row id.
		int status = 1001;
		long rowID = -1;

		if (null == yfCallRestrictionEntry) {
			return status;
		}

		YFLog.i(TAG, "insert " + yfCallRestrictionEntry.toString());

		synchronized (mDB) {
			YFLog.i(TAG,
					"DB: Insert Entry in table =  call_restrictions");
			rowID = mDB.insertEntry("call_restrictions",
					yfCallRestrictionEntry.getInsertContentValues());
			YFLog.i(TAG,
					"DB: Inserted Entry in table =  call_restrictions");
		}

		// Only a positive row id counts as stored; for row id 5 the notified URI is CONTENT_URI
		// with "/5" appended.
		if (rowID > 0) {
			Uri _uri = ContentUris.withAppendedId(
					YFCallRestrictionData.CONTENT_URI, rowID);
			this.context.getContentResolver().notifyChange(_uri, null);

			status = 0;
		}

		return status;
	}

	/**
	 * Checks whether an entry with the same address and exception type exists.
	 * 
	 * @param yfCallRestrictionEntry
	 * @return true if a matching entry is stored
	 */
	public boolean isExistingEntry(
			YFCallRestrictionDataEntry yfCallRestrictionEntry) {
		// A non-null mask means a row matched on both address and exception type.
		YPCallRestrictionMasks mask = getExceptionsMasksForEntry(yfCallRestrictionEntry);
		boolean bMatchFound = mask != null;
		YFLog.d(TAG, "exact match found? " + bMatchFound);
		return bMatchFound;
	}

	public YPCallRestrictionMasks getExceptionsMasksForEntry(
			YFCallRestrictionDataEntry yfCallRestrictionEntry) {
		YPCallRestrictionMasks mask = null;
		Cursor cur = null;

		// sqlEscapeString wraps the address in single quotes and doubles any quote inside it; a
		// null address becomes the text "null" through String.valueOf.
		String selection = "user_name = "
				+ DatabaseUtils.sqlEscapeString(String
						.valueOf(yfCallRestrictionEntry.getAddress()));

		synchronized (mDB) {
			YFLog.i(TAG,
					"DB: Query from table =  call_restrictions");
			cur = mDB.query("call_restrictions", null,
					selection, null);
			YFLog.i(TAG,
					"DB: Query done for table =  call_restrictions");
		}

		if (cur == null) {
			YFLog.e(TAG, "Cursor is null");
			return null;
		}
		int numEntries = cur.getCount();

		YFLog.d(TAG, "number of partial matches: " + numEntries);
		String userName = null;
		String addrTypeStr = null;
		String exceptionTypeStr = null;

		int inboundExceptionMask = 0;
		int outboundExceptionMask = 0;
		// The SQL only filters on user_name, so each row is checked again here, ignoring case, on
		// both address and exception type. The first match ends the loop, and if no row matches,
		// null is returned.
		while (cur.moveToNext()) {

			userName = cur.getString(cur
					.getColumnIndex("user_name"));

			addrTypeStr = cur.getString(cur
					.getColumnIndex("address_type"));

			exceptionTypeStr = cur.getString(cur
					.getColumnIndex("exception_type"));

			inboundExceptionMask = cur.getInt(cur
					.getColumnIndex("inbound_mask"));
			outboundExceptionMask = cur.getInt(cur
					.getColumnIndex("outbound_mask"));

			if (userName
					.equalsIgnoreCase(yfCallRestrictionEntry.getAddress())
					&& exceptionTypeStr
							.equalsIgnoreCase(yfCallRestrictionEntry
									.getException())) {
				mask = new YPCallRestrictionMasks(inboundExceptionMask,
						outboundExceptionMask);
				break;
			}
		}

		// Reached on both the match and the no-match path, so the cursor is closed in either case.
		cur.close();
		YFLog.d(TAG, "mas found for addr "
				+ yfCallRestrictionEntry.getAddress() + " is " + mask);
		return mask;
	}

	public int deleteEntriesByException(YFCallrestrictionExceptionType exception) {
		// Enum names are Java identifiers and cannot hold quotes, so they are placed between
		// quotes without escaping.
		String where = "exception_type='"
				+ exception.name() + "'";
		YFLog.d(TAG, "where clause is " + where);
		int rows = -1;

		synchronized (mDB) {
			YFLog.i(TAG,
					"DB: Remove Entry from table =  call_restrictions");
			rows = mDB.removeEntry("call_restrictions", where);
			YFLog.i(TAG,
					"DB: Removed Entry from table =  call_restrictions");
		}
		YFLog.i(TAG, rows + " rows deleted");
		return rows;
	}

	public int deleteEntryByUserNameAndException(
			YFCallRestrictionDataEntry entry) {
		// Both values are escaped into quoted SQL strings, so only rows equal on user name and
		// exception text are removed.
		String where = "user_name="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(entry.getAddress()))
				+ "AND "
				+ "exception_type" + "="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(entry.getException()));
		YFLog.d(TAG, "where clause is " + where);
		int rows = 0;

		synchronized (mDB) {
			YFLog.i(TAG,
					"DB: Delete entry by user name from table =  call_restrictions");
			rows += mDB.removeEntry("call_restrictions", where);
			YFLog.i(
					TAG,
					"DB: Entry deleted from table =  call_restrictions");
		}

		YFLog.i(TAG, rows + " rows deleted");

		return rows;
	}

	public int deleteAllRows() {
		YFLog.d(TAG, "deleting all rows...");
		int rows = 0;

		synchronized (mDB) {
			YFLog.i(TAG,
					"DB: Remove All Entry from table =  call_restrictions");
			rows = mDB.removeAllEntries("call_restrictions");
			YFLog.i(TAG,
					"DB: Removed all Entry from table =  call_restrictions");
		}

		YFLog.i(TAG, rows + " rows deleted");
		return rows;
	}

	/**
	 * Returns an empty list when the cursor is null or no row matches the enum name.
	 */
	public List<YFCallRestrictionDataEntry> getEntriesByExceptionType(
			YFCallrestrictionExceptionType exception) {
		List<YFCallRestrictionDataEntry> entries = new ArrayList<YFCallRestrictionDataEntry>();
		YFCallrestrictionExceptionType exceptionTypeEnum;
		YPAddress.YPAddressType addrTypeEnum;
		Cursor cur = null;

		String selection = "exception_type = '"
				+ exception.name() + "'";

		synchronized (mDB) {
			YFLog.i(TAG,
					"DB: Query Call Resrtiction Data Entry from table =  call_restrictions");
			cur = mDB.query("call_restrictions", null,
					selection, null);
			YFLog.i(TAG,
					"DB: Query Complete for table =  call_restrictions");
		}

		if (cur != null) {
			// valueOf throws for an address_type or exception_type text that is not an exact
			// constant name. The catch then stops the loop, keeping only the entries that were
			// built before that row.
			try {
				int count = cur.getCount();
				YFLog.i(TAG, count
						+ " entries found in call restriction table.");

				String addrTypeStr = "";
				String userNameStr = "";
				int inboundMask = 0;
				int outboundMask = 0;

				while (cur.moveToNext()) {

					userNameStr = cur.getString(cur
							.getColumnIndex("user_name"));

					addrTypeStr = cur.getString(cur
							.getColumnIndex("address_type"));

					addrTypeEnum = YPAddress.YPAddressType
							.valueOf(addrTypeStr);

					exceptionTypeEnum = this.getExceptionEnum(cur);

					inboundMask = cur.getInt(cur
							.getColumnIndex("inbound_mask"));

					outboundMask = cur
							.getInt(cur
									.getColumnIndex("outbound_mask"));

					// create a YFCallRestrictionDataEntry with the values in
					// this cursor and add to the list of entries
					YFCallRestrictionDataEntry entry = new YFCallRestrictionDataEntry(
							userNameStr, exceptionTypeEnum, addrTypeEnum,
							new YPCallRestrictionMasks(inboundMask, outboundMask));
					entries.add(entry);
				}
			} catch (Exception e) {
				YFLog.e(TAG,
						"Exception when calling cur.getCount: "
								+ e.getMessage());
			}

			// Runs after the try block even when an exception was caught, so the cursor is not
			// left open.
			cur.close();
		} else {
			YFLog.e(TAG, "cursor is null");
		}

		return entries;
	}

	/**
	 * Unlike the case-insensitive match in getExceptionsMasksForEntry, this needs the stored text
	 * to equal a constant name exactly, for example "ABC" but not "abc".
	 */
	private YFCallrestrictionExceptionType getExceptionEnum(
			Cursor cur) {

		String exceptionStr = cur.getString(cur
				.getColumnIndex("exception_type"));

		YFCallrestrictionExceptionType exception = YFCallrestrictionExceptionType
				.valueOf(exceptionStr);

		return exception;
	}

}
