package com.qualcomm.yagatta.core.conversation.service;

public interface IYFMMSService {

    /**
     * Base URI; the implementation appends "/part", "/<id>/addr" and "/<id>" to it.
     */
    public static final String MMS_URI = "content://mms";
	
	public void markAsReadForPhoneNumber( String originalNumber );	
	

	public int deleteItem( long itemId );

	/**
	 * Deletes all MMS items associated with this phone number.
	 */
	public void deleteAllByPhoneNumber( String phoneNumber );
}
