package com.qualcomm.yagatta.core.discovery;

import android.os.RemoteException;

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
 * This class is used to handle the peer discovery REST response
 * 
 * All REST responses is return via the corresponding RESTCallback handler
 * provided during the initiation of the REST call
 */
public class YFDiscoverPeerCallbackHandler extends YFRestCallbackHandler<Object> {

	private static final String TAG = YFDiscoverPeerCallbackHandler.class
			.getSimpleName();

	private HashMap<String, String> mMapOfOrigAndNormalizedNumber = null;

	/** This object is used to pass the discovery response. */
	private IYPDiscoveryListener mCallback = null;

	private int mSessionId;

	/**
	 * Constructor to initialize the object of this class
	 * 
	 * @param mapOfOriginalAndNormalizedNumber
	 *            mapping between normalized number and original number
	 * @param callback
	 *            listener notified with the discovery result
	 * @param sessionId
	 *            session id passed back to the listener
	 */
	public YFDiscoverPeerCallbackHandler(
			HashMap<String, String> mapOfOriginalAndNormalizedNumber,
			IYPDiscoveryListener callback, int sessionId) {
		// The map is copied here and copied again inside YFDiscovery, so entries removed while the
		// discovery table is updated never reach the caller's map.
		mMapOfOrigAndNormalizedNumber = new HashMap<String, String>(
				mapOfOriginalAndNormalizedNumber);
		mCallback = callback;
		mSessionId = sessionId;
	}

	/**
	 * This method is called when REST is successful. Parses the peers from the
	 * response, updates the discovery table and notifies the listener.
	 * 
	 * @param statusCode
	 *            HTTP status code
	 * @param t
	 *            response body
	 * @param headers
	 *            response headers
	 */
	@Override
	public void successResponse(final int statusCode, Object t,
			HashMap<String, String> headers) {

		// A null body is reported as failure code 1001, the same code used when the body fails to
		// parse.
		if (t != null) {

			YFLog.i(TAG, "YFDiscoverPeerCallbackHandler: successResponse");

			/* Step1: parse the discovered peers */
			YFDiscoverYagattaPeers discoverPeers = new YFDiscoverYagattaPeers(
					mMapOfOrigAndNormalizedNumber);

			try {
				// A non-null body must be a byte[]. Any other type throws ClassCastException,
				// which is not caught here.
				discoverPeers.parse(statusCode,  (byte[]) t);
				ArrayList<YPFriend> ypFriends = discoverPeers
						.getYagattaFriend();

				/* Step2: insert the result into database*/
				YFLog.i(TAG, "updating discovery data");
				// The table is written before the listener hears of success, so a listener reading
				// the table sees the new rows.
				discoverPeers.updateDiscoveryTable();

				/* 
				 * Step3: since there is no peer info, 
				 * no need to fill all the information 
				 * we pass the list directly 
				 */
				sendSuccessCallback(ypFriends, mSessionId);

			} catch (YFJSONParsingException e) {

				// A parse failure skips both the table update and the success callback.
				YFLog.e(TAG, "JSON Parsing Exception");
				sendFailureCallback(1001,
						mSessionId);
			}
		} else {
			sendFailureCallback(1001, mSessionId);
		}
	}

	/**
	 * This method is called if REST failed. Parses the error response as JSON
	 * and calls the failure callback with the parsed error code.
	 * 
	 * @param statusCode
	 *            HTTP status code
	 * @param t
	 *            error body returned by the server
	 */
	@Override
	public void failureResponse(final int statusCode, Object t) {

		YFLog.e(TAG, "YFDiscoverPeerCallbackHandler: failureResponse");

		if (t != null) {

			YFJSONError parser = new YFJSONError();
			YFLog.e(TAG, "Parser object " + parser);

			// The error code from YFJSONError is passed to the listener unchanged.
			parser.parse(statusCode, (byte[]) t);
			sendFailureCallback(parser.getCode(), mSessionId);
		} else {
			sendFailureCallback(1001, mSessionId);
		}
	}

	/**
	 * Private method to send failure callback
	 * 
	 * @param errorCode
	 *            error code
	 * @param sessionId
	 *            sessionId
	 */
	private void sendFailureCallback(int errorCode, int sessionId) {
		try {
			mCallback.onFailure(errorCode, mSessionId);
		} catch (RemoteException e) {
			// A RemoteException only prints a stack trace. The listener is not notified again.
			e.printStackTrace();
		}
	}

	/**
	 * Private method to send success callback
	 * 
	 * @param fetchedFriend
	 * @param sessionId
	 */
	private void sendSuccessCallback(List<YPFriend> fetchedFriend, int sessionId) {
		try {
			mCallback.onSuccess(fetchedFriend, sessionId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
