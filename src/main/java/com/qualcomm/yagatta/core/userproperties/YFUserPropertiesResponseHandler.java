/*
 * Handles the HTTP reply to the user-properties request: it resets the request's HTTP retry count,
 * logs the code and body, and then passes the reply on to the REST callback.
 */
package com.qualcomm.yagatta.core.userproperties;

import com.qualcomm.yagatta.core.http.YFHttpRspHandler;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.HashMap;

public class YFUserPropertiesResponseHandler extends YFHttpRspHandler {
    private final static String TAG = "YFUserPropertiesResponseHandler";
    YFRestCallbackHandler<Object> callbackHandler = null;

    public YFUserPropertiesResponseHandler(YFRestCallbackHandler<Object> callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handleRsp(int rspCode, byte[] rspBody, HashMap<String, String> headers, Object cbData) {
        // Reset on every reply, success or failure, since any reply means the HTTP call itself
        // completed.
        YFUserPropertiesRequest.resetHttpImplRetryCount();
        YFLog.d(TAG, "Response code is " + rspCode);

        String rspStr = null;
        if (null != rspBody) {
            // Decoded with the platform default charset, and used only for logging.
            rspStr = new String(rspBody);
            YFLog.d(TAG, "Response body is " + rspStr);
            logResponse(rspCode, headers, rspStr);
        } else {
            YFLog.d(TAG, "Response body is null");
            logResponse(rspCode, headers, null);
        }

        // Only 200 counts as success; any other code, even another 2xx, goes to failure with the
        // raw body.
        if (rspCode == 200) {
            callbackHandler.success(rspCode, rspBody, headers);
        } else {
            callbackHandler.failure(rspCode, rspBody);
        }
    }

    @Override
    public void logResponse(int rspCode, HashMap<String, String> headers, String rspBody) {
        YFLog.i(TAG, "rspCode: " + rspCode + ", rspBody " + rspBody);
    }
}
