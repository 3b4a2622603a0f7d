/*
 * Holds a string attribute map for one participant in an event, and each subclass supplies only
 * the type string that YFRnAEvent uses as the entity's key in the JSON payload.
 */
package com.qualcomm.yagatta.core.rna.entity;

import java.util.HashMap;
import java.util.Map;

public abstract class YFRnAEntity {

	private  HashMap<String, String> mAttributes; //list of attributes

	public YFRnAEntity(HashMap<String, String> attributes){
		setAttributes(attributes);
	}

	public void setAttributes(HashMap<String, String> attributes) {
		mAttributes = new HashMap<String, String>(attributes.size());
		for(Map.Entry<String, String> entry : attributes.entrySet()){
			mAttributes.put(entry.getKey(), entry.getValue());
		}
	}
	
	/**
	 * Returns the internal map itself, so any change made through it also changes this entity.
	 */
	public HashMap<String, String> getmAtributes(){
		return mAttributes;
	}

	public abstract String getEntityType(); 




}
