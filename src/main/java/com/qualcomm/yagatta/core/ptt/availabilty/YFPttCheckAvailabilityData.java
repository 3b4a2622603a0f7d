package com.qualcomm.yagatta.core.ptt.availabilty;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.Hashtable;
import java.util.List;

/**
 * Holds per-session request data from the time a request is made until its result removes it.
 * Hashtable rejects null keys and values, so storing a null address or list throws
 * NullPointerException.
 */
public class YFPttCheckAvailabilityData {

    // store the ip address whose availability is called via session id,
    // when notify result(single) is called , the value against the session
    // id is taken from this map and given to the status .
	private Hashtable<Long, YPAddress> addresses = new Hashtable<Long, YPAddress>();

	// store the address array corresponding to the session that is associated with these addresses.
	// Whenever queryAvailability is called, this list is filled with the addresses passed by the application
	// along with their session id.
	// Later when the status for corresponding session id is reported, these addresses are taken from here and passed with the result.
	private Hashtable<Long, List<YPAddress>> addressList = new Hashtable<Long, List<YPAddress>>();
	
	// store the confId array corresponding to the session that is associated with these confIds.
	// Whenever queryGroupAvailability is called, this list is filled with the confIds passed by the application
	// along with their session id.
	// Later when the status for corresponding session id is reported, these confIds are taken from here and passed with the result.
	private Hashtable<Long, List<String>> confIdList = new Hashtable<Long, List<String>>();
	
	// we will store the convId for a particular confId here for getting the convId later.
	private Hashtable<String, String> confIdToConvIdList = new Hashtable<String, String>();
	
	private static final String TAG = "YFPttCheckAvailabilityData";
	
	public void setAddress(long sessionId, YPAddress address)
	{
		
		YFLog.i(TAG, "setAddress called for sessionId " + sessionId + " and address " + address );
		
		// Replaces any entry already stored under the same session id.
		addresses.put(sessionId, address);
	}
	
	public YPAddress getAddress(long sessionId )
	{
		YPAddress address = addresses.get(sessionId);
		
		YFLog.i(TAG, "getAddress called for sessionId " + sessionId + " returning " + address );
	
		return address;
	}
	
	public YPAddress removeAddress(long sessionId)
	{
		YPAddress address = addresses.remove(sessionId);
		
		YFLog.i(TAG, "removeAddress called for sessionId " + sessionId + " returning " + address );
	
		return address;
	}
	
	public void setAddressList(long sessionId, List<YPAddress> addresses)
	{
		YFLog.i(TAG, "setAddressList called for sessionId " + sessionId );
		
		// Stores the caller's list itself, so later changes by the caller show up in the result.
		addressList.put(sessionId, addresses);
	}
	
	/**
	 * Leaves the entry in place and returns null for an unknown session. Use removeAddressList to
	 * consume it.
	 */
	public List<YPAddress> getAddressList(long sessionId)
	{
	
		YFLog.i(TAG, "getAddressList called for sessionId " + sessionId );
	
		return addressList.get(sessionId);
	}
	
	public List<YPAddress> removeAddressList(long sessionId)
	{
		YFLog.i(TAG, "removeAddressList called for sessionId " + sessionId );
	
		return addressList.remove(sessionId);
	}	
	
	public void setConfIdList(long sessionId, List<String> list)
	{
		YFLog.i(TAG, "setConfIdList called for sessionId " + sessionId );
		
		confIdList.put(sessionId, list );
	}
	
	public List<String> getConfIdList(long sessionId)
	{
	
		YFLog.i(TAG, "getConfIdList called for sessionId " + sessionId );
	
		return confIdList.get(sessionId);
	}
	
	public List<String> removeConfIdList(long sessionId)
	{
		YFLog.i(TAG, "removeConfIdList called for sessionId " + sessionId);
	
		return confIdList.remove(sessionId);
	}
	
	/**
	 * Maps confId to the second argument, whatever its name. Only getConvIdItem and
	 * removeConfIdItem read it back.
	 */
	public void setConfIdConvIdList(String confId, String sessionId)
	{
		YFLog.i(TAG, "setConfIdConvIdList called for sessionId= " + sessionId +" confId="+confId);

		confIdToConvIdList.put(confId, sessionId);
	}
	
	public String getConvIdItem(String confId)
	{
	
		YFLog.i(TAG, "getConvIdItem called for confId " + confId );
	
		return confIdToConvIdList.get(confId);
	}
	
	/**
	 * Removes from the confId-to-convId map and returns the stored value, or null if there is
	 * none.
	 */
	public String removeConfIdItem(String confId)
	{
		YFLog.i(TAG, "removeConfIdList called for confId " + confId);
	
		return confIdToConvIdList.remove(confId);
	}
}
