package com.qualcomm.yagatta.core.discovery;

import android.util.Log;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFDataUtility;
import com.qualcomm.yagatta.core.datamanager.YFDiscoveryDataEntry;
import com.qualcomm.yagatta.core.datamanager.YFDiscoveryDataManager;
import com.qualcomm.yagatta.core.exception.YFJSONParsingException;
import com.qualcomm.yagatta.core.rest.IYFJSONParser;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * YFDiscovery class holds the common functionality for discovery api's and it is
 * an abstract class with the abstract method <code>setParsedResult</code> will be
 * overridden based on the Discovery API. 
 * 
 */
public abstract class YFDiscovery implements IYFJSONParser {

	/** Holds the idType value for response. */
	private String userIDType = null;

	/** Holds the friends parsed from the response. */
	ArrayList<YPFriend> yagattaFriend = null;	

	private static final String TAG = "YFDiscovery";	
	private static final String NO_NATIVE_CONTACT_ID = "0";
	
	protected static final String DELIMITER = ",";
	
	public HashMap<String, String> mMapOfOrigAndNormalizedNumber = null;

	/**
	 * Constructor to initialize the object.
	 * @param mapOfOrigAndNormalizedNumber mapping between normalized number and original number
	 */
	public YFDiscovery(HashMap<String, String> mapOfOrigAndNormalizedNumber) {
		
		// This is a private copy, because subclasses remove entries from it during the table
		// update.
		mMapOfOrigAndNormalizedNumber = new HashMap<String, String >(mapOfOrigAndNormalizedNumber);
	}
	
	/**
	 * This method is used to set the userId type.
	 * 
	 * @param userId represents the id type.
	 */
	public void setUserIDType(String userId) {
		this.userIDType = userId;
    }
	
	/**
	 * This method is used to set the details received from the response.
	 * 
	 * @param friend represents the array of friends parsed.
	 */
	public void setYagattaFriend(ArrayList<YPFriend> friend) {
		// Stores a copy, so later changes to the passed list do not show here. getYagattaFriend
		// returns this stored list itself.
		this.yagattaFriend = new ArrayList<YPFriend>(friend);
    }  
	
	/**
	 * This method is used to retrieve the user id type from the response..
	 * 
	 * @return String represents the idType is returned.
	 */
	public String getUserIDType() {
		return this.userIDType;    	
    }
    
    /**
     * This method is used to retrieve the friends parsed from the response.
     * 
     * @return ArrayList<YPFriend> list of parsed friends.
     */
    public ArrayList<YPFriend> getYagattaFriend() {
		// Returns null until a successful parse has stored a list. updateDiscoveryTable iterates
		// this list, so it needs a parse first.
		return this.yagattaFriend;    	
    }
    
    /**
	 * This method updates the discovery table
     */
    protected int updateDiscoveryTable() {
    	
		// Every row written in this pass gets the same timestamp.
		long timestamp = System.currentTimeMillis();
		int status = 0;
		YFDiscoveryDataManager dataManagerInstance = YFDiscoveryDataManager
				.getInstance(YFCore.getContext());
    	
		boolean present = false;
		
		/*
		 * step1: update the discovery table
		 */
    	for (Map.Entry<String, String> entry : mMapOfOrigAndNormalizedNumber
				.entrySet()) {    	
    		
    		String normalized = entry.getKey();
    		String originalNumber = entry.getValue();
    		    		
			String ufmiUserName = YFUtility.getUFMIUserName(originalNumber);
																							
			for (YPFriend friend : yagattaFriend) {
				if (ufmiUserName != null && originalNumber.equals(friend.getNativeAddress()) || normalized.equals(friend.getNormalizedAddress())) {
					present = true;
					status = insertIntoDiscoveryDB(friend, dataManagerInstance, timestamp);
					YFLog.d(TAG, "Inserting into the discovery : " + originalNumber + ": " + status);	         				
				}			
			}
			
			// A number with no matching friend loses only its app ids. The peers subclass instead
			// purges the whole contact.
			if (present == false) {
				int ret = purgeContactAppIds(dataManagerInstance, normalized);
				YFLog.d(TAG, "Purging the contact if present : " + normalized + ": " + ret);	
			} else {
				// Reset for each map entry, so a match does not carry over to the next number.
				present = false;
			}
		}     
    	
    	// Returns the status of the last insert only, or 0 when nothing was inserted.
    	return status;
    }
    
