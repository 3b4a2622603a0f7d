/*
 * Passes application requests for PTT availability down to the OSAL availability layer and sends
 * the later asynchronous results back to applications through an event notifier. Each outgoing
 * request records the calling package name. Requests that return a session id also store their
 * targets in a shared YFPttCheckAvailabilityData, keyed by that id. The on... callbacks look that
 * data up by session id, and mostly remove it, so each result goes out with the addresses or
 * conference ids it belongs to. Several requests and callbacks first reset the power manager
 * timer, and init must run once so that the OSAL layer can call back into this singleton.
 */
package com.qualcomm.yagatta.core.ptt.availabilty;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.ptt.availability.YPAvailabilityInfo;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.ptt.availabilty.events.YFPttAvailabilityNotificationIndication;
import com.qualcomm.yagatta.core.ptt.availabilty.events.YFPttAvailabilityNotifyResult;
import com.qualcomm.yagatta.core.ptt.availabilty.events.YFPttAvailabilityQueryResult;
import com.qualcomm.yagatta.core.ptt.availabilty.events.YFPttAvailabilityUpdateIndication;
import com.qualcomm.yagatta.core.ptt.availabilty.events.YFPttAvailabilityUpdateResult;
import com.qualcomm.yagatta.core.system.powermanagement.YFPowerManagerFactory;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFPttUtility;
import com.qualcomm.yagatta.osal.notifier.OSALPttAvailabilityEventNotifier;
import com.qualcomm.yagatta.osal.qchat.OSALPttAvailability;

import java.util.ArrayList;
import java.util.List;

public class YFPttAvailabilityManager {

	private static final String TAG = "YFPttAvailabilityManager";
	private static YFPttAvailabilityManager sMyInstance;
	/**
	 * Static and created only inside getInstance together with the singleton, so it stays null
	 * until getInstance has run once; it holds every pending session's targets.
	 */
	private static YFPttCheckAvailabilityData checkAvailabiltyData;

	// Initialization flag
	private boolean mInitialized = false;

	// osal instance
	private OSALPttAvailability mOSALPttAvailability;
	/**
	 * One value shared by all sessions and overwritten by each request, so every callback reports
	 * to the package that made the most recent request.
	 */
	private String mPackageName = null;

	public YFPttCheckAvailabilityData getCheckAvailabiltyData() {
		return checkAvailabiltyData;
	}

	// logging
	private YFLogItem mYFLogItems = null;

	/**
	 * constructor
	 */
	protected YFPttAvailabilityManager() {
		mOSALPttAvailability = OSALPttAvailability.getInstance();
		setOsalPttAvailability(mOSALPttAvailability);
		mYFLogItems = YFLogItem.getInstance();
	}

	public void setOsalPttAvailability(OSALPttAvailability pttAvailability) {
		mOSALPttAvailability = pttAvailability;
	}

	/**
	 * Synchronized, so concurrent first calls create exactly one manager and one session-data
	 * store.
	 */
	public static synchronized YFPttAvailabilityManager getInstance() {
		if (sMyInstance == null) {
			YFLog.v(TAG, "Creating ptt availability manager");
			sMyInstance = new YFPttAvailabilityManager();
			checkAvailabiltyData = new YFPttCheckAvailabilityData();
		}
		return sMyInstance;
	}

	/**
	 * The flag is set only after the OSAL init call returns, so if that call throws, a later init
	 * tries again instead of being skipped.
	 */
	public void init() {
		if (mInitialized) {
			YFLog.w(TAG, "Already initialized. returning");
			return;
		}
		YFLog.v(TAG, "Initializing");
		
		mOSALPttAvailability.init(this);
		
		setInitialized();
	}

	protected void setInitialized() {
		mInitialized = true;
	}

	/**
	 * Fills the caller's list and returns the OSAL result code, where 0 means success as
	 * getStatusString assumes.
	 */
	public int getStatusList(List<String> statusList) {
		return mOSALPttAvailability.getStatusList(statusList);
	}

	/**
	 * Treats status as an index into the OSAL status list; with three entries, status 3 logs "not
	 * within range (3)" and the method returns null, as it also does when the list cannot be
	 * fetched.
	 */
	public String getStatusString(int status) {
		List<String> statusList = new ArrayList<String>();
		int iRet = getStatusList(statusList);
		String retStr = null;
		if (iRet == 0) {
			try {
				retStr = statusList.get(status);
			} catch (IndexOutOfBoundsException iobe) {
				YFLog.e(TAG, "Status list index " + status
						+ " is not within range (" + statusList.size() + ")");
			}
		}
		return retStr;
	}

