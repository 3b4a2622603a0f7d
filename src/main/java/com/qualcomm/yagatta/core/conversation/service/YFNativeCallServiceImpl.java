package com.qualcomm.yagatta.core.conversation.service;

import android.content.ContentValues;
import android.content.Context;
import android.provider.CallLog;

import com.qualcomm.yagatta.core.utility.YFUtility;

/**
 * 
 * Service for performing actions on the native call log Uri
 * 
 */
public class YFNativeCallServiceImpl implements IYFNativeCallService {
	
	private Context context;

	public YFNativeCallServiceImpl(Context context) {
		this.context = context;
	}

	@Override
	public void markAsReadForPhoneNumber(String originalNumber) {
 		ContentValues values = new ContentValues();
 		values.put("new", Integer.valueOf(0));
 		// A null number, or one shorter than ten characters, must match the stored number exactly.
 		// String.valueOf turns null into the text "null", so a null number matches only that
 		// literal value.
 		if (originalNumber == null || originalNumber.length() < 10) {
 			context.getContentResolver().update(CallLog.Calls.CONTENT_URI, 
 					values, "number = ?", new String[] { String.valueOf(originalNumber) });			
 		} else {
 			// Match on the normalized number as a suffix
 			String normalizedSenderNumber = YFUtility.getNormalizedAddressForMatching(originalNumber);
 			// Longer numbers match any stored number ending in the normalized form, so the same
 			// number stored with a different prefix is also marked.
 			context.getContentResolver().update(CallLog.Calls.CONTENT_URI, 
 					values, "number LIKE ?", new String[] { "%" + normalizedSenderNumber });			
 		}
	}
	
	@Override
	public int deleteItem(long itemId){
		
		// Returns 1006 when no row has that id, and 0 when at least one row was deleted.
		int count=context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id=" + itemId, null);
		
		if (count == 0){
			//There was an error deleting the item in the native db
			return 1006;
		}

		//No error
		return 0;
	}

	@Override
	public void deleteAllByPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() < 10) {
        	context.getContentResolver().delete(
					CallLog.Calls.CONTENT_URI,
					"number = ?", new String[] { String.valueOf(phoneNumber) });
 		} else {
 			// Match on the normalized number as a suffix
 			String normalizedAddressNumber = YFUtility.getNormalizedAddressForMatching(phoneNumber);
 			context.getContentResolver().delete(
					CallLog.Calls.CONTENT_URI,
					"number LIKE ?", new String[] { "%" + normalizedAddressNumber });
 		}
	}
	

}
