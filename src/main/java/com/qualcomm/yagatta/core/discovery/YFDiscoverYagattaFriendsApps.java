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
 * This class is used to discover the friends apps information.
 *
 */
public class YFDiscoverYagattaFriendsApps extends YFDiscovery {
	/**
	 * Constructor to initialize the object.
	 * @param mapOfOrigAndNormalizedNumber mapping between normalized number and original number
	 */
	public YFDiscoverYagattaFriendsApps(HashMap<String, String> mapOfOrigAndNormalizedNumber) {
		super(mapOfOrigAndNormalizedNumber);
	}

	/**
	 * This method will be called once the parse gets completed and based on the REST API we will
	 * be parsing the different parts of JSON response.
	 * 
	 * @param obj represents the result object of the JSONObject otherwise null.
	 */
	@Override
	public void setParsedResult(JSONObject obj) throws JSONException {
		setUserIDType(obj.getString(YFDiscoveryConstants.DISCOVERY_USERIDTYPE));		
		// A missing usersByApp key throws JSONException, which aborts the whole parse.
		JSONObject userByApp = obj.getJSONObject(YFDiscoveryConstants.DISCOVERY_USERBYAPPS);				
		if (userByApp != null) {
			// This response carries one applicationID, and the same list instance is handed to
			// every friend built below.
			ArrayList<Integer> appIds = new ArrayList<Integer>();
			int iAppId = userByApp.getInt(YFDiscoveryConstants.DISCOVERY_APPLICATIONID);
			appIds.add(iAppId);			
			JSONArray friends = userByApp.getJSONArray(YFDiscoveryConstants.DISCOVERY_FRIENDS);
			if (friends != null) {				
				ArrayList<YPFriend> ypFriendArrList = new ArrayList<YPFriend>(friends.length());
				for (int i = 0; i < friends.length(); i++) {					
					int nativeContactID = 0;					
					// The friend's id is looked up as a normalized number. An id that is not in
					// the map gives a null original number.
					String id = friends.getJSONObject(i).getString(YFDiscoveryConstants.DISCOVERY_MDN);				
					String originalNumber = mMapOfOrigAndNormalizedNumber.get(id);
					nativeContactID = (int) YFUtility.getNativeContactIDFromOriginalNumber(originalNumber);
					String primaryAddress = friends.getJSONObject(i).getString(YFDiscoveryConstants.DISCOVERY_PRIMARYADDRESS);				
					YPAddress address = new YPAddress (primaryAddress, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);

					YPFriend friend = new YPFriend (nativeContactID, originalNumber, id, address, appIds);
					ypFriendArrList.add(friend);				
				}		
				// Unlike the userApps response, every friend entry is kept here; none are filtered
				// out.
				setYagattaFriend(ypFriendArrList);
			}
		}
	}
}