	/**
	 * Returns 0 on success or the exception's error code, and unlike the other requests it does
	 * not reset the power timer.
	 */
	public int checkAvailability(String packageName, YPAddress destinationIP) {
		mPackageName = packageName;
		int result = 0;

		try {
			long sessionId = mOSALPttAvailability
					.checkAvailability(destinationIP);
			// The single address is kept under the new session id so onNotifyResult can report
			// which target the result is for.
			checkAvailabiltyData.setAddress(sessionId, destinationIP);
		} catch (YFRuntimeException exception) {
			result = exception.getErrorCode();
		}

		return result;
	}

	public int sendAvailabilityUpdate(String packageName,
			YPAddress destinationIP) {
		// call to notify PM of availability activity
		notifyPowerManagerOfAvailabilityActivity();
		mPackageName = packageName;

		return mOSALPttAvailability.sendAvailabilityUpdate(destinationIP);
	}

	public int queryAvailability(String packageName,
			List<YPAddress> destinationIPList) {
		// call to notify PM of availability activity
		notifyPowerManagerOfAvailabilityActivity();
		mPackageName = packageName;
		int result = 1001;

		long sessionId;
		try {
			sessionId = mOSALPttAvailability.queryAvailability(destinationIPList);
			// Keeps the requested addresses under the session id so that onQueryInProgress and
			// onQueryResult can attach them to the results.
			checkAvailabiltyData.setAddressList(sessionId, destinationIPList);
			result = 0;
		} catch (YFRuntimeException exception) {
			result = exception.getErrorCode();
			// The "" + prefix lets a null exception message be logged as the text "null".
			YFLog.determineLogLevelAndLog(TAG, result, "" + exception.getMessage());
		}

		return result;
	}

	public int queryGroupAvailability(String packageName, List<String> confIdList) {
		// call to notify PM of availability activity
		notifyPowerManagerOfAvailabilityActivity();
		mPackageName = packageName;
		int result = 1001;

		long sessionId;
		try {
			sessionId = mOSALPttAvailability.queryGroupAvailability(confIdList);
			// Conference ids go in a separate map, which onQueryResult consults only when no
			// address list matches the session.
			checkAvailabiltyData.setConfIdList(sessionId, confIdList);
			result = 0;
		} catch (YFRuntimeException exception) {
			result = exception.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, result, "" + exception.getMessage());
		}

