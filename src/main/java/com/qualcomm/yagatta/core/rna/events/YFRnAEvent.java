package com.qualcomm.yagatta.core.rna.events;

import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFRnADataEntry;
import com.qualcomm.yagatta.core.datamanager.YFRnADataManager;
import com.qualcomm.yagatta.core.rna.entity.YFRnAEntity;
import com.qualcomm.yagatta.core.rna.policy.YFRnAFlushPolicyFactory;
import com.qualcomm.yagatta.core.rna.policy.YFRnAPolicy;
import com.qualcomm.yagatta.core.rna.policy.YFRnAPolicyEventCount;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for events. A subclass fills its attributes and entities in create(), then save() turns
 * them into JSON and stores them.
 */
public abstract class YFRnAEvent {

	private static final String TAG = "YFRnAEvent";
	
	/* Name of the policy */
	private static final Object EVENTSCOUNTPOLICY_CLASS = YFRnAPolicyEventCount.class.getName();
	
	/* timeStamp of the particular Event */	
	private String mTimeStamp = "0";
	
	/**
	 * The flush check runs after the insert, so an event-count policy flushes with this event
	 * already handed to the data manager.
	 */
	public int save() {
		int ret=0 ;

		JSONObject object = buildJSON();
		YFLog.d(TAG, " String rep is " +object.toString());

		/* If returned object is not null then go and save it in DB */
		if(object != null){
			
			// buildJSON() must come first because it sets mTimeStamp, which insertIntoDB writes
			// into the record.
			ret = insertIntoDB(object.toString());
						
		}
		
		/* 
		 * Flush if required
		 * (This is evil as core should not be aware of the policy)
		 */
		flushIfRequired();

		return ret;
	}

	/* Check if policy is of eventCount then flush the listerner 
	 * Evil : as core interface should not be aware about the policy 	
	 */
	private void flushIfRequired() {
		
		// Only an exact class-name match triggers the flush, so a subclass of
		// YFRnAPolicyEventCount is skipped.
		YFRnAPolicy policy = YFRnAFlushPolicyFactory.getRnAPolicy();
		
		/* If the policy is Event count */
		if (policy.getClass().getName().equals(EVENTSCOUNTPOLICY_CLASS)){	
			
			YFLog.d(TAG, "Calling Event Count Policy flush");

			policy.flush();		
			
		}
		
	}

	/**
	 * Output shape, e.g. for ADE:
	 * {"code":"ADE","data":{"timestamp":t,"applicationID":a,"originator":{"type":x, id key:y}}}.
	 * Returns null if any put throws JSONException.
	 */
	public JSONObject buildJSON(){

		JSONObject data  = null;
		try {
			
			data = new JSONObject();
			
			JSONObject dataEntry = new JSONObject();
			// Metadata is written before entities, so an attribute key equal to an entity type is
			// replaced by that entity's object.
			addMetadata(dataEntry);
			addEntities(dataEntry);
			
			data.put("data", dataEntry); // Payload 
			data.put("code", this.getRnAEventType()); // Event name
			
		} catch (JSONException e) {		
			data =null;			
			YFLog.e(TAG, "JSON Exception occured");

			e.printStackTrace();
		}


		return data;
	}



	private void addEntities(JSONObject dataEntry) throws JSONException {

		ArrayList<YFRnAEntity> entities = getEntities();
		Iterator<YFRnAEntity> listItr = entities.iterator();
		YFRnAEntity entity ;

		JSONObject entityAttr = null;

		while (listItr.hasNext()){

			entityAttr = new JSONObject();
			entity = listItr.next();
			String entityTag = entity.getEntityType();

			HashMap<String, String> attr = entity.getmAtributes();

			for (Map.Entry<String,String> entry : attr.entrySet()){

				entityAttr.put(entry.getKey(), entry.getValue());
			}
			
			dataEntry.put(entityTag , entityAttr);

		}

	}

	private void addMetadata(JSONObject dataEntry) throws JSONException {

		HashMap<String, String> attributes = this.getAttributes();

		for (Map.Entry<String,String> attrEntry : attributes.entrySet()){
			dataEntry.put(attrEntry.getKey(), attrEntry.getValue());
						
			/* 
			 * Update time stamp of the event 
			 */
			if(attrEntry.getKey().equals("timestamp")){		
			// If the event has no "timestamp" attribute, the stored time stays "0".
			mTimeStamp = attrEntry.getValue();
			}
			
		}

	}

	public abstract HashMap<String, String> getAttributes();

	public abstract ArrayList<YFRnAEntity> getEntities();

	public abstract int create();

	public abstract String getRnAEventType();

	/* 
	 * Inserts into DB
	 * @param data. Accepts Data to be inserted
	 */
	public int insertIntoDB(String data) {

		int ret;

		YFRnADataManager dataManagerInstance = YFRnADataManager
				.getInstance(YFCore.getInstance().getApplicationContext());
		
		YFRnADataEntry rnaDataEntry = new YFRnADataEntry(this.getRnAEventType(), data , mTimeStamp);
		
		ret = dataManagerInstance.insert(rnaDataEntry);

		return ret;

	}

}
