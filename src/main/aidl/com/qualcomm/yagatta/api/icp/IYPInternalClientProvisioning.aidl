package com.qualcomm.yagatta.api.icp;

import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.icp.YPGroupInfo;

interface IYPInternalClientProvisioning {
    int getPreference(String key, out YPParcelableString value);
    int setPreference(String key, String value);
    String getUserProvVersion();
    String getSystemProvVersion();
    String getGroupProvVersion();
    int getCurrentGroups(out List<YPGroupInfo> groups);
    int getNewlyAddedGroups(out List<YPGroupInfo> groups);
    int getNewlyRemovedGroups(out List<YPGroupInfo> groups);
}
