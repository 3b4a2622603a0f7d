/*
 * Records an account download: who originated it, when, and for which application. The constructor
 * only checks and stores four strings. create() must then run, because getEntities and
 * getAttributes return null until it builds the single originator entity and the timestamp and
 * applicationID attributes. YFRnAEvent.save() reads these through buildJSON, so the saved payload
 * has code "ADE" and a data object holding timestamp, applicationID and an originator object.
 */
package com.qualcomm.yagatta.core.rna.events;

import com.qualcomm.yagatta.core.rna.YFRnAConstants;
import com.qualcomm.yagatta.core.rna.entity.YFRnAEntity;
import com.qualcomm.yagatta.core.rna.entity.YFRnAEntityFactory;
import com.qualcomm.yagatta.core.rna.entity.YFRnAOriginatorEntity;
import com.qualcomm.yagatta.core.utility.Validator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Represents Account Download Event. All parameters including the entity values
 * must be non-null strings
 */
public class YFRnAAccountDownloadEvent extends YFRnAEvent {

	private String mOrigType;
	private String mOrigId;
	private String mTimestamp;
	private String mAppId;

	private ArrayList<YFRnAEntity> mEntities;
	private HashMap<String, String> mAttributes;

	public YFRnAAccountDownloadEvent(String origType, String origId,
			String timestamp, String appId) {

		/* Check for null */
		Validator.notNull(origType, "origType");
		Validator.notNull(origId, "origId");
		Validator.notNull(timestamp, "timestamp");
		Validator.notNull(appId, "appId");

		this.mOrigId = origId;
		this.mOrigType = origType;
		this.mTimestamp = timestamp;
		this.mAppId = appId;
	}

	/**
	 * The originator map holds the origin type under "type" and its id under the ATTRIBUTES_ID
	 * key, and the factory copies this map into the entity. The method always returns 0.
	 */
	@Override
	public int create() {

		/* Create appropriate entities */
		HashMap<String, String> origAttr = new HashMap<String, String>();
		origAttr.put("type", mOrigType);
		origAttr.put(YFRnAConstants.ATTRIBUTES_ID, mOrigId);
		YFRnAOriginatorEntity origEntity = (YFRnAOriginatorEntity) YFRnAEntityFactory
				.getEntity(YFRnAConstants.EntityType.ORIGNATOR, origAttr);

		/* Only origin entity present in ADE */
		this.mEntities = new ArrayList<YFRnAEntity>();
		mEntities.add(origEntity);

		/* Create attributes list */
		this.mAttributes = new HashMap<String, String>();

		// YFRnAEvent.addMetadata also copies the "timestamp" value into the timestamp saved with
		// the database row.
		this.mAttributes.put("timestamp",
				this.mTimestamp);
		this.mAttributes.put("applicationID", this.mAppId);

		return 0;
	}

	@Override
	public HashMap<String, String> getAttributes() {
		return this.mAttributes;
	}

	@Override
	public ArrayList<YFRnAEntity> getEntities() {
		return this.mEntities;
	}

	@Override
	public String getRnAEventType() {
		return "ADE";
	}

	/**
	 * 
	 * @return mTimeStamp of the event
	 */
	public String getmTimestamp() {
		return mTimestamp;
	}
}
