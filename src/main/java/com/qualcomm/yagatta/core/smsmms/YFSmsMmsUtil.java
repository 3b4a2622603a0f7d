/*
 * Static helpers for SMS/MMS and call-log integration: a shared-preference store of the app ids
 * that enabled the feature, maps from history field names to native provider columns, and
 * content-provider queries for MMS parts, MMS addresses and call-log rows.
 * initializeSharedPreferences must run first; until then the readers return 0, null or false and
 * the writers skip or report 1001. The enabled ids sit under one key as JSON whose appIds value is
 * a single number after the first enable and an array after later ones, and every reader accepts
 * both shapes.
 */
package com.qualcomm.yagatta.core.smsmms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.qualcomm.yagatta.core.datamanager.YFSharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YFSmsMmsUtil
{
    // SharedPreference Management for SMS MMS integration
    private static YFSharedPreferences mSharedPrefs = null;

    public static final String CONTENT_URI_SMS_BASE = "content://sms/";
    
    public static final String CONTENT_URI_MMS_BASE = "content://mms/";
    
    /**
     * Compared against the type column of each row in an MMS addr table to pick senders or
     * recipients.
     */
    public static final int MMS_ADDRESS_TYPE_TO = 0x97; 
    public static final int MMS_ADDRESS_TYPE_FROM = 0x89; 
    
    //positions of items inside a shared prefs entry
    public static final int YF_SMSMMS_SP_ITEM_POSITION_LAST_TIMESTAMP = 0x1;
    public static final int YF_SMSMMS_SP_ITEM_POSITION_UNREAD_COUNT   = 0x2;
    public static final int YF_SMSMMS_SP_ITEM_POSITION_TOTAL_COUNT    = 0x3;
    
    //Native folder constants for SMS/MMS
    public static final int YFSMSMMSUTIL_NATIVE_FOLDER_TYPE_INBOX    = 0x01;
    public static final int YFSMSMMSUTIL_NATIVE_FOLDER_TYPE_OUTBOX   = 0x04;
    public static final int YFSMSMMSUTIL_NATIVE_FOLDER_TYPE_FAILED   = 0x05;
    public static final int YFSMSMMSUTIL_NATIVE_FOLDER_TYPE_QUEUED   = 0x06;
    
    public static final Uri CONTENT_URI_CALL_LOG = CallLog.Calls.CONTENT_URI;
    
    public static final int YFNATIVECALLSYNC_CALL_TYPE_INCOMING = 0x01;
    public static final int YFNATIVECALLSYNC_CALL_TYPE_OUTGOING = 0x02;
    public static final int YFNATIVECALLSYNC_CALL_TYPE_MISSED   = 0x03;
    public static final int YFNATIVECALLSYNC_CALL_TYPE_REJECTED = 0x04;
    
    private static final String YFSMSMMSUTIL_JSON_NAME_APP_IDS            = "appIds";
    
    /**
     * Both originator_address and peer_list map to the same native column; callers only reach
     * these maps through the read-only getters below.
     */
    private static HashMap<String, String> yagattaHistoryToSmsColumnsMap = new HashMap<String, String>();
    
    //Yagatta history name to native SMS DB column mapping
    static{
    	yagattaHistoryToSmsColumnsMap.put("_id", "_id");
    	yagattaHistoryToSmsColumnsMap.put("_data", "body");
    	yagattaHistoryToSmsColumnsMap.put("originator_address", "address");
    	yagattaHistoryToSmsColumnsMap.put("direction", "type");
    	yagattaHistoryToSmsColumnsMap.put("peer_list", "address");
    	yagattaHistoryToSmsColumnsMap.put("timestamp", "date");
    }
    
    private static HashMap<String, String> yagattaHistoryToMmsColumnsMap = new HashMap<String, String>();
    
    //Yagatta history name to native MMS DB column mapping
    static{
    	yagattaHistoryToMmsColumnsMap.put("_id", "_id");
    	yagattaHistoryToMmsColumnsMap.put("_data", "_data");
    	yagattaHistoryToMmsColumnsMap.put("originator_address", "address");
    	yagattaHistoryToMmsColumnsMap.put("direction", "msg_box");
    	yagattaHistoryToMmsColumnsMap.put("peer_list", "address");
    	yagattaHistoryToMmsColumnsMap.put("timestamp", "date");
    	yagattaHistoryToMmsColumnsMap.put("mime_type", "ct");
    }
    
    private static HashMap<String, String> yagattaHistoryToCallColumnsMap = new HashMap<String, String>();
    
    //Yagatta history name to native call log column mapping
    static{
    	yagattaHistoryToCallColumnsMap.put("_id", "_id");
    	yagattaHistoryToCallColumnsMap.put("originator_address", "number");
    	yagattaHistoryToCallColumnsMap.put("direction", "type");
    	yagattaHistoryToCallColumnsMap.put("peer_list", "number");
    	yagattaHistoryToCallColumnsMap.put("timestamp", "date");
    	yagattaHistoryToCallColumnsMap.put("duration", "duration");
    }
 
    /**
     * Only the first call creates the store; a later call with another Context is ignored.
     */
    public static synchronized void initializeSharedPreferences(Context context)
    {
        if(null == mSharedPrefs) {
           mSharedPrefs = new YFSharedPreferences(context);
        }
    }
    
	/**
	 * The name is used directly as the preference key; 0 is returned when the store is not yet
	 * initialized.
	 */
	public static synchronized Long readSharedPrefsLastSyncInfo (String spName) 
	{
		Long prefValue = 0L;
		if(null != mSharedPrefs) { 
			prefValue = mSharedPrefs.readLong(spName);
		}

		return prefValue;
	}
	
	/**
	 * The ITEM_NOT_FOUND marker is turned into null, so callers see null for both a missing key
	 * and an uninitialized store.
	 */
	private static String readSharedPrefSmsMmsFeatureEnabled() 
	{
		String prefValue = null;
		if(null != mSharedPrefs) { 
			prefValue = mSharedPrefs.readString("ENABLE_SMS_MMS_FEATURE");
		}

		if (null != prefValue && prefValue.equals("ITEM_NOT_FOUND")) {
			prefValue = null;
		}
		
		return prefValue;
	}
    
    /**
     * The write is skipped without any signal when the store is not initialized.
     */
    public static void updateSharedPrefs(String prefType, long lastTransacTimestampMs) {
        
        if(null != mSharedPrefs) {
            mSharedPrefs.writeLong(prefType, lastTransacTimestampMs);
        }
    }
    
	/**
	 * Returns read-only views, so a put on the result throws UnsupportedOperationException.
	 */
	public static Map<String, String> getYagattaHistoryToSmsColumnsMap()
	{
		return Collections.unmodifiableMap(yagattaHistoryToSmsColumnsMap);
	}
	
	public static Map<String, String> getYagattaHistoryToMmsColumnsMap()
	{
		return Collections.unmodifiableMap(yagattaHistoryToMmsColumnsMap);
	}
	
	public static Map<? extends String, ? extends String> getYagattaHistoryToCallColumnsMap()
	{
		return Collections.unmodifiableMap(yagattaHistoryToCallColumnsMap);
	}

	/**
	 * Several part rows can share one mid; the ct of the last row the cursor returns is taken. The
	 * result is null when the cursor is null or empty.
	 */
	public static String readMimeTypeForMmsId(Context ctx, long mmsId) 
	{
		String mimeType = null;
		ContentResolver cr = ctx.getContentResolver();
		
		Uri mmsPartUri = Uri.parse("content://mms/part");
		String[] mmsProjection = { "ct" };
		String where = "mid = '"+ mmsId + "'";
		
		Cursor c = cr.query(mmsPartUri, mmsProjection, where, null, null);
		if(null != c) {
			if(c.moveToLast()) {
				final int mimeTypePos = c.getColumnIndex("ct");
				mimeType = c.getString(mimeTypePos);
			}
			c.close();
		}
		return mimeType;
	}

	//MMS addresses are read from the message's addr table; the address type tells sender from recipient
	public static List<String> readSenderAddressesForMmsId(Context ctx, Long mmsId)
	{
		return readAddressesForMmsId(ctx, mmsId, MMS_ADDRESS_TYPE_FROM);
	}
	
	public static List<String> readRecipientAddressesForMmsId(Context ctx, Long mmsId)
	{
		return readAddressesForMmsId(ctx, mmsId, MMS_ADDRESS_TYPE_TO);
	}
	
	/**
	 * Every addr row is scanned and only rows whose type equals the requested one are kept; an
	 * empty list, never null, comes back when nothing matches or the query yields no cursor.
	 */
	private static List<String> readAddressesForMmsId(Context ctx, Long mmsId, int type)
	{
		ArrayList<String> addresses = new ArrayList<String>();
		ContentResolver cr = ctx.getContentResolver();
		
		Uri mmsAddrUri = Uri.parse(CONTENT_URI_MMS_BASE + mmsId + "/addr");
		String[] mmsProjection = { "address", "type" };
		
		Cursor c = cr.query(mmsAddrUri, mmsProjection, null, null, null);
		if(null != c) {
			//get next MMS row
			while(c.moveToNext()) {
				int addrTypePos = c.getColumnIndex("type");
				int addressType = c.getInt(addrTypePos);
				
				if (type == addressType) {
					final int addrPos = c.getColumnIndex("address");
					addresses.add(c.getString(addrPos));
				}
			}
			c.close();
		}
		return addresses;
	}

	/* Queries the call log with the given selection and sort order */
	public static synchronized Cursor getRelativelyLaterCallInfo (Context context, String where, String sortOrder)
	{
		// The cursor is returned open, so the caller must close it; it may be null if the provider
		// query fails.
		ContentResolver cr = context.getContentResolver();
		String [] projection = { CallLog.Calls.DATE, CallLog.Calls.NUMBER, CallLog.Calls._ID, CallLog.Calls.TYPE, CallLog.Calls.DURATION};
		Cursor c = cr.query(CONTENT_URI_CALL_LOG, projection, where,null,sortOrder);
        return c;
	}
	
	/**
	 * accumulate turns a single value into an array on the second call, for example 5 is stored as
	 * {"appIds":5}, then enabling 7 gives {"appIds":[5,7]}. Enabling 5 again appends a duplicate
	 * rather than skipping it.
	 */
	public static synchronized int updateSharedPrefWithEnableFeature(Integer appId)
	{
		String prefVal = null;
		
		JSONObject jsonSpVal;

		prefVal = readSharedPrefSmsMmsFeatureEnabled();
		try {
			if (prefVal == null || prefVal.equals("ITEM_NOT_FOUND")) {
				jsonSpVal = new JSONObject();
			}
			else {
				//there already exists an item in shared prefs
				jsonSpVal = new JSONObject(prefVal);
			}
			
			//write into shared Prefs
			jsonSpVal.accumulate(YFSMSMMSUTIL_JSON_NAME_APP_IDS , appId);
			
			// An uninitialized store also made the read above return null, so this reports 1001
			// with nothing written.
			if(null == mSharedPrefs) {
				return 1001;
			}
			else {
				mSharedPrefs.writeString("ENABLE_SMS_MMS_FEATURE", jsonSpVal.toString());
			}
		} 
		catch (JSONException e) {
			e.printStackTrace();
			// 1001 is the failure code here as well; 0 below means the JSON was written.
			return 1001;
		}
		return 0;
	}
	
	/**
	 * Returns null when nothing is stored, which is distinct from an empty list. On a parse error
	 * it returns null, or an empty list if the error came while reading the single value.
	 */
	public static synchronized List<Integer> getAppIdsWithFeatureEnabled()
	{
		String prefVal = null;
		List<Integer> resultList = null;
		JSONObject jsonSpVal =null;
				
		prefVal = readSharedPrefSmsMmsFeatureEnabled();
		try 
		{
			if ( (null != prefVal) && (false == prefVal.equals("ITEM_NOT_FOUND"))) 
			{
				jsonSpVal = new JSONObject(prefVal);
				resultList = new ArrayList<Integer>();

				// optJSONArray gives null when appIds holds a single number, which sends control
				// to the single-value branch.
				JSONArray appIdJsonArr = jsonSpVal.optJSONArray(YFSMSMMSUTIL_JSON_NAME_APP_IDS);
				if(null != appIdJsonArr) 
				{
					int jsonLength = appIdJsonArr.length();
					for(int appIdCount_i=0; appIdCount_i < jsonLength; appIdCount_i++) {
						resultList.add(appIdJsonArr.getInt(appIdCount_i));
					}
				}
				else {
					resultList.add(jsonSpVal.getInt(YFSMSMMSUTIL_JSON_NAME_APP_IDS));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * Uses the same two-shape check as getAppIdsWithFeatureEnabled but stops at the first match;
	 * missing data or a JSON error yields false.
	 */
	public static synchronized boolean isFeatureEnabled(int appId)
	{
		String prefVal = null;
		JSONObject jsonSpVal =null;
		
		prefVal = readSharedPrefSmsMmsFeatureEnabled();
		try 
		{
			if ( (null != prefVal) && (false == prefVal.equals("ITEM_NOT_FOUND"))) 
			{
				jsonSpVal = new JSONObject(prefVal);

				JSONArray appIdJsonArr = jsonSpVal.optJSONArray(YFSMSMMSUTIL_JSON_NAME_APP_IDS);
				if(null != appIdJsonArr) 
				{
					int jsonLength = appIdJsonArr.length();
					for(int appIdCount_i=0; appIdCount_i < jsonLength; appIdCount_i++) {
						if(appIdJsonArr.getInt(appIdCount_i) == appId) {
							return true;
						}
					}
				}
				else {
					if(jsonSpVal.getInt(YFSMSMMSUTIL_JSON_NAME_APP_IDS) == appId) {
						return true;
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
}
