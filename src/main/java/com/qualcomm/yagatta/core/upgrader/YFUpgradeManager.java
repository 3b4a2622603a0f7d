package com.qualcomm.yagatta.core.upgrader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALUpgradeEventNotifier;

/**
 * Process-wide singleton holding the result of the last processed upgrade feed. getInstance is
 * unsynchronized, so first use must come from one thread.
 */
public class YFUpgradeManager {
	private Context mContext = null;
	private String TAG = "YFUpgradeManager";
	private OSALUpgradeEventNotifier mOSALUpgradeEventNotifier = null;

	private boolean m_bIsUpgrade = false;
	private String m_UpgradeVersionString = null;
	private String m_CurrentVersionString = null;
	private String m_ChangeLogString = null;
	// 1 marks a mandatory upgrade
	private byte   m_UpgradeFlag = 1;

	/**
	 * m_UpgradeFlag starts at 1, but m_bIsUpgrade starts false. No forced upgrade is reported
	 * until a feed marks an upgrade available.
	 */
	private static YFUpgradeManager mInstance = null;

    /**
	 * Returns an instance
	 */
	public static YFUpgradeManager getInstance() {
		if (mInstance == null) {
			mInstance = new YFUpgradeManager();
		}
		return mInstance;
	}

    /**
     * Constructor for YFUpgradeManager
     */
	private YFUpgradeManager() {
		mOSALUpgradeEventNotifier = new OSALUpgradeEventNotifier();
	}

	private String getVersionStringFromVersionNum(int version)
	{
		// convert int into string
		String versionStr = "00000000" + Integer.toString(version);
		// pad with leading 0s; keep last 8 chars
		int strLen = versionStr.length();
		versionStr = versionStr.substring(strLen-8);
		YFLog.i(TAG, "Version string: " + versionStr);
        // convert every 2-char group into a number and append "."
		return Integer.toString(Integer.parseInt(versionStr.substring(0, 2))) + "." +
			   Integer.toString(Integer.parseInt(versionStr.substring(2, 4))) + "." +
			   Integer.toString(Integer.parseInt(versionStr.substring(4, 6))) + "." +
			   Integer.toString(Integer.parseInt(versionStr.substring(6, 8)));
	}

	/**
	 * This API is used to check for upgrade and notify user if needed
	 * @return 0 if successful, an error code otherwise.
	 */
	public int checkUpgrade() {
		// m_CurrentVersionString is set only by setContext, so that must run first.
		if (m_CurrentVersionString == null) {
			YFLog.e(TAG, "Could not get ADK Version");
			return 1001;
		}
		// process and send notification
		notifyUserIfNeeded(false);
		return 0;
	}

/**
 * This API is used to check upgrade and notify user if needed
 * @param version
 * @param upgradeFlag
 * @param notifyForceUpgradeAvailableOnly
 * @return 0 if successful, an error code otherwise.
 */
	public int checkUpgrade(int version, byte upgradeFlag, boolean notifyForceUpgradeAvailableOnly) {
		String newVersionStr = getVersionStringFromVersionNum(version);
		return checkUpgrade(newVersionStr, upgradeFlag, notifyForceUpgradeAvailableOnly);
	}

    /**
     * This API is used to check upgrade and notify user if needed
     * @param newVersionStr
     * @param upgradeFlag
     * @param notifyForcedUpgradeOnly
     * @return 0 if successful, an error code otherwise.
     */
	public int checkUpgrade(String newVersionStr, byte upgradeFlag, boolean notifyForcedUpgradeOnly) {

		// process the upgrade feed, and only send notification if that succeeded
		int iRet = processUpgradeFeed(newVersionStr, upgradeFlag);
		if (iRet == 0) {

		    //Check for Forced Upgrade
		    notifyUserIfNeeded(notifyForcedUpgradeOnly);
		}
		return iRet;
	}

