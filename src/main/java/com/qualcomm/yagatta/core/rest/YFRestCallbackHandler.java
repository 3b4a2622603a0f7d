/*
 * Routes IYFRestCallback events to the subclass's successResponse and failureResponse, adding
 * checks on the status code and body. A success with 200 is examined again: a JSON object body
 * without a result object is treated as a failure. 201 and 204 pass straight through, and other
 * success codes produce no callback. Every failure event goes to failureResponse, with null
 * headers.
 */
package com.qualcomm.yagatta.core.rest;

import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * YFRestCallbackHandler adds functionality to IYFRestCallback.
 */
public abstract class YFRestCallbackHandler<T> implements IYFRestCallback<T> {
    public static final String TAG = "YFRestCallbackHandler";

    /**
     * Internal markers that tell sendMessage which path to take.
     */
    private static final int SUCCESS = 1;
    private static final int FAILURE = 0;

    public abstract void successResponse(int httpReturnCode, T body, HashMap<String, String> headers);

    public abstract void failureResponse(int httpReturnCode, T body);

    public void success(int httpReturnCode, T body, HashMap<String, String> headers) {
        YFLog.i(TAG, "SEND SUCCESS MESSAGE");
        sendMessage(body, httpReturnCode, SUCCESS, headers); 
    }

    public void failure(int httpReturnCode, T body) {
        sendMessage(body, httpReturnCode, FAILURE, null); 
    }

    private void sendMessage(Object obj, int httpReturnCode, int handlermessageType, HashMap<String, String> headers) {

        switch (handlermessageType) {
        case SUCCESS:
            YFLog.i(TAG, "SUCESS handleMessage");
            switch (httpReturnCode) {
            case 200:
                handle200Ok(httpReturnCode, obj, headers);
                break;
            case 201:
            case 204:
                successResponse(httpReturnCode, (T) obj, headers);
                break;
            // Success codes other than 200, 201 and 204 reach neither subclass method.
            default:
                break;
            }
            break;
        case FAILURE:
            failureResponse(httpReturnCode, (T) obj);
            break;
        default:
            break;
        }
    }

    /**
     * Example: {"result":{}} goes to successResponse, {"error":{}} goes to failureResponse with
     * code 200, and a body that does not start with '{' goes to successResponse unchecked.
     */
    private void handle200Ok(int httpReturnCode, Object obj, HashMap<String, String> headers) {
        if (isJSON((byte[]) obj)) {
            String jsonResult = new String((byte[]) obj);

            if (isErrorObjectPresent(jsonResult)) {
                failureResponse(httpReturnCode, (T) obj);
            } else {
                successResponse(httpReturnCode, (T) obj, headers);
            }
        } else {
            successResponse(httpReturnCode, (T) obj, headers);
        }
    }

    /**
     * Returns true when the text does not parse as a JSON object or has no object under result;
     * getJSONObject throws when the key is missing, which leaves result null.
     */
    boolean isErrorObjectPresent(String jsonResult) {
        JSONObject jsonObj = null;
        JSONObject result = null;

        YFLog.i(TAG, "JSONRESULT");
        String jsonResultForPrint = YFUtility.replacePasswordIfFound(jsonResult, TAG);
        YFLog.i(TAG, jsonResultForPrint);

        try {
            jsonObj = new JSONObject(jsonResult);
            if (jsonObj != null) {
                result = jsonObj.getJSONObject("result");
            }
        } catch (JSONException je) {
            YFLog.i(TAG, "Not a success Result");
        }
        return (result == null);
    }

    private boolean isJSON(byte[] byteArr) {
        boolean isJson = false;
        // Only the first byte is checked, so a body with leading whitespace, or a JSON array, is
        // not treated as JSON.
        if (byteArr != null && byteArr.length > 0 && byteArr[0] == '{') {
            isJson = true;
        }

        return isJson;
    }
}
