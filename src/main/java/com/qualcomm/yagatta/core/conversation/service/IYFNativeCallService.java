package com.qualcomm.yagatta.core.conversation.service;

/**
 * Call-log counterpart of the SMS and MMS services, used for YP_NATIVE_VOICE_CALL items.
 */
public interface IYFNativeCallService {

	void markAsReadForPhoneNumber( String originalNumber );	
	
	int deleteItem( long itemId);

	/**
	 * Deletes all call items associated with this phone number.
	 */
	void deleteAllByPhoneNumber( String phoneNumber );
}
