/*
 * Turns REST callback results into success or failure calls on the caller's listener. A success
 * response always reports 0. A failure response parses the body as JSON error bytes and reports
 * the parsed code. notifyListener picks the listener method from that code alone.
 */
package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.core.rest.YFJSONError;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.HashMap;

public class YFICPGroupSyncCallbackHandler extends YFRestCallbackHandler<Object> {

    private IYFAsyncronousOperationListener callerListener;
    private static final String TAG = "YFICPGroupSyncCallbackHandler";

    public YFICPGroupSyncCallbackHandler(IYFAsyncronousOperationListener listener) {
        callerListener = listener;
    }


    @Override
    public final void successResponse(int statusCode, Object body, HashMap<String, String> headers)
    {
        notifyListener(0);
    }

    @Override
    public final void failureResponse(int statusCode, Object body) {

        YFJSONError parser = new YFJSONError();
        // The body must be a byte array, or the cast throws ClassCastException.
        parser.parse(statusCode, (byte[]) body);
        int error = parser.getCode();
        String reason = parser.getMessage();
        YFLog.d(TAG, "Error: " + error + " Reason: " + reason);

        notifyListener(error);
    }

    private void notifyListener(int result) {

        // A failure whose parsed code is 0 also reaches asyncOperationSucceeded.
        if( 0 == result)
            callerListener.asyncOperationSucceeded();
        else
            callerListener.asyncOperationFailed(result);

    }
}
