package com.qualcomm.yagatta.core.conversation.service;

/**
 * Do SMSes delete here (lots of queries at the SMS content provider..)
 */
public interface IYFSMSService {

	public static final String SMS_URI = "content://sms";
	
	/**
	 * The conversation service may call this from a background thread.
	 */
	void markAsReadForPhoneNumber( String originalNumber );	
	
	int deleteItem( long itemId);

	/**
	 * Deletes all SMS items associated with this phone number.
	 */
	void deleteAllByPhoneNumber( String phoneNumber );
}
