package com.qualcomm.yagatta.core.discovery;

import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.core.utility.phonenumber.YFPhoneNumberManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YFDiscoveryPeerContactsHandler extends
		YFDiscoveryContactsHandler {

	private static final String TAG = "YFDiscoveryPeerContactsHandler";

	/**
	 * Constructor
	 * 
	 * @param contacts
	 */
	public YFDiscoveryPeerContactsHandler(List<String> contacts) {
		
			super(contacts);
	}

	/**
	 * Normalize only fixed addresses, for discovering peers from the network
	 * 
	 * overrides a method from parent class
	 * 
	 */
	@Override
	protected void normalize() {
		YFLog.i(TAG, "Normalizing for discover peers");
		mNormalizedList = new ArrayList<String>();
		mContactsMapping = new HashMap<String, String>();

        YFPhoneNumberManager phoneManager = getPhoneNumberManager();

		String normalizedNumber = null;

		for (final String address : mContacts) {
			
			// Get first part of UFMI username (no @host)
			String username = address;
			// Only the text before the first "@" is kept; "user@host" becomes "user".
			if(address.contains("@")){
				username = address.substring(0,address.indexOf("@"));
			}
			
			// If it is a username we leave it unormalized
			if( YFUtility.isUFMIUserName(username)){
				// UFMI usernames are used as they are, without phone number normalization.
				normalizedNumber = username;				
			}else{
				
				// It is a phone number we try to normalize it
				normalizedNumber = phoneManager.normalizePhoneNumber(username);
				
			}

			// Check whether normalization was successful or not
			if (normalizedNumber != null) {
				// The list keeps the original address, and the mapping goes from that address to
				// its normalized form.
				mNormalizedList.add(address);
				mContactsMapping.put(address, normalizedNumber);
			} else {
				YFLog.i(TAG,
						"could not normalize: " + address);
			}
		}

		// If list is empty throw exception
		if (mNormalizedList.size() == 0) {
			// When no address normalizes, this is thrown. The discovery thread reports it to the
			// callback as 1005.
			throw new IllegalArgumentException();
		}
	}
}
