package com.qualcomm.yagatta.core.rna.policy;

import android.database.Cursor;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFRnADataManager;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * This is Base Class for RnA Flush Policy.
 * 
 */
public abstract  class YFRnAPolicy {
	
	/**
	 * Declaring the TAG for Log.
	 */
	private static final String TAG = "YFRnAPolicy";

	/**
	 * This method would be used in Derived Class for RnA Policy Implementation.
	 */
	public abstract void flush();

	/**
	 * This method is gives Number of Events in Events Recorded Table.
	 * 
	 * @return int
	 */
	public int getEventsCount() {

		int count=0;

		// A null cursor counts as zero events, so callers treat it like an empty table. Any cursor
		// that is returned is closed here after counting.
		YFRnADataManager dataManager = YFRnADataManager.getInstance(YFCore.getInstance().getApplicationContext());

		Cursor cursor= dataManager.query();
		
		if (cursor == null) {
			YFLog.e(TAG, "got nul cursor");
		} else {
			count=cursor.getCount();
			cursor.close();
		}

		YFLog.i(TAG, "Number of events to flush is : "+count);
		
		return count;
	}
}
