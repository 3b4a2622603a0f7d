/*
 * Keeps the event-history rows behind the history content URI and converts cursor rows into
 * transaction history entries. A single instance, created through getInstance with a context,
 * sends inserts, updates, deletes and queries through that context's content resolver. Queries
 * quote their values into where clauses, and getResults copies the requested columns of every row
 * into an array of entries; an empty or failed query gives null rather than an empty array. An
 * update that touches status, timestamp or unseen reloads the row's conversation id and type and
 * passes the change on to the conversation manager. Delivery and read receipts go through
 * status-selection rules before a peer's entry in the comma-separated participation string is
 * rewritten, and the batch updates do this inside a database-adapter transaction while holding the
 * adapter's monitor.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPDirection;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPParticipationOrDeliveryStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPSubType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry.YFPeerStatusInfo;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptGenerator;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.core.utility.YFUtility.TransactionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * core data manager for history data
 */

public class YFTransactionHistoryManager {
    /**
     * Assigned only when the constructor receives a non-null context. Every database method
     * dereferences it, so the first getInstance call must pass a real context, or later calls
     * throw NullPointerException.
     */
    private ContentResolver mContentResolver = null;

	/**
	 * Process-wide singleton. The context given on the first getInstance call is the only one ever
	 * used.
	 */
	private static YFTransactionHistoryManager mInstance = null;
	
	private static String TAG = "YFTransactionHistoryManager";

	/**
	 * Fragments joined into where clauses. For example, "_id" + EQUALS + APOSTROPHE + 42 +
	 * APOSTROPHE gives "_id= '42'". AND and OR carry spaces on both sides so they can sit between
	 * two conditions.
	 */
	private static String EQUALS = "= ";
	private static String APOSTROPHE = "'";
	private static String PERCENTAGE = "%";
	private static String AND = " AND ";
    private static String OR = " OR ";
	private static String LIKE = " LIKE ";
	protected YFTransactionHistoryManager(Context ctx)
	{
	    if (ctx!=null)
	    {
	        mContentResolver = ctx.getContentResolver(); 
	    }
	}

	/**
	 * Synchronized so two threads cannot both see null and build two instances. Once the instance
	 * exists, the context argument is ignored.
	 */
	public static synchronized YFTransactionHistoryManager getInstance(Context context) {
		if (mInstance == null)
		{
			mInstance = new YFTransactionHistoryManager(context);
		}
		return mInstance;
	}
	
	/**
	 * Inserts a history entry into the db
	 * @param historyDataEntry entry to insert
	 * @return 0 on success, 1001 otherwise
	 */
	public int insert(YFTransactionHistoryEntry historyDataEntry) {

	    YFLog.i(TAG, "insert entry: " + historyDataEntry);
		// Stays 1001 when the entry is null, when the resolver returns no URI, or when the insert
		// throws SQLiteException.
		int ret = 1001;
		try{
			if (historyDataEntry != null)
			{
				Uri rawContactUri = mContentResolver.insert(YPHistoryData.CONTENT_URI, historyDataEntry.getInsertContentValues());
				if (rawContactUri != null)
				{
					// parseId reads the last path segment of the returned URI. For a URI ending in
					// /42, the id is 42, and it is written back into the caller's entry so the
					// caller can use it without querying.
					long historyId = ContentUris.parseId(rawContactUri);	
					historyDataEntry.setHistoryId(historyId);			
					YFLog.i(TAG, "inserted history ID is " + historyId);
					ret = 0;
				}
			}
		}catch (SQLiteException e)
		{
			ret = 1001;
		}
		return ret;	
	}

	
	/**
	 * Updates one row by its _id and returns 0 when at least one row changed. It returns 1001 for
	 * an id of 0 or less, for no matching row, or for an SQLiteException. If cv has status,
	 * timestamp or unseen, the row is read again and the change is copied into its conversation
	 * entry.
	 */
	public int update(long itemId, ContentValues cv)
	{
		YFLog.i(TAG,"update item id:"+itemId);
		
		int ret = 1001;
		try{
			if(itemId > 0){
				// The id is quoted, so item 42 gives the selection _id='42'. It matches at most
				// the one row with that primary key.
				int rows = mContentResolver.update(YPHistoryData.CONTENT_URI, cv, "_id='" + itemId + APOSTROPHE, null);
				
				YFLog.i(TAG,"rows updated: "+ rows);
				if (rows > 0)
				{
					ret = 0;
					
					// Update timestamp and status in the Conversation Entry based on content value
					if(cv.containsKey("status") ||
						 cv.containsKey("timestamp") ||
						 cv.containsKey("unseen"))
					{
					  // Gets the conversation-table columns chosen by
					  // fillUpConversationContentValuesOfUpdatedItemID. It stays empty when only
					  // unseen changed, and it is passed on anyway.
					  HashMap<String, Object> updateItemsList = new HashMap<String,Object>();
					  // The row is read after the update has been written, so the conversation id
					  // and type are its current values. A null result leaves the history update
					  // in place and still returns 0.
					  YFTransactionHistoryEntry historyData = YFCore.getInstance().getTransactionHistoryManager().get_ConvID_Type_HistoryID_ByItemID(itemId);
						if (historyData == null)
						{
							YFLog.w(TAG, "ItemID didnt get any data. Cannot update status");
						}	
						else
						{
							long convID = historyData.getAppConversationId();
							YPType ypType = historyData.getType();
							TransactionType transType = YFUtility.getTransactionTypeFromYPType(ypType);
							fillUpConversationContentValuesOfUpdatedItemID(itemId,cv,updateItemsList,transType);
							YFCore.getInstance().getConversationManager().updateConversationEntryStatusByItemIDIfNeeded(TAG,itemId, convID, updateItemsList);
							
							// Update unread item count
							if (cv.containsKey("unseen"))
							{
								// getAsBoolean gives a Boolean that is unboxed here. The new flag
								// goes to the conversation manager together with the reloaded
								// entry, and the manager adjusts the unread count.
								boolean unseen = cv.getAsBoolean("unseen");
								YFCore.getInstance().getConversationManager().updateConversationEntryUnreadCount(historyData, unseen);
							}
						}
					}
				}
			}
		}catch (SQLiteException e)
		{
			ret = 1001;
		}
		return ret;	
	}

	/**
	 * adds all the type-specific additional conversation column entries as per status or timestamp
	 * @param itemId
	 * @param cv
	 * @param updateItemsList
	 * @param transType
	 */
	private void fillUpConversationContentValuesOfUpdatedItemID(long itemId,
			ContentValues cv, HashMap<String, Object> updateItemsList,
			TransactionType transType) {
		// Maps history changes onto the conversation columns of the matching transaction family.
		// PTT items fill last_ptt_transaction_status and last_ptt_item_timestamp, and PTX items
		// fill the last_ptx pair. For example, a PTX item whose cv holds only status adds one key,
		// last_ptx_transaction_status. Any other transaction type adds nothing.
		switch (transType)
		{
		
		case TRANSACTIONTYPE_PTT:
		{
			if (cv.containsKey("status"))
			{
				// The raw integer goes through toYPStatus, and the enum's ordinal is what gets
				// stored. The conversation column therefore holds the enum position, not the
				// integer taken from cv.
				YPStatus status = YPStatus.toYPStatus(cv.getAsInteger("status")); 
				YFLog.i(TAG,"Updating PTT itemID " + itemId + " status to " +  status);
				updateItemsList.put("last_ptt_transaction_status", status.ordinal());
			}
			if (cv.containsKey("timestamp"))
			{
				long timestamp = cv.getAsLong("timestamp");
				YFLog.i(TAG,"Updating PTT itemID " + itemId + " timestamp to " +  timestamp);
				updateItemsList.put("last_ptt_item_timestamp", timestamp);
			}
			break;
		}
		
		case TRANSACTIONTYPE_PTX:
		{
			if (cv.containsKey("status"))
			{
				YPStatus status = YPStatus.toYPStatus(cv.getAsInteger("status")); 
				YFLog.i(TAG,"Updating PTX itemID " + itemId + " to " +  status);
				updateItemsList.put("last_ptx_transaction_status", status.ordinal());
			}
			if (cv.containsKey("timestamp"))
			{
				long timestamp = cv.getAsLong("timestamp");
				YFLog.i(TAG,"Updating PTX itemID " + itemId + " timestamp to " +  timestamp);
				updateItemsList.put("last_ptx_item_timestamp", timestamp);
			}
			break;
		}	
		}
	}
	
	/*
	 * 
	 * @param eventId
	 * @return null if not found, an item otherwise
	 */
	public YFTransactionHistoryEntry get_ConvID_Type_HistoryID_ByEventID(long eventId){
		// Only these three columns are read, so getResults sets just the conversation id, history
		// id and type on the returned entry.
		String[] projection = new String[] {
				"app_conv_id", 
				"_id",
				"type",				
		};
				
		YFTransactionHistoryEntry match[] = null;
		String whereClause = null;
				
		whereClause = "event_id" + EQUALS + APOSTROPHE + eventId +APOSTROPHE;
		match = query(whereClause, projection, null, null);	
		// An entry is returned only for exactly one match. Zero rows, or several rows sharing the
		// event id, give null.
		if (match != null && match.length == 1)
		{
		  return match[0];
		}
		
		return null;
	}
	
