package com.qualcomm.yagatta.core.conversation;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;

public class YFForwardSendFileInput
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
	 * Mime Type of the file
	 */
	private String mimeType = null;
	/**
	 * Getter for the mime type of the file to be forwarded
	 * return The mimeType of the message
	 * 
	 */
	public String getMimeType()
	{
		return mimeType;
	}

	/**
	 * The full path on the SDCard for the file
	 */
	private String sdcardFilePath = null;
	/**
	 * Getter for the sdcard full path for the file to be forwarded
	 * 
	 */
	public String getSDCardFilePath()
	{
		return sdcardFilePath;
	}

	/**
	 * Resolved once when the class loads, so YFCore must already hold its history manager before
	 * the first file forward.
	 */
	private static final YFTransactionHistoryManager hm= YFCore.getInstance().getHistoryManager();
	/**
	 * Reads the stored path, app metadata and mime type of one history item. The item must exist:
	 * only hist[0] is read, with no check for an empty result.
	 */
	public YFForwardSendFileInput(long itemID)
	{
		String[] projection = { "_data", "app_metadata", "mime_type" };
		YFTransactionHistoryEntry[] hist = null;
		String where = null;
		
		where = "_id= '" + itemID + "'";
				
		/* Get the data and meta data */
		hist = hm.query(where, projection, null, null);
		metadata = hist[0].getAppMetaData();
		mimeType = hist[0].getMimeType();
		sdcardFilePath = hist[0].getData();
	
	}
}
