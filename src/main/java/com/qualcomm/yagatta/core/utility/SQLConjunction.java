package com.qualcomm.yagatta.core.utility;

/**
 * Enumeration that is used for specifying "AND" or "OR" or "No Conjuntion" in SQL queries
 * 
 */
public enum SQLConjunction {
	/**
	 * NONE is an explicit value for when no conjunction applies, so no null is needed.
	 */
	AND, OR, NONE
};
