package com.qualcomm.yagatta.core.discovery;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to discover the friends information.
 */
public class YFDiscoverYagattaFriends extends YFDiscovery {

	/**
	 * Constructor to initialize the object.
	 * 
	 * @param mapOfOrigAndNormalizedNumber
	 *            mapping between normalized number and original number
	 */
	
	public YFDiscoverYagattaFriends(HashMap<String, String> mapOfOrigAndNormalizedNumber) {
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
		// A missing useridType or userApps key throws JSONException, which parse turns into
		// YFJSONParsingException.
		setUserIDType(obj.getString(YFDiscoveryConstants.DISCOVERY_USERIDTYPE));
		JSONArray userApps = obj
				.getJSONArray(YFDiscoveryConstants.DISCOVERY_USERAPPS);
		if (userApps != null) {
			ArrayList<YPFriend> ypFriend = new ArrayList<YPFriend>(
					userApps.length());
			for (int i = 0; i < userApps.length(); i++) {
				int nativeContactID = 0;
				String normalizedNumber = userApps.getJSONObject(i).getString(
						YFDiscoveryConstants.DISCOVERY_USERID);
				// The map is keyed by normalized number. A userid that is not in the map gives a
				// null original number, which is passed on to the contact lookup and the friend.
				String originalNumber = mMapOfOrigAndNormalizedNumber
						.get(normalizedNumber);
				nativeContactID = (int) YFUtility.getNativeContactIDFromOriginalNumber(originalNumber);
				String primaryAddress = userApps.getJSONObject(i).getString(
						YFDiscoveryConstants.DISCOVERY_PRIMARYADDRESS);
				YPAddress address = new YPAddress(primaryAddress,
						YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
				String appId = "";

				ArrayList<Integer> appIds = new ArrayList<Integer>();

				JSONArray apps = userApps.getJSONObject(i).getJSONArray(
						YFDiscoveryConstants.DISCOVERY_APPS);

				// Entries with an empty apps array are dropped, so the result can be shorter than
				// userApps.
				if (apps != null && apps.length() > 0) {
					for (int count = 0; count < apps.length(); count++) {
						int iAppId = apps.getJSONObject(count).getInt(
								YFDiscoveryConstants.DISCOVERY_APPLICATIONID);

						appIds.add(iAppId);

						appId = Integer.toString(iAppId);
						appId += DELIMITER;
					}

					YPFriend friend = new YPFriend(nativeContactID,
							originalNumber, normalizedNumber, address, appIds);

					ypFriend.add(friend);
				}
			}

			setYagattaFriend(ypFriend);
		}

	}

}
