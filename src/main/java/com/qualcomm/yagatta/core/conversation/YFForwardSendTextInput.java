/*
 * Loads a stored message's text and app metadata from the transaction history by item id, so that
 * a text item can be forwarded. The constructor does the whole lookup at once through the shared
 * history manager, logs both values and stores them through the setters. The getters then return
 * them, and the setters let a caller replace either value before it is sent.
 */
package com.qualcomm.yagatta.core.conversation;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFForwardSendTextInput
{
	private static String TAG = "YFForwardSendTextInput";
	
	private String msgText = null;
	private String metadata = null;
	
	/**
	 * Getter for the message from the conversation
	 * 
	 */
	public String getMsgText()
	{
		return msgText;
	}
	public void setMsgText(String mText)
	{
		msgText=mText;
	}
	
	/**
	 * Getter for the meta data associated with the message
	 * 
	 */
	public String getMetadata()
	{
		return metadata;		
	}
	public void setMetadata(String metaData)
	{
		metadata=metaData;
	}
	
	private static final YFTransactionHistoryManager hm= YFCore.getInstance().getHistoryManager();
	
	public YFForwardSendTextInput(long itemID)
	{
		
		String msgText =null, appMetaData = null;
		String[] projection = { "_data", "app_metadata" };
		YFTransactionHistoryEntry[] hist = null;
		String where = null;
		
		where = "_id= '" + itemID + "'";
		
		/* Get the msg text and meta data */
		hist = hm.query(where,projection, null, null);
		// Only the first entry returned is read, and the id is assumed to match a row; the _data
		// column holds the message text.
		msgText = hist[0].getData();
		appMetaData = hist[0].getAppMetaData();
		
		YFLog.v(TAG, "Message Text is "+msgText);
		YFLog.v(TAG, "MetaData is "+appMetaData);
		
		setMsgText(msgText);
		setMetadata(appMetaData);
		
	}
}
