package com.qualcomm.yagatta.api.mediashare;

/**
 * Defines all the mediashare events
 * YPMediaShareIntent is used to dispatch the events
 */
 
public class YPMediaShareEvent
{

	/**
	 * Base event ID for mediashare events
	 */
	private static final int EVENT_BASE = 300;
	/**
	 * Event sent to local application when an item has been sent
	 */
	public static final int MEDIASHARE_SENT = EVENT_BASE+1;
	
	/**
	 * Returns updates about delivery status of an item.
	 */
	public static final int MEDIASHARE_STATUS_UPDATED = EVENT_BASE+2;
	
	/**
	 * Event sent to local application when sending an item failed
	 */
	public static final int MEDIASHARE_SEND_FAILED = EVENT_BASE+3;
	
	/**
	 * Event sent to local application when another device sends a text message
	 */
	public static final int MEDIASHARE_TEXT_RECEIVED = EVENT_BASE+5;
	
	/**
	 * Event sent to local application when a picture is received
	 */
	public static final int MEDIASHARE_PICTURE_RECEIVED = EVENT_BASE+6;
	
	/**
	 * Event sent to local application when an audio item is received
	 */
	public static final int MEDIASHARE_AUDIO_RECEIVED = EVENT_BASE+7;
	/**
	 * Event sent to local application when a video item is received
	 */
	public static final int MEDIASHARE_VIDEO_RECEIVED = EVENT_BASE+8;
	/**
	 * Event sent to local application when the location has been received from the other end
	 */
	public static final int MEDIASHARE_LOCATION_RECEIVED = EVENT_BASE+9;
	/**
	 * Event sent to local application when activity feedback has been received from the other end
	 */
	public static final int MEDIASHARE_ACTIVITY_FEEDBACK_RECEIVED = EVENT_BASE+10;
	/**
	 * Event sent to local application when instant data items have been received from the other end
	 */
	public static final int MEDIASHARE_INSTANT_DATA_RECEIVED = EVENT_BASE + 11;
	
	/**
	 * Event sent to local application with a bulk summary
	 */
	public static final int MEDIASHARE_BULK_SUMMARY = EVENT_BASE + 12;
	
	/**
	 * Event sent to local application when an SMS message is received
	 */
	public static final int MEDIASHARE_SMS_RECEIVED = EVENT_BASE + 13;
	
	/**
	 * Event sent to local application when an MMS message is received
	 */
	public static final int MEDIASHARE_MMS_RECEIVED = EVENT_BASE + 14;

	/**
	 * Event sent to local applications when device receives a generic data share item from a remote device 
	 */
	public static final int MEDIASHARE_DATA_RECEIVED = EVENT_BASE + 15;
	
	/**
	 * Event sent when unread count is changed
	 */
	public static final int UPDATED_UNREAD_COUNT = EVENT_BASE + 16;
	/**
	 * Event sent to notify about a native call
	 */
	public static final int MEDIASHARE_NATIVE_CALL_EVENT = EVENT_BASE + 17;
	
	/**
	 * Event sent to local application when a request has been received.
	 */
	public static final int MEDIASHARE_REQUEST_RECEIVED = EVENT_BASE+18;
	
	/**
	 * Event sent to local application when a response to a request has been received.
	 */
	public static final int MEDIASHARE_RESPONSE_RECEIVED = EVENT_BASE+19;

    /**
     * Key: KEY_ITEMID
     * Id of the item whose delivery status is being notified. 
     */
	public static final String KEY_ITEMID = "item_id";
	/**
     * Key: KEY_ITEM_IDS
     * Ids of the items whose delivery status is being notified. 
     */
	public static final String KEY_ITEM_IDS = "item_ids";
	/**
     * Key: KEY_REASON
     * Reason of the delivery status of the item. 
     */
	public static final String KEY_REASON = "reason";
	
	/**
     * Key: KEY_SENDER
     * Contains sender information.
     */
	public static final String KEY_SENDER = "sender";
	
	/**
     * Key : KEY_TIME
     * Contains the time stamp for a given mediashare item / message
     */
	public static final String KEY_TIME = "time";
	/**
     * Key : KEY_LOCATION_TIME
     * Contains the time stamp for a location data.
     */
	public static final String KEY_LOCATION_TIME = "location_time";
	/**
     * Key : KEY_MESSAGE
     * Contains the text message sent in the case of MEDIASHARE_TEXT_RECEIVED type of event
     */
	public static final String KEY_MESSAGE = "message";
	/**
     * Key : KEY_CONTACT_ID
     * Contains the contact ID
     */
	public static final String KEY_CONTACT_ID = "contact_id";
	/**
     * Key : KEY_CONVID
     * Contains the conversation id of a given incoming message
     */
	public static final String KEY_CONVID = "app_conv_id";
	
	/**
     * Key : KEY_FILE_SIZE
     * Contains the size of a given file item
     */
	public static final String KEY_FILE_SIZE = "file_size";
	/**
     * Key : KEY_MIME_TYPE
     * Contains the MIME type of the given data item / file item
     */
	public static final String KEY_MIME_TYPE = "mime_type";
	
	/**
     * Key : KEY_LATITUDE
     * Contains the latitude corresponding to the location data
     */
	public static final String KEY_LATITUDE = "latitude";
	/**
     * Key : KEY_LONGITUDE
     * Contains the longitude corresponding to the location data
     */
	public static final String KEY_LONGITUDE = "longitude";
	
	/**
     * Key : KEY_ALTITUDE
     * Contains the altitude of the location data
     */
	public static final String KEY_ALTITUDE = "altitude";
	/**
     * Key : KEY_SPEED
     * Contains the speed of the location data
     */
	public static final String KEY_SPEED = "speed";
	/**
     * Key : KEY_BEARING
     * Contains the bearing value of the location data
     */
	public static final String KEY_BEARING = "bearing";
	/**
     * Key : KEY_ACCURACY
     * Contains the accuracy value of the location data
     */
	public static final String KEY_ACCURACY = "accuracy";
	
	/**
     * Key : KEY_ACTIVITY_FEEDBACK
     * Contains the feedback value associated with the activity like user typing, picture taking, etc
     */
	public static final String KEY_ACTIVITY_FEEDBACK = "activity_feedback";
	/**
     * Key : KEY_DATA
     * Contains the data item in the case of MEDIASHARE_DATA_RECEIVED type of event.
     */
	public static final String KEY_DATA = "data";
	
	/**
     * Key : KEY_MSG_COUNT
     * The number of messages received in a batch of messages. 
     */
	public static final String KEY_MSG_COUNT = "count";
	
	/**
     * Key : KEY_UNREAD_COUNT
     * Defines the number of unread counts 
     */
	public static final String KEY_UNREAD_COUNT = "unread_count";
	/**
     * Key : KEY_NATIVE_CALL_TYPE
     * Defines the type of native call
     */
	public static final String KEY_NATIVE_CALL_TYPE = "native_call_type";
	/**
     * Key : KEY_NATIVE_CALL_DURATION
     * Defines the duration of the native call
     */
	public static final String KEY_NATIVE_CALL_DURATION = "native_call_duration";
	/**
     * Key : KEY_REQUEST_TYPE
     * Defines the type of request.
     */
	public static final String KEY_REQUEST_TYPE = "request_type";
	/**
     * Key : KEY_RESPONSE
     * Defines the response to a request sent.
     */
	public static final String KEY_RESPONSE = "response";
}
