/*
 * Describes a push notification by the transport it arrived by and its target, with a timestamp.
 * Unlike the account download and data share events, it has no originator entity and no
 * applicationID attribute. The constructor checks and stores five strings. create() builds the
 * transport and target entities and the attribute map, and it must run before YFRnAEvent.save() or
 * buildJSON(), since getEntities and getAttributes return null until then. The saved payload has
 * code "PNE" and a data object with timestamp, transport and target.
 */
package com.qualcomm.yagatta.core.rna.events;

import com.qualcomm.yagatta.core.rna.YFRnAConstants;
import com.qualcomm.yagatta.core.rna.entity.YFRnAEntity;
import com.qualcomm.yagatta.core.rna.entity.YFRnAEntityFactory;
import com.qualcomm.yagatta.core.rna.entity.YFRnATargetEntity;
import com.qualcomm.yagatta.core.rna.entity.YFRnATransportEntity;
import com.qualcomm.yagatta.core.utility.Validator;

import java.util.ArrayList;
import java.util.HashMap;

public class YFRnAPushNotificationEvent extends YFRnAEvent {

	private String mTargetType;
	private String mTargetId;
	
	private String mTransportType;
	private String mTransportDirection;
	
	private String mTimestamp;
	

	/**
	 * These are set only by create() and are null before it runs.
	 */
	private ArrayList<YFRnAEntity> mEntities;
	private HashMap<String, String> mAttributes;


	/**
	 * Push notification event
	 * @param targetType
	 * @param targetId
	 * @param transportType
	 * @param transportDirection
	 * @param timestamp
	 */
	public YFRnAPushNotificationEvent (String targetType,
			String targetId,
			String transportType, String transportDirection, 
			String timestamp){

		/* Check for null */
		Validator.notNull(targetType, "targetType");
		Validator.notNull(targetId, "targetId");
		Validator.notNull(transportType, "transportType");
		Validator.notNull(transportDirection, "transportDirection");
		Validator.notNull(timestamp, "timestamp");


		/* Initiate the values */
		this.mTargetType = targetType;
		this.mTargetId = targetId;

		this.mTransportType = transportType;
		this.mTransportDirection = transportDirection;
		this.mTimestamp = timestamp;

	}


	/**
	 * Transport attributes are "type" and "direction", and target attributes are "type" and the
	 * ATTRIBUTES_ID key. The method always returns 0.
	 */
	@Override
	public int create() {

		/** Create appropriate entities */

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

		this.mEntities = new ArrayList<YFRnAEntity>();
		mEntities.add(transportEntity);
		mEntities.add(targetEntity);

		/* Create attributes list */
		this.mAttributes = new HashMap<String, String>();

		// This is the only attribute. YFRnAEvent.addMetadata also copies it into the timestamp
		// saved with the database row, which would otherwise stay "0".
		this.mAttributes.put("timestamp", this.mTimestamp);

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
		return "PNE";
	}

}
