/*
 * Provides the preference, MIME-type and query helpers for read and delivery receipts.
 * Read-receipt enablement is stored per app id under a key built from that id, while
 * delivery-receipt enablement is a single global flag; both read as false when unset. The query
 * helpers build a where clause for an app's incoming entries whose read receipt is still pending,
 * append an ORDER BY on originator address, fetch rows from the history table joined to
 * conversations through the core history manager, and split the sorted rows into one list per
 * sender. Status updates go straight to the history manager.
 */
package com.qualcomm.yagatta.core.mediashare.receipt;

import com.qualcomm.yagatta.api.contentprovider.YPConversationData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFSharedPreferences;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Class YFReceiptUtility contains utilities for read and delivery receipts.
 */
public class YFReceiptUtility {

	/**
	 * YFReceiptHandler splits a receipt's raw data on this character to recover the original event
	 * ids.
	 */
	public static final char RECEIPT_EVENTID_DELIMITER = ';';
	/**
	 * Columns fetched for each pending entry; originator_address must stay in it because grouping
	 * compares that value between rows.
	 */
	private static final String[] HISTORY_ENTRIES_THAT_NEED_READ_RECIEPTS_PROJECTION = new String[] { "_id",
			"originator_address", "app_conv_id", "event_id", "application_id" };
	private static final String TAG = "YFReceiptUtility";

	/**
	 * Returns false when nothing has been stored for this app. A new YFSharedPreferences wrapper
	 * over the core application context is made on each call.
	 */
	public static boolean readReadReceiptFeatureEnabledPreference(int appId) {

		YFSharedPreferences sharedPreferences = new YFSharedPreferences(
				YFCore.getInstance().getApplicationContext());
		boolean readReceiptFeatureEnabledPreference = sharedPreferences.readBoolean(
				getReadReceiptFeatureEnabledSharedPrefsKey(appId), false);
		YFLog.i(TAG, "readReceiptFeatureEnabled: " + readReceiptFeatureEnabledPreference);
		return readReceiptFeatureEnabledPreference;
	}

	public static void writeReadReceiptFeatureEnabledPreference(int appId, boolean readReceiptFeatureEnabledPreference) {

		YFSharedPreferences sharedPreferences = new YFSharedPreferences(
				YFCore.getInstance().getApplicationContext());
		sharedPreferences.writeBoolean(getReadReceiptFeatureEnabledSharedPrefsKey(appId),
				readReceiptFeatureEnabledPreference);
	}

	/**
	 * Unlike the read-receipt flag, this one is global rather than per app id, and reads as false
	 * if never written.
	 */
	public static boolean readDeliveryReceiptFeatureEnabledPreference() {

		YFSharedPreferences sharedPreferences = new YFSharedPreferences(
				YFCore.getInstance().getApplicationContext());
		boolean deliveryReceiptFeatureEnabledPreference = sharedPreferences.readBoolean(
				"ENABLE_DELIVERY_RECEIPT_FEATURE", false);
		YFLog.i(TAG, "deliveryReceiptFeatureEnabled: " + deliveryReceiptFeatureEnabledPreference);
		return deliveryReceiptFeatureEnabledPreference;
	}

	public static void writeDeliveryReceiptFeatureEnabledPreference(boolean deliveryReceiptFeatureEnabledPreference) {

		YFSharedPreferences sharedPreferences = new YFSharedPreferences(
				YFCore.getInstance().getApplicationContext());
		sharedPreferences.writeBoolean("ENABLE_DELIVERY_RECEIPT_FEATURE",
				deliveryReceiptFeatureEnabledPreference);
	}

	/**
	 * Accepts only 0 and 1; any other value, such as 2 or -1, throws YFRuntimeException with code
	 * 1005.
	 */
	public static void validateReadReceiptStatus(int readReceiptStatus) {
		if (!readReceiptStatusIsValid(readReceiptStatus)) {
			throw new YFRuntimeException(1005,
					"invalid value for readReceiptStatus: " + readReceiptStatus);
		}
	}

	private static String getReadReceiptFeatureEnabledSharedPrefsKey(int appId) {
		// For example, app id 7 gives the key "ENABLE_READ_RECEIPT_FEATURE_APPID=7", so each app's
		// setting is kept separately.
		return "ENABLE_READ_RECEIPT_FEATURE_APPID=" + appId;
	}

	private static boolean readReceiptStatusIsValid(int readReceiptStatus) {
		boolean readReceiptStatusIsValid = true;
		if (readReceiptStatus != 0
				&& readReceiptStatus != 1) {
			readReceiptStatusIsValid = false;
		}

		return readReceiptStatusIsValid;
	}


	/**
	 * Narrows the base clause to one conversation by adding the id as a quoted literal.
	 */
	public static List<List<YFTransactionHistoryEntry>> queryHistoryEntriesThatNeedReadReceiptsGroupedBySender(
			long appConversationId, int appId) {
		String where = createBaseHistoryEntriesThatNeedReadReceiptsWhereClause(appId)
				+ " AND " + "events_history" + "."
				+ "app_conv_id" + " = '" + appConversationId + "'";
		return queryHistoryEntriesThatNeedReceiptsGroupedBySender(where);
	}

	/**
	 * Covers every conversation of the app. Like the overload above, it returns null when the
	 * fetched list fails YFUtility.listIsValid, not an empty list.
	 */
	public static List<List<YFTransactionHistoryEntry>> queryHistoryEntriesThatNeedReadReceiptsGroupedBySender(
			int appId) {
		String where = createBaseHistoryEntriesThatNeedReadReceiptsWhereClause(appId);
		return queryHistoryEntriesThatNeedReceiptsGroupedBySender(where);
	}