	/**
	 * This API helps Yammer Feature Team to get the upgrade version string and
	 * the change Log String.
	 * @return 0 if successful, an error code otherwise.
	 */
	public int processUpgradeFeed(String newVersionStr, byte upgradeFlag) {
		YFLog.i(TAG, "Check upgrade: current version=" +
				m_CurrentVersionString + "; available version="
				+ newVersionStr + " with mandatory flag=" + upgradeFlag);

		// This is reset before the early return, so a failed call leaves no upgrade reported.
		m_bIsUpgrade = false;

		//Get the current ADK Version
		if(m_CurrentVersionString == null) {
			YFLog.e(TAG, "Could not get ADK Version");
			return 1001;
		}

		//Create Change log String
		generateChangeLog();

		m_UpgradeVersionString = newVersionStr;

		// Remember mandatory update
		m_UpgradeFlag = upgradeFlag;

		//Compare ADK and available versions and check if upgrade
		YFLog.i(TAG, "Compare versions: " + m_CurrentVersionString + " versus " + newVersionStr);
		// Only a strictly newer version counts. Equal versions leave m_bIsUpgrade false.
		if(compareVersions(m_CurrentVersionString, newVersionStr)) {
			YFLog.i(TAG, "New Upgrade version available is : " + newVersionStr);
			m_bIsUpgrade = true;
		}

		return 0;
	}

	/**
	 * This API checks for upgrade
	 * @return true if an upgrade is available, false otherwise
	 */
	public boolean isUpgradeAvailable() {
		return m_bIsUpgrade;
	}

	/**
	 * This API checks for force upgrade
	 * @return true if a forced upgrade is available, false otherwise
	 */
	public boolean isForcedUpgradeAvailable() {
		boolean bRet = isUpgradeAvailable() &&
			(m_UpgradeFlag == 1);
		return bRet;
	}

	/**
	 * This API helps Yammer Feature Team to set update notify the user
	 * with the upgrade if needed
	 */
	public void notifyUserIfNeeded(boolean notifyForcedUpgradeOnly) {
		// A forced upgrade always disconnects the service and notifies. An optional upgrade, or no
		// upgrade, notifies only when notifyForcedUpgradeOnly is false.
		if (m_bIsUpgrade)
		{
		    //Mandatory Upgrade Available, so disconnect service and Notify user
		    // Optional Update Available, so Notify User about upgrade
		    if (m_UpgradeFlag == 1) {
		        YFLog.i(TAG, "Forced Upgrade. Disconnecting serveice..");
		        // The service is disconnected before the notification goes out.
		        YFServiceManager.getInstance().disconnectService();
		        mOSALUpgradeEventNotifier.notifyUpgradeAvailable(m_UpgradeFlag,
                m_UpgradeVersionString, m_CurrentVersionString, m_ChangeLogString);
		    } else if (notifyForcedUpgradeOnly == false) {
		    	mOSALUpgradeEventNotifier.notifyUpgradeAvailable(m_UpgradeFlag,
			                                          m_UpgradeVersionString, m_CurrentVersionString, m_ChangeLogString);
		    }
		}
		else if (notifyForcedUpgradeOnly == false) {
			mOSALUpgradeEventNotifier.notifyUpgradeUnavailable();
		}
	}

