/*
 * Maps each normalized address to the ids of native conversation threads that include it.
 * initializeCache builds the map by joining two provider queries: canonical addresses give each
 * address a recipient id, and conversations give each thread its space-separated recipient ids.
 * put, get and delete normalize the address the same way as the build. All three need
 * initializeCache to have run, since the map is null until then.
 */
package com.qualcomm.yagatta.core.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * YFAddressToThreadIdsCache implements a cache of the list of native ThreadIds
 * corresponding for an address
 * 
 * The key is the address
 * The value is set of native Ids
 * 
 */
public class YFAddressToThreadIdsCache {

	/**
	 * Null until the first initializeCache call; put, get and delete on a null map throw
	 * NullPointerException.
	 */
	private Map<String, List<Long>> addressToThreadIdsMap = null;
	
	private Context context;
	
	public YFAddressToThreadIdsCache(Context context) {
		this.context = context;
	}

	/**
	 * Build the cache
	 * @param recreateIfExists rebuild the cache even if it already exists
	 */
	public void initializeCache(boolean recreateIfExists) {
		// Passing false makes repeated calls cheap, since an existing map is kept.
		createAddressToThreadIdsMap(recreateIfExists);
	}
	
	
	public List<Long> put(String address, List<Long> threadIds){
		String normalizedPhoneNumber = YFUtility.getNormalizedAddressForMatching(address);
		return addressToThreadIdsMap.put(normalizedPhoneNumber, threadIds);
	}

	public List<Long> get(String address){
		String normalizedPhoneNumber = YFUtility.getNormalizedAddressForMatching(address);
		return addressToThreadIdsMap.get(normalizedPhoneNumber);
	}
	
	public List<Long> delete(String address){
		String normalizedPhoneNumber = YFUtility.getNormalizedAddressForMatching(address);
		return addressToThreadIdsMap.remove(normalizedPhoneNumber);
	}
	

	
	/**
	 * Synchronized method and if the map already exists, it will only recreate it if
	 * recreateIfExists is true.
	 * @param recreateIfExists
	 */
	synchronized private void createAddressToThreadIdsMap(boolean recreateIfExists /* Recreate the Map if it exists already */) {
		// Only refresh this data, if necessary
		if ( (addressToThreadIdsMap == null) || recreateIfExists) { 
			// A fresh map is built and swapped in, so entries added by put before a rebuild are
			// discarded.
			addressToThreadIdsMap = new HashMap<String, List<Long>>();

			Map<String, Long> addressToRecipientIdMap = createAddressToRecipientIdMap();
			Map<Long, List<Long>> recipientIdToThreadIdsMap = createRecipientIdToThreadIdsMap();
			
			for (String address : addressToRecipientIdMap.keySet()){
				Long recipientId = addressToRecipientIdMap.get(address);
				// An address whose recipient id appears in no conversation is stored with a null
				// list, so get returns null for it just as for an unknown address.
				if (recipientId != null){
					List<Long> threadIds = recipientIdToThreadIdsMap.get(recipientId);
					addressToThreadIdsMap.put(address, threadIds);
				}
			}
		}		
	}

	private Map<String, Long> createAddressToRecipientIdMap() {
		Map<String, Long>  addressToRecipIdMap = new HashMap<String, Long>();
		addressToRecipIdMap = new HashMap<String, Long>();
        
		Cursor canonical = context.getContentResolver().query(
				Uri.parse("content://mms-sms/canonical-addresses"), 
				null, null, null, null);
			
		while (canonical != null && canonical.moveToNext()) {
			String address = canonical.getString(canonical.getColumnIndex("address"));
			Long recipientId = canonical.getLong(canonical.getColumnIndex("_id"));
			// Empty or null addresses are skipped. When two raw addresses normalize alike, the
			// later row's id is kept.
			if (recipientId != null && address != null && !address.equals("")) {
				addressToRecipIdMap.put(YFUtility.getNormalizedAddressForMatching(address), recipientId);
			}
		}
		// Closed after the loop; a null cursor yields an empty map.
		if (canonical != null) {
			canonical.close();
		}
		return addressToRecipIdMap;
	}

	private Map<Long, List<Long>> createRecipientIdToThreadIdsMap() {
		Map<Long, List<Long>> recipientIdToThreadIdsMap = new HashMap<Long, List<Long>>();
		
		final String[] CONVERSATION_COLUMNS = new String[] {
				"_id",
				"recipient_ids"};

		// Only _id and recipient_ids are requested from the conversations query.
		Cursor conversations = 
				context.getContentResolver().query(
						Uri.parse("content://mms-sms/conversations?simple=true"),
						CONVERSATION_COLUMNS, null, null, null);			
		
		while (conversations != null && conversations.moveToNext()) {
			String recipientIds = conversations.getString(conversations.getColumnIndex("recipient_ids"));
			Long threadId = conversations.getLong(conversations.getColumnIndex("_id"));
            updateRecipientIdToThreadIdsMap(recipientIdToThreadIdsMap, recipientIds, threadId);
		}
		
		if (conversations != null) {
			conversations.close();
		}
		
		return recipientIdToThreadIdsMap;
	}
	
	/**
	 * Adds the threadId to the list of every recipient id in the space-separated recipientIds
	 * */
	void updateRecipientIdToThreadIdsMap(Map<Long, List<Long>> recipientIdToThreadIdMap, String recipientIds, Long threadId) {
		// Threads with a null id or an empty recipient string add nothing. For thread 7 with
		// recipient ids "3 5", recipients 3 and 5 each gain 7 in their lists, and a list is
		// created the first time an id is seen.
		if (threadId != null && recipientIds != null && !recipientIds.equals("")) {
			
			String[] recipientIdStringArray = recipientIds.split(" ");
			
			for (String recipientIdString : recipientIdStringArray) {
				List<Long> threadIds = recipientIdToThreadIdMap.get(Long.valueOf(recipientIdString));
				
				if (threadIds != null) {
					threadIds.add(threadId);
				} else {
					threadIds = new ArrayList<Long>();
					threadIds.add(threadId);
					recipientIdToThreadIdMap.put(Long.valueOf(recipientIdString), threadIds);
				}
			}
			
		}
	}

	
}