	/*
	 * 
	 * @param itemID
	 * @return null if not found, an item otherwise
	 */
	public YFTransactionHistoryEntry get_ConvID_Type_HistoryID_ByItemID(long itemID){
		// Also loads unseen, which updateUnseenStatus compares against the requested flag.
		String[] projection = new String[] {
				"app_conv_id", 
				"_id",
				"type",
				"unseen",				
		};
				
		YFTransactionHistoryEntry match[] = null;
		String whereClause = null;
				
		whereClause = "_id" + EQUALS + APOSTROPHE + itemID +APOSTROPHE;
		match = query(whereClause, projection, null, null);	
		if (match != null && match.length == 1)
		{
		  return match[0];
		}
		
		return null;
	}

	/**
	 * Updates every row carrying this event id, and there is no range check on the id. It returns
	 * 0 when any row changed. Only status and timestamp are passed to the conversation, so unseen
	 * changes made here do not touch the unread count.
	 */
	public int updateByEventItd(long eventId, ContentValues cv) {

		YFLog.i(TAG,"update event id:"+eventId);
		int ret = 1001;
		try{

			int rows = mContentResolver.update(YPHistoryData.CONTENT_URI, cv, "event_id='" + eventId + APOSTROPHE, null);

			YFLog.i(TAG,"rows updated: "+ rows);
			if (rows > 0)
			{
				// Now update the conversation entry with the updated item data
				if(cv.containsKey("status") ||
						cv.containsKey("timestamp"))
				{
					HashMap<String, Object> updateItemsList = new HashMap<String,Object>();
					// The lookup needs exactly one row with this event id. When several rows share
					// it, historyData is null, the conversation is left as it was, and the method
					// still returns 0 because rows did change.
					YFTransactionHistoryEntry historyData = YFCore.getInstance().getTransactionHistoryManager().get_ConvID_Type_HistoryID_ByEventID(eventId);
					if (historyData == null)
					{
						YFLog.w(TAG, "eventID didnt get any data. Cannot update status");
					}	
					else
					{
						// The update was keyed by event id, so the item id that
						// fillUpConversationContentValuesOfUpdatedItemID and the conversation
						// manager need comes from the lookup.
						long itemId = historyData.getHistoryId();
						long convID = historyData.getAppConversationId();
						YPType ypType = historyData.getType();
						TransactionType transType = YFUtility.getTransactionTypeFromYPType(ypType);
						fillUpConversationContentValuesOfUpdatedItemID(itemId,cv,updateItemsList,transType);
						YFCore.getInstance().getConversationManager().updateConversationEntryStatusByItemIDIfNeeded(TAG,itemId, convID, updateItemsList);
					}
				}
				ret = 0;
			}
		}catch (SQLiteException e)
		{
			ret = 1001;
		}
		return ret;	
	}
	
	/**
	 * Rejects only an id of 0 here. A negative id gets through this check, and the ContentValues
	 * overload then returns 1001 because it needs an id greater than zero.
	 */
	public int update(long itemId, HashMap<String, Object> updateKVDataList) {

		if(itemId == 0)
		{
			YFLog.e(TAG,"invalid item id: "+ itemId);
			return 1001;
		}
		ContentValues cv = buildContentValues(updateKVDataList);
		return update(itemId,cv); 
	}

	/**
	 * Updates each item on its own, with no transaction around the loop, so earlier successes stay
	 * if a later one fails. The result is 0 only when every item returns 0; otherwise it is the
	 * last non-zero code. A null list returns 0.
	 */
	public int update(List<YPParcelableLong> itemIds, HashMap<String, Object> updateKVDataList) {

		int returnValue = 0;
		if(null != itemIds )
		{
			for (int i=0 ; i<itemIds.size() ; i++)
			{
				int tempValue = update(itemIds.get(i).value, updateKVDataList);

				if (0 != tempValue)
				{
					returnValue = tempValue;
				}

			}
		}
		return returnValue;
	}

	/**
	 * Copies only the keys it recognises, casting each value to the type that column expects.
	 * Unrecognised keys are dropped without notice, and a value of another type throws
	 * ClassCastException. The unseen and ttl values must therefore be Strings, and timestamp must
	 * be a Long.
	 */
	private ContentValues buildContentValues(HashMap<String, Object> updateKVDataList) {

		int val;
		ContentValues cv = new ContentValues();

		Set<Map.Entry<String, Object>> updateKVDataSet = updateKVDataList.entrySet();
		for (Map.Entry<String, Object> e : updateKVDataSet) {

			String key = e.getKey();

			if((key.equals("status")))
			{
				// The value is unboxed into the int val, so a null status throws
				// NullPointerException. A null for any other key is stored as a null column value.
				val = (Integer) e.getValue();
				cv.put((key), val);
			}
			else if((e.getKey().equals("group_conf_id")))
			{
				// Casting a null to String is allowed, so removeThisConfIdFromAllHistory can pass
				// null here to clear the column.
				cv.put(("group_conf_id"), (String) e.getValue());	
			}
			else if(key.equals("timestamp"))
			{
				cv.put(key, (Long) e.getValue());
			}
			else
				if(key.equals("duration"))
				{
					cv.put(key, (Integer) e.getValue());
				}
				else
					if(key.equals("direction"))
					{
						cv.put(key, (Integer) e.getValue());
					}
					else
						if(key.equals("app_conv_id"))
						{
							cv.put(key, (Long) e.getValue());
						}
						else
							if(key.equals("type"))
							{
								cv.put(key, (Integer) e.getValue());
							}
							else
								if(key.equals("sub_type"))
								{
									cv.put(key, (Integer) e.getValue());
								}
								else
									if(key.equals("application_id"))
									{
										cv.put(key, (Long) e.getValue());
									}
									else
										if(key.equals("mime_type"))
										{
											cv.put(key, (String) e.getValue());
										}
										else
											if(key.equals("data_size"))
											{
												cv.put(key, (Integer) e.getValue());
											}
											else
												if(key.equals("_data"))
												{
													cv.put(key, (String) e.getValue());
												}
												else
													if(key.equals("app_metadata"))
													{
														cv.put(key, (String) e.getValue());
													}
													else
														if(key.equals("originator_address"))
														{
															cv.put(key, (String) e.getValue());
														}
														else
															if(key.equals("originator_contact_id"))
															{
																cv.put(key, (Long) e.getValue());
															}
															else
																if(key.equals("peer_list"))
																{
																	cv.put(key, (String) e.getValue());
																}
																else
																	if(key.equals("peer_contact_id_list"))
																	{
																		cv.put(key, (String) e.getValue());
																	}
																	else
																		if(key.equals("participation_or_deliverystatus"))
																		{
																			cv.put(key, (String) e.getValue());
																		}
																		else
																			if(key.equals("group_info"))
																			{
																				cv.put(key, (String) e.getValue());
																			}
																			else
																				if(key.equals("unseen"))
																				{
																					cv.put(key, (String) e.getValue());
																				}
																				else
                                                                            if (key.equals("large_payload_url"))
																				{
																					cv.put(key, (String) e.getValue());
																				}
                                                                            else
                                                                            if (key.equals("ttl"))
                                                                            {
                                                                                cv.put(key, (String) e.getValue());
                                                                            }
																			else
																			{
																			    // The last recognised key. Anything that reaches
																			    // this else branch and is not event_id leaves cv
																			    // unchanged.
																			    if (key.equals("event_id"))
																                {
																			        cv.put(key, (Long) e.getValue());
																                }
																				
																			}
		}
		return cv;
	}	
	
	/**
	 * Applies the same peer status list to each item in turn, without a transaction. It returns 0
	 * only when every item returns 0; otherwise it returns the last failing code. A null list
	 * returns 0.
	 */
	public int updateParticipationDeliveryStatus(List<YPParcelableLong> itemIds, List<YFPeerStatusInfo> peerStatusInfoList) {

		int returnValue = 0;
		if(null != itemIds )
		{
			for (int i=0 ; i<itemIds.size() ; i++)
			{
				int tempValue = updateParticipationDeliveryStatus(itemIds.get(i).value, peerStatusInfoList);

				if (0 != tempValue)
				{
					returnValue = tempValue;
				}

			}
		}
		return returnValue;
	}	
	
