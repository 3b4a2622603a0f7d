/*
 * Holds group version numbers and group JSON strings in memory for the internal debug binder,
 * through one lazily created instance. The versions read as 0 and the strings as null until they
 * are set, and nothing here persists them or checks them against each other. clearClientGroups is
 * the only member that reaches outside, asking YFICPGroupManager to clear all groups and logging
 * the return code.
 */
package com.qualcomm.yagatta.core.adkservice;

import com.qualcomm.yagatta.core.icp.YFICPGroupManager;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFInternalManager {
    private static final String TAG = "YFInternalManager";

    private static YFInternalManager mInstance = null;
    private int mClientGroupVersion;
    private int mServerGroupVersion;

    private String mClientGroupsJSON;
    private String mServerGroupsJSON;

    private YFInternalManager() {
		
    }

    public static YFInternalManager getInstance() {
	// Created on the first call; every later call returns the same object.
	if (mInstance == null)
	    mInstance = new YFInternalManager();
	return mInstance;
    }

    public int getClientGroupVersion() {
        return mClientGroupVersion;
    }

    public void setClientGroupVersion(int clientGroupVersion) {
        this.mClientGroupVersion = clientGroupVersion;
    }

    public int getServerGroupVersion() {
        return mServerGroupVersion;
    }

    public void setServerGroupVersion(int serverGroupVersion) {
        this.mServerGroupVersion = serverGroupVersion;
    }

    public String getClientGroupsJSON() {
        return mClientGroupsJSON;
    }

    public void setClientGroupsJSON(String clientGroupsJSON) {
        this.mClientGroupsJSON = clientGroupsJSON;
    }

    public String getServerGroupsJSON() {
        return mServerGroupsJSON;
    }

    public void setServerGroupsJSON(String serverGroupsJSON) {
        this.mServerGroupsJSON = serverGroupsJSON;
    }
    
    public void clearClientGroups() {
    	YFICPGroupManager groupMgr = YFICPGroupManager.getInstance();
    	// The return code is not passed back to the caller; it only goes to the logging helper
    	// along with the message.
    	int iRet = groupMgr.clearAllGroups();
    	YFLog.determineLogLevelAndLog(TAG, iRet, "clearAllGroups returned ");
    }

}
