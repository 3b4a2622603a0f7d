/*
 * The type string "transport" names the JSON object that holds this entity's attributes, such as
 * type and direction.
 */
package com.qualcomm.yagatta.core.rna.entity;

import java.util.HashMap;

public class YFRnATransportEntity extends YFRnAEntity {

	public YFRnATransportEntity(HashMap<String, String> attributes) {
		super(attributes);
	}

	@Override
	public String getEntityType() {
		return "transport";
	}                                                                            
}
