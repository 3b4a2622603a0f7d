/*
 * Handles the JSON result of a group provisioning request and reports the outcome to the UI and to
 * the caller's listener. On success, parseProvInfo turns the "groupListVersion" and "groups"
 * fields into a version string and a map of YFGroupInfo keyed by group address. It stores both in
 * fields, which the getters also expose, before passing them to YFICPGroupManager. Because the
 * handler sets itself as the listener, outcome callbacks arrive here first. They broadcast a
 * success or failure intent on the ICP action, then forward to the caller's listener.
 */
package com.qualcomm.yagatta.core.icp;

import android.os.Bundle;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.core.rest.YFJSONRestCallbackHandlerWithListener;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALCommon;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YFICPGroupCallbackHandler extends YFJSONRestCallbackHandlerWithListener
        implements IYFAsyncronousOperationListener {

    private static final String TAG = "YFICPGroupCallbackHandler";

    private IYFAsyncronousOperationListener callerListener;

    private YFICPGroupManager groupProvManager;

    private String newGroupProvVersion = null;
    private LinkedHashMap<String, YFGroupInfo> newGroupParameters = null;

    public YFICPGroupCallbackHandler(IYFAsyncronousOperationListener listener,
            YFICPGroupManager groupProvDiffManager) {

        super(TAG);

        callerListener = listener;
        // Registering this object rather than the caller's listener lets the overrides below add
        // UI notification before the caller is told.
        super.setListener(this);

        groupProvManager = groupProvDiffManager;
    }

    @Override
    protected void handleSuccessJSONResult(JSONObject resultObject)
            throws JSONException {

        YFLog.v(TAG, "handleSuccessJSONResult");

        //parse the result for new group provisioning data
        parseProvInfo(resultObject);

        // Whether the manager changed its table is read later through isGroupTableUpdated in
        // asyncOperationSucceeded.
        groupProvManager.processNewGroupParameters(newGroupParameters, newGroupProvVersion);
    }


    // parse Provisioning Info
    private void parseProvInfo(JSONObject resultObject) throws JSONException {

        // A missing version yields null here instead of an exception.
        newGroupProvVersion = resultObject.optString("groupListVersion", null);
        YFLog.v(TAG, "group version: " + newGroupProvVersion);

        // optJSONArray gives null when "groups" is absent or not an array, and the extraction then
        // returns an empty map.
        JSONArray groups = resultObject.optJSONArray("groups");
        newGroupParameters = extractParametersFromConfigArray(groups);
        YFLog.v(TAG, "Extracted Map is: ");
        YFUtility.printMap(TAG, newGroupParameters, 0);
    }


    public String getNewGroupProvVersion()
    {
        return newGroupProvVersion;
    }


    public LinkedHashMap<String, YFGroupInfo> getNewGroupParameters()
    {
        return newGroupParameters;
    }


    private LinkedHashMap<String, YFGroupInfo> extractParametersFromConfigArray(
                                    JSONArray configArray)
                throws JSONException, IllegalArgumentException{

        LinkedHashMap<String, YFGroupInfo> parameters = new LinkedHashMap<String, YFGroupInfo>();

        // A null or empty array produces an empty map, never null.
        if(null != configArray && configArray.length() > 0)
        {
            for (int i = 0; i < configArray.length(); i++) {

                ArrayList <YPAddress> addressList = new ArrayList<YPAddress>();
                JSONObject currentConfig = configArray.getJSONObject(i);
                // uri, conferenceID and groupType are required: getString throws JSONException
                // when one is missing, which ends the parse before newGroupParameters is
                // reassigned, so the previous map stays in place.
                String grpURI = currentConfig.getString("uri");
                String grpConfID = currentConfig.getString("conferenceID");
                String grpType = currentConfig.getString("groupType");

                if(currentConfig.has("members")) {
                    JSONArray peerList = currentConfig.optJSONArray("members");

                    if(null != peerList && peerList.length() > 0)
                    {
                        JSONObject peerInfo = null;
                        String memberURI = null;
                        for(int j = 0 ; j < peerList.length(); j++) {
                            peerInfo = peerList.getJSONObject(j);
                            // required field; throws when missing
                            peerInfo.getString("priority");
                            // A member entry without memberURI throws in the same way, and each
                            // accepted member becomes a user address.
                            memberURI = peerInfo.getString("memberURI");

                            addressList.add(new YPAddress(memberURI, YPAddressType.YP_ADDR_TYPE_USER_ADDRESS));
                        }
                    }
                }

                String groupDisplayName = null;
                if(currentConfig.has("groupDisplayName")) {
                    groupDisplayName = currentConfig.getString("groupDisplayName");
                }

                YPAddressType addType = YPAddressType.YP_ADDR_TYPE_UNKNOWN;
                // groupType arrives as text: "0" maps to a predefined group, "1" to a chat room,
                // and any other number stays UNKNOWN; non-numeric text throws
                // NumberFormatException.
                switch(Integer.parseInt(grpType))
                {
                    case 0:
                        addType = YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS;
                        break;
                    case 1:
                        addType = YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS;
                        break;
                }

                YPAddress groupAddress = new YPAddress(grpURI, addType);
                // The constructor rejects an empty conference ID, so an entry such as
                // "conferenceID": "" throws IllegalArgumentException and aborts the whole parse.
                YFGroupInfo grpInfo = new YFGroupInfo(addressList, groupAddress, groupDisplayName, grpConfID);
                // If two entries share a full address, the later one replaces the value, but the
                // key keeps its first position in the insertion-ordered map.
                parameters.put(groupAddress.getFullAddress(), grpInfo);
            }
        }
        return parameters;
    }

    @Override
    public void asyncOperationSucceeded() {

        //notifying success to UI
        if (!groupProvManager.isGroupTableUpdated()) {

            //the configuration read in the server was the same as the one in the client
            YFLog.e(TAG, "Server group version is not latest. Client already had the latest groups!!");
        }
        else
        {
            notifyUIOfGroupMembershipSyncSuccess();
        }

        // The caller is notified in both branches, so an unchanged table still counts as success.
        callerListener.asyncOperationSucceeded();
    }


    @Override
    public void asyncOperationFailed(int error) {

        notifyUIOfGroupMembershipSyncFailure(error);

        callerListener.asyncOperationFailed(error);
    }


    public void notifyUIOfGroupMembershipSyncSuccess() {

        YFLog.v(TAG, "notifyUIOfGroupMembershipSyncSuccess");

        YFLog.v(TAG, "Sending GROUP_MEMBERSHIP_INFO_UPDATED.");

        String pkgName = YFUtility.getInstalledPackageName();

        OSALCommon.sendIntent(pkgName, "com.qualcomm.yagatta.intent.icp.ICP_INTENT",
                1601, null);
    }


    public void notifyUIOfGroupMembershipSyncFailure(int error) {

        YFLog.v(TAG, "notifyUIOfGroupMembershipSyncFailure");

        YFLog.v(TAG, "Sending GROUP_MEMBERSHIP_INFO_UPDATE_FAILED.");

        String pkgName = YFUtility.getInstalledPackageName();

        Bundle payload = new Bundle();
        // The error code goes under "reason" so the receiver can tell why the sync failed; the
        // success intent sends no payload.
        payload.putInt("reason", error);

        OSALCommon.sendIntent(pkgName, "com.qualcomm.yagatta.intent.icp.ICP_INTENT",
                1602, payload);
    }

}
