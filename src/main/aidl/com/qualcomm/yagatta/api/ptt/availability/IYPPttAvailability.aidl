package com.qualcomm.yagatta.api.ptt.availability;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPTarget;

/** Generated from YFPttAvailabilityImpl: the methods that it offers to the apps. */
interface IYPPttAvailability {
    int getStatusList(inout List<String> statusList);
    int queryPeerStatus(in YPTarget target, boolean silent);
    int queryGroupStatus(in List<String> convIdList);
    int replyMyStatus(in YPTarget target);
    int setMyStatus(int statusIndex);
    int getMyStatus(inout YPParcelableInt statusIndex);
    int setPreferences(inout Bundle bundle);
    int getPreferences(inout Bundle bundle);
}
