/*
 * Turns an HTTP response into a success or failure call on a REST callback. handleRsp decodes the
 * body only to log it, then calls success if the response code matches any accepted code, and
 * failure otherwise. The constructors chain down to the one that takes an array of accepted codes,
 * with the single code 200 as the default.
 */
package com.qualcomm.yagatta.core.http;

import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.HashMap;

import org.apache.http.HttpStatus;

/**
 * 
 * This is the response handler for the http response callback
 * from the REST API's. 
 *
 */
public class YFGenericResponseHandler extends YFHttpRspHandler{

    private static final String CLASS_TAG = "YFGenericResponseHandler";
    /**
     * With a sub tag "Upload", the log tag becomes "YFGenericResponseHandler:Upload".
     */
    private String instanceTag = CLASS_TAG;    
    private YFRestCallbackHandler<Object> callbackHandler;
    /**
     * Null means every response is handled as a failure.
     */
    private int[] successCodes;

    public YFGenericResponseHandler(YFRestCallbackHandler<Object> callbackHandler, String logSubTag, int[] successCodes){

        this.callbackHandler = callbackHandler;
        if(null!=logSubTag){
            instanceTag += ":" + logSubTag;
        }
        this.successCodes = successCodes;
    }

    public YFGenericResponseHandler(YFRestCallbackHandler<Object> callbackHandler, String logSubTag, int successCode){
        this(callbackHandler,logSubTag,new int[]{successCode});
    }

    public YFGenericResponseHandler(YFRestCallbackHandler<Object> callbackHandler, String logSubTag){
        this(callbackHandler,logSubTag,HttpStatus.SC_OK);
    }

    @Override
    public void handleRsp(int responseCode,byte[] rspBody, HashMap<String, String> headers, Object cbData) {

        String body = null;
        if (null != rspBody){
            // Decoded with the platform default charset for the log line only; the callbacks
            // receive the raw bytes.
            body = new String(rspBody);
        }

        logResponse(responseCode, headers, body);

        if(null != successCodes){
            // The first match calls success and returns, so duplicates in the array do no harm;
            // with {200, 201}, a 201 reaches success.
            for(int successCode:successCodes){
                if(responseCode == successCode){
                    callbackHandler.success(responseCode, rspBody, headers);
                    return;
                }
            }
        }

        // Reached when no code matched or successCodes is null; headers are not passed on failure.
        callbackHandler.failure(responseCode, rspBody);

    }

    @Override
    public void logResponse(int responseCode, HashMap<String, String> headers, String body){
        YFLog.i(instanceTag,"Response code: "+responseCode+"Response body: "+body );
    }
}
