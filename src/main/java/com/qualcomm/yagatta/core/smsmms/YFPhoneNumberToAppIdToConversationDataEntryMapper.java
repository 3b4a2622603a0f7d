/*
 * Builds an in-memory index from phone number to per-app conversation entries, read from the
 * YPConversationData content provider, and answers lookups against it.
 * populatePhoneNumberToAppIdToConversationDataEntryMap fills the index from a query that returns
 * either all rows or a filtered set. For each row, addEntryToMap stores the entry under the stored
 * original number and under its normalized form, and both keys share one per-app map. Lookups try
 * the raw number first, then its normalized form, and can run one filtered query and retry.
 * Populating only adds or replaces entries; it never removes any.
 */
package com.qualcomm.yagatta.core.smsmms;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.datamanager.YFConversationDataEntry;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YFPhoneNumberToAppIdToConversationDataEntryMapper {
	
	private static final String TAG = "YFPhoneNumberToAppIdToConversationDataEntryMapper";
	private Context mContext;
	/**
	 * The outer key is a phone number, raw or normalized, and the inner key is an application id.
	 * Several outer keys can point to the same inner map instance, so a change made through one
	 * key is also seen through the others.
	 */
	Map<String, Map<Integer, YFConversationDataEntry>> mPhoneNumberToAppIdToConversationDataEntryMap = new HashMap<String, Map<Integer, YFConversationDataEntry>>();

	public YFPhoneNumberToAppIdToConversationDataEntryMapper(Context context) {
		mContext = context;
	}

	public void populatePhoneNumberToAppIdToConversationDataEntryMap() {
		this.populatePhoneNumberToAppIdToConversationDataEntryMap(null, null);
	}

	void populatePhoneNumberToAppIdToConversationDataEntryMap(String selection, String[] selectionArgs) {
		final Uri uri = YPConversationData.CONTENT_URI;
		final String[] projection = null; // Get all columns.
		final String sortOrder = null; // Default ordering.
		try {
			// A SQLiteException from the query or from reading rows is logged and not rethrown,
			// and any rows added before it stay in the map.
			final Cursor cursor = mContext.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					YFConversationDataEntry conversationDataEntry = new YFConversationDataEntry();
					final Long conversationId = cursor.getLong(cursor
							.getColumnIndex("_id"));
					final Integer appId = cursor
							.getInt(cursor
									.getColumnIndex("application_id"));
					final String originalNumber = cursor
							.getString(cursor
									.getColumnIndex("original_number"));
					List<YPAddress> peerAddressList = null;
					// peer_addresses holds a comma-separated list, and each piece goes through
					// createYPAddress, so an unrecognized piece becomes a null element. A null
					// column leaves the list null rather than empty.
					String peerAddresses = cursor.getString(cursor
							.getColumnIndex("peer_addresses"));
					if (peerAddresses != null) {
						peerAddressList = new ArrayList<YPAddress>();
						final String[] peerAddressArray = peerAddresses
								.split(",");
						for (String peerAddress : peerAddressArray) {
							peerAddressList.add(createYPAddress(peerAddress));
						}
					}
					List<String> peerIdList = null;
					String peerIds = cursor.getString(cursor
							.getColumnIndex("peer_ids"));
					// Arrays.asList returns a fixed-size list backed by the split array, so
					// elements cannot be added to or removed from the stored peer id list.
					if (peerIds != null) {
						final String[] peerIdArray = peerIds.split(",");
						peerIdList = Arrays.asList(peerIdArray);
					}
					final Long lastPTTTransactionTimestamp = cursor
							.getLong(cursor
									.getColumnIndex("last_ptt_item_timestamp"));
					final Long lastPTXTransactionTimestamp = cursor
							.getLong(cursor
									.getColumnIndex("last_ptx_item_timestamp"));
					final YPHistoryData.YPType lastPTTTransactionType = YPHistoryData.YPType
							.fromValue(cursor
									.getInt(cursor
											.getColumnIndex("last_ptt_transaction_type")));
					final YPHistoryData.YPType lastPTXTransactionType = YPHistoryData.YPType
							.fromValue(cursor
									.getInt(cursor
											.getColumnIndex("last_ptx_transaction_type")));
					final YPHistoryData.YPStatus lastPTTTransactionStatus = YPHistoryData.YPStatus.toYPStatus(cursor
							.getInt(cursor
									.getColumnIndex("last_ptt_transaction_status")));
					final YPHistoryData.YPStatus lastPTXTransactionStatus = YPHistoryData.YPStatus
							.toYPStatus(cursor
									.getInt(cursor
											.getColumnIndex("last_ptx_transaction_status")));
					final Integer totalPTTTransactionCount = cursor
							.getInt(cursor
									.getColumnIndex("ptt_msg_count"));
					final Integer totalPTXTransactionCount = cursor
							.getInt(cursor
									.getColumnIndex("ptx_msg_count"));
					final Integer unreadPTTTransactionCount = cursor
							.getInt(cursor
									.getColumnIndex("unread_ptt_count"));
					final Integer unreadPTXTransactionCount = cursor
							.getInt(cursor
									.getColumnIndex("unread_ptx_count"));
					final byte[] mediaShareConversationId = cursor
							.getBlob(cursor
									.getColumnIndex("qchat_conv_id"));
					final String groupConferenceId = cursor
							.getString(cursor
									.getColumnIndex("group_conf_id"));
					conversationDataEntry.setConversactionId(conversationId);
					conversationDataEntry.setAppID(appId);
					conversationDataEntry.setOriginalNumber(originalNumber);
					conversationDataEntry.setPeerInfoList(peerAddressList);
					conversationDataEntry.setPeerContactIdList(peerIdList);
					conversationDataEntry
							.setLastPTTTransactionTimeStamp(lastPTTTransactionTimestamp);
					conversationDataEntry
							.setLastPTXTransactionTimeStamp(lastPTXTransactionTimestamp);
					conversationDataEntry
							.setLastPTTTransactionType(lastPTTTransactionType);
					conversationDataEntry
							.setLastPTXTransactionType(lastPTXTransactionType);
					conversationDataEntry
							.setLastPTTTransactionStatus(lastPTTTransactionStatus);
					conversationDataEntry
							.setLastPTXTransactionStatus(lastPTXTransactionStatus);
					conversationDataEntry
							.setTotalPTTTransactionCount(totalPTTTransactionCount);
					conversationDataEntry
							.setTotalPTXTransactionCount(totalPTXTransactionCount);
					conversationDataEntry
							.setUnreadPTTTransactionCount(unreadPTTTransactionCount);
					conversationDataEntry
							.setUnreadPTXTransactionCount(unreadPTXTransactionCount);
					conversationDataEntry
							.setMediaShareConversationId(mediaShareConversationId);
					conversationDataEntry
							.setGroupConferenceId(groupConferenceId);
					// Rows with a null or empty original_number are skipped inside addEntryToMap.
					addEntryToMap(mPhoneNumberToAppIdToConversationDataEntryMap, conversationDataEntry);
				}
				cursor.close();
			}
		} catch (SQLiteException e) {
			YFLog.e(TAG, "SQL exception in populatePhoneNumberToAppIdToConversationDataEntryMap");
		}
	}
	
	/**
	 * If two rows have the same number and app id, the later row replaces the earlier one in the
	 * inner map.
	 */
	void addEntryToMap(Map <String, Map<Integer, YFConversationDataEntry>> phoneNumberToAppIdToConversationDataEntryMap, YFConversationDataEntry conversationDataEntry) {
		if (conversationDataEntry == null) {
			YFLog.d(TAG, "Encountered null conversationDataEntry value in 'addEntryToMap'");
			return;
		}
		String phoneNumber = conversationDataEntry.getOriginalNumber();
		if ((phoneNumber == null) || (phoneNumber.length() == 0)) {
			YFLog.d(TAG, "Encountered unexpected value in 'addEntryToMap' - phoneNumber:" + phoneNumber);
			return;
		}
		// Reuses the inner map already stored for this number, so conversations from several apps
		// with the same number stay together. When that map already existed, the put below only
		// stores the same map again.
		Map<Integer, YFConversationDataEntry> appIdToConversationDataEntryMap = phoneNumberToAppIdToConversationDataEntryMap.get(phoneNumber);
		if (appIdToConversationDataEntryMap == null) {
			appIdToConversationDataEntryMap = new HashMap<Integer, YFConversationDataEntry>();
		}
		appIdToConversationDataEntryMap.put(conversationDataEntry.getAppID(), conversationDataEntry);
		phoneNumberToAppIdToConversationDataEntryMap.put(phoneNumber, appIdToConversationDataEntryMap);
		
		// The same inner map is also stored under the normalized number, so a lookup by either
		// form finds it. When a second raw spelling has the same normalized form, the normalized
		// key is switched to that spelling's inner map.
		phoneNumber = YFUtility.getNormalizedAddressForMatching(phoneNumber);
		phoneNumberToAppIdToConversationDataEntryMap.put(phoneNumber, appIdToConversationDataEntryMap);
	}
	
	public Map <Integer, YFConversationDataEntry> lookupAppIdToConversationDataEntryMap(String phoneNumber) {
		return lookupAppIdToConversationDataEntryMap(phoneNumber, false);
	}

	/**
	 * Returns the shared inner map itself, not a copy, so any change the caller makes to it
	 * changes the index.
	 */
	public Map <Integer, YFConversationDataEntry> lookupAppIdToConversationDataEntryMap(String phoneNumber, boolean runConversationQueryIfNotFound) {
		if ((phoneNumber == null) || (phoneNumber.length() == 0)) {
			return null;
		}
		if (mPhoneNumberToAppIdToConversationDataEntryMap.containsKey(phoneNumber)) {
			YFLog.v(TAG, "lookupAppIdToConversationDataEntryMap - found a match for: " + phoneNumber);
			return mPhoneNumberToAppIdToConversationDataEntryMap.get(phoneNumber);
		}
		// If the raw key misses, the normalized form is tried next, and the fallback query and
		// retry below also use this normalized form.
		phoneNumber = YFUtility.getNormalizedAddressForMatching(phoneNumber);
		if (mPhoneNumberToAppIdToConversationDataEntryMap.containsKey(phoneNumber)) {
			YFLog.v(TAG, "lookupAppIdToConversationDataEntryMap - found a match for: " + phoneNumber);
			return mPhoneNumberToAppIdToConversationDataEntryMap.get(phoneNumber);
		}
		
		// Note: the caller can run this query only once
		if (runConversationQueryIfNotFound) {
			// Matches stored numbers that end with the normalized number. For example, a
			// normalized 5551234 gives the pattern %5551234, which matches +15555551234.
			String selection = "original_number LIKE ?";
			String[] selectionArgs = new String[] { "%" + phoneNumber };
			populatePhoneNumberToAppIdToConversationDataEntryMap(selection, selectionArgs);
			// The retry passes false, so a miss after the query returns null instead of querying
			// again. The retry looks up the normalized number as its raw key and then normalizes
			// it a second time.
			return lookupAppIdToConversationDataEntryMap(phoneNumber, false); // Note: false value means the caller can only run the query once
		}
		
		return null;
	}
	
	/**
	 * Classifies one peer address. Any string containing '@' is a user address, and digits with an
	 * optional single leading '+', such as +15551234, are an MDN. Anything else gives null,
	 * including an empty string, 555-1234, or a split piece with a leading space such as "
	 * 5551234".
	 */
	static YPAddress createYPAddress(String peerAddress) {
		if (peerAddress == null) {
			return null;
		}

		// It is either a MDN or a user address.
		// Check to see if the user address is of the form xxxxx@yyyyy.com (i.e. contains a '@')
		// otherwise if it is all digits (optionally with a leading '+'), then it is an MDN.
		// Otherwise something is wrong, but we will return null in any case.
		if (peerAddress.contains("@") == true) {
			final YPAddress ypAddr = new YPAddress(peerAddress, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
			return ypAddr;
		}

		if (peerAddress.matches("\\+?\\d+")) {
			final YPAddress ypAddr = new YPAddress(peerAddress, YPAddress.YPAddressType.YP_ADDR_TYPE_MDN);
			return ypAddr;
		}

		return null;
	}

}
