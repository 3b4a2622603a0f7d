/*
 * Holds the strings and numbers shared by the analytics code: event type codes, JSON keys for the
 * flush request and its response, the REST path, and the labels used for addresses, transports and
 * directions.
 */
package com.qualcomm.yagatta.core.rna;

public class YFRnAConstants
{
	public static String DATASHARE_EVENT   = "DSE";
	public static String PUSHNOTIFICATION_EVENT = "PNE";
	public static String ACCOUNT_DOWNLOAD="ADE";
	public static String EVENTYPE="event";
	public static String DATA="data";
	public static String ATTRIBUTES_ID="id";
	/**
	 * Appended to the base request URL in YFRnARequest.buildURL.
	 */
	public static final String RNAREQUESTAPI = "/reporting/events";
	/**
	 * Keys that YFRnACallbackHandler reads from the flush response: result, then
	 * eventResponseList, then each entry's name and timestamp.
	 */
	public static final String RNA_JSON_RESULT = "result";
	public static final String EVENTS_RESPONSE_LIST = "eventResponseList";
	public static final String RNA_JSON_EVENT_NAME = "name";
	public static final String RNA_JSON_TIMESTAMP = "timestamp";
	public static final int TIMEBASEDPOLICY   = 1;
	public static final int EVENTCOUNTBASEDPOLICY   = 2;
	public static final int RNA_MAX_EVENT_COUNT_BEFORE_FLUSHING=4;
	public static final String RNA_JSON_DATA = "data";
	public static final String RNA_JSON_CODE = "code";
	public static final String RNA_JSON_ORIGINATOR = "originator";
	/**
	 * The flush request body nests the stored events as {"params":{"events":[...]}}.
	 */
	public static final String RNA_JSON_EVENTS = "events";
	public static final String RNA_JSON_PARAMS = "params";
	public static final String RNA_JSON_TARGET = "target";
	public static final String RNA_JSON_TRANSPORT = "transport";

	/**
	 * Address labels returned by YFRecordingAndAnalyticsDelegate.getRnAAddressType.
	 */
	public static final String USERADDRESS = "userAddress";
	public static final String MDN = "MDN";
	public static final String UUID = "UUID";

	public static final String TARGET_GROUPADDRESS = "groupAddress";

	public static final String TRANSPORT_C2DM = "c2dm";

	/**
	 * Transport and direction labels that the delegate produces for SMS, MMS, incoming and
	 * outgoing.
	 */
	public static final String TRANSPORT_SMS = "sms";
	public static final String TRANSPORT_MMS = "mms";

	public static final String TRANSPORT_DIR_SEND = "sent";
	public static final String TRANSPORT_DIR_RECEIVE = "received";

	public static final String ATTRIBUTES_APPLICATIONID = "applicationID";



	public static final String ATTRIBUTES_TIMESTAMP = "timestamp";
	public static final String ATTRIBUTES_MIMETYPE = "mimeType";
	public static final String ATTRIBUTES_TYPE = "type";
	public static final String ATTRIBUTES_DIRECTION = "direction";

	public enum EventType {
		DSE,
		PNE,
		ADE
	}

	public enum EntityType {
		ORIGNATOR,
		TRANSPORT,
		TARGET
	}

	public static final String EVENTTYPE_ADE = "ADE";
	public static final String EVENTTYPE_DSE = "DSE";
	public static final String EVENTTYPE_PNE = "PNE";
	/**
	 * Fallback label the delegate returns for any enum value it does not map.
	 */
	public static final String UNKNOWN = "unknown";

	
}
