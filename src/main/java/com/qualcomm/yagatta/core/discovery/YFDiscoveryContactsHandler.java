package com.qualcomm.yagatta.core.discovery;

import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.core.utility.phonenumber.YFPhoneNumberManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is used to normalize the list of contacts
 * 
 */
public class YFDiscoveryContactsHandler {

	private final static String TAG = "YFDiscoveryContactsHandler";

	/** Holds the contact list at the time of instantiation. */
	List<String> mContacts;

	/** Holds the normalized list. */
	List<String> mNormalizedList = null;

	/* to hold mapping of contact list and normalized number. */
	HashMap<String, String> mContactsMapping = null;

	/* to hold mapping of MDN contact list and normalized number. */
	private HashMap<String, String> mMDNContactsMapping;

	/* to hold mapping of UFMI contact list and normalized number. */
	private HashMap<String, String> mUFMIContactsMapping;

	/**
	 * Instantiates a new yF discovery contacts handler.
	 * 
	 * @param contacts
	 *            the contacts
	 */
	public YFDiscoveryContactsHandler(List<String> contacts) {
		// The list is copied, so later changes by the caller do not affect normalization.
		mContacts = new ArrayList<String>(contacts);
	}

	/**
	 * Method to normalize list of phone numbers.
	 * 
	 * @throws IllegalArgumentException
	 *             if no number could be normalized.
	 */
	public void normalizeList() throws IllegalArgumentException {
		// This must run before the getters, which return null until then.
		boolean bPerformNormalization = shouldApplyNormalization();
		if (bPerformNormalization == false) {
			donotNormalize();
		} else {
			normalize();
		}		
	}

	/**
	 * Determine whether to apply the normalization or not based on the prov
	 * service
	 * @return true if the numbers are to be normalized
	 */
	protected boolean shouldApplyNormalization() {
		
		// Provision
		boolean bPerformNormalization = ADKProv
				.getProvBoolean("3054");
		return bPerformNormalization;
		
	}

	protected void normalize() {
		
		YFLog.i(TAG, "Normalize list now..");
		mNormalizedList = new ArrayList<String>();
		mContactsMapping = new HashMap<String, String>();
		
		// added to differentiate the contacts for UFMI and MDN. 
		mMDNContactsMapping = new HashMap<String, String>();
		mUFMIContactsMapping = new HashMap<String, String>();
		String normalizeNumber = null;
		
		YFPhoneNumberManager phoneManager = getPhoneNumberManager();

		for (int i = 0; i < mContacts.size(); i++) {
			
			// Numbers for which getUFMIUserName returns non-null skip normalization and map to
			// themselves.
			if (null != YFUtility.getUFMIUserName(mContacts.get(i))) {
				mNormalizedList.add(mContacts.get(i));
				
				mContactsMapping.put(mContacts.get(i), mContacts.get(i));
				mUFMIContactsMapping.put(mContacts.get(i), mContacts.get(i));
				
			} else {
				// A number the phone manager cannot normalize (a null result) is left out of every
				// list and map.
				normalizeNumber = phoneManager.normalizePhoneNumber(mContacts
						.get(i));
				if (null != normalizeNumber) {
					mNormalizedList.add(normalizeNumber);
					// The map is keyed by normalized number. Two contacts that normalize alike
					// keep one entry (the later contact's), while the list holds the value twice.
					mContactsMapping.put(normalizeNumber, mContacts.get(i));
					mMDNContactsMapping.put(normalizeNumber, mContacts.get(i));
					
					}
			}			
		}
		
		/* if the list size is zero then throw an exception */
		if (mNormalizedList.size() == 0) {
			// Thrown only when every contact was dropped, which includes an empty input list.
			throw new IllegalArgumentException();
		}
	}	
	

	/**
	 * If prov is disabled, we will not normalize the number, instead we will use 
	 * the number as is.
	 */
	protected void donotNormalize() {
		YFLog.i(TAG,
				"Donot Normalize , we are adding the given number as normalized number");
		
		mNormalizedList = new ArrayList<String>();
		mContactsMapping = new HashMap<String, String>();
		mUFMIContactsMapping = new HashMap<String, String>();
		mMDNContactsMapping = new HashMap<String, String>();
		
		// This path never throws, even on an empty list, and every number maps to itself.
		for (int i = 0; i < mContacts.size(); i++) {
			if(null != YFUtility.getUFMIUserName(mContacts.get(i))){
			  mUFMIContactsMapping.put(mContacts.get(i), mContacts.get(i));
			}else{
			  mMDNContactsMapping.put(mContacts.get(i), mContacts.get(i));
			}
			mNormalizedList.add(mContacts.get(i));
			mContactsMapping.put(mContacts.get(i), mContacts.get(i));
		}
	}	

	/**
	 * This method returns the normalized list of contacts.
	 * 
	 * @return * List<String> represents the list of normalized contacts.
	 */
	public List<String> getNormalizedList() {
		return mNormalizedList;
	}

	/**
	 * This method returns the mapping of input contact list and normalized
	 * number
	 * 
	 * @return HashMap mapping of contacts and normalized list
	 */
	public HashMap<String, String> getMappingOfInputContactsAndNormalizedNumber() {
		return mContactsMapping;
	}

	/**
	 * This method returns the PhoneManager object
	 * 
	 * @return * Instance of YFPhoneNumberManager
	 */
	YFPhoneNumberManager getPhoneNumberManager() {
		// A new manager is built on each call.
		return new YFPhoneNumberManager(YFCore.getInstance()
				.getApplicationContext());
	}

	/**
	 * This method returns the MDN mapping of input contact list and normalized number
	 * 
	 * @return HashMap mapping of MDN contacts and normalized list
	 */
	public HashMap<String, String> getMappingOfMDNInputContactsAndNormalizedNumber() {
		return mMDNContactsMapping;
	}
	
	/**
	 * This method returns the UFMI mapping of input contact list and normalized number
	 * 
	 * @return HashMap mapping of UFMI contacts and normalized list
	 */
	public HashMap<String, String> getMappingOfUFMIInputContactsAndNormalizedNumber() {
		return mUFMIContactsMapping;
	}
	
}
