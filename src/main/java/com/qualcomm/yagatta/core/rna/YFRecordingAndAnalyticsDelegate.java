/*
 * Converts the platform's address, transport and direction enums into the fixed strings stored in
 * analytics events, and each method falls back to YFRnAConstants.UNKNOWN for any value its switch
 * does not list.
 */
package com.qualcomm.yagatta.core.rna;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.rna.YPTransportType;

public class YFRecordingAndAnalyticsDelegate {

    public YFRecordingAndAnalyticsDelegate() {
    }

    /**
     * Only user, predefined group and MDN addresses get a specific label, so an MDN originator
     * yields "MDN" while any other address type yields "unknown"; a null address type makes the
     * switch throw NullPointerException.
     */
    public String getRnAAddressType(YPAddress originator) {
        String origType = YFRnAConstants.UNKNOWN;

        switch (originator.getAddressType()) {
            case YP_ADDR_TYPE_USER_ADDRESS:
                origType = YFRnAConstants.USERADDRESS;
                break;
            case YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS:
                origType = YFRnAConstants.TARGET_GROUPADDRESS;
                break;
            case YP_ADDR_TYPE_MDN:
                origType = YFRnAConstants.MDN;
                break;
            default:
                break;
        }

        return origType;
    }

    /**
     * Only SMS and MMS are mapped, to "sms" and "mms"; every other transport stays "unknown".
     */
    public String getRnATransportType(YPTransportType type) {
        String transportType = YFRnAConstants.UNKNOWN;
        switch (type) {
            case YP_SMS_TYPE:
                transportType = YFRnAConstants.TRANSPORT_SMS;
                break;
            case YP_MMS_TYPE:
                transportType = YFRnAConstants.TRANSPORT_MMS;
                break;
            default:
                break;
        }

        return transportType;
    }

    /**
     * Incoming maps to "received" and outgoing to "sent"; anything else stays "unknown".
     */
    public String getRnATransportDirection(YPHistoryData.YPDirection direction) {
        String directionType = YFRnAConstants.UNKNOWN;
        switch (direction) {
            case YP_DIRECTION_INCOMING:
                directionType = YFRnAConstants.TRANSPORT_DIR_RECEIVE;
                break;
            case YP_DIRECTION_OUTGOING:
                directionType = YFRnAConstants.TRANSPORT_DIR_SEND;
                break;
            default:
                break;
        }
        return directionType;
    }
}
