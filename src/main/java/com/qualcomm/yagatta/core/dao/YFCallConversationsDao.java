/*
 * Reads the Android call log and turns it into per-number summaries and lists of call events for
 * the native sync. The summary pass stamps the sync context's transaction start, queries only
 * calls newer than the stored account creation time, and counts calls per normalized number. The
 * event pass runs a date-range query through getEventsFromCallLog. The last sync time is kept in
 * shared preferences under its own key.
 */
package com.qualcomm.yagatta.core.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeCallEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeEvent;
import com.qualcomm.yagatta.core.domain.nativetypes.YFNativeThreadData;
import com.qualcomm.yagatta.core.nativetype.sync.YFSyncContext;
import com.qualcomm.yagatta.core.smsmms.YFSmsMmsUtil;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads events from the native call log and groups them per phone number.
 */
public class YFCallConversationsDao extends AbstractNativeConversationsDao {
    /**
     * Column names for the call log queries; the cursor readers look columns up by these names, so
     * each query's projection must include every column its reader asks for.
     */
    public static final String ID = CallLog.Calls._ID;
    public static final String DATE = CallLog.Calls.DATE;
    public static final String DURATION = CallLog.Calls.DURATION;
    public static final String TYPE = CallLog.Calls.TYPE;
    public static final String NUMBER = CallLog.Calls.NUMBER;
    
    /**
     * The sets of the inherited fields mContext, TAG and daoType are what the other methods and
     * the base class rely on.
     */
    public YFCallConversationsDao(Context ctx){
        mContext = ctx;
        TAG = "YFCallConversationsDao";
        daoType = YFDaoType.CALL;
    }

    @Override
    public int retrieveCurrentPendingCount() {
        // Calls have no pending count, so zero is always reported.
        return 0;
    }

    /**
     * Retrieve current events created after the account creation time and
     * group them by phone number, counting the events per number.
     */
    @Override
    public Map<String, YFNativeThreadData> retrieveCurrentNativeThreadDataPerAddress(YFSyncContext syncContext) {
        // The start time is stamped before the query, so calls logged while the cursor is read
        // fall after it.
        syncContext.setTransactionStartTime(System.currentTimeMillis());
        
        String[] projection = { ID, NUMBER, DATE };
        // With no stored creation time the bound is 0, so every call with a positive date
        // qualifies.
        String selection = DATE + " > " + this.getAccountCreationTime();
        // DEFAULT_SORT_ORDER lists the newest calls first, so the first row seen for a number
        // carries its latest call date.
        Cursor cursor = mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, selection, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            YFLog.w(TAG,"getNativeThreadDataPerAddress received null cursor");
            // A null cursor yields null rather than an empty map, so callers must tell "no data"
            // from "no calls".
            return null;
        }

        // Read the call history and group them at the phone number level to allow comparison with prev data.
        Map<String, YFNativeThreadData> addressToNativeThreadDataMap = new HashMap<String, YFNativeThreadData>();
        while (cursor.moveToNext()) {
            String address = cursor.getString(cursor.getColumnIndex(NUMBER));
            // Rows with no number are skipped and not counted anywhere.
            if (address == null) {
                continue;
            }
            // Normalizing makes different spellings of one number share a key, so their calls add
            // up in one entry.
            address = YFUtility.getNormalizedAddressForMatching(address);
            
            YFNativeThreadData currentNativeThreadData;
            // Only the first row for a number sets the timestamp; with calls at 300, 200 and 100
            // to one number, the entry keeps 300 and ends with a total count of 3.
            if (addressToNativeThreadDataMap.containsKey(address)){
                currentNativeThreadData = addressToNativeThreadDataMap.get(address);
            }else{
                long lastCallTs = cursor.getLong(cursor.getColumnIndex(DATE));
                currentNativeThreadData = new YFNativeThreadData(address, lastCallTs, 0, 0);
            }
            currentNativeThreadData.setTotalCount(currentNativeThreadData.getTotalCount()+1);
            // Putting back an entry that is already in the map is harmless; for a new number this
            // put is what adds it.
            addressToNativeThreadDataMap.put(address, currentNativeThreadData);
        }
        cursor.close();
        
        return addressToNativeThreadDataMap;
    }

    /** 
     * Query the native call history for events from the given start time,
     * bounded by the end time if it is later than the start time.
     */
    @Override
    public List<YFNativeEvent> getNativeEventsSinceTimestamp(long lastSmsTs, long sinceTs) {
        // For lastSmsTs 100 and sinceTs 500 the selection is "date >= 100 AND date <= 500"; for
        // sinceTs 50 it stays "date >= 100" with no upper bound.
        String selection = DATE + " >= " + lastSmsTs;
        if (sinceTs > lastSmsTs) {
            selection += (" AND " + DATE + " <= " + sinceTs);
        }
        String[] projection = { DATE, NUMBER, ID, TYPE, DURATION };

        List<YFNativeCallEvent> callEventList =  getEventsFromCallLog(projection, selection);
        // The call events are copied into a list of the supertype, and a null from the query is
        // passed on as null.
        return callEventList != null ? new ArrayList<YFNativeEvent>(callEventList) : null;
    }

    private List<YFNativeCallEvent> getEventsFromCallLog(String[] projection, String selection) {
        ContentResolver contentResolver = mContext.getContentResolver();
        // No sort order is given, so events come back in the provider's default order.
        Cursor cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, projection, selection, null, null);
        
        if (cursor == null) {
            YFLog.w(TAG, "getEventsFromCallLog received null cursor");
            return null;
        }
        
        int cursorCount = cursor.getCount();
        YFLog.v(TAG, "getEventsFromCallLog - cursor.getCount: " + cursorCount);
        List<YFNativeCallEvent> eventList;

        // The cursor count sizes the list up front, since each row becomes exactly one event.
        eventList = new ArrayList<YFNativeCallEvent>(cursorCount);

        
        while (cursor.moveToNext()) {
            Integer callId = cursor.getInt(cursor.getColumnIndex(ID));
            String phoneNo = cursor.getString(cursor.getColumnIndex(NUMBER));
            Long timestamp = cursor.getLong(cursor.getColumnIndex(DATE));
            Integer callType = cursor.getInt(cursor.getColumnIndex(TYPE));
            Integer duration = cursor.getInt(cursor.getColumnIndex(DURATION));
            
            String logMessage = "getEventsFromCallLog entry - number:" + phoneNo +
                    ", date:" + timestamp + ", type:" +  callType +
                    ", duration:" + duration;
            YFLog.v(TAG, logMessage);

            // Unlike the summary pass, rows with a null number are kept here and the raw number is
            // stored without normalization.
            eventList.add(new YFNativeCallEvent(callId, phoneNo, timestamp, callType, duration));
        }
       
        cursor.close();
        return eventList;
    }
    
	@Override
	public Long getLastSyncTime() {
		// This key keeps the call sync time apart from the one for messages.
		return YFSmsMmsUtil.readSharedPrefsLastSyncInfo("NATIVE_CALL_LAST_SYNC_INFO");
	}

	@Override
	public void setLastSyncTime(Long currentTime) {
		YFSmsMmsUtil.updateSharedPrefs("NATIVE_CALL_LAST_SYNC_INFO", currentTime);
	}
	
	public long getAccountCreationTime() {
	    // Returns 0 when no creation time has been stored, which leaves the summary query
	    // unbounded from below.
	    return YFDataManager.getInstance(mContext).readLong("ACCOUNT_CREATED_TS", 0L);
	}
}
