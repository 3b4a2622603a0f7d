/*
 * Wraps one app-private preferences file named "shared_prefs" with typed read and write helpers
 * plus the key names the app stores. The SharedPreferences and its Editor are static, so every
 * instance shares them and only the first constructor's context is used. Each write commits at
 * once, and each read falls back to a fixed default when the key is absent.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.Context;
import android.content.SharedPreferences;

/**
* This class is a wrapper class for Shared Preferences
* It is used to persist small items such as user credentials, etc.
*/
public class YFSharedPreferences 
{
	/**
	 * Default returned by readString for a missing key, so callers compare against this instead of
	 * null.
	 */
	public static final String	YFSHAREDPREFS_ITEM_NOT_FOUND 								= "ITEM_NOT_FOUND";
	public static final String	YFSHAREDPREFS_ITEM_NETWORK_HISTORY_SYNC_URL 				= "NETWORK_HISTORY_SYNC_URL";
	public static final String	YFSHAREDPREFS_ITEM_LAST_MEDIASHARE_TIMESTAMP_NS 			= "LAST_MEDIASHARE_TIMESTAMP_NS";
	public static final String	YFSHAREDPREFS_ITEM_HELP_DESK_LAST_SYNC_TIME_NS 				= "HELP_DESK_LAST_SYNC_TIME_NS";
	
	public static final String	YFSHAREDPREFS_ITEM_UUID 									= "UUID";
	public static final String	YFSHAREDPREFS_ITEM_USERNAME 								= "USERNAME";
	public static final String	YFSHAREDPREFS_ITEM_BAK_ENCRYPTED							= "BAK_ENCRYPTED";
	
	public static final String	YFSHAREDPREFS_ITEM_ACCOUNT_CREATED 							= "B_ACCOUNT_CREATED";

	/**
	 * Stored as strings under the account-created key: "0" for not created, "1" for created.
	 */
	public static final String	YFSHAREDPREFS_VAL_ACCOUNT_NOT_CREATED						= "0";
	public static final String	YFSHAREDPREFS_VAL_ACCOUNT_CREATED							= "1";
	public static final String 	YFSHAREDPREFS_ITEM_PHONE_NUMBER_CTRY_CODE					= "PHONE_NUMBER_CTRY_CODE";
	public static final String 	YFSHAREDPREFS_ITEM_PHONE_NUMBER								= "PHONE_NUMBER";
	public static final String 	YFSHAREDPREFS_ITEM_COUNTRY_CODE								= "CTRY_CODE";
	
	public static final String	YFSHAREDPREFS_ITEM_PHONE_MODEL 								= "PHONE_MODEL";
	public static final String	YFSHAREDPREFS_ITEM_PHONE_BRAND 								= "PHONE_BRAND";
	public static final String	YFSHAREDPREFS_ITEM_PHONE_DEVICE 							= "PHONE_DEVICE";
	public static final String	YFSHAREDPREFS_ITEM_PHONE_MANUF 								= "PHONE_MANUF";
	public static final String	YFSHAREDPREFS_ITEM_PHONE_TYPE 								= "PHONE_TYPE";
	public static final String	YFSHAREDPREFS_ITEM_PHONE_CARRIER 							= "PHONE_CARRIER";
	public static final String	YFSHAREDPREFS_ITEM_PHONE_CODENAME							= "PHONE_CODENAME";
	public static final String	YFSHAREDPREFS_ITEM_PHONE_INCREMENTAL						= "PHONE_OS_INCREMENTAL";
	public static final String	YFSHAREDPREFS_ITEM_PHONE_VERSION_REL						= "PHONE_OS_VERSION_REL";
	public static final String	YFSHAREDPREFS_ITEM_PHONE_SDK_INT							= "PHONE_SDK_INT";
	
	public static final String  YFSHAREDPREFS_ITEM_SMS_MMS_LAST_SYNC_INFO					= "SMS_MMS_LAST_SYNC_INFO";
	public static final String  YFSHAREDPREFS_ITEM_NATIVE_CALL_LAST_SYNC_INFO			    = "NATIVE_CALL_LAST_SYNC_INFO";
	public static final String  YFSHAREDPREFS_ITEM_CONTACTS_SYNC                            = "CONTACTS_LAST_SYNC_INFO";
	
	//Enabling SMS/MMS feature
	public static final String  YFSHAREDPREFS_ITEM_ENABLE_SMS_MMS_FEATURE					= "ENABLE_SMS_MMS_FEATURE";
	
	//Enabling READ RECEIPT FEATURE
	public static final String  YFSHAREDPREFS_ITEM_ENABLE_READ_RECEIPT_FEATURE_PREFIX       = "ENABLE_READ_RECEIPT_FEATURE_APPID=";
	
	//Enabling DELIVERY RECEIPT FEATURE
	public static final String  YFSHAREDPREFS_ITEM_ENABLE_DELIVERY_RECEIPT_FEATURE			= "ENABLE_DELIVERY_RECEIPT_FEATURE";
	
	/**
	 * Null until the first instance is built; every instance method reads these static fields.
	 */
	private static SharedPreferences sp							= null;
	private static SharedPreferences.Editor editor				= null;
    
	public YFSharedPreferences(Context context)
	{ 
		// Later constructions skip this block, so a different context cannot switch files.
		if(sp == null)
		{
			sp      					= context.getSharedPreferences("shared_prefs",Context.MODE_PRIVATE);
			editor  					= sp.edit();
		}
	}
	
	public void writeString(String key, String value)
	{
		editor.putString(key, value);
		// commit() writes synchronously before returning, so the value is persisted when this
		// method ends.
		editor.commit();
	}
	
	public String readString(String key)
	{	
		// An absent key yields YFSHAREDPREFS_ITEM_NOT_FOUND, not null.
		return sp.getString(key,YFSHAREDPREFS_ITEM_NOT_FOUND);	
	}	
		
	public void writeLong(String key, long value)
	{
		editor.putLong(key, value);
		editor.commit();
	}
	
	public long readLong(String key)
	{	
		// An absent key reads as 0, the same as a stored 0.
		return sp.getLong(key,0);	
	}
	
	public void writeInt(String key, int value)
	{
		editor.putInt(key, value);
		editor.commit();
	}
	
	public int readInt(String key)
	{	
		// An absent key reads as 0; use the two-argument overload to tell absence apart.
		return sp.getInt(key,0);	
	}
	
	public int readInt(String key, int defaultVal) {
	    return sp.getInt(key, defaultVal);
	}
	
	public void writeBoolean(String key, boolean value) {
	    editor.putBoolean(key, value);
	    editor.commit();
	}
	
	public boolean readBoolean(String key, boolean defaultVal) {
	    return sp.getBoolean(key, defaultVal);
	}

	public void clear()
	{
		// Removes every key in the file, not only those named here.
		editor.clear();
		editor.commit();		
	}

    public static SharedPreferences getSp() {
        // Returns null if no instance has been constructed yet.
        return sp;
    }
	
}
