/*
 * Loads every conversation's id and original number from the YPConversationData provider once,
 * when the object is constructed, and keys the result by several spellings of each number.
 * searchForConversationIdMatch answers which existing conversation a phone number belongs to.
 * Lookups never query again, so conversations created after construction are not found. A later
 * row with the same key overwrites an earlier one.
 */
package com.qualcomm.yagatta.core.smsmms;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.qualcomm.yagatta.api.contentprovider.YPConversationData;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.HashMap;
import java.util.Map;

public class YFPhoneNumberToExistingConversationIdMapper {
	
	private static final String TAG = "YFPhoneNumberToExistingConversationIdMapper";
	private Context mContext;
	private Map <String, Long> mPhoneNumberToExistingConversationIdMap;

	public YFPhoneNumberToExistingConversationIdMapper(Context context) {
		mContext = context;
		mPhoneNumberToExistingConversationIdMap = getPhoneNumberToExistingConversationIdMap();
	}

	Map <String, Long> getPhoneNumberToExistingConversationIdMap() {
		Map<String, Long> phoneNumberToExistingConversationIdMap = new HashMap<String, Long>();
		
		final Uri uri = YPConversationData.CONTENT_URI;
		final String[] projection = new String[] {
				"_id",
				"original_number",
		};
		final String selection = null; // "Select All"
		final String[] selectionArgs = null;
		final String sortOrder = null; // Default ordering.
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);

			// Checking moveToFirst before the do-while means an empty result leaves the map empty
			// instead of reading a row that does not exist.
			if ((cursor != null) && (cursor.moveToFirst())) {
				do {
					final String tempPhoneNumber = cursor.getString(cursor
							.getColumnIndex("original_number"));
					final Long tempConversationId = cursor.getLong(cursor
							.getColumnIndex("_id"));
					addNumberToMap(phoneNumberToExistingConversationIdMap, tempPhoneNumber, tempConversationId);
				} while (cursor.moveToNext());
			}
		} catch (SQLiteException e) {
			YFLog.e(TAG, "SQL exception in populatePhoneNumberToAppIdToConversationDataEntryMap");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return phoneNumberToExistingConversationIdMap;
	}
	
	void addNumberToMap(Map <String, Long> phoneNumberToExistingConversationIdMap, String phoneNumber, Long conversationId) {		
		if ((phoneNumber == null) || (phoneNumber.length() == 0)) {
			return;
		}

		// Each number is stored under three keys: as stored, with every leading '+' removed, and
		// the normalized form of the stripped number. For example, +15551234 is stored under
		// +15551234 and 15551234, plus whatever normalizing produces.
		phoneNumberToExistingConversationIdMap.put(phoneNumber, conversationId);
		
		String tempNumber = phoneNumber;
		// Removes repeated leading pluses, so ++1 becomes 1. The length check stops the loop on an
		// all-plus string, which leaves an empty key.
		while ((tempNumber.length() > 0) && (tempNumber.startsWith("+"))) {
			tempNumber = tempNumber.substring(1);
		}
		phoneNumberToExistingConversationIdMap.put(tempNumber, conversationId);
		
		tempNumber = YFUtility.getNormalizedAddressForMatching(tempNumber);
		phoneNumberToExistingConversationIdMap.put(tempNumber, conversationId);
	}
	
	public Long searchForConversationIdMatch(String phoneNumber) {
		if ((phoneNumber == null) || (phoneNumber.length() == 0)) {
			return null;
		}
		
		if (mPhoneNumberToExistingConversationIdMap.containsKey(phoneNumber)) {
			YFLog.v(TAG, "searchForConversationIdMatch - found a match for phone number: " + phoneNumber);
			return mPhoneNumberToExistingConversationIdMap.get(phoneNumber);
		}
		
		phoneNumber = YFUtility.getNormalizedAddressForMatching(phoneNumber);
		if (mPhoneNumberToExistingConversationIdMap.containsKey(phoneNumber)) {
			YFLog.v(TAG, "searchForConversationIdMatch - found a match for phone number: " + phoneNumber);
			return mPhoneNumberToExistingConversationIdMap.get(phoneNumber);
		}

		return null;
	}
}
