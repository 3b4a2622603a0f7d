/*
 * Base handler for REST calls whose outcome reaches an IYFAsyncronousOperationListener as a single
 * int, where 0 means success and any other value is an error code. On success it parses the body's
 * result object and passes it to the subclass's handleSuccessJSONResult. On failure it decodes the
 * error body with YFJSONError. Both response methods are final, so subclasses only supply the
 * result handling.
 */
package com.qualcomm.yagatta.core.rest;

import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * General JSON handler for REST calls that communicate success and failure via
 * listener.
 */
public abstract class YFJSONRestCallbackHandlerWithListener extends
        YFRestCallbackHandler<Object> {

    private static final String CLASS_TAG = "YFJSONRestCallbackHandlerWithListener";
    /**
     * The class tag, extended with ":" and the sub-tag when one is given; for example, sub-tag
     * Login gives YFJSONRestCallbackHandlerWithListener:Login. It is used for failure logging.
     */
    private String logTag = CLASS_TAG;

    private IYFAsyncronousOperationListener listener;

    protected abstract void handleSuccessJSONResult(JSONObject result)
            throws JSONException;

    public void setListener(IYFAsyncronousOperationListener listener) {
        this.listener = listener;
    }

    public YFJSONRestCallbackHandlerWithListener(String logSubTag,
            IYFAsyncronousOperationListener listener) {
        this.listener = listener;
        if (null != logSubTag)
            logTag += ":" + logSubTag;
    }

    /**
     * Leaves the listener unset, so setListener must be called before any response arrives.
     */
    public YFJSONRestCallbackHandlerWithListener(String logSubTag) {
        if (null != logSubTag)
            logTag += ":" + logSubTag;
    }

    @Override
    public final void successResponse(int httpReturnCode, Object bodyObj,
            HashMap<String, String> headers) {

        // Bodies reaching this handler are expected to be byte arrays; the cast fails for any
        // other type.
        byte[] body = (byte[]) bodyObj;
        int returnCode = 0;

        if (null != body) {
            // process body
            String raw = new String(body);
            YFLog.d(TAG, YFUtility.replacePasswordIfFound(raw, TAG));

            try {
                JSONObject json = new JSONObject(raw);
                JSONObject result = json.getJSONObject("result");
                // Of the subclass's exceptions, JSONException becomes 1001 and YFRuntimeException
                // becomes its own error code; any other exception propagates out of
                // successResponse.
                handleSuccessJSONResult(result);
            } catch (JSONException e) {
                e.printStackTrace();
                YFLog.e(TAG, "Error parsing json");
                returnCode = 1001;
            } catch (YFRuntimeException re) {
                re.printStackTrace();
                YFLog.e(TAG, "caught runtime exception");
                returnCode = re.getErrorCode();
            }
        } else {
            // null body not expected
            YFLog.e(TAG, "Null response");
            // A null body is reported as 1001, the same code as unparsable JSON.
            returnCode = 1001;
        }

        // call listener
        notifyListener(returnCode);
    }

    @Override
    public final void failureResponse(int httpReturnCode, Object bodyObj) {

        byte[] body = (byte[]) bodyObj;
        YFJSONError error = new YFJSONError();
        // The HTTP code is the fallback when the body holds no parsable error; the listener
        // receives the code after it has been mapped.
        error.parse(httpReturnCode, body);

        int reason = error.getCode();
        String message = error.getMessage();
        YFLog.d(logTag, "Error: " + reason + " Reason: " + message);

        notifyListener(reason);
    }

    private void notifyListener(int returnCode) {

        // 0 is the only success value; each response reaches the listener exactly once, through
        // one of these two calls.
        if (0 == returnCode)
            listener.asyncOperationSucceeded();
        else
            listener.asyncOperationFailed(returnCode);
    }
}