    /**
     * Call to insert the data into the database
     * @param myFriend - holds the contact details
     * @param dataManagerInstance
     * @param timestamp
     * @return status
     */
    protected int insertIntoDiscoveryDB(YPFriend myFriend, YFDiscoveryDataManager dataManagerInstance, long timestamp) {
    	
    	int status = 0;
    	
    	YPAddress ypAddress = myFriend.getYagattaAddress();  // Yagatta address
    	String normalizedNumber = myFriend.getNormalizedAddress();
    	String primaryAddress = ypAddress.getFullAddress();  // Main address    		
		String originalNumber = myFriend.getNativeAddress();
		
		String appId = null;
    	if (myFriend.getAppId()!= null) {
    		appId = YFDataUtility.getDataStringForInteger(myFriend.getAppId(), DELIMITER);
			// Commas are added at both ends, so "3,7" becomes ",3,7,". Every id is then bounded on
			// both sides, and a substring match on ",3," finds id 3 but not 13.
			appId = DELIMITER + appId + DELIMITER;
    	}		
		
		YFLog.d(TAG, "primary address is" + primaryAddress);
		YFLog.d(TAG, "original number is" + originalNumber);
		YFLog.d(TAG, "normalized number is" + normalizedNumber);
		YFLog.d(TAG, "supported appIds" + appId);
		
		YFDiscoveryDataEntry data = new YFDiscoveryDataEntry(originalNumber, normalizedNumber, myFriend.getNativeId(), primaryAddress, appId, timestamp);
			
		status = dataManagerInstance.insert(data);
		YFLog.d(TAG, "Inserting the friend record : "+ status);			      	
      	
      	return status;
    }
    
    /**
     * To purge the details from the database
     * @param dataManagerInstance
     * @param normalizedNumber
     * @return result of the purge
     */
    public int purgeContact(YFDiscoveryDataManager dataManagerInstance, String normalizedNumber) {
    	return dataManagerInstance.purgeContactIfPresent(normalizedNumber);
    }
    
    /**
     * To purge the app ids from the database
     * @param dataManagerInstance
     * @param normalizedNumber
     * @return result of the purge
     */
    public int purgeContactAppIds(YFDiscoveryDataManager dataManagerInstance, String normalizedNumber) {
    	return dataManagerInstance.purgeContactAppIdsIfPresent(normalizedNumber);
    }
    

	/* 
	 * This method will be called to parse the response to the request.
	 */
    @Override
	public void parse(int responseCode, byte[] response) throws YFJSONParsingException {
		
		// Only 200 is parsed. Any other code, or a null body, leaves the parsed results as they
		// were (null on a fresh object).
		switch (responseCode) 
		{
	        case 200:
	    		if (response != null) {
	    			Log.i("YFDiscoverFriend", "PARSING");
	            	String jsonResult = null;
	            	JSONObject result = null;
            		// Decoded with the platform default charset, which is UTF-8 on Android.
            		jsonResult = new String(response);
            		try {
            			// Any JSON error, including a missing result object or a JSONException
            			// thrown from setParsedResult, becomes YFJSONParsingException.
            			JSONObject jsonObj = new JSONObject(jsonResult);
            			if (jsonObj != null) {
            				result = jsonObj.getJSONObject(YFDiscoveryConstants.DISCOVERY_RESULT);
            			}
            			if (result != null) {
            				setParsedResult(result);
            			}
            		} catch (JSONException e) {
            			Log.i("YFDiscovery", "NOT JSON");
            			e.printStackTrace();
            			throw new YFJSONParsingException("NOT a JSON");
            		}
	    		}
	            break;
			default:
			break;
		}
	}	
    
    /**
     * This method will be called once the parse gets completed and based on the REST API we will
     * be parsing the different parts of JSON response.
     * 
     * @param obj represents the result object of the JSONObject otherwise null.
     */
    public abstract void setParsedResult (JSONObject obj) throws JSONException;
}
