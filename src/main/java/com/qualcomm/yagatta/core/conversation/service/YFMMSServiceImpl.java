/*
 * Works on the device MMS content provider through the stored Context's ContentResolver. Phone
 * numbers are matched message by message: each MMS row's _id leads to its addr sub-table, which is
 * filtered by address. Marking as read updates the message row itself, and deleting by number
 * reuses deleteItem, which clears the part, addr and message rows.
 */
package com.qualcomm.yagatta.core.conversation.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.qualcomm.yagatta.core.utility.YFUtility;

public class YFMMSServiceImpl implements IYFMMSService {

	private Context context;

	public YFMMSServiceImpl(Context context) {
		this.context = context;
	}

	@Override
	public void markAsReadForPhoneNumber(String originalNumber) {
		
	    String whereClause;
	    String[] whereArgs;

		// Numbers of ten or more characters match by suffix against the normalized form, so an
		// address with extra leading characters still matches. Shorter input must match exactly,
		// and null becomes the literal string "null".
		if (originalNumber != null && originalNumber.length() >= 10) {
			whereClause = "address LIKE ?";
			whereArgs = new String[] { "%" + YFUtility.getNormalizedAddressForMatching(originalNumber) };
		} else {
			whereClause = "address = ?";
			whereArgs = new String[] { String.valueOf(originalNumber) };
		}
		
		Uri mmsUri = Uri.parse(IYFMMSService.MMS_URI);
		String mmsProj[] = { "_id" };
		// Only unread messages are scanned, and their addresses are then checked one message at a
		// time.
		Cursor mmsCur = context.getContentResolver().query(mmsUri, mmsProj, "read=0", null, null);
		if (mmsCur != null) {
			while (mmsCur.moveToNext()) {
				Uri mmsAddrUri = Uri.parse(IYFMMSService.MMS_URI + "/" + mmsCur.getInt(mmsCur.getColumnIndex("_id")) + "/addr");
				String mmsAddProj[] = { "address" };
				Cursor mmsAddrCur = context.getContentResolver().query(mmsAddrUri, mmsAddProj, whereClause, whereArgs, null);
				if (mmsAddrCur != null) {
					// Any matching address row marks the whole message as read.
					while (mmsAddrCur != null && mmsAddrCur.moveToNext()) {
						// the MMS matches the phone number, so set its read flag
						ContentValues values = new ContentValues();
						values.put("read", 1);
						Uri mmsThreadUri = Uri.parse(IYFMMSService.MMS_URI + "/" + mmsCur.getInt(mmsCur.getColumnIndex("_id")));
						context.getContentResolver().update(mmsThreadUri, values, null, null);
					}

					mmsAddrCur.close();
				}
			} 
			mmsCur.close();
		}
	}

	/**
	 * Removes the item's rows from mms/part, mms/addr and mms, in that order.
	 */
	@Override
	public int deleteItem(long itemId) {

		Uri deletePartUri= Uri.parse(IYFMMSService.MMS_URI + "/part");
		context.getContentResolver().delete(deletePartUri, "mid=" + itemId, null);

		Uri deleteAddrUri = Uri.parse(IYFMMSService.MMS_URI + "/" + itemId + "/addr");
		context.getContentResolver().delete(deleteAddrUri, null, null);		

		Uri deleteMmsUri = Uri.parse(IYFMMSService.MMS_URI);
		int deleteCount = context.getContentResolver().delete(deleteMmsUri, "_id=" + itemId, null);
		// The result depends only on the message row itself: 1006 is returned when no row had that
		// _id, even if part or addr rows were removed.
		if (deleteCount > 0) {
			return 0;
		} else {
			return 1006;
		}
	}

	@Override
	public void deleteAllByPhoneNumber(String phoneNumber) {
	    
	    String whereClause;
	    String[] whereArgs;

		if (phoneNumber != null && phoneNumber.length() >= 10) {
			whereClause = "address LIKE ?";
			whereArgs = new String[] { "%" + YFUtility.getNormalizedAddressForMatching(phoneNumber) };
		} else {
			whereClause = "address = ?";
			whereArgs = new String[] { String.valueOf(phoneNumber) };
		}
		
		Uri mmsUri = Uri.parse(IYFMMSService.MMS_URI);
		String mmsProj[] = { "_id" };
		// Unlike marking as read, this scans every MMS whatever its read state.
		Cursor mmsCur = context.getContentResolver().query(mmsUri, mmsProj, null, null, null);
		if (mmsCur != null) {
			while (mmsCur.moveToNext()) {
				int mmsId = mmsCur.getInt(mmsCur.getColumnIndex("_id"));
				Uri mmsAddrUri = Uri.parse(IYFMMSService.MMS_URI + "/" + mmsId + "/addr");
				Cursor mmsAddrCur = context.getContentResolver().query(mmsAddrUri, null, whereClause, whereArgs, null);
				if (mmsAddrCur != null) {
					while (mmsAddrCur.moveToNext()) {					
						deleteItem(mmsId);
					}

					mmsAddrCur.close();
				}
			} 
			mmsCur.close();
		}
	}
}
