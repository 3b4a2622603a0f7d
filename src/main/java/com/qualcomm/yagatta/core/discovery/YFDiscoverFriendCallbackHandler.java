/*
 * Handles the server's reply to a friend-discovery request, either on its own or as one of two
 * requests (MDN and UFMI) that share a YFDiscoverFriendResponseCombiner. Each success is parsed
 * and written to the discovery table. With a combiner, the response is also counted and its
 * friends are pooled. Failures and parse errors go through handleFailure, which counts them too.
 * With a combiner, the listener is called only when the last expected response arrives: with the
 * pooled friends if any response succeeded, otherwise with the last error code. Without a
 * combiner, each response goes straight to the listener.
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
public class YFDiscoverFriendCallbackHandler extends YFRestCallbackHandler<Object> {

    private static final String TAG = "YFDiscoverFriendCallbackHandler";
    private HashMap<String, String> mMapOfOrigAndNormalizedNumber = null;
    private IYPDiscoveryListener mCallback = null;

    /**
     * This is null when the handler is built with the three-argument constructor, and that null is
     * what selects single-request handling in successResponse and handleFailure.
     */
    private YFDiscoverFriendResponseCombiner mRspCombiner;
    private int mSessionId;

    public YFDiscoverFriendCallbackHandler(HashMap<String, String> mapOfOriginalAndNormalizedNumber, IYPDiscoveryListener callback, int sessionId) {

        mMapOfOrigAndNormalizedNumber = new HashMap<String, String>(mapOfOriginalAndNormalizedNumber);
        mCallback = callback;
        mSessionId = sessionId;
    }

    /**
     * 
     * @param rspCombiner helper for combining responses
     */
    public YFDiscoverFriendCallbackHandler(YFDiscoverFriendResponseCombiner rspCombiner,
            HashMap<String, String> mapOfOriginalAndNormalizedNumber,
            IYPDiscoveryListener callback, int sessionId)
    {
        // Chaining keeps the map copy and listener setup in one place; the shared combiner is
        // attached afterwards.
        this(mapOfOriginalAndNormalizedNumber, callback,sessionId);
        mRspCombiner = rspCombiner;
    }

    public void successResponse(int statusCode, Object t, HashMap<String, String> headers) {

        if (t != null) {
            Log.i(TAG, "YFDiscoverFriendCallbackHandler:successResponse");

            // Each handler parses with its own map, so in a dual search the MDN and UFMI replies
            // are matched against different number sets.
            YFDiscoverYagattaFriends discoverFriend = new YFDiscoverYagattaFriends(mMapOfOrigAndNormalizedNumber);

            // Try parsing the response.
            try {
                discoverFriend.parse(statusCode, (byte [])t);
                ArrayList<YPFriend> ypFriends = discoverFriend.getYagattaFriend();

                //Update the discovery table.
                Log.i(TAG, "updating discovery data");
                discoverFriend.updateDiscoveryTable();
                if (mRspCombiner != null)
                {
                    // The response must be counted before the pending check. For a pair, the first
                    // success makes 1 of 2, so the pair is still pending and the handler only
                    // logs. The second makes 2 of 2, and the friends pooled from both go to the
                    // listener.
                    mRspCombiner.accountResponse(ypFriends,true);
                    if (mRspCombiner.isPendingResponse())
                    {
                        // received success for one discovery type and waiting for the other one
                        Log.i(TAG, "received successful" +discoverFriend.getUserIDType()+ " query response and waiting for the other ones");
                    }
                    else
                    {
                        //all responses are received
                        Log.i(TAG, "received all query responses");
                        sendSuccessCallback(mRspCombiner.getFriends(),mSessionId);
                    }
                }
                else
                {
                    // there is no dual search, hence this
                    // is the only successful response
                    sendSuccessCallback(ypFriends,mSessionId);
                }
            } catch (YFJSONParsingException e) {


                String excMsg = "JSON Parsing Exception";
                YFLog.e(TAG, excMsg);

                // A parse failure goes through handleFailure, so the combiner counts it
                // like any other failed response.
                handleFailure(1001);
            }

        }
        else {
            handleFailure(1001);
        }

    }


    public void failureResponse(int statusCode, Object t) {

        if (t != null) {

            Log.i(TAG, "YFDiscoverFriendCallbackHandler: failureResponse");


            YFJSONError parser = new YFJSONError();
            YFLog.d(TAG, "Parser object " + parser);
            // The error body is parsed by YFJSONError, and its code is what the listener or
            // combiner path receives; this path never updates the discovery table.
            parser.parse(statusCode, (byte [])t);


            handleFailure(parser.getCode());
        }
        else {
            handleFailure(1001);
        }

    }

    private void sendFailureCallback(int error,int sessionId){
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


    /**
     * Example: the MDN response succeeds with 3 friends (count 1 of 2, history set), then the UFMI
     * response fails (count 2 of 2). Nothing is pending and history is true, so the listener gets
     * onSuccess with the 3 friends instead of the error. If both fail, the listener gets onFailure
     * with the code of whichever failure arrived last.
     */
    private void handleFailure(int errorCode) {
        if (mRspCombiner != null)
        {
            mRspCombiner.accountResponse(null,false);

            if (mRspCombiner.isPendingResponse())
            {
                // received failure for one discovery type and waiting for the other one
                Log.i(TAG, "received failure response and waiting for the other ones");
            }
            else
            {
                //all responses are received
                if (mRspCombiner.isHistoryOfSuccessfulResponse())
                {
                    Log.i(TAG, "received failure response and there is no pending response but there " +
                            " is history of successful response.");
                    sendSuccessCallback(mRspCombiner.getFriends(),mSessionId);
                }
                else
                {
                    Log.i(TAG, "received failure response ,there is no pending response," +
                            " and all previous responses were failures");
                    sendFailureCallback(errorCode,mSessionId);
                }
            }
            
        }
        else
        {
            sendFailureCallback(errorCode,mSessionId);
        }
    }
	

}
