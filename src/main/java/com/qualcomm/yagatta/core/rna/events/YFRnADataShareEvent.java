/*
 * Describes a data share that links an originator, a transport and a target, along with the MIME
 * type, timestamp and application of the shared data. The constructor checks and stores nine
 * strings. create() turns them into three entities and an attribute map, and it must run before
 * YFRnAEvent.save() or buildJSON(), since both getters return null until then. The saved payload
 * has code "DSE" and a data object with mimeType, timestamp, applicationID and originator,
 * transport and target objects.
 */
package com.qualcomm.yagatta.core.rna.events;

import com.qualcomm.yagatta.core.rna.YFRnAConstants;
import com.qualcomm.yagatta.core.rna.entity.YFRnAEntity;
import com.qualcomm.yagatta.core.rna.entity.YFRnAEntityFactory;
import com.qualcomm.yagatta.core.rna.entity.YFRnAOriginatorEntity;
import com.qualcomm.yagatta.core.rna.entity.YFRnATargetEntity;
import com.qualcomm.yagatta.core.rna.entity.YFRnATransportEntity;
import com.qualcomm.yagatta.core.utility.Validator;

import java.util.ArrayList;
import java.util.HashMap;

public class YFRnADataShareEvent extends YFRnAEvent {
	
	private String mOrigType;
	private String mOrigId;
	
	private String mTargetType;
	private String mTargetId;
	
	private String mTransportType;
	private String mTransportDirection;
	
	private String mMimeType;
	private String mTimestamp;
		
	private String mAppId;

	/**
	 * Both stay null until create() runs, and each call to create() replaces them with new
	 * instances.
	 */
	private ArrayList<YFRnAEntity> mEntities = null;
	private HashMap<String, String> mAttributes = null;

	public YFRnADataShareEvent(String origType, String origId,
			String targetType, String targetId,
			String transportType, String transportDirection, 
			String mimeType, String timestamp, String appId){
		
		/* Check for null */
		Validator.notNull(origType, "OrigType");
		Validator.notNull(origId, "origId");
		Validator.notNull(targetType, "targetType");
		Validator.notNull(targetId, "targetId");
		Validator.notNull(transportType, "transportType");
		Validator.notNull(transportDirection, "transportDirection");
		Validator.notNull(mimeType, "mimeType");
		Validator.notNull(timestamp, "timestamp");
		Validator.notNull(appId, "appId");
		
		this.mOrigType = origType;
		this.mOrigId = origId;
		
		this.mTargetType = targetType;
		this.mTargetId = targetId;
		
		this.mTransportType = transportType;
		this.mTransportDirection = transportDirection;
		
		this.mMimeType = mimeType;
		this.mTimestamp = timestamp;
		
		this.mAppId = appId;
		
	}
	
	@Override
	public HashMap<String, String> getAttributes() {
		return this.mAttributes;
	}

	@Override
	public ArrayList<YFRnAEntity> getEntities() {
		return this.mEntities;
	}

	/**
	 * Each entity gets its own attribute map. Origin and target both use "type" plus the
	 * ATTRIBUTES_ID key, while transport uses "type" and "direction" and has no id.
	 */
	@Override
	public int create() {
		
		/** 
		 * Create appropriate entities 
		 */
		/* Origin entity*/		
		HashMap<String, String> origAttr = new HashMap<String, String>();
		origAttr.put("type", mOrigType);
		origAttr.put(YFRnAConstants.ATTRIBUTES_ID, mOrigId);
		YFRnAOriginatorEntity origEntity = (YFRnAOriginatorEntity) YFRnAEntityFactory.getEntity(YFRnAConstants.EntityType.ORIGNATOR, origAttr);
		
		/* transport */
		HashMap<String, String> transportAttr = new HashMap<String, String>();
		transportAttr.put("type" , mTransportType);
		transportAttr.put("direction", mTransportDirection);
		YFRnATransportEntity transportEntity =  (YFRnATransportEntity) YFRnAEntityFactory.getEntity(YFRnAConstants.EntityType.TRANSPORT, transportAttr);
		
		/* Target */
		HashMap<String, String> targetAttr = new HashMap<String, String>();
		targetAttr.put( "type", mTargetType);
		targetAttr.put(YFRnAConstants.ATTRIBUTES_ID, mTargetId);
		YFRnATargetEntity targetEntity =  (YFRnATargetEntity) YFRnAEntityFactory.getEntity(YFRnAConstants.EntityType.TARGET, targetAttr);
		
		// buildJSON writes each entity under its type string, so each of the three types must
		// appear at most once, or a later one replaces an earlier one in the payload.
		this.mEntities = new ArrayList<YFRnAEntity>();
		mEntities.add(origEntity);
		mEntities.add(transportEntity);
		mEntities.add(targetEntity);
		
		/* Create attributes list */
		this.mAttributes = new HashMap<String, String>();
		
		// YFRnAEvent.addMetadata also reads the "timestamp" key to set the timestamp stored with
		// the database row, and without it that row would keep the default "0".
		this.mAttributes.put("mimeType", mMimeType);
		this.mAttributes.put("timestamp", this.mTimestamp);
		this.mAttributes.put("applicationID", this.mAppId);
		return 0;
		
	}
	
	@Override
	public String getRnAEventType() {
		return "DSE";
	}
}
