package com.qualcomm.yagatta.core.discovery;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFDiscoveryDataManager;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to handle the discovery peers APIs
 */
public class YFDiscoverYagattaPeers extends YFDiscovery {

	private static final String TAG = YFDiscoverYagattaPeers.class
			.getSimpleName();

	/**
	 * Constructor to initialize the object
	 * 
	 * @param mapOfOrigAndNormalizedNumber
	 *            mapping between normalized number and original number
	 */
	public YFDiscoverYagattaPeers(
			HashMap<String, String> mapOfOrigAndNormalizedNumber) {
		super(mapOfOrigAndNormalizedNumber);
	}

	/**
	 * This method will be called once the parse gets completed and based on the
	 * REST API we will be parsing the different parts of JSON response.
	 * 
	 * @param obj
	 *            represents the result object of the JSONObject otherwise null.
	 */
	@Override
	public void setParsedResult(JSONObject obj) throws JSONException {
		// This literal key has the same value as DISCOVERY_USERIDS. A missing key throws
		// JSONException.
		JSONArray userAddressses = obj.getJSONArray("userids");

		ArrayList<YPFriend> ypFriends;
		if (userAddressses != null && userAddressses.length() > 0) {
			ypFriends = new ArrayList<YPFriend>(userAddressses.length());

			for (int i = 0; i < userAddressses.length(); i++) {
				String address = userAddressses.getString(i);
				YPAddress ypAddress = new YPAddress(address,
						YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
				// get normalized number
				String normalizedNumber = mMapOfOrigAndNormalizedNumber
						.get(address);

				// Peers carry only the address and its mapped value. The native id is 0, and the
				// original number and app ids are null.
				YPFriend friend = new YPFriend(0, null, normalizedNumber,
						ypAddress, null);
				ypFriends.add(friend);
			}

		} else {
			// An empty list is still stored, so updateDiscoveryTable can iterate it and then purge
			// every requested number.
			ypFriends = new ArrayList<YPFriend>();
		}

		// Set all the friends.
		setYagattaFriend(ypFriends);

	}

	/**
	 * This method updates the discovery table
	 */
	@Override
	public int updateDiscoveryTable() {
		// Every row written in this pass gets the same timestamp.
		long timestamp = System.currentTimeMillis();
		int status = 0;
		YFDiscoveryDataManager dataManagerInstance = YFDiscoveryDataManager
				.getInstance(YFCore.getContext());

		for (YPFriend friend : yagattaFriend) {
			String address = friend.getYagattaAddress().getFullAddress();

			// Each matched address is removed after insertion. A repeated address is therefore
			// inserted only once, and whatever stays in the map is purged below.
			if (mMapOfOrigAndNormalizedNumber.containsKey(address)) {
				status = insertIntoDiscoveryDB(friend, dataManagerInstance,
						timestamp);
				YFLog.d(TAG,
						"Inserting into the discovery : "
								+ friend.getYagattaAddress().getFullAddress()
								+ ": " + status);

				mMapOfOrigAndNormalizedNumber.remove(address);
			}
		}

		// Purge the deleted peers also. If peer is not present in Yagatta
		// server, then the left-over numbers in mMapOfOrigAndNormalizedNumber
		// needs to be purged from the discovery table.
		purgePeers(dataManagerInstance, mMapOfOrigAndNormalizedNumber);

		// Returns the status of the last insert only, or 0 when nothing was inserted.
		return status;

	}
	
	/**
	 * Purges the peers left over in the given map from the discovery table
	 * @param dataManagerInstance
	 * @param mapOfOrigAndNormalizedNumber
	 */
	private void purgePeers(YFDiscoveryDataManager dataManagerInstance,
			HashMap<String, String> mapOfOrigAndNormalizedNumber) {
		// Each purge uses the map's value, not its key.
		for (String entry : mapOfOrigAndNormalizedNumber.values()) {
			purgeContact(dataManagerInstance, entry);
		}
	}

}