	/**
	 * This API helps Yammer Feature Team to compare two versions in dot notation of (Major, Intermediate, Feature, Patch)
	 * @param localVersion - Current ADK Version String
	 * @param availableVersion - Available ADK Version String
	 * @return true if availableVersion is higher than the localVersion
	 *         false otherwise
	 */
	private boolean compareVersions(String localVersion, String availableVersion)
	{
		// Stays false when any component fails to parse, because the exception is caught below.
		Boolean retVal = false;

		if (availableVersion == null) {
			return false;
		}

		try {
			String delims = "[.]";
			String[] localVersionNums = localVersion.split(delims); // split clientversion string
			String[] availVersionNums = availableVersion.split(delims); // split availableversion string

			// Both versions need exactly four dot-separated parts. "1.2.3" or "1.2.3.4.5" yields
			// false.
			if(localVersionNums.length != 4) {
				YFLog.i(TAG,"Error: Invalid local version number: " + localVersion);
				return false;
			}
			if(availVersionNums.length != 4) {
				YFLog.i(TAG,"Error: Invalid available version number: " + availableVersion);
				return false;
			}

			int majorNumLocal = Integer.parseInt(localVersionNums[0]); // get the major release number from clientversion
			int majorNumAvail = Integer.parseInt(availVersionNums[0]); // get the major release number from available version
			int intRelLocal = Integer.parseInt(localVersionNums[1]); // get the intermediate release number from client version
			int intRelAvail = Integer.parseInt(availVersionNums[1]); // get the intermediate release number from available version
			int featureRelLocal = Integer.parseInt(localVersionNums[2]); // get the feature enhc release number from clientversion
			int featureRelAvail = Integer.parseInt(availVersionNums[2]); // get the feature enhc release number from available version
			int patchNumLocal = Integer.parseInt(localVersionNums[3]); // get the patch number from clientversion
			int patchNumAvail = Integer.parseInt(availVersionNums[3]); // get the patch number from available version

			YFLog.i(TAG, "compareVersion: Local version is " + majorNumLocal + "." + intRelLocal + "." + featureRelLocal + "." + patchNumLocal);
			YFLog.i(TAG, "compareVersion: Available version is " + majorNumAvail + "." + intRelAvail + "." + featureRelAvail + "." + patchNumAvail);

			if(majorNumAvail > majorNumLocal) {
				retVal = true;
			} else if(majorNumAvail < majorNumLocal) {
				retVal = false;
			} else if(majorNumAvail == majorNumLocal) {
				if(intRelAvail > intRelLocal) {
					retVal = true;
				} else if(intRelAvail < intRelLocal) {
					retVal = false;
				} else if(intRelAvail == intRelLocal) {
					if(featureRelAvail > featureRelLocal) {
						retVal = true;
					} else if(featureRelAvail < featureRelLocal) {
						retVal = false;
					} else if(featureRelAvail == featureRelLocal) {
						// An equal patch number means the same version, so the result is false.
						if(patchNumAvail > patchNumLocal) {
							retVal = true;
						} else {
							retVal = false;
						}
					}
				}
			}

		} catch(Exception e) {
			YFLog.e(TAG, "Exception in checking version information " + e.getMessage());
		}
		return retVal;
	}

	/**
	 * This API helps Yammer Feature Team generate the proper format of
	 * change log description.
	 */
	protected void generateChangeLog()
	{
		// A missing "yfmeta_key" entry, missing meta-data, or an absent resource is caught here.
		// In each case m_ChangeLogString keeps its earlier value.
		try {
			PackageManager pm = mContext.getPackageManager();
			YFLog.v(TAG, "Change Log String to be updated");
			ApplicationInfo ai = null;
			try {
				ai = pm.getApplicationInfo(mContext.getPackageName(),
						PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return;
			}
			Bundle aBundle =ai.metaData;
			int resId = aBundle.getInt("yfmeta_key");
			m_ChangeLogString = mContext.getString(resId);
			YFLog.v(TAG, "Change Log: " + m_ChangeLogString);

		} catch (Exception e) {
			YFLog.e(TAG, "Change Log Generation Error");
		}
	}


	/**
	 * This API helps Yammer Feature Team to get the current version of ADK.
	 * @return Current version of ADK as a string
	 */
	public String getCurrentVersion() {
		// Depends on mContext, so call setContext before using this.
		return YFUtility.getCurrentVersion(mContext);
	}

	/**
	 * Caches the current version from this context. checkUpgrade and processUpgradeFeed return
	 * 1001 until this has run.
	 */
	public void setContext(Context context)
	{
		mContext = context;
		m_CurrentVersionString = getCurrentVersion();
	}
}
