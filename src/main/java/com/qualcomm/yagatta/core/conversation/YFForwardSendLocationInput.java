package com.qualcomm.yagatta.core.conversation;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;

public class YFForwardSendLocationInput
{
	/**
	 * MetaData associated with the message
	 */
	private String metadata = null;
	/**
	 * Getter for the meta data associated with the message
	 * 
	 */
	public String getMetadata()
	{
		return metadata;
	}

	/**
	 * The Full Location Data
	 */
	
	private String locationData = null;
	/**
	 * Getter for the location data to be forwarded
	 * 
	 */
	public String getLocation()
	{
		return locationData;
	}

	/**
	 * Resolved once at class load, so YFCore must be ready before the first location forward.
	 */
	private static final YFTransactionHistoryManager hm= YFCore.getInstance().getHistoryManager();
	/**
	 * Reads the location text from _data plus app metadata; no mime type is fetched. Only hist[0]
	 * is read, so the item must exist.
	 */
	public YFForwardSendLocationInput(long itemID)
	{
		String[] projection = { "_data", "app_metadata"};
		YFTransactionHistoryEntry[] hist = null;
		String where = null;
		
		where = "_id= '" + itemID + "'";
				
		/* Get the data and meta data */
		hist = hm.query(where, projection, null, null);
		locationData = hist[0].getData();
		metadata = hist[0].getAppMetaData();
	
	}
}
