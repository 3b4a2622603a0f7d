/*
 * The originator's type string "originator" becomes its key in the event JSON built by YFRnAEvent,
 * and the base constructor copies its attributes.
 */
package com.qualcomm.yagatta.core.rna.entity;

import java.util.HashMap;

/** 
 * Entity describing the originator of an event 
 */
public class YFRnAOriginatorEntity extends YFRnAEntity {

	public YFRnAOriginatorEntity(HashMap<String, String> attributes) {
		super(attributes);
	}

	@Override
	public String getEntityType() {
		return "originator";
	}                                                                              
}