	/**
	 * Rewrites one peer's status inside the per-peer status string of the row holding this event
	 * id. The remaining peers keep their stored statuses, and the full list goes to the item-id
	 * overload. It returns 1001 for a null peer or status, no matching row, a row already
	 * YP_FAILED, peer and status lists of different lengths, or a peer that is not in the list.
	 */
	public int updateParticipationDeliveryStatus(long eventId, YPAddress peerToUpdate, YPParticipationOrDeliveryStatus newStatus, YPParcelableLong outItemId) 
	{
		int returnValue = 1001;
		YFLog.i(TAG,"updatePeerStatus for event id:"+eventId);
		if (null != peerToUpdate && null != newStatus)
		{
			String[] projection = new String[] {
					"_id",
					"peer_list",
					"status",	
					"participation_or_deliverystatus",
			};
			YFTransactionHistoryEntry match[] = null;
			String whereClause = null;
			whereClause = "event_id" + EQUALS + APOSTROPHE + eventId +APOSTROPHE;			
			match = query(whereClause, projection, null, null);	

			if (match != null)
			{
				// When several rows share the event id, only the first row returned is changed.
				YFTransactionHistoryEntry historyEntry = match[0];
				if (historyEntry.getStatus() == YPStatus.YP_FAILED)
				{
					YFLog.i(TAG,"event id:"+eventId+" is already failed. Cannot update delivery status");
					return 1001;
				}
				List<String> peerList = historyEntry.getPeerAddressList();
				// The stored value holds one status integer per peer, comma-separated, in the same
				// order as peer_list. For example, peers "A,B" with status "2,5" split into
				// ["2","5"], so index 1 is B's status.
				String[] currentStatusList = historyEntry.getRawParticipationOrDeliveryStatus().split(",");
				long itemId = historyEntry.getHistoryId();

				// Now we have the peer array and its status array
				// Check that both arrays are of similar size
				if(null != peerList && null != currentStatusList)
				{
					// Positions are matched by index. If the counts differ, nothing is written and
					// 1001 is returned.
					if(peerList.size() == currentStatusList.length)
					{
						ArrayList<YFPeerStatusInfo> peerStatusInfoList = new ArrayList<YFPeerStatusInfo>();
						boolean foundPeerToUpdate = false;
						// update only if the wanted peer and its array position is found in the array of peers.
						for(int i=0 ; i <peerList.size() ; i++)
						{
							YPAddress address;
							YPParticipationOrDeliveryStatus status;
							
							String peer = peerList.get(i);
							// Matched case-insensitively against the full address, and every
							// matching position is replaced. Example: peers [A, B], statuses
							// ["2","5"], target B with X gives the list [(A, status 2), (B, X)].
							if (peer.equalsIgnoreCase(peerToUpdate.getFullAddress()))
							{
								address = peerToUpdate;
								status = newStatus;
								foundPeerToUpdate = true;
							}
							else
							{
								// The stored list keeps only address strings, so every other peer
								// is rebuilt with a guessed address type. Its status is parsed
								// from its stored text, and a non-numeric value throws
								// NumberFormatException, which this method does not catch.
								address = new YPAddress(peer, YFUtility.getAddressTypeBestGuess(peer));
								status = YPParticipationOrDeliveryStatus.toYPParticipationOrDeliveryStatus(Integer.parseInt(currentStatusList[i]));
							}	
							YFPeerStatusInfo peerStatusInfo = new YFPeerStatusInfo(address, status);
							peerStatusInfoList.add(peerStatusInfo);
						}
						if (foundPeerToUpdate)
						{
							returnValue = updateParticipationDeliveryStatus(itemId, peerStatusInfoList);
							if (null != outItemId)
							{
								// Set whenever the peer was found, whether or not the write
								// succeeded. Callers should look at the return value before they
								// use it.
								outItemId.value = itemId;
							}
						}
					}
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Updates the participation / delivery status of a history entry in the db
	 * @param itemId history entry to update
	 * @param peerStatusInfoList peers and their statuses
	 */
	protected int updateParticipationDeliveryStatus(long itemId, List<YFPeerStatusInfo> peerStatusInfoList)
	{
		YFLog.i(TAG,"updatePeerStatus for item id:"+itemId);
		int ret = 1001;
		try{
			if(itemId > 0){
				
				// The entry built from the peer list supplies the content values for the
				// participation column. Conversation propagation below runs only if those values
				// include status or timestamp.
				YFTransactionHistoryEntry entry = new YFTransactionHistoryEntry(peerStatusInfoList);
				ContentValues cv = entry.getUpdateParticipationDeliveryStatusContentValues();
				// The id is quoted into the selection the same way as in update. An id of 0 or
				// less never reaches the resolver, and the method returns 1001.
				int rows = mContentResolver.update(YPHistoryData.CONTENT_URI, cv, "_id='" + itemId + APOSTROPHE, null);

				YFLog.i(TAG,"#rows updated:"+ rows);
				if (rows > 0)
				{
					// Now update the conversation entry with the updated item data
					if(cv.containsKey("status") ||
							cv.containsKey("timestamp"))
					{
						HashMap<String, Object> updateItemsList = new HashMap<String,Object>();
						YFTransactionHistoryEntry historyData = YFCore.getInstance().getTransactionHistoryManager().get_ConvID_Type_HistoryID_ByItemID(itemId);
						if (historyData == null)
						{
							YFLog.w(TAG, "ItemID didnt get any data. Cannot update status");
						}	 	
						else
						{
							long convID = historyData.getAppConversationId();
							YPType ypType = historyData.getType();
							TransactionType transType = YFUtility.getTransactionTypeFromYPType(ypType);
							fillUpConversationContentValuesOfUpdatedItemID(itemId,cv,updateItemsList,transType);
							YFCore.getInstance().getConversationManager().updateConversationEntryStatusByItemIDIfNeeded(TAG,itemId, convID, updateItemsList);
						}
					}
					ret = 0;
				}
			}
		}catch (SQLiteException e)
		{
			ret = 1001;
		}
		return ret;
	}
	
	/**
	 * Deletes every history row and returns the row count. Unlike the other delete methods, it
	 * does not catch SQLiteException.
	 */
	public int purgeAllHistory() {
		YFLog.i(TAG,"purgeAllHistory" );
		return mContentResolver.delete(YPHistoryData.CONTENT_URI, null, null);	
	}
	

	/**
	 * Runs the query against the default URI built just below it.
	 */
	public YFTransactionHistoryEntry[] query(String whereClause, String[] projection, String[] selectionArgs, String sortOrder) {

		Uri uri = createQueryDefaultUri();
		return query(uri, whereClause, projection, selectionArgs, sortOrder);
	}

	/**
	 * Passes these query parameters to the provider. This URI differs from the one built by
	 * createQueryMimeTypeUri only in include_internal_messages, which is "no" here.
	 */
	private Uri createQueryDefaultUri() 
	{
		Uri.Builder builder = YPHistoryData.CONTENT_URI.buildUpon();
		builder.appendQueryParameter("include_native_dbs", "no");
		builder.appendQueryParameter("include_internal_messages", "no");
		builder.appendQueryParameter("include_internal_columns", "yes");
		Uri uri = builder.build();
		return uri;
	}
	
	
	/**
	 * Returns null for a null cursor, an empty cursor or an SQLiteException, and never an empty
	 * array. That is why callers check only for null and then index element 0. The cursor is
	 * closed after the rows have been copied.
	 */
	public YFTransactionHistoryEntry[] query(Uri uri, String whereClause,
			String[] projection, String[] selectionArgs, String sortOrder) {

		YFTransactionHistoryEntry result[] = null;
		YFLog.i(TAG, "query where " + whereClause);

		try{
			Cursor c = mContentResolver.query(uri, projection, whereClause, selectionArgs, sortOrder);
			if(c != null)
			{
				// moveToFirst leaves the cursor on row 0. getResults needs that because it reads a
				// row before it advances the cursor.
				if(c.moveToFirst()){
					YFLog.i(TAG,"query returned result");
					result = getResults(c,projection);
				}
				else
					YFLog.e(TAG,"empty cursor");

				c.close(); 

			}else
				YFLog.i(TAG,"query returned null cursor");
		}catch (SQLiteException e){
			YFLog.i(TAG,"SQLiteException with error :"+e.getMessage());
		}

		return result;	

	}


	/**
	 * Deletes all history entry in the conversation
	 * @param conversationId
	 * @return Number of items removed, 0 in case of exception
	 */
	public int deleteConversation(long conversationId) {
		// Removes every history row of the conversation. The id is quoted into the selection, and
		// an SQLiteException leaves the count at 0.
		int rows = 0;
		YFLog.i(TAG, "Delete conversation for Conversation ID " + conversationId);
		String where = "app_conv_id" + "= '" + conversationId +"'";
		try
		{
			rows = mContentResolver.delete(YPHistoryData.CONTENT_URI, where, null);	
		}catch (SQLiteException se)
		{
			YFLog.i(TAG,"SQLiteException with error :"+se.getMessage());
		}
		
		return rows;
	}
	
	/**
	 * Deletes the entry with item id
	 * @param itemId
	 * @return Number of items removed, 0 in case of exception
	 */
	public int deleteItemID(long itemId) {
		// Deletes the row whose primary key matches the item id and returns how many rows went, so
		// 0 or 1.
		int rows = 0;
		YFLog.i(TAG, "Delete item id " + itemId);
		String where = "_id" + "= '" + itemId +"'";
		try
		{
			rows = mContentResolver.delete(YPHistoryData.CONTENT_URI, where, null);	
		}catch (SQLiteException se)
		{
			YFLog.i(TAG,"SQLiteException with error :"+se.getMessage());
		}
		
		return rows;
	}
	
	/**
	 * Deletes all history entries of an appID
	 * @param appId
	 * @return Number of items removed, 0 in case of exception
	 */
	public int deleteAppID(int appId) {
		// Deletes all rows written by one application id. The int id is quoted the same way as the
		// long ids.
		int rows = 0;
		YFLog.i(TAG, "Delete app is " + appId);
		String where = "application_id" + "= '" + appId +"'";
		try
		{
			rows = mContentResolver.delete(YPHistoryData.CONTENT_URI, where, null);	
		}catch (SQLiteException se)
		{
			YFLog.i(TAG,"SQLiteException with error :"+se.getMessage());
		}
		
		return rows;
	}
	
	/**
	 * Does a lookup for item id if its present. Does not parse, just returns yes or no.
	 * @param itemId
	 * @return true, if present, false otherwise
	 */
	public boolean isItemIdPresent(long itemId) {

		// Starts true and is cleared only when query returns null. A query that fails with
		// SQLiteException therefore reports the item as absent.
		boolean present = true;
		String[] projection = new String[] {
				"_id",
		};
		YFTransactionHistoryEntry match[] = null;
		String whereClause = null;
		whereClause = "_id" + EQUALS + APOSTROPHE + itemId +APOSTROPHE;
		match = query(whereClause, projection, null, null);			

		if(match == null)
			present = false;

		return present;
	}

	/**
	 * Does a lookup for item id if its present. Does not parse, just returns yes or no.
	 * @param itemId
	 * @param appId invoking application.
	 * @return true, if present, false otherwise
	 */
	public boolean doesItemIDBelongToCallingApp(long itemId, long appId) {

		boolean present = true;
		String[] projection = new String[] {
				"_id",
		};
		YFTransactionHistoryEntry match[] = null;
		String whereClause = null;
		// Both conditions must hold. Item 42 and app 7 give "_id= '42' AND application_id= '7'",
		// so an item owned by another app reads as not present.
		whereClause = "_id" + EQUALS + APOSTROPHE + itemId +APOSTROPHE + 
				AND + "application_id" + EQUALS + APOSTROPHE + appId + APOSTROPHE;
		match = query(whereClause, projection, null, null);			

		if(match == null)
			present = false;
		
		return present;
	}
	
	/**
	 * Deletes an item (history entry id)
	 * @param itemId
	 * @return Number of items removed, 0 in case of exception
	 */
	public int deleteItem(long itemId) {
		return deleteItemID(itemId);
	}

	public long queryAppConversationId(long itemId) {

		// Left at 0 when no row has the item id.
		long appConversationId = 0;
		String[] projection = new String[] {
				"app_conv_id"
		};
		YFTransactionHistoryEntry match[] = null;
		String whereClause = null;
		whereClause = "_id" + EQUALS + APOSTROPHE + itemId +APOSTROPHE;
		match = query(whereClause, projection, null, null);		

		if(match != null)
			appConversationId = match[0].getAppConversationId();

		return appConversationId;
	}


	public long queryItemsIDsForAppConversationId(long convId) {

		// Returns how many rows have this app_conv_id, so 0 when there are none. Each matching row
		// is fully copied into an entry just to be counted.
		int count = 0;
		String[] projection = new String[] {
				"app_conv_id"
		};
		YFTransactionHistoryEntry match[] = null;
		String whereClause = null;
		whereClause = "app_conv_id" + EQUALS + APOSTROPHE + convId + APOSTROPHE;
		match = query(whereClause, projection, null, null);

		if(match != null)
			count = match.length;

		return count;
	}


	/**
	 * @return MIME type of the item, or null if the item is not found
	 */

	public String queryMimeType(long itemId) {

		String mimeType= null;
		String[] projection = new String[] {
				"mime_type",
		};

		YFTransactionHistoryEntry match[] = null;
		String whereClause = "_id" + EQUALS + APOSTROPHE + itemId +APOSTROPHE;
		// Uses the URI that sets include_internal_messages to "yes", unlike the default query.
		Uri uri = createQueryMimeTypeUri();
		match = query(uri,whereClause,projection, null, null);
		if(match != null)
			mimeType = match[0].getMimeType();
		return mimeType;
	}	
	

	/**
	 * @return entry holding the type and MIME type of the item, or null if the item is not found
	 */

	public YFTransactionHistoryEntry queryTypeAndMimeType(long itemId) 
	{

		String[] projection = new String[] {
				"mime_type",
				"type",
		};

		YFTransactionHistoryEntry match[] = null;
		// Uses the same URI as queryMimeType and returns the first entry, with only mime_type and
		// type filled.
		final String whereClause = "_id" + EQUALS + APOSTROPHE + itemId +APOSTROPHE;
		Uri uri = createQueryMimeTypeUri();
		match = query(uri,whereClause,projection, null, null);
		
		if(match != null)
			return match[0];		
		return null;
	}	
	

	public YPType queryType(long itemId) {

		// Returned unchanged when no row has the item id.
		YPType type = YPType.YP_UNKNOWN; 
		String[] projection = new String[] {
				"type",
		};

		YFTransactionHistoryEntry match[] = null;
		String whereClause = null;
		whereClause = "_id" + EQUALS + APOSTROPHE + itemId +APOSTROPHE;
		match = query(whereClause,projection, null, null);
		if(match != null)
			type = match[0].getType();
		return type;
	}	

	public String[] getDeliveryStatus(long eventId){
	    // Returns the stored statuses split on commas, so "3" gives ["3"] and "3,4" gives
	    // ["3","4"]. The result is null unless exactly one row has the event id. An exception
	    // while reading the value is logged, and the already-null array is returned.
	    String[] projection = new String[] {
		        "participation_or_deliverystatus"
		};
		YFTransactionHistoryEntry match[] = null;
		String[] currentStatusList = null;
		String whereClause = "event_id" + EQUALS + APOSTROPHE +  eventId +APOSTROPHE;
		
		match = query(whereClause, projection, null, null);
		
		if (match != null && match.length == 1)
		{
		  try {
			  currentStatusList = match[0].getRawParticipationOrDeliveryStatus().split(",");
		      }
		      catch (Exception e)
		     {
			   YFLog.e(TAG, "Exception while getting the Participation or delivery status " + e.getMessage());
		     }
			return currentStatusList;
		}
		
		
		return null;
		
	}
	
	/**
	 * Differs from the default query URI only in setting include_internal_messages to "yes".
	 */
	private Uri createQueryMimeTypeUri() {
		Uri.Builder builder = YPHistoryData.CONTENT_URI.buildUpon();
		builder.appendQueryParameter("include_native_dbs", "no");
		builder.appendQueryParameter("include_internal_messages", "yes");
		builder.appendQueryParameter("include_internal_columns", "yes");
		Uri uri = builder.build();
		return uri;
	}	
	

	public long queryTimeStamp(long itemId) {

		// Returns 0 when the item is not found.
		long t_stamp = 0;
		String[] projection = new String[] {
				"timestamp"
		};

		YFTransactionHistoryEntry match[] = null;
		String whereClause = null;
		whereClause = "_id" +EQUALS + APOSTROPHE + itemId +APOSTROPHE;
		match = query(whereClause,projection, null, null);

		if(match !=null)
			t_stamp = match[0].getTimeStamp();
		return t_stamp;
	}	

	public long queryLastItemId(long appId, String peerAddresses){

		// This URI carries limit=1, and the query sorts by descending timestamp, so the newest
		// matching row is the only one returned. peer_list must equal the stored string exactly,
		// and apostrophes in it are doubled first.
		Uri uri = createQueryLastItemIdUri();
		long itemId = 0;
		String[] projection = new String[] {
				"_id"
		};
		YFTransactionHistoryEntry match[] = null;
		String whereClause = "application_id" + EQUALS + APOSTROPHE + appId +APOSTROPHE + AND +
				"peer_list" + EQUALS + APOSTROPHE + escapeSqlLiteral(peerAddresses) +APOSTROPHE;
		String sortOrder = "timestamp" + " DESC ";
		match = query(uri, whereClause, projection, null, sortOrder);

		if(match != null)
			itemId = match[0].getHistoryId();


		return itemId;
	}	

	public long queryLastItemId(long appId, String peerAddresses, long convId, YPSubType ypSubType){

		Uri uri = createQueryLastItemIdUri();
		long itemId = 0;
		String[] projection = new String[] {
				"_id"
		};
		YFTransactionHistoryEntry match[] = null;
		// Adds the conversation id and the subtype's ordinal to the filter. The subtype is
		// compared by enum position, which is how buildContentValues and getResults store and read
		// it.
		String whereClause = "application_id" + EQUALS + APOSTROPHE + appId +APOSTROPHE + AND +
				"peer_list" + EQUALS + APOSTROPHE + escapeSqlLiteral(peerAddresses) +APOSTROPHE + AND +
				"app_conv_id" + EQUALS + APOSTROPHE + convId +APOSTROPHE + AND + 
				"sub_type" + EQUALS + APOSTROPHE + ypSubType.ordinal() +APOSTROPHE;
		String sortOrder = "timestamp" + " DESC ";
		match = query(uri, whereClause, projection, null, sortOrder);

		if(match != null) {
			itemId = match[0].getHistoryId();
		}

		return itemId;
	}


    /**
     * Returns the last item of a conversation which matches the passed in
     * YPSubType and one of the types of the passed in transaction type
     * @param appId
     * @param peerAddresses
     * @param convId
     * @param ypSubType
     * @param transType valid values are TRANSACTIONTYPE_PTX or TRANSACTIONTYPE_PTT
     * @return Null if there is no item that matches the params, the TransactionHistory entry otherwise
     */
	public YFTransactionHistoryEntry queryLastItemId(long appId, String peerAddresses, long convId, YPSubType ypSubType, TransactionType transType){

		Uri uri = createQueryLastItemIdUri();
		YFTransactionHistoryEntry itemIdData = null;
		String ypType_ORed_List = getYPTypeListFromTransType(transType);
		String[] projection = null;
		YFTransactionHistoryEntry match[] = null;
		String whereClause = "application_id" + EQUALS + APOSTROPHE + appId +APOSTROPHE + AND +
				"peer_list" + EQUALS + APOSTROPHE + escapeSqlLiteral(peerAddresses) +APOSTROPHE + AND +
				"app_conv_id" + EQUALS + APOSTROPHE + convId +APOSTROPHE + AND + 
				"sub_type" + EQUALS + APOSTROPHE + ypSubType.ordinal() +APOSTROPHE + AND +
				ypType_ORed_List ;
		String sortOrder = "timestamp" + " DESC ";
		YFLog.i(TAG, "whereClause is " + whereClause);
		match = query(uri, whereClause, projection, null, sortOrder);

		if(match != null &&
		   match.length > 0) {
   		   itemIdData =  match[0];
		}

		return itemIdData;
	}	

	public long queryUnreadItemsIDsForAppConversationId(long convId, TransactionType transType) {

		int count = 0;
		String[] projection = new String[] {
				"_id"
		};
		YFTransactionHistoryEntry match[] = null;
		// Counts rows of the given transaction family in the conversation whose
		// read_receipt_status is 0.
		String whereClause = "app_conv_id" + EQUALS + APOSTROPHE + convId + APOSTROPHE + AND +
				getYPTypeListFromTransType(transType) + AND +
                "read_receipt_status" + EQUALS + APOSTROPHE + 0 + APOSTROPHE;
		match = query(whereClause, projection, null, null);

		if(match != null)
			count = match.length;

		return count;
	}	


	/**
	 * Builds a parenthesised OR of type ordinals. For PTT it gives "(type= 'a' OR type= 'b' OR
	 * type= 'c' OR type= 'd')", with each letter standing for that type's ordinal. The parentheses
	 * are needed because callers AND the result with other conditions. Without them the OR would
	 * bind loosest and match rows outside the conversation. Any other transaction type yields an
	 * empty pair of parentheses.
	 */
	private String getYPTypeListFromTransType(TransactionType transType) {
		String ORed_list = "(";
		switch (transType)
		{
		case TRANSACTIONTYPE_PTT:
			ORed_list = ORed_list +
			      "type" + EQUALS + APOSTROPHE + YPType.YP_HALF_DUPLEX_VOICE.ordinal() + APOSTROPHE + OR +  
		          "type" + EQUALS + APOSTROPHE + YPType.YP_ALERT.ordinal() + APOSTROPHE + OR +
		          "type" + EQUALS + APOSTROPHE + YPType.YP_FULL_DUPLEX_VOICE.ordinal() + APOSTROPHE + OR +
		          "type" + EQUALS + APOSTROPHE + YPType.YP_CALL_INVITE.ordinal() + APOSTROPHE ; 
		      break;
		case TRANSACTIONTYPE_PTX:
		    ORed_list = ORed_list + 
		          "type" + EQUALS + APOSTROPHE + YPType.YP_DATA_SHARE.ordinal() + APOSTROPHE + OR + 
		          "type" + EQUALS + APOSTROPHE + YPType.YP_NATIVE_SMS.ordinal() + APOSTROPHE + OR +
		          "type" + EQUALS + APOSTROPHE + YPType.YP_NATIVE_MMS.ordinal() + APOSTROPHE + OR + 
		          "type" + EQUALS + APOSTROPHE + YPType.YP_NATIVE_VOICE_CALL.ordinal() + APOSTROPHE + OR +
		          "type" + EQUALS + APOSTROPHE + YPType.YP_MEMBERSHIP.ordinal() + APOSTROPHE;
		      break;
        default: 
            break;
		}
		ORed_list = ORed_list + ")";
		return ORed_list;
	}

	private Uri createQueryLastItemIdUri() {
		Uri.Builder builder = YPHistoryData.CONTENT_URI.buildUpon();
		// limit=1 together with a descending-timestamp sort keeps only the newest match.
		builder.appendQueryParameter("limit", "1");
		builder.appendQueryParameter("include_native_dbs", "no");
		builder.appendQueryParameter("include_internal_messages", "no");
		builder.appendQueryParameter("include_internal_columns", "yes");
		Uri uri = builder.build();
		return uri;
	}	


	public YFTransactionHistoryEntry[] queryPeerList(String peerAddress) {

		String[] projection = new String[] {
				"_id",
				"peer_list",
				"peer_contact_id_list",

		};
		YFTransactionHistoryEntry match[] = null;
		String whereClause = null;
		// A LIKE with % on both sides, so this is a substring match. Searching for 123 also
		// returns a row whose peer list holds 91234. Only apostrophes are escaped, so % or _ in
		// the address act as wildcards.
		whereClause = "peer_list" + LIKE + APOSTROPHE + PERCENTAGE + escapeSqlLiteral(peerAddress) +PERCENTAGE + APOSTROPHE;
		match = query(whereClause,projection, null, null);	
		return match;
	}	


	public YFTransactionHistoryEntry[] query(long itemId) {

		YFTransactionHistoryEntry match[] = null;
		// The projection is null, so every column in getFullHistoryProjection is copied.
		String whereClause = "_id" + EQUALS + APOSTROPHE + itemId +APOSTROPHE;

		match = query(whereClause,null, null, null);

		return match;
	}

	public YFTransactionHistoryEntry queryEventID(long eventId){
	    YFTransactionHistoryEntry match[] = null;
		String whereClause = "event_id" + EQUALS + APOSTROPHE + eventId +APOSTROPHE;
		
		match = query(whereClause,null, null, null);
		// Returns null both when no row has the event id and when more than one does. A duplicated
		// event id cannot be told apart from a missing one here.
		if (match == null)
		{
			YFLog.d(TAG,"No Match found for eventID "+eventId);
			return null;
		}
		if (match.length != 1)
		{
			YFLog.d(TAG,"multiple entry in DB for eventID "+eventId);
			return null;
		}
		 return match[0];	  
	}
	
	public int updateHistoryTable(long itemId, HashMap<String, Object> updateKVDataList) {
		// Same result as update(itemId, map).
		return update(itemId, updateKVDataList);

	}

	/**
	 * Expects the cursor to already be on its first row. It makes one entry per row, in cursor
	 * order, in an array sized by getCount. Each projection name that has a branch is read into
	 * the matching setter, and names without a branch, such as duration, are skipped. A null
	 * projection means every column in getFullHistoryProjection.
	 */
	private YFTransactionHistoryEntry[] getResults(Cursor c, String[] projection) {

		if(null == projection)
			projection = getFullHistoryProjection();
		
		int numItemsInResult = c.getCount();
		YFLog.d(TAG, "Total results of the query is = " + numItemsInResult);
		YFTransactionHistoryEntry []resultSet = new YFTransactionHistoryEntry[numItemsInResult];
		
		int j = 0;
		YFTransactionHistoryEntry entry = null;
		do {
			entry = new YFTransactionHistoryEntry();
			for (int i = 0; i < projection.length; ++i) {
				if (projection[i].equals("_id")) {
					long id = c.getLong(c
							.getColumnIndex("_id"));
					entry.setHistoryId(id);
				} else if(projection[i].equals("group_conf_id"))
				{
					String conversationIdStr = c.getString(c.getColumnIndex("group_conf_id"));
					entry.setGroupConferenceId(conversationIdStr);
				} else if(projection[i].equals("group_info"))
				{
					String grpNameStr = c.getString(c.getColumnIndex("group_info"));
					entry.setGroupInfo(grpNameStr);	                
				} else if (projection[i].equals("event_id"))
				{
					// event_id, large_payload_url, ttl and read_receipt_status are looked up
					// allowing for a missing column (index -1) and skipped when absent. The other
					// columns are assumed to exist in the cursor.
					int columnIndex = -1;
					if (-1 != (columnIndex = c.getColumnIndex(projection[i])))
					{
						long eventId = c.getLong(columnIndex);
						entry.setEventId(eventId);
					}
				}else if (projection[i]
						.equals("timestamp")) {

					long timeStamp = c.getLong(c
							.getColumnIndex("timestamp"));
					entry.setTimeStamp(timeStamp);

				} else if (projection[i]
						.equals("app_conv_id")) {
					long app_conv_id = c.getLong(c
							.getColumnIndex("app_conv_id"));
					entry.setAppConversationId(app_conv_id);

				} else if (projection[i]
						.equals("mime_type")) {
					String mimeType = c.getString(c.getColumnIndex("mime_type"));
					entry.setMimeType(mimeType);
				} else if (projection[i]
						.equals("_data")) {
					String data = c.getString(c.getColumnIndex("_data"));
					entry.setData(data);	
				} else if (projection[i]
						.equals("app_metadata")) {
					String appMetaData = c.getString(c.getColumnIndex("app_metadata"));
					entry.setMetaData(appMetaData);
				} else if (projection[i]
						.equals("application_id")) {
					int appId = c.getInt(c.getColumnIndex("application_id"));
					entry.setApplicationId(appId);

				} else if (projection[i]
						.equals("originator_address")) {
					String origAddress = c.getString(c
							.getColumnIndex("originator_address"));
					entry.setOrignatorAddress(origAddress);

				} else if (projection[i]
						.equals("originator_contact_id")) {
					long contactId = c.getLong(c.getColumnIndex("originator_contact_id"));
					entry.setContactId(contactId);
				} 
				else if (projection[i]
						.equals("data_size")) {
					int dataSize = c.getInt(c.getColumnIndex("data_size"));
					entry.setDataSize(dataSize);

				} 
				else if (projection[i]
						.equals("direction")) {
					int direction = c.getInt(c.getColumnIndex("direction"));
					// The stored integer is turned back into a direction with fromOrdinal, so it
					// must be a valid ordinal of YPDirection.
					entry.setDirection(YPDirection.fromOrdinal(direction));
				} 
				else if (projection[i]
						.equals("status")) {
					int status = c.getInt(c.getColumnIndex("status"));
					entry.setStatus(YPStatus.toYPStatus(status));
				}
				else if (projection[i]
						.equals("peer_list")) {
					String peerList = c.getString(c.getColumnIndex("peer_list"));
					entry.setPeerList(peerList);


				} else if (projection[i]
						.equals("peer_contact_id_list")) {
					String peerContatdIdList = c.getString(c.getColumnIndex("peer_contact_id_list"));
					entry.setPeerIdList(peerContatdIdList);
				}
				else if (projection[i]
						.equals("large_payload_url")) {
					int columnIndex = -1;
					if (-1 != (columnIndex = c.getColumnIndex(projection[i])))
					{
						String url = c.getString(columnIndex);
						entry.setLargePayloadUrl(url);
					}
				}
				else if (projection[i]
						.equals("ttl")) {
						int columnIndex = -1;
					if (-1 != (columnIndex = c.getColumnIndex(projection[i])))
						{
							String ttl = c.getString(columnIndex);
							entry.setTtl(ttl);
						}
				}			
				else if (projection[i]
						.equals("type")) {
					int typeValue = c.getInt(c.getColumnIndex("type"));
					entry.setType(YPType.fromValue(typeValue));

				} else if (projection[i]
						.equals("sub_type")) {
					int typeValue = c.getInt(c.getColumnIndex("sub_type"));
					entry.setSubType(YPSubType.fromValue(typeValue));
				} else if (projection[i]
						.equals("participation_or_deliverystatus")) {
					String rawParticipationOrDeliverStatus = c.getString(c.getColumnIndex("participation_or_deliverystatus"));
					entry.setRawParticipationOrDeliveryStatus(rawParticipationOrDeliverStatus);
				} else if (projection[i].equals("read_receipt_status"))
				{
					int columnIndex = -1;
					if (-1 != (columnIndex = c.getColumnIndex(projection[i])))
					{
						int readReceiptStatus = c.getInt(columnIndex);
						entry.setReadReceiptStatus(readReceiptStatus) ;
					}
				}                
				else if (projection[i]
						.equals("unseen")) {
					// Only a stored 1 means unseen. A 0 or any other integer gives false.
					boolean unseen = (c.getInt(c
							.getColumnIndex("unseen")) == 1);
					entry.setUnseen(unseen);
				}              
			}
			YFLog.d(TAG, "Addding the "+ j + " entry");
			resultSet[j++] = entry;
		} while (c.moveToNext());		
		return resultSet;
	}

	private String[] getFullHistoryProjection() {
			// Column order here sets the order in which getResults fills each entry. duration is
			// requested but has no branch in getResults, so it never reaches the entry.
			return new String[] { "_id",
					"app_metadata",
					"application_id",
					"app_conv_id",
					"group_conf_id", 
					"_data",
					"data_size",
					"direction",
					"duration",
					"group_info",
					"mime_type",
					"originator_address",
					"originator_contact_id",
					"participation_or_deliverystatus",
					"peer_contact_id_list",
					"peer_list",
					"status",
					"sub_type",
					"timestamp",
					"type",
					"unseen",
					"event_id",
					"ttl",
					"large_payload_url",
					"read_receipt_status",
			};
	}


	public YFTransactionHistoryEntry getLatestEntryForAppAndConversation(long conversationId, int appId) {
		// Calls the resolver directly instead of going through query, so an SQLiteException is not
		// caught here. The URI includes native databases, filters by app id and limits to one row,
		// and the descending timestamp sort makes that row the newest. It returns null when
		// nothing matches.
		String[] projection = new String[] {
				"_id",
				"type",
				"timestamp",			
				"app_conv_id",
				"originator_address",

		};

		Uri uri = createQueryLatestEntryForAppAndConversationUri(appId);

		String where = "app_conv_id" + "='" + conversationId +"'";
		String sortOrder = "timestamp" + " DESC";

		Cursor cursor = mContentResolver.query(uri, projection, where, null, sortOrder);

		YFTransactionHistoryEntry entry = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				YFTransactionHistoryEntry[] results = getResults(cursor,projection);
				if (results != null && results.length > 0) {
					entry = results[0];
				}
			} else
				YFLog.e(TAG, "empty cursor");

			cursor.close();
		}

		return entry;
	}


	private Uri createQueryLatestEntryForAppAndConversationUri(int appId) {
		Uri.Builder builder = YPHistoryData.CONTENT_URI.buildUpon();
		builder.appendQueryParameter("limit", "1");
		builder.appendQueryParameter("include_native_dbs", "yes");
		builder.appendQueryParameter("include_internal_columns", "yes");
		builder.appendQueryParameter("include_internal_messages", "no");
		// The app id travels as a query parameter instead of in the where clause.
		builder.appendQueryParameter("app_id_filter", Integer.toString(appId));
		Uri uri = builder.build();
		return uri;
	}

	public void notifyOfChangeToNativeTypes() 
	{
	    // Signals observers of the history URI that the data changed. No row is written.
	    mContentResolver.notifyChange(YPHistoryData.CONTENT_URI, null);	    
	}

	/**
	 * internal method that is used to gather the history entries joined with the
	 * conversation table. 
	 * the client has to pass in a valid whereClause. the whereClause can contain
	 * fully qualified columns, e.g. ... events_history.peer_list    ...
	 * the result can only contain columns from the history table, no columns from the conversations.
	 * @param whereClause
	 * @param historyProjection
	 * @return matching entries or null
	 */
	public YFTransactionHistoryEntry [] queryHistoryTableJoinedToConversationTable(String whereClause, String[] historyProjection) 
	{
		YFTransactionHistoryEntry[] entries = null;
		// Skips the content provider and runs raw SQL on the adapter's database while holding the
		// adapter's monitor. The cursor returns every history column, and historyProjection only
		// decides which of them getResults copies. A null projection copies them all. It returns
		// null when nothing matches.
		YFDatabaseAdapter adapter = YFDatabaseAdapter.getInstance(YFCore.getInstance().getApplicationContext());
		synchronized (adapter)
		{
			SQLiteDatabase db = adapter.openDB();

			String rawSql = createJoinSQLClause(whereClause);

			Cursor cursor = db.rawQuery(rawSql,null);
			
			if( cursor != null )
			{
				if( cursor.moveToFirst() )
				{
					YFLog.i(TAG,"query returned result");

					entries = getResults(cursor,historyProjection);
				}

				cursor.close();
			}
			else
			{
				YFLog.i(TAG,"query returned null cursor");
			}
		}
		return entries;
	}

	private String createJoinSQLClause(String whereClause) {
		// A null where clause selects the whole join, with no WHERE added.
		String joinSQLClause = createBaseJoinSQLClause();
		if (null != whereClause)
		{
			joinSQLClause = joinSQLClause + " WHERE " + whereClause;
		}
		return joinSQLClause;
	}

	/**
	 * 
	 * @return the base join of the history table with the conversation table
	 */
	private static String createBaseJoinSQLClause() 
	{
		// Produces "SELECT <history columns> FROM events_history INNER JOIN conversations ON
		// events_history.app_conv_id = conversations._id". History rows without a matching
		// conversation are left out.
		String sqlString = "SELECT " + getAllFullyQualifiedHistoryColumns() + " FROM " + "events_history" + 
				" INNER JOIN " + "conversations" + 
				" ON " + "events_history" + "." + "app_conv_id" +
				" = " + "conversations" + "." + "_id";

		return sqlString;
	}

	private static String getAllFullyQualifiedHistoryColumns() 
	{
		// Every column is qualified with events_history, so the join has no ambiguous names such
		// as _id, which both tables have.
		String  allHistColumns = "events_history._id, events_history.app_metadata, events_history.application_id, " +
				"events_history.app_conv_id, events_history._data, events_history.data_size, " +
				"events_history.direction, events_history.duration, events_history.group_info, " +
				"events_history.mime_type, events_history.originator_address, events_history.originator_contact_id, " +
				"events_history.participation_or_deliverystatus, events_history.peer_contact_id_list, " +
				"events_history.peer_list, events_history.status, events_history.sub_type, " +
				"events_history.timestamp, events_history.type, events_history.group_conf_id, " +
				"events_history.unseen, events_history.event_id, events_history.ttl, " +
				"events_history.large_payload_url, events_history.read_receipt_status";
		return allHistColumns;
	}

	/**
	 * 
	 * @param newDelStatus delivery rcpt received for YP_DELIVERED..NOT downloaded
	 * @param sender
	 * @param originalEventIds eventIds for which you downloaded
	 * @param metaDataList optional metadata per event id
	 * @return list of item ids which could be updated
	 */
	public synchronized ArrayList<YPParcelableLong> updateDeliveryStatusOfOriginalEvents(YPParticipationOrDeliveryStatus newDelStatus,
			YPAddress sender, String[] originalEventIds, List<String> metaDataList) 
	{
		// For each original event id, it reads the current single-peer status, picks the metadata
		// at the same index, works out the status to write, and applies it to the sender's
		// position. It collects the item ids that were written. All of this holds this object's
		// monitor and then the adapter's, and runs in one adapter transaction.
		ArrayList<YPParcelableLong> updatedItemIds = new ArrayList<YPParcelableLong>();

		YFDatabaseAdapter adapter = YFDatabaseAdapter.getInstance(YFCore.getContext());
		synchronized (adapter)
		{
			boolean individualUpdateFailed = false;
			int counter = 0;
			adapter.beginTransaction();
			try {
			for(counter = 0 ; counter < originalEventIds.length ;counter ++)
			{
				String eventIdStr = originalEventIds[counter];
				// Each entry must be a decimal long. Long.parseLong throws NumberFormatException
				// on anything else, and that exception leaves the method after the finally block
				// has run.
				long eventID = Long.parseLong(eventIdStr);
				String[] deliveryStatusArray = getDeliveryStatus(eventID);
				// An event with several peers yields more than one array element, so its current
				// status reads as YP_UNKNOWN.
				YPParticipationOrDeliveryStatus currDelStatus = getIndividualDeliveryStatus(deliveryStatusArray);
				YFLog.i(TAG, "Current Delivery Status is " + currDelStatus);
				String metaData = null;
				try
				{
					// A metadata list shorter than the id list leaves the later events with null
					// metadata. getUpdateDeliveryStatusIfRequired rejects null metadata for
					// YP_DELIVERED.
					metaData = metaDataList.get(counter);
				}
				catch(IndexOutOfBoundsException iobe){
					YFLog.i(TAG,"metaData is null");
				}
				YPParticipationOrDeliveryStatus newDelStatusUpdated = getUpdateDeliveryStatusIfRequired(newDelStatus, metaData, currDelStatus);
				// Null means the current status does not allow this change, so the event is
				// skipped and nothing is written.
				if (newDelStatusUpdated == null)
				{
					YFLog.w(TAG,"Update Delivery Status: EventID " + eventID  + " Currently in " + currDelStatus 
							+ ". Cannot assign " + newDelStatus +" to it.");
				}
				else
				{
					YFLog.i(TAG,"Update Delivery Status: EventID " + eventID  + " Currently in " + currDelStatus 
							+ ". Updating that to " + newDelStatusUpdated );
					try{
						YPParcelableLong outItemId = new YPParcelableLong();
						// The single-event overload returns 0 only after it finds the sender in
						// the peer list and the row update succeeds. Only then is the item id
						// added.
						if (0 == updateParticipationDeliveryStatus(eventID, sender, newDelStatusUpdated, outItemId))
						{
							updatedItemIds.add(outItemId);
						}
						else
						{
							YFLog.e(TAG,"failed to update delivery status of event Id " + eventIdStr);
							individualUpdateFailed = true;
						}
					} catch (Exception e)
					{
						e.printStackTrace();
						individualUpdateFailed = true;
					}
				}
			}
			} finally {
				// Runs whether the loop finished or threw, so every write made before that point
				// is committed.
				adapter.setTransactionSuccessful();
				adapter.endTransaction();
			}
		}
		return updatedItemIds;
	}	


	/**
	 * 
	 * @param deliveryStatusArray has to contain only one value. 
	 * @return assigns enum and YP_UNKNOWN. no errors
	 */
	public YPParticipationOrDeliveryStatus getIndividualDeliveryStatus(
			String[] deliveryStatusArray) {
		// Falls back to YP_UNKNOWN for a null array, an array whose length is not 1, or text that
		// is not an integer. For example, ["4"] gives the status for 4, and ["3","4"] gives
		// YP_UNKNOWN.
		YPParticipationOrDeliveryStatus currDelStatus = YPParticipationOrDeliveryStatus.YP_UNKNOWN;
		if (deliveryStatusArray != null 
				&& deliveryStatusArray.length == 1)
		{
			try
			{
				currDelStatus = YPParticipationOrDeliveryStatus.toYPParticipationOrDeliveryStatus(Integer.parseInt(deliveryStatusArray[0])); 
			}catch (Exception e)
			{
				e.printStackTrace();
				YFLog.e(TAG,"Could not get the delivery status for " +deliveryStatusArray[0]);
			}
		}
		return currDelStatus;
	}


	/**
	 * 
	 * @param newDelStatus either delivered or read received
	 * @param metaData or null . null in case of read receipt. metadata in case of download receipt. 
	 * @param currDelStatus  current delivery status
	 * @return null , newDelStatus or other enum
	 */
	public YPParticipationOrDeliveryStatus getUpdateDeliveryStatusIfRequired(
			YPParticipationOrDeliveryStatus newDelStatus, String metaData,
			YPParticipationOrDeliveryStatus currDelStatus) {

		// Picks the status to store, or null for no change. YP_DELIVERED needs metadata, is
		// refined by the receipt type, and is then checked against the current status. YP_READ
		// needs null metadata and a current status that is not yet read. A read on top of a
		// download result becomes the combined state: with current YP_TARGET_DOWNLOADED and no
		// metadata, the result is YP_TARGET_READ_AND_DOWNLOADED. Any other new status returns
		// null.
		YPParticipationOrDeliveryStatus outNewDelStatus = null;
		if (newDelStatus == YPParticipationOrDeliveryStatus.YP_DELIVERED)
		{
		    YFLog.i(TAG,"metaData is "+ metaData);
			if (metaData == null)
			{
				YFLog.i(TAG,"delivery receipt (delivery / download) without metadata. Invalid!!");
				return null;
			}
			else
			{
				outNewDelStatus = 
						getUpdateDeliveryStatusByDeliveryReceiptIfRequired(newDelStatus, metaData, currDelStatus);
				if (!isDelieveryStatusAppropriate(outNewDelStatus, currDelStatus))
				{
					outNewDelStatus = null;
				}
			}
		}
		else if (newDelStatus == YPParticipationOrDeliveryStatus.YP_READ)
		{
			if (metaData == null && 
					isReadStatusAppropriate(currDelStatus))// check for read
			{
				outNewDelStatus = newDelStatus;
				if (currDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_DOWNLOAD_FAILED)
				{
					outNewDelStatus = YPParticipationOrDeliveryStatus.YP_TARGET_READ_AND_DOWNLOAD_FAILED;
				}
				else if (currDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_DOWNLOADED)
				{
					outNewDelStatus = YPParticipationOrDeliveryStatus.YP_TARGET_READ_AND_DOWNLOADED;
				}
			}
			else
			{
				outNewDelStatus = null;
			}
		}
		return outNewDelStatus;

	}


    public YPParticipationOrDeliveryStatus getUpdateDeliveryStatusByDeliveryReceiptIfRequired(
            YPParticipationOrDeliveryStatus newDelStatus, String metaData,
            YPParticipationOrDeliveryStatus currDelStatus) {
        YFLog.i(TAG, "Checking if Delivery Status needs change. NewDelStatus= " + newDelStatus + ", currDelStatus = " + currDelStatus + ", metaData = " + metaData);
        // A null prefix means only the plain delivery text "DLRY" is recognised. Any other
        // metadata is then treated as an unknown receipt.
        String downloadReceiptPrefix = getDownloadReceiptPrefix();
        // Starts as YP_DELIVERED. A plain delivery receipt, a percentage other than -1 or 100, or
        // unknown metadata leaves it that way.
        YPParticipationOrDeliveryStatus newDelStatusProcessed = newDelStatus;
        if (newDelStatus != YPParticipationOrDeliveryStatus.YP_DELIVERED) 
        {
            YFLog.i(TAG, "This is not for YP_DELIVERY: " + newDelStatus + " Dont process it.");
            return null;
        } 
        
        // metaData is either the delivery receipt message or the download receipt prefix followed by a percentage
        if (metaData.equals("DLRY"))
        {
            YFLog.i(TAG, "This is delivery Receipt");
        } else if (downloadReceiptPrefix != null && metaData.startsWith(downloadReceiptPrefix))
        {
            YFLog.i(TAG, "This is download Receipt");
            
            try
            {
                // The text after the prefix must be an integer. For example, the prefix followed
                // by 100 becomes 100.
                String percentageStr = metaData.substring(downloadReceiptPrefix.length());
                int percentage = 0;
                try
                {
                    percentage = Integer.parseInt(percentageStr);
                } catch (Exception e)
                {
                    // The parse failure is rethrown as YFException so that the outer catch can set
                    // the result to null.
                    throw new YFException(1001,
                            "Cannot get integer from " + percentageStr);
                }
                YFLog.i(TAG, "PERCENTAGE IS " + percentage);
                switch (percentage)
                {
                    // -1 means the download failed and 100 means it succeeded. If the peer has
                    // already read the item, either result becomes the combined read-and-download
                    // state.
                    case -1:
                    {
                        // download failed
                        newDelStatusProcessed = YPParticipationOrDeliveryStatus.YP_TARGET_DOWNLOAD_FAILED;
                        if (currDelStatus == YPParticipationOrDeliveryStatus.YP_READ)
                        {
                            newDelStatusProcessed = YPParticipationOrDeliveryStatus.YP_TARGET_READ_AND_DOWNLOAD_FAILED;
                        }
                        break;
                    }
                    case 100: {
                        // download succeeded
                        newDelStatusProcessed = YPParticipationOrDeliveryStatus.YP_TARGET_DOWNLOADED;
                        if (currDelStatus == YPParticipationOrDeliveryStatus.YP_READ)
                        {
                            newDelStatusProcessed = YPParticipationOrDeliveryStatus.YP_TARGET_READ_AND_DOWNLOADED;
                        }
                        break;
                    }
                    default:
                    {
                        // any other percentage leaves the status unchanged
                        break;
                    }
                }
            } catch (YFException yfe)
            {
                // An unparsable percentage yields null, and the caller then writes nothing.
                newDelStatusProcessed = null;
                YFLog.e(TAG, "" + yfe.getMessage());
            }
        } else
        {
            YFLog.i(TAG, "This is UNKLNOWN Receipt with metaData = " +metaData );
            
        }
        // Enum constants are singletons, so comparing with == is enough to see whether the status
        // changed.
        if (newDelStatusProcessed == newDelStatus)
        {
            YFLog.i(TAG, "Delivery Status remains as " + newDelStatus);
        } 
        else
        {
            YFLog.i(TAG, "Delivery Status changed from " + newDelStatus + " to " + newDelStatusProcessed);
        }
        return newDelStatusProcessed;
    }	

	protected String getDownloadReceiptPrefix() {

		// Separate so that a subclass can return another prefix. That prefix is what
		// getUpdateDeliveryStatusByDeliveryReceiptIfRequired looks for.
		String downloadReceiptPrefix = YFReceiptGenerator.getInstance().getDownloadReceiptPrefix();
		return downloadReceiptPrefix;
	}	


	/**
	 * 
	 * @param newDelStatus new one to update
	 * @param currDelStatus  current one
	 * @return return true if ok
	 */
	private boolean isDelieveryStatusAppropriate(
			YPParticipationOrDeliveryStatus newDelStatus,
			YPParticipationOrDeliveryStatus currDelStatus) {

		//just in case check if at all required.
		if(newDelStatus == null || newDelStatus == currDelStatus) 
		{
			// Null, or a status the peer already has, means there is nothing to write.
			return false;
		}
		//rule 1 : if new is DELIVERED and old is already downloaded, download failed or read
		// DONT update
		if (newDelStatus == YPParticipationOrDeliveryStatus.YP_DELIVERED)
		{
			// A plain delivery never replaces a download or read state. For example, current
			// YP_READ with new YP_DELIVERED returns false, and the read state is kept.
			if (currDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_DOWNLOAD_FAILED 
					|| currDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_DOWNLOADED
					|| currDelStatus == YPParticipationOrDeliveryStatus.YP_READ
					|| currDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_READ_AND_DOWNLOAD_FAILED
					|| currDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_READ_AND_DOWNLOADED){
				return false;
			}
		}
		//rule 2 if old is read and downloaded and new is download OK
		if(newDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_DOWNLOADED &&
				currDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_READ_AND_DOWNLOADED)
		{
			// These two rules stop a download result from replacing the combined read-and-download
			// state, which already includes it.
			return  false;
		}
		//rule 3 if old is read and download failed and new is Download failed
		if(newDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_DOWNLOAD_FAILED &&
				currDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_READ_AND_DOWNLOAD_FAILED)
		{
			return  false;
		}

		return true;
	}	

	private boolean isReadStatusAppropriate(YPParticipationOrDeliveryStatus currDelStatus) {

		// Any state that already includes a read rejects another read receipt. All other states,
		// including YP_UNKNOWN, accept it.
		if(currDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_READ_AND_DOWNLOAD_FAILED 
				|| currDelStatus == YPParticipationOrDeliveryStatus.YP_READ
				|| currDelStatus == YPParticipationOrDeliveryStatus.YP_TARGET_READ_AND_DOWNLOADED)
			return false;

		return true;
	}	


	/**
	 * 
	 * @param eventIds events to update
	 * @param readReceiptStatus new read receipt status
	 */
	public synchronized void updateReadReceiptStatus(long[] eventIds, int readReceiptStatus)
	{
		// A null or empty array is rejected before the transaction begins. The status is validated
		// once here and again for each event.
		if ((null == eventIds) || (1 > eventIds.length))
		{
			throw new YFRuntimeException(1005,"invalid eventId param for updateReadReceiptStatus");
		}
		YFReceiptUtility.validateReadReceiptStatus(readReceiptStatus);

		YFDatabaseAdapter adapter = YFDatabaseAdapter.getInstance(YFCore.getInstance().getApplicationContext());
		synchronized (adapter)
		{
			// Each failed event is noted, and the loop moves on to the next one. The transaction
			// is still marked successful, so the events that did update are committed before the
			// 1001 exception reports the failure.
			boolean individualUpdateFailed = false;
			adapter.beginTransaction();
			for (long eventId : eventIds) 
			{
				try
				{
					updateReadReceiptStatus(eventId, readReceiptStatus);
				} catch ( YFRuntimeException yfre)
				{
					individualUpdateFailed = true;
				}
			}
			adapter.setTransactionSuccessful();
			adapter.endTransaction();
			if (individualUpdateFailed)
			{
				throw new YFRuntimeException(1001,"updateByEventId failed");
			}
		}
	}
	
	
	public void updateReadReceiptStatus(long eventId, int readReceiptStatus)
	{
		YFReceiptUtility.validateReadReceiptStatus(readReceiptStatus);
		ContentValues cv = new ContentValues();
		// read_receipt_status is not status or timestamp, so updateByEventItd changes only the
		// history rows and leaves the conversation alone.
		cv.put("read_receipt_status", readReceiptStatus);
		int updateStatus = updateByEventItd(eventId, cv);
		if (0 != updateStatus)
		{
			// The error code from updateByEventItd becomes the exception code, which is 1001 when
			// no row has the event id.
			throw new YFRuntimeException(updateStatus,"updateByEventId failed");
		}
	}


	/**
	 * Writes only when the stored flag differs from the requested one, so repeating the same value
	 * returns 0 without a write or an unread-count change. An unknown item returns 1006. A real
	 * change goes through update, which passes it on to the conversation's unread count.
	 */
	public synchronized int updateUnseenStatus(long itemId, boolean unseen)
	{
		YFDatabaseAdapter adapter = YFDatabaseAdapter.getInstance(YFCore.getContext());
		synchronized (adapter)
		{
			adapter.beginTransaction();
			int updateStatus = 1001;

			YFTransactionHistoryEntry historyData = YFCore.getInstance().getTransactionHistoryManager().get_ConvID_Type_HistoryID_ByItemID(itemId);
			if (historyData == null)
			{
				// An unknown item, answered as deleteItem answers it; the transaction still ends.
				updateStatus = 1006;
			}
			else if (historyData.getUnseen() != unseen)
			{
				ContentValues contentValues = new ContentValues();
				contentValues.put("unseen", unseen);
				updateStatus = update(itemId, contentValues);
			}
			else
			{
				updateStatus = 0;
			}
			// Reached on every path, so the transaction always ends before the method returns.
			adapter.setTransactionSuccessful();
			adapter.endTransaction();
			return updateStatus;
		}
	}


	public synchronized void updateResponseData(long eventId, String data, String mimeType)
	{
		// Sets _data and mime_type on every row with the event id, inside one adapter transaction.
		// It throws YFRuntimeException with the returned code only after the transaction has
		// ended.
		int updateStatus = 1001;
		ContentValues contentValues = new ContentValues();
		contentValues.put("_data", data);
		contentValues.put("mime_type", mimeType);
		YFDatabaseAdapter adapter = YFDatabaseAdapter.getInstance(YFCore.getInstance().getApplicationContext());
		synchronized (adapter)
		{
			adapter.beginTransaction();
			updateStatus = updateByEventItd(eventId, contentValues);
			adapter.setTransactionSuccessful();
			adapter.endTransaction();
		}
		if (0 != updateStatus)
		{
			throw new YFRuntimeException(updateStatus,"updateByEventId failed");
		}
	}

	public int removeThisConfIdFromAllHistory(String confId) 
	{
		YFLog.i(TAG,"updateAllConversations");

		HashMap<String,Object> updateKVDataList = new HashMap<String,Object>();
		// A null value stored under group_conf_id goes through buildContentValues as a null
		// String, so the column is cleared. The method returns how many rows had that conference
		// id.
		updateKVDataList.put("group_conf_id", null);
		ContentValues cv = buildContentValues(updateKVDataList);
		int rows = mContentResolver.update(YPHistoryData.CONTENT_URI, cv, "group_conf_id" + "='" + escapeSqlLiteral(confId) + "'", null);
		YFLog.i(TAG,"rows updated: "+ rows);
		return rows;
	}

	    public String 	queryPeerAddresses(long itemId) {
	        String peerAddresses= null;
	        String[] projection = new String[] {
	                "peer_list",
	        };

	        YFTransactionHistoryEntry match[] = null;
	        String whereClause = "_id" + EQUALS + APOSTROPHE + itemId +APOSTROPHE;
	        // Reads through the URI that includes internal messages. It returns the peers joined
	        // with commas, or null when the item is missing or its peer list is null or empty.
	        Uri uri = createQueryMimeTypeUri();
	        match = query(uri,whereClause,projection, null, null);
	        if(match != null)
	        {
	            List<String> peerAddrList = match[0].getPeerAddressList();
	            if ((peerAddrList != null) && (!peerAddrList.isEmpty()))
	                peerAddresses = YFDataUtility.getDataStringForStrings(peerAddrList, ",");
	        }
	        return peerAddresses;
	    }

	/**
	 * Doubles apostrophes so a value can be placed inside a quoted SQL literal.
	 * null is returned unchanged.
	 */
	private static String escapeSqlLiteral(String value)
	{
		if (value == null)
		{
			return null;
		}
		// Example: a'b becomes a''b, which SQL reads back as a'b inside the surrounding quotes.
		return value.replace("'", "''");
	}
	
}
