/*
 * Holds a pair of strings that is set by the constructor and can only be read afterwards.
 */
package com.qualcomm.yagatta.core.rna.metadata;

public class YFRnAMetadata {
	
	private String mKey;
	private String mValue;

	public YFRnAMetadata(String key, String value) {
		mKey = key;
		mValue = value;
	}

	public String getmKey() {
		return mKey;
	}

	public String getmValue() {
		return mValue;
	}
}
