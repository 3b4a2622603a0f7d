package com.qualcomm.yagatta.api.discovery;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPFriend;

/** Generated from YFDiscoveryImpl: the methods that it offers to the apps. */
interface IYPDiscovery {
    int discoverFriends(in List<String> contacts, IYPDiscoveryListener callback, int sessionId);
    int queryFriends(in List<String> contacts, inout List<YPFriend> friends);
    int discoverFriendsApps(in List<String> contacts, IYPDiscoveryListener callback, int sessionId);
    int queryFriendsApps(in List<String> contacts, inout List<YPFriend> friends);
    int discoverPeers(in List<String> contacts, IYPDiscoveryListener callback, int sessionId);
    int queryPeers(in List<String> contacts, inout List<YPFriend> friends);
    int setPreferences(inout Bundle bundle);
    int getPreferences(inout Bundle bundle);
}