	/**
	 * True when the MIME type matches either receipt type.
	 */
	public static boolean mimeIsForReceipt(String mime) {
		boolean mimeIsForReceipt = false;

		if (mimeIsForReadReceipt(mime) || mimeIsForDeliveryReceipt(mime)) {
			mimeIsForReceipt = true;
		}

		return mimeIsForReceipt;
	}
	public static boolean mimeIsForDeliveryReceipt(String mime) {
		// The match ignores case and is false for null, because equalsIgnoreCase is called on the
		// constant.
		return "application/yagatta-deliveryreceipt".equalsIgnoreCase(mime);
	}

	public static boolean mimeIsForReadReceipt(String mime) {
		return "application/yagatta-readreceipt".equalsIgnoreCase(mime);
	}

	// Incoming entries of the app whose read receipt is still pending, excluding helpdesk conversations
	private static String createBaseHistoryEntriesThatNeedReadReceiptsWhereClause(int appId) {
		// Direction and conversation type are compared by enum ordinal, so reordering the
		// YPDirection or YPConversationType constants would change which rows match.
		return "events_history" + "."
				+ "application_id" + " = '" + appId + "' AND "
				+ "events_history" + "."
				+ "direction" + " = '"
				+ YPHistoryData.YPDirection.YP_DIRECTION_INCOMING.ordinal() + "' AND "
				+ "events_history" + "."
				+ "read_receipt_status" + " = '"
				+ 0 + "' AND "
				+ "conversations" + "."
				+ "conversation_type" + " != '"
				+ YPConversationData.YPConversationType.YP_YAGATTA_HELPDESK.ordinal() + "'";
	}

	// this code depends on the fact that the set of history entries returned by
	// the query is ordered by sender
	private static List<List<YFTransactionHistoryEntry>> queryHistoryEntriesThatNeedReceiptsGroupedBySender(
			String where) {
		List<YFTransactionHistoryEntry> historyEntriesOrderedBySender = queryHistoryEntriesThatNeedReceiptsOrderBySender(
				where);
		List<List<YFTransactionHistoryEntry>> historyEntriesGroupedBySender = groupHistoryEntriesBySender(historyEntriesOrderedBySender);
		return historyEntriesGroupedBySender;
	}

	private static List<YFTransactionHistoryEntry> queryHistoryEntriesThatNeedReceiptsOrderBySender(
			String whereWithoutOrderBy) {
		// ORDER BY is appended here, so callers must pass a clause without one;
		// groupHistoryEntriesBySender depends on this sort.
		String where = whereWithoutOrderBy + " ORDER BY "
				+ "events_history" + "."
				+ "originator_address";

		List<YFTransactionHistoryEntry> historyEntriesThatNeedReadReceipts = null;

		YFTransactionHistoryManager historyManager = YFCore.getInstance().getHistoryManager();
		YFTransactionHistoryEntry[] historyEntriesArray = historyManager
				.queryHistoryTableJoinedToConversationTable(where,
						HISTORY_ENTRIES_THAT_NEED_READ_RECIEPTS_PROJECTION);

		// A null array from the history manager leaves the result null rather than empty.
		if (null != historyEntriesArray) {
			// Arrays.asList wraps the array in a fixed-size list, so entries cannot be added to or
			// removed from the result.
			historyEntriesThatNeedReadReceipts = Arrays.asList(historyEntriesArray);
		}

		return historyEntriesThatNeedReadReceipts;
	}

	private static List<List<YFTransactionHistoryEntry>> groupHistoryEntriesBySender(
			List<YFTransactionHistoryEntry> historyEntriesOrderedBySender) {
		List<List<YFTransactionHistoryEntry>> historyEntriesGroupedBySender = null;

		if (YFUtility.listIsValid(historyEntriesOrderedBySender)) {
			historyEntriesGroupedBySender = new ArrayList<List<YFTransactionHistoryEntry>>();

			String currentSender = null;
			ArrayList<YFTransactionHistoryEntry> historyEntriesForOneSender = null;

			for (YFTransactionHistoryEntry historyEntry : historyEntriesOrderedBySender) {
				// A new group starts whenever the address differs from the previous row's. For
				// example, addresses A, A, B give [[A, A], [B]]. Only adjacent rows are compared,
				// so unsorted input A, B, A would give three groups. A row with a null address
				// leaves currentSender null, so the next row always opens a new group.
				if (null == currentSender
						|| !currentSender.equals(historyEntry.getOrignatorAddress())) {
					currentSender = historyEntry.getOrignatorAddress();
					historyEntriesForOneSender = new ArrayList<YFTransactionHistoryEntry>();
					historyEntriesGroupedBySender.add(historyEntriesForOneSender);
				}
				historyEntriesForOneSender.add(historyEntry);
			}
		}

		return historyEntriesGroupedBySender;
	}

	/**
	 * Both overloads pass the status on without checking it; validateReadReceiptStatus is the
	 * check for values other than 0 or 1.
	 */
	public static void updateReadReceiptStatus(long[] eventIds, int readReceiptStatus) {
		YFTransactionHistoryManager transactionHistoryManager = YFCore.getInstance().getHistoryManager();
		transactionHistoryManager.updateReadReceiptStatus(eventIds, readReceiptStatus);
	}

	public static void updateReadReceiptStatus(long eventId, int readReceiptStatus) {
		YFTransactionHistoryManager transactionHistoryManager = YFCore.getInstance().getHistoryManager();
		transactionHistoryManager.updateReadReceiptStatus(eventId, readReceiptStatus);
	}
}
