package com.qualcomm.yagatta.api.discovery;

import android.os.Bundle;
import com.qualcomm.yagatta.api.common.YPFriend;

/** Generated from YFDiscoveryImpl: the methods that it offers to the apps. */
interface IYPDiscovery {
    int discoverFriends(inout List<String> contacts, IYPDiscoveryListener callback, int sessionId);
    int queryFriends(inout List<String> contacts, inout List<YPFriend> friends);
    int discoverFriendsApps(inout List<String> contacts, IYPDiscoveryListener callback, int sessionId);
    int queryFriendsApps(inout List<String> contacts, inout List<YPFriend> friends);
    int discoverPeers(inout List<String> contacts, IYPDiscoveryListener callback, int sessionId);
    int queryPeers(inout List<String> contacts, inout List<YPFriend> friends);
    int setPreferences(inout Bundle bundle);
    int getPreferences(inout Bundle bundle);
}
