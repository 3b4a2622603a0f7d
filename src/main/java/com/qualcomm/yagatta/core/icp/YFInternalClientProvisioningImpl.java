/*
 * Serves the internal client provisioning remote interface by delegating to the preferences
 * singleton and the ICP group manager singleton. Calls that get or set a preference are bracketed
 * by diag log items before and after the call. The version getters return the stored strings
 * directly. The three group getters share validateGroupRequest. They append the manager's groups
 * to the caller's list only when it returns 0, and leave the list untouched otherwise.
 */
package com.qualcomm.yagatta.core.icp;

import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.icp.IYPInternalClientProvisioning;
import com.qualcomm.yagatta.api.icp.YPGroupInfo;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.List;

/**
 * IYPInternalClientProvisioning: the ICP preferences, the prov versions and the ICP group lists.
 */
public class YFInternalClientProvisioningImpl extends IYPInternalClientProvisioning.Stub {

    private static final String TAG = "YFInternalClientProvisioningImpl";

    @Override
    public int getPreference(String key, YPParcelableString value) throws RemoteException {
        // The request is logged before the lookup and the result after it, so the result entry
        // shows the value that getPreference filled in.
        YFLogItem.getInstance().ICP_API_getPreference_v0(key, value);
        int ret = getPrefs().getPreference(key, value);
        YFLogItem.getInstance().ICP_API_getPreference_Result_v0(ret, value);
        return ret;
    }

    @Override
    public int setPreference(String key, String value) throws RemoteException {
        YFLogItem.getInstance().ICP_API_setPreference_v0(key, value);
        int ret = getPrefs().setPreference(key, value);
        YFLogItem.getInstance().ICP_API_setPreference_Result_v0(ret);
        return ret;
    }

    @Override
    public String getUserProvVersion() throws RemoteException {
        return getPrefs().readUserProvVersion();
    }

    @Override
    public String getSystemProvVersion() throws RemoteException {
        return getPrefs().readSystemProvVersion();
    }

    @Override
    public String getGroupProvVersion() throws RemoteException {
        return getPrefs().readGroupProvVersion();
    }

    /**
     * @return 0, 1005 for a null list, 1037 when group membership by ICP is disabled
     */
    @Override
    public int getCurrentGroups(List<YPGroupInfo> groups) throws RemoteException {
        int ret = validateGroupRequest(groups);
        if (0 == ret) {
            // addAll appends, so entries already in the caller's list stay and a reused list
            // accumulates groups.
            groups.addAll(YFICPGroupManager.getInstance().getCurrentGroups());
        }
        return ret;
    }

    @Override
    public int getNewlyAddedGroups(List<YPGroupInfo> groups) throws RemoteException {
        int ret = validateGroupRequest(groups);
        if (0 == ret) {
            groups.addAll(YFICPGroupManager.getInstance().getNewlyAddedGroups());
        }
        return ret;
    }

    @Override
    public int getNewlyRemovedGroups(List<YPGroupInfo> groups) throws RemoteException {
        int ret = validateGroupRequest(groups);
        if (0 == ret) {
            groups.addAll(YFICPGroupManager.getInstance().getNewlyRemovedGroups());
        }
        return ret;
    }

    /**
     * The null check comes first, so a null list gives 1005 even when the feature is off. After
     * that, the overall ICP feature and the group retrieval flag must both be enabled.
     */
    private int validateGroupRequest(List<YPGroupInfo> groups) {
        if (null == groups) {
            return 1005;
        }
        if (!getPrefs().isFeatureEnabled() || !getPrefs().isGroupMembershipRetrivalByICPFeatureEnabled()) {
            YFLog.e(TAG, "group membership by ICP is disabled");
            return 1037;
        }
        return 0;
    }

    /**
     * Fetches the preferences instance on each call instead of holding it in a field.
     */
    private YFInternalClientProvisioningPreferences getPrefs() {
        return YFInternalClientProvisioningPreferences.getInstance();
    }
}