		return result;
	}

	public int setMyStatus(String packageName, int pttStatusIndex) {
		// call to notify PM of availability activity
		notifyPowerManagerOfAvailabilityActivity();
		mPackageName = packageName;

		// Unlike the query methods, this passes the OSAL return code straight through and catches
		// nothing.
		return mOSALPttAvailability.setMyStatus(pttStatusIndex);
	}

	public int retrieveMyStatus(String packageName,
			YPParcelableInt myCurrentPttStatusIndex) {
		// call to notify PM of availability activity
		notifyPowerManagerOfAvailabilityActivity();
		mPackageName = packageName;

		int ret = mOSALPttAvailability.retrieveMyStatus(myCurrentPttStatusIndex);
		return ret;

	}

	/**
	 * Update operation result.
	 */
	public void onUpdateResult(YFPttAvailabilityUpdateResult updateResult) {
		
			// Create event notifier instance
			OSALPttAvailabilityEventNotifier notifier = new OSALPttAvailabilityEventNotifier();

			YFLog.d(TAG, "onUpdateResult");
			// call to notify PM of availability activity
			notifyPowerManagerOfAvailabilityActivity();

			notifier.notifyPttUpdateResult(mPackageName,
					updateResult.getmStatus());
	}

	/**
	 * Update operation indication
	 */
	public void onUpdateIndication(
			YFPttAvailabilityUpdateIndication updateResult) {
		// Create event notifier instance
		OSALPttAvailabilityEventNotifier notifier = new OSALPttAvailabilityEventNotifier();

		YFLog.d(TAG, "onUpdateIndication");
		// call to notify PM of availability activity
		notifyPowerManagerOfAvailabilityActivity();

		// The byte cast keeps only the low 8 bits of the index, so 200 would arrive as -56.
		YPAddress targetAddress_p = YFPttUtility
				.getAliasYPAddressAtIndex((byte) updateResult
						.getTargetAliasIndex());
		notifier.notifyPttUpdateIndication(mPackageName,
				updateResult.getAddress(), targetAddress_p,
				updateResult.getRecieveTime(), updateResult.getState());
	}

	/**
	 * Notification operation indication
	 */
	public void onNotificationIndication(
			YFPttAvailabilityNotificationIndication updateResult) {
		// Create event notifier instance
		OSALPttAvailabilityEventNotifier notifier = new OSALPttAvailabilityEventNotifier();

		// call to notify PM of availability activity
		notifyPowerManagerOfAvailabilityActivity();
		YFLog.d(TAG, "onNotificationIndication");

		YPAddress targetAddress_p = YFPttUtility
				.getAliasYPAddressAtIndex((byte) updateResult
						.getTargetAliasIndex());
		notifier.notifyPttNotificationIndication(mPackageName,
				updateResult.getAddress(), targetAddress_p,
				updateResult.getRecieveTime());
	}

	/**
	 * Notification operation result.
	 */
	public void onNotifyResult(YFPttAvailabilityNotifyResult updateResult) {
		// Create event notifier instance
		OSALPttAvailabilityEventNotifier notifier = new OSALPttAvailabilityEventNotifier();

		YFLog.d(TAG, "onNotifyResult");
		// When the result says status info is not available (anything other than 1), 1001 is
		// reported in place of the result's own status; when it is 1, the result's status is
		// passed on.
		int status = 0;
		if (updateResult.getStatusInfoAvailable() != 1) {
			status = 1001;
		}

		// get the target address saved for this session
		YPAddress MobilePttAddress_p = checkAvailabiltyData
				.removeAddress(updateResult.getSessionId());

		// The reported time is the moment this callback runs, not a time taken from the result;
		// the address above is null if no session entry was stored.
		long time = System.currentTimeMillis();
		notifier.notifyPttNotificationResult(mPackageName, MobilePttAddress_p,
				updateResult.getStateofTarget(),
				status != 0 ? status : updateResult.getStatus(), time);
	}

	/**
	 * Query operation result.
	 */
	public void onQueryResult(YFPttAvailabilityQueryResult updateResult) {
		// Create event notifier instance
		OSALPttAvailabilityEventNotifier notifier = new OSALPttAvailabilityEventNotifier();

		YFLog.d(TAG, "onQueryResult");
		ArrayList<YPAvailabilityInfo> info = updateResult.getInfoTypeList();
		// Peeks at the address map first so address queries take priority; the entry is removed in
		// the same step it is delivered, and a session in neither map produces no notification.
		List<YPAddress> addrList = checkAvailabiltyData.getAddressList(updateResult.getSessionId());
		if ( null != addrList )
		{
			notifier.notifyPttQueryResult(
						mPackageName, info, checkAvailabiltyData.removeAddressList(updateResult.getSessionId())
						);
		}
		else 
		{
			List<String> confIdList = checkAvailabiltyData.getConfIdList(updateResult.getSessionId());
			if ( null != confIdList )
			{
				notifier.notifyGroupStatusQueryResult(
						mPackageName, info, checkAvailabiltyData.removeConfIdList(updateResult.getSessionId())
						);
			}
		}
	}

	/**
	 * Requests the preferred power mode and restarts the power manager's timer, which marks
	 * availability work as ongoing.
	 */
	protected void notifyPowerManagerOfAvailabilityActivity() {
		YFLog.d(TAG, "notifyPowerManagerOfCallActivity");
		// Get the power manager and reset its timer.
		YFPowerManagerFactory.getPowerManager()
				.requestPreferredPowerModeAndTimerReset();
	}

	public void onQueryInProgress(long sessionId, long expectedDelayTime) {
		YFLog.d(TAG, "onQueryInProgress");
		OSALPttAvailabilityEventNotifier notifier = new OSALPttAvailabilityEventNotifier();
		// Only peeks, without removing, so the list is still there for the final onQueryResult;
		// for a group query this yields null, which is passed on as is.
		List<YPAddress> addrList = checkAvailabiltyData
				.getAddressList(sessionId);
		notifier.notifyPttQueryInProgress(mPackageName, addrList,
				expectedDelayTime);
	}

}
