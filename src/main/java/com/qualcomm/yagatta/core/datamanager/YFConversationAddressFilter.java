package com.qualcomm.yagatta.core.datamanager;

import com.qualcomm.yagatta.api.common.YPAddress;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * A class which is used as a container for various types of input addresses
 *
 */
public class YFConversationAddressFilter {
	
	// only one of these lists is set, depending on the constructor used:
	// YPAddress elements, or String elements (containing phone numbers)
	private List<YPAddress> ypAddressList = null;
	/**
	 * At most one list is set by each constructor and the other stays null. The caller's list is
	 * kept by reference, so later changes to it show through the getters.
	 */
	private List<String> phoneNumberList = null;
	
	/**
	 * Creates a filter from a list of YPAddresses
	 * 
	 * @param ypAddrList, the list of YPAddresses
	 */
	public YFConversationAddressFilter(List<YPAddress> ypAddrList) { 
		this.ypAddressList = ypAddrList;
	}

	/**
	 * @param phoneNumberList, the list of phone numbers
	 */
	public YFConversationAddressFilter(ArrayList<String> phoneNumberList) {
		// The ArrayList parameter keeps this constructor distinct from the List<YPAddress> one.
		// Two List parameters would clash after type erasure.
		this.phoneNumberList = phoneNumberList;
	}

	/**
	 * @return the content of ypAddressList
	 */
	public List<YPAddress> getYpAddressList() {
		return ypAddressList;
	}

	/**
	 * @return the content of phoneNumberList
	 */
	public List<String> getPhoneNumberList() {
		return phoneNumberList;
	}
}
