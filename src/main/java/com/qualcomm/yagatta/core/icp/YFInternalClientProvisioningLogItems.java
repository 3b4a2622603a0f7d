/*
 * Writes the ICP group membership HTTP request and response to the info log, each as a block
 * framed by start and end marker lines. The request block gives the URL and each header as "key :
 * value". It writes a NULL marker instead when the header map is null. The response block gives
 * the status code and the body as received.
 */
package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Log messages of the internal client provisioning's group membership requests.
 */
public class YFInternalClientProvisioningLogItems {

    private static final String TAG = "YFInternalClientProvisioningLogItems";

    public static void logGroupMembershipProvRequest(String requestURL, HashMap<String, String> headers) {
        YFLog.i(TAG, "---------------------------- YF Message ----------------------------");
        YFLog.i(TAG, "Type: HTTP_ICP_GROUP_MEMBERSHIP_PROVISIONING_REQUEST");
        YFLog.i(TAG, "requestURL: " + requestURL);
        if (null == headers) {
            YFLog.i(TAG, "headers : NULL");
        } else {
            YFLog.i(TAG, "headerCount: " + headers.size());
            // HashMap iteration order is unspecified, so headers may appear in a different order
            // from the one they were added in.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                YFLog.i(TAG, header.getKey() + " : " + header.getValue());
            }
        }
        YFLog.i(TAG, "-------------------------- End of Message --------------------------");
    }

    public static void logICPGroupResponse(int responseCode, String responseBody) {
        YFLog.i(TAG, "---------------------------- YF Message ----------------------------");
        YFLog.i(TAG, "Type: HTTP_ICP_GROUP_MEMBERSHIP_PROVISIONING_RESPONSE");
        YFLog.i(TAG, "responseCode: " + responseCode);
        YFLog.i(TAG, "responseBody: " + responseBody);
        YFLog.i(TAG, "-------------------------- End of Message --------------------------");
    }
}
