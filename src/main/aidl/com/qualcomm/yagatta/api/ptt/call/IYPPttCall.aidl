package com.qualcomm.yagatta.api.ptt.call;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPTarget;

/** Generated from YFPttCallImpl: the methods that it offers to the apps. */
interface IYPPttCall {
    int endCall(long itemId);
    int requestFloor(long itemId);
    int releaseFloor(long itemId);
    int joinCall(long itemId);
    int getMembersList(long callID);
    int keepCallAlive(long callId, boolean bStart);
    int setPreferences(inout Bundle prefsBundle);
    int getPreferences(inout Bundle prefsBundle);
    int leaveCall(long callId);
    int inviteToCall(long callId, in YPTarget target);
    int startCall(in YPTarget target, inout Bundle options);
    int convertToInstantCall(long itemId);
    int respondPttToInstantCallConverstion(long callId, boolean accept);
    int getMyAddresses(inout List<String> addressList);
    int setPreferredPttAddress(int addressIndex);
    String getPreferredPttAddress();
    int getMembersListFromAddress(in YPTarget target);
    int joinGroupCall(in YPTarget target);
}
