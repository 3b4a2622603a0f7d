/*
 * Turns the server's reply to an app-discovery request into one call on the discovery listener.
 * successResponse parses the byte body against its copy of the map of original and normalized
 * numbers, reads the matched friends, updates the discovery table and then passes the friends to
 * onSuccess. failureResponse reads the server's error code from the body with YFJSONError and
 * passes it to onFailure. A null body on either path, or a success body that fails to parse, is
 * reported with the fixed code 1001.
 */
package com.qualcomm.yagatta.core.discovery;

import android.os.RemoteException;
import android.util.Log;

import com.qualcomm.yagatta.api.common.YPFriend;
import com.qualcomm.yagatta.api.discovery.IYPDiscoveryListener;
import com.qualcomm.yagatta.core.exception.YFJSONParsingException;
import com.qualcomm.yagatta.core.rest.YFJSONError;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callback handler invoked by the http communication module on receiving a
 * response from the server
 *
 *
 */
public class YFDiscoverFriendAppsCallbackHandler extends
YFRestCallbackHandler<Object> {

	private static final String TAG = "YFDiscoverFriendAppsCallbackHandler";
	private HashMap<String, String> mMapOfOrigAndNormalizedNumber = null;
    private IYPDiscoveryListener mCallback = null;
	private int  mSessionId;
	

	public YFDiscoverFriendAppsCallbackHandler(
			HashMap<String, String> mapOfOriginalAndNormalizedNumber,
			IYPDiscoveryListener callback, int sessionId) {
		
		// Copying the map keeps later changes to the caller's map from changing how this response
		// is matched.
		mMapOfOrigAndNormalizedNumber = new HashMap<String, String>(mapOfOriginalAndNormalizedNumber);
		mCallback = callback;
		mSessionId = sessionId;
	}

	public void successResponse(int statusCode, Object t,
			HashMap<String, String> headers) {

		if (t!=null) {
			Log.i(TAG, "YFDiscoverFriendAppsCallbackHandler:successResponse");

			YFDiscoverYagattaFriendsApps discoverFriendApps = new YFDiscoverYagattaFriendsApps(
					mMapOfOrigAndNormalizedNumber);

			// Try parsing the response.
			try {
				// The body is cast to byte[], so a body of any other type throws
				// ClassCastException here rather than YFJSONParsingException.
				discoverFriendApps.parse(statusCode, (byte [])t);

				ArrayList<YPFriend> ypFriends = discoverFriendApps.getYagattaFriend();

				//Update the discovery table.
				Log.i(TAG, "updating discovery data");
				// The table is written only after a successful parse, and before the listener is
				// called.
				discoverFriendApps.updateDiscoveryTable();

				sendSuccessCallback(ypFriends,mSessionId);
			} catch (YFJSONParsingException e) {


				String excMsg = "JSON Parsing Exception";
				YFLog.e(TAG, excMsg);
				sendFailureCallback(1001, mSessionId);
			}

		}
		else {
			sendFailureCallback(1001, mSessionId);	
		}
	}


	public void failureResponse(int statusCode, Object t) {

		if (t!=null) {

			Log.i(TAG, "YFDiscoverFriendCallbackHandler: failureResponse");


			YFJSONError parser = new YFJSONError();
			YFLog.d(TAG, "Parser object " + parser);
			parser.parse(statusCode, (byte [])t);


			sendFailureCallback(parser.getCode(), mSessionId) ;
		}
		else {
			sendFailureCallback(1001, mSessionId) ;
		}
	}
	
	private void sendFailureCallback(int error,int sessionId){
		// A RemoteException from the listener is only printed, so that result never reaches the
		// listener and is not retried.
		try {
			mCallback.onFailure(error, mSessionId);
		} catch (RemoteException e) {			
			e.printStackTrace();
		}
	}
	
	private void sendSuccessCallback(List<YPFriend> friends, int sessionId){
		try {
			mCallback.onSuccess(friends, sessionId);
		} catch (RemoteException e) {			
			e.printStackTrace();
		}
	}

}
