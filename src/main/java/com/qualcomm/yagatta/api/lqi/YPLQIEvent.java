package com.qualcomm.yagatta.api.lqi;

/**
 * Defines all the Link quality indicator (LQI) events
 * YPLQIIntent is used to dispatch the events
 */

public class YPLQIEvent{

	/**
	 * Base event ID for Link quality indicator (LQI)  events
	 */
	public static final int EVENT_BASE = 1700;
	
	/**
	 * Dispatched to indicate the link quality between local node and other end
	 * of the medium.
	 *    KEY_LQI_VALUE - Value of the LQI
	 *    KEY_LQI_VALUE_AGGREGATED - Aggregated value of LQI
	 *    KEY_LQI_VALUE_MAX - Maximum value LQI can have
	 *    KEY_LQI_TYPE - Type of LQI. It indicates how to interpret the value of the LQI.
	 */
	public static final int EVENT_LINK_QUALITY_INDICATOR = EVENT_BASE+1;

	
	/**
     * Key: KEY_LQI_VALUE
     * Contains the value of the LQI
     */
	public static final String KEY_LQI_VALUE = "lqi_value";
	/**
     * Key: KEY_LQI_VALUE_AGGREGATED
     * Contains the aggregated value of the LQI
     */
	public static final String KEY_LQI_VALUE_AGGREGATED = "lqi_value_aggregated";
	/**
     * Key: KEY_LQI_VALUE_MAX
     * Contains value of highest possible LQI supported.
     */
	public static final String KEY_LQI_VALUE_MAX = "lqi_value_max";
	/**
     * Key: KEY_LQI_TYPE
     * Contains type of LQI this represents. How the value of LQI needs to be interpreted
     */
	public static final String KEY_LQI_TYPE = "lqi_type";
	
}
