/*
 * Turns an entity type constant into a new entity of the matching subclass, copying the given
 * attributes, and the event classes cast the result to that subclass.
 */
package com.qualcomm.yagatta.core.rna.entity;

import com.qualcomm.yagatta.core.rna.YFRnAConstants;

import java.util.HashMap;

public class YFRnAEntityFactory {
	
	public static YFRnAEntity getEntity(YFRnAConstants.EntityType id, HashMap<String, String> attributes){
			
		YFRnAEntity entity = null;
		
		switch (id){
		case ORIGNATOR: {
			entity = new YFRnAOriginatorEntity(attributes);
			break;
		}
		case TARGET: {
			entity = new YFRnATargetEntity(attributes);
			break;
		}
		case TRANSPORT: {
			entity = new YFRnATransportEntity(attributes);
			break;
		}
		// Any other constant leaves entity as null, and that null is returned.
		default:
			break;
		}

		return entity;

	}

}
