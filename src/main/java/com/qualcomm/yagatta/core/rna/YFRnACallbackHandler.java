/*
 * Handles the server's reply to an analytics flush. On success the JSON body lists the events the
 * server accepted, and each is deleted from the local table by matching its name and timestamp, so
 * only acknowledged events leave the table and the rest are picked up by the next flush. Failures
 * are only logged.
 */
package com.qualcomm.yagatta.core.rna;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFRnADataManager;
import com.qualcomm.yagatta.core.exception.YFJSONParsingException;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YFRnACallbackHandler extends YFRestCallbackHandler<Object> {

	private static final String TAG = "YFRnACallbackHandler";

	@Override
	public void successResponse(int statusCode, Object t,
			HashMap<String, String> headers) {
		try {
			// The body must arrive as raw bytes; any other object type throws ClassCastException
			// here. A parse failure is logged and nothing is deleted.
			parseAndRemoveFromDB((byte[]) t);
		} catch (YFJSONParsingException e) {
			YFLog.e(TAG, "Parsing exception");
			e.printStackTrace();
		}
	}
	
	private void parseAndRemoveFromDB (byte[] response) throws YFJSONParsingException {
		String whereClause="";
	    if (response != null) {
	    	String jsonResult = null;
	    	// Decoded with the platform default charset.
	    	jsonResult = new String(response);
	    	try{
				JSONObject jsonObj = new JSONObject(jsonResult);
				
				JSONObject result=null;
				if(jsonObj!=null) {
					result = jsonObj.getJSONObject(YFRnAConstants.RNA_JSON_RESULT);
				}
				if(result!=null) {
					// Expected shape:
					// {"result":{"eventResponseList":[{"name":...,"timestamp":...},...]}}; a
					// missing key throws JSONException, which becomes YFJSONParsingException.
					JSONArray eventsResponseList = result.getJSONArray(YFRnAConstants.EVENTS_RESPONSE_LIST);
	    			if(eventsResponseList!=null) {
	    				int size=eventsResponseList.length();
	    				for(int i=0; i< size; i++){
	    					JSONObject eventsResponse =  eventsResponseList.getJSONObject(i);
	    					String name = eventsResponse.getString(YFRnAConstants.RNA_JSON_EVENT_NAME);
	    					String timestamp = eventsResponse.getString(YFRnAConstants.RNA_JSON_TIMESTAMP);
	    			        // For entries (DSE, 100) and (PNE, 200) the clause becomes event_type
	    			        // = "DSE" AND timestamp = "100" OR event_type = "PNE" AND timestamp =
	    			        // "200"; AND binds tighter than OR, so each pair matches as a unit.
	    			        if(i!=0){
			    					whereClause+= " OR ";
			    			}
			    			// double embedded quotes so values stay inside their literals
			    			whereClause += YFRnAPersistanceData.EVENT_TYPE + " = " + "\"" + name.replace("\"", "\"\"") + "\"" + " AND "
									+ YFRnAPersistanceData.TIMESTAMP + " = " + "\"" + timestamp.replace("\"", "\"\"") + "\"";
	    				}
	    				YFLog.d(TAG, "RNA:where clause for passing it to delete is "+ whereClause);
	    				// A zero count means no stored row matched any acknowledged pair.
	    				int rows = deleteFromDB(whereClause);
	    				if(rows==0){
	    					YFLog.e(TAG, "RNA entries could not be flushed");
	    				}
	    			}
				}
			}catch (JSONException je) {
				YFLog.i(TAG, "NOT JSON");
				je.printStackTrace();
				throw new YFJSONParsingException("NOT a JSON");
			}
	    }
	}

	@Override
	public void failureResponse(int statusCode, Object t) {
		YFLog.d(TAG, "YFRnACallbackHandler:failureResponse "+statusCode);
	}
	
	/**
	 * Passes the clause unchanged to the shared YFRnADataManager and returns its result.
	 */
	public int deleteFromDB(String where){
		YFRnADataManager dataManagerInstance = YFRnADataManager
				.getInstance(YFCore.getInstance().getApplicationContext());
		return dataManagerInstance.delete(where);
	}

}
