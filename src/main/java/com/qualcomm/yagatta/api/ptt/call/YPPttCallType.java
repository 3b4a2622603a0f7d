/*
 * Exposes call type codes as ints taken from the sub type values of the history data sub type
 * enum, so call events and history records share one numbering.
 */
package com.qualcomm.yagatta.api.ptt.call;

import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;

public class YPPttCallType {

    /**
     * Values come from getSubType rather than ordinal, so each one follows whatever its sub type
     * reports.
     */
    public static final int CALL_TYPE_UNDEFINED          = YPHistoryData.YPSubType.YP_TYPE_UNDEFINED
                                                                 .getSubType();

    public static final int CALL_TYPE_ADHOC              = YPHistoryData.YPSubType.YP_ADHOC_TYPE
                                                                 .getSubType();

    public static final int CALL_TYPE_DIRECT             = YPHistoryData.YPSubType.YP_DIRECT_TYPE
                                                                 .getSubType();

    public static final int CALL_TYPE_PREDEFINED         = YPHistoryData.YPSubType.YP_PREDEFINED_TYPE
                                                                 .getSubType();

    public static final int CALL_TYPE_PRIVATE_CHATROOM   = YPHistoryData.YPSubType.YP_CHATROOM_TYPE
                                                                 .getSubType();
}
