/*
 * Marks rows of the device's SMS content provider as read and deletes them, through the
 * ContentResolver of the Context given at construction. Addresses shorter than ten characters, or
 * null, are matched exactly. Longer ones are normalized with YFUtility and matched as a suffix
 * with LIKE, so stored numbers that carry an extra prefix still match.
 */
package com.qualcomm.yagatta.core.conversation.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

/**
 * 
 * Service for performing actions on the native SMS Uri
 * 
 */
public class YFSMSServiceImpl implements IYFSMSService {

	private Context mContext;
	
	private static final String TAG = "YFSMSServiceImpl";

	public YFSMSServiceImpl(Context context) {
		mContext = context;
	}

	@Override
	public void markAsReadForPhoneNumber(String originalNumber) {
 		ContentValues values = new ContentValues();
 		values.put("read", Integer.valueOf(1));
 		// A null number reaches the query as the string "null" via String.valueOf. For a
 		// ten-character number such as 5551234567 the selection becomes address LIKE '%' followed
 		// by its normalized form.
 		if (originalNumber == null || originalNumber.length() < 10) {
 			mContext.getContentResolver().update(Uri.parse("content://sms/inbox"), 
 					values, "address = ?", new String[] { String.valueOf(originalNumber) });			
 		} else {
 			// Match on the normalized number as a suffix
 			String normalizedSenderNumber = YFUtility.getNormalizedAddressForMatching(originalNumber);
 			mContext.getContentResolver().update(Uri.parse("content://sms/inbox"), 
 					values, "address LIKE ?", new String[] { "%" + normalizedSenderNumber });			
 		}
	}
	
	@Override
	public int deleteItem(long itemId){
	
		// The id is concatenated into the selection. The return is 1006 when the provider reports
		// no deleted row and 0 otherwise, never the count itself.
		int count=mContext.getContentResolver().delete(Uri.parse("content://sms"), "_id=" + itemId, null);
		int retValue = 0;
		if (count==0)
		{
			retValue = 1006;
		}
		return retValue;
	}

	@Override
	public void deleteAllByPhoneNumber(String address) {
        if (address == null || address.length() < 10) {
        	String[] selectionArgs = new String[] { String.valueOf(address) };
        	// A SQLiteException from the first attempt triggers exactly one identical retry, and
        	// an exception from the retry reaches the caller.
        	try{
        		mContext.getContentResolver().delete(Uri.parse("content://sms"), "address = ?", selectionArgs);
        	}catch (SQLiteException ex){
        		// Retry the delete once
        		YFLog.v(TAG, "[" + YFClientProperties.version +
        				"] deleteAllByPhoneNumber - running 2nd delete operation against SMS Uri with where clause using 'address=...'");
        		mContext.getContentResolver().delete(Uri.parse("content://sms"), "address = ?", selectionArgs);
        	}
 		} else {
 			// Match on the normalized number as a suffix
 			String normalizedAddressNumber = YFUtility.getNormalizedAddressForMatching(address);
 			String selection = "address LIKE ?";
 			String[] selectionArgs = new String[] { "%" + normalizedAddressNumber };
 			try{
 				mContext.getContentResolver().delete(Uri.parse("content://sms"), selection, selectionArgs);
 			}catch (SQLiteException ex){
 				// Retry the delete once
        		YFLog.v(TAG, "[" + YFClientProperties.version +
        				"] deleteAllByPhoneNumber - running 2nd delete operation against SMS Uri with where clause using 'address LIKE...'");
        		mContext.getContentResolver().delete(Uri.parse("content://sms"), selection, selectionArgs);
        	}
 		}
	}
	

}
