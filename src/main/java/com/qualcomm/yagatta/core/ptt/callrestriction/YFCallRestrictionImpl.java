/*
 * Serves the call-restriction binder interface to client apps by checking each request and handing
 * it to the call-restriction manager taken from the core. Each method that returns a numeric
 * status follows the same order: log the call, confirm that the calling package has an app ID,
 * validate the mode and the other arguments, take the manager's lock (failing with 1015 when it is
 * already held), then call the manager. Synchronous reads release the lock before returning. The
 * asynchronous set, add and remove requests keep it held after a 0 status and release it here only
 * when the request fails. Any YFException raised on the way becomes the returned status.
 */
package com.qualcomm.yagatta.core.ptt.callrestriction;

import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.ptt.callrestriction.IYPCallRestriction;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.List;

public class YFCallRestrictionImpl extends IYPCallRestriction.Stub {

	private static final String TAG = YFCallRestrictionImpl.class
			.getSimpleName();

	/**
	 * Manager that owns the operation lock and does the restriction work; it is read once at
	 * construction, so later changes in the core are not seen by this instance.
	 */
	private YFCallRestrictionManager mCallRestrictionManager;
	private YFLogItem mYFLogItems = null;

	public YFCallRestrictionImpl() {
		mCallRestrictionManager = getCallRestrictionsManager();
		mYFLogItems = YFLogItem.getInstance();
	}

	/**
	 * Protected so a subclass can supply its own manager; it runs from the constructor before
	 * mYFLogItems is set.
	 */
	protected YFCallRestrictionManager getCallRestrictionsManager() {
		return YFCore.getInstance().getCallRestrictionManager();
	}

	@Override
	public int setRestrictionMode(YPCallRestrictionMode YPmode)
			throws RemoteException {

		// Add the logging for the incoming API
		mYFLogItems.YPCallRestriction_API_setRestrictionMode_v0(YPmode);

		// 1001 is only a starting value: it is overwritten either by the manager's result or by
		// the caught exception's code.
		int status = 1001;
		try {
			checkAppRegistered();

			checkMode(YPmode);

			// Only one call-restriction operation may run at a time; when the lock is held, the
			// request fails with 1015 instead of waiting.
			if (!mCallRestrictionManager.acquireLock()) {
				throw new YFException(1015,
						"Previous operation is pending!");
			}

			// update
			status = mCallRestrictionManager.setRestrictionModeAsync(YPmode);
			// On a 0 status the lock stays held while the asynchronous request is pending; this
			// method releases it only when the request was not started.
			if (status != 0) {
				YFLog.e(TAG, "setRestrictionMode failed: " + status);
				mCallRestrictionManager.releaseLock();
			}

		} catch (YFException yfe) {
			// get the factory error code
			status = yfe.getErrorCode();
			// The error code chooses the log level; concatenating an empty string turns a null
			// message into the text null.
			YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage() + "");
		}

		return status;
	}

	@Override
	public int getAllExceptions(YPCallRestrictionMode YPMode,
			List<YPAddress> YPAddressList) throws RemoteException {

		YFLog.i(TAG, "[" + YFClientProperties.version + "] getAllExceptions"
				+ " for " + YPMode);

		// Counted before the query, so the incoming log records how many addresses the caller's
		// list already held.
		int noOfEntries = 0;
		if (YPAddressList != null)
			noOfEntries = YPAddressList.size();
		
		int status = 1001;

		// Add the logging for the incoming API
		mYFLogItems.YPCallRestriction_API_getAllExceptions_v0(YPMode,
				noOfEntries, YPAddressList);
		try {
			checkAppRegistered();

			checkMode(YPMode);

			if (!mCallRestrictionManager.acquireLock()) {
				throw new YFException(1015,
						"Previous operation is pending!");
			}

			// get the list of restriction
			List<YPCallRestrictionEntity> YPCallRestrictionEntityList = new ArrayList<YPCallRestrictionEntity>();
			// Entities are collected into a fresh local list with a false flag; only their
			// addresses are passed back to the caller.
			status = mCallRestrictionManager.getCallRestrictionEntityList(
					YPMode, YPCallRestrictionEntityList, false);

			// A null caller list still runs the query but receives nothing; addresses are
			// appended, so entries already in the list are kept.
			if (status == 0 && YPAddressList != null) {
				List<YPAddress> YPAddrList = YFCallRestrictionUtility
						.getAddressesFromEntities(YPCallRestrictionEntityList);
				YPAddressList.addAll(YPAddrList);
			}

			// Released right after the synchronous query, unlike the asynchronous requests, which
			// keep it on success.
			mCallRestrictionManager.releaseLock();

		} catch (YFException yfe) {
			// get the factory error code
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage() + "");
		}

		// Recounted for the result log; on any failure it reports zero, even if the caller's list
		// has entries.
		noOfEntries = 0;
		if (status == 0 && YPAddressList != null)
			noOfEntries = YPAddressList.size();

		// Add the logging for the API Resultant
		mYFLogItems.YPCallRestriction_API_getAllExceptions_Result_v0(status,
				noOfEntries, YPAddressList);

		return status;
	}

	@Override
	public int isUserExempted(YPCallRestrictionMode YPMode, YPTarget YPTarget,
			YPParcelableBoolean boolIsUserExempted) throws RemoteException {
		
		mYFLogItems.YPCallRestriction_API_isUserExempted_v0(YPMode, YPTarget,
				boolIsUserExempted);

		int status = 1001;
		try {
			checkAppRegistered();

			checkMode(YPMode);

			// A missing result holder returns 1005 at once, before the lock is taken and without
			// the result log call below.
			if (!ParameterValidator.validParams(boolIsUserExempted))
				return 1005;
			// get user address
			ArrayList<YPAddress> addrlist = checkAndGetAddressesFromYPTarget(YPTarget);
			// The exemption check needs exactly one address; a target that resolves to three valid
			// addresses fails with 1008.
			if (addrlist.size() != 1) {
				throw new YFException(1008,
						"not a single user target");
			}

			if (!mCallRestrictionManager.acquireLock()) {
				throw new YFException(1015,
						"Previous operation is pending!");
			}

			status = mCallRestrictionManager.isUserExempted(YPMode,
					addrlist.get(0), boolIsUserExempted);
			// Released as soon as the synchronous check returns.
			mCallRestrictionManager.releaseLock();
		} catch (YFException yfe) {
			// get the factory error code
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, yfe.getErrorCode() + "");
		}

		mYFLogItems.YPCallRestriction_API_isUserExempted_Result_v0(status,
				boolIsUserExempted);

		return status;
	}

	@Override
	public int removeException(YPCallRestrictionMode YPMode, YPTarget YPTarget)
			throws RemoteException {
		mYFLogItems.YPCallRestriction_API_removeException_v0(YPMode, YPTarget);

		int status = 1001;
		try {
			checkAppRegistered();

			checkMode(YPMode);

			// The target is resolved before the lock is taken, so a bad target fails without ever
			// holding the lock.
			ArrayList<YPAddress> addrlist = checkAndGetAddressesFromYPTarget(YPTarget);

			if (!mCallRestrictionManager.acquireLock()) {
				throw new YFException(1015,
						"Previous operation is pending!");
			}
			// Goes through the protected wrapper, and the whole resolved address list is removed
			// in a single request.
			status = removeExceptionAsync(YPMode, addrlist);
			if (status != 0) {
				YFLog.e(TAG, "removeException failed: " + status);
				mCallRestrictionManager.releaseLock();
			}
		} catch (YFException yfe) {
			// get the factory error code
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, yfe.getErrorCode() + "");
		}

		mYFLogItems.YPCallRestriction_API_removeException_Result_v0(status);

		return status;
	}

	@Override
	public int removeAllExceptions(YPCallRestrictionMode YPMode)
			throws RemoteException {
		mYFLogItems.YPCallRestriction_API_removeAllExceptions_v0(YPMode);

		int status = 1001;
		try {
			checkAppRegistered();

			// check mode
			checkMode(YPMode);

			if (!mCallRestrictionManager.acquireLock()) {
				throw new YFException(1015,
						"Previous operation is pending!");
			}

			// Now Ask to send the restriction entity
			status = mCallRestrictionManager.removeAllExceptionsAsync(YPMode);
			// Same lock rule as the other asynchronous requests: held after a 0 status, released
			// here on failure.
			if (status != 0) {
				YFLog.e(TAG, "removeAllExceptions failed: " + status);
				mCallRestrictionManager.releaseLock();
			}

		} catch (YFException yfe) {
			// get the factory error code
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, yfe.getErrorCode() + "");
		}

		mYFLogItems.YPCallRestriction_API_removeAllExceptions_Result_v0(status);

		return status;
	}

	@Override
	public YPCallRestrictionMode getRestrictionMode() throws RemoteException {
		mYFLogItems.YPCallRestriction_API_getRestrictionMode_v0();

		// Reads the current mode without the registration check, validation or lock that the other
		// methods use.
		YPCallRestrictionMode YPMode = mCallRestrictionManager
				.getCurrentRestrictionMode();

		mYFLogItems.YPCallRestriction_API_getRestrictionMode_Result_v0(YPMode);

		return (YPMode);
	}

	@Override
	public int addException(YPCallRestrictionMode YPMode, YPTarget YPTarget)
			throws RemoteException {
		YFLog.i(TAG, "[" + YFClientProperties.version + "] addException to "
				+ YPMode);

		int status = 1001;
		mYFLogItems.YPCallRestriction_API_addException_v0(YPMode, YPTarget);
		try {
			checkAppRegistered();

			// check mode
			checkMode(YPMode);

			ArrayList<YPAddress> addrlist = checkAndGetAddressesFromYPTarget(YPTarget);

			if (!mCallRestrictionManager.acquireLock()) {
				throw new YFException(1015,
						"Previous operation is pending!");
			}

			// Each resolved address becomes an entity through the utility, and all of them go into
			// one add request.
			List<YPCallRestrictionEntity> requestedEntityList = YFCallRestrictionUtility
					.getYFCallRestrictionEntitiesFromAddresses(addrlist);

			// Now Ask to send the restriction entity
			status = mCallRestrictionManager.addExceptionsAsync(YPMode,
					requestedEntityList);
			if (status != 0) {
				YFLog.e(TAG, "addException failed: " + status);
				mCallRestrictionManager.releaseLock();
			}

		} catch (YFException yfe) {
			// get the factory error code
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage() + "");
		}

		mYFLogItems.YPCallRestriction_API_addException_Result_v0(status);

		return status;
	}

	/**
	 * Turns a target into the addresses the restriction calls accept. A null target is rejected
	 * with 1005, a target YFUtility cannot convert is rejected with 1008, and so is a target whose
	 * addresses are all dropped by the wildcard filter.
	 */
	public ArrayList<YPAddress> checkAndGetAddressesFromYPTarget(
			YPTarget YPTarget) throws YFException {
		if (!ParameterValidator.validParams(YPTarget))
			throw new YFException(1005,
					"Target cannot be null");

		YFAddressList addrList = null;
		try {
			addrList = YFUtility.getYFAddressList(YPTarget, false);
		} catch (IllegalArgumentException e) {
			throw new YFException(1008,
					"Target is not valid");
		}
		ArrayList<YPAddress> addlist = addrList.cloneAddresses();

		addlist = getValidTargetList(addlist);

		if (addlist.size() == 0) {
			throw new YFException(1008,
					"not a single valid target");
		}

		return addlist;
	}

	/**
	 * Rejects with 1005 any mode that ParameterValidator refuses; the message includes the mode,
	 * so a null mode shows as null.
	 */
	public void checkMode(YPCallRestrictionMode mode) throws YFException {
		if (!ParameterValidator.validParams(mode))
			throw new YFException(1005,
					"mode " + mode + " is not valid");
	}

	/**
	 * 1003 marks a calling app without an app ID; each guarded method runs this check first.
	 */
	public void checkAppRegistered() throws YFException {
		if (!isAppRegistered()) {
			throw new YFException(1003,
					"Account is not setup");
		}
	}

	/**
	 * This is used to validate application packageName with App Ownership
	 * Manager
	 * 
	 * @return status <code>boolean<code> if app package is registered with YF
	 */
	protected boolean isAppRegistered() {
		String pkgName = getApplicationPackageName();
		int appId = getApplicationId(pkgName);

		// An app ID of -1 from the ownership utility means the package is not registered.
		if (appId == -1) {
			YFLog.e(TAG, pkgName + " is not registered with YF");
			return false;
		}
		return true;
	}

	/**
	 * This will get the application id for the package name
	 * 
	 * @param pkgName
	 * @return appId
	 */
	private int getApplicationId(String pkgName) {
		return YFAppOwnershipUtility.getAppID(pkgName);
	}

	/**
	 * This will get the package name of the calling app
	 * 
	 * @return String contain appPackageName
	 */
	private String getApplicationPackageName() {
		return YFUtility.getCallingAppPackageName(YFCore.getContext());
	}

	/**
	 * Drops any address containing a '*' unless the manager recognises it as a user UFMI address,
	 * which is kept. For example, from a non-UFMI 12*34 and a plain 1234, only 1234 is returned.
	 * Kept addresses stay in their input order.
	 */
	protected ArrayList<YPAddress> getValidTargetList(
			ArrayList<YPAddress> targetAddressList) {
		YFLog.i(TAG, "getValidTargetList: Validating AddrestList for wild characters");

		ArrayList<YPAddress> validAddressList = new ArrayList<YPAddress>();

		for (YPAddress targetAddress : targetAddressList) {
			boolean isCurrAddressValid = false;

			if (mCallRestrictionManager.isUserUFMIAddress(targetAddress))
				isCurrAddressValid = true;
			else if (targetAddress.getFullAddress().indexOf("*") == -1)
				isCurrAddressValid = true;

			if (isCurrAddressValid)
				validAddressList.add(targetAddress);
			else
				YFLog.i(TAG, "getValidTargetList: Invalid targetaddress "
						+ targetAddress);
		}
		return validAddressList;
	}

	/**
	 * This api will remove the target for the specified mode
	 * 
	 * @param YPMode
	 * @param YPAddressList
	 * @return status
	 */
	protected int removeExceptionAsync(YPCallRestrictionMode YPMode,
			List<YPAddress> YPAddressList) {
		// Protected pass-through to the manager, which a subclass can override to change how
		// removal is issued.
		int status = mCallRestrictionManager.removeExceptionAsync(YPMode,
				YPAddressList);
		return status;
	}
	
	// APIs supporting YFCallRestrictionEntity
	@Override
	public int getAllExceptionEntities(YPCallRestrictionMode YPMode,
			List<YPCallRestrictionEntity> exceptionEntityList)
			throws RemoteException {

		YFLog.i(TAG, "[" + YFClientProperties.version + "] getAllExceptions"
				+ " for " + YPMode);

		// Counted before the query for the incoming log; a null list is logged as a flag with zero
		// entries.
		int noOfEntries = 0;
		if (exceptionEntityList != null)
			noOfEntries = exceptionEntityList.size();

		int status = 1001;

		// Add the logging for the incoming API
		mYFLogItems.YPCallRestriction_API_getAllExceptionEntities_v0(YPMode,
				exceptionEntityList == null, noOfEntries, exceptionEntityList);
		try {
			checkAppRegistered();

			checkMode(YPMode);

			// Unlike getAllExceptions, a null list is an error here (1005), because the caller's
			// list is passed straight to the manager as the destination.
			if (!ParameterValidator.validParams(exceptionEntityList)) {
				throw new YFException(1005, "exceptionEntityList is null");
			}

			if (!mCallRestrictionManager.acquireLock()) {
				throw new YFException(1015,
						"Previous operation is pending!");
			}

			// get the list of restriction
			status = mCallRestrictionManager.getCallRestrictionEntityList(YPMode, exceptionEntityList, false);

			mCallRestrictionManager.releaseLock();
		} catch (YFException yfe) {
			// get the factory error code
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage() + "");
		}

		// Recounted for the result log; on failure it reports zero.
		noOfEntries = 0;
		if (status == 0 && exceptionEntityList != null)
			noOfEntries = exceptionEntityList.size();

		// Add the logging for the API Resultant
		mYFLogItems
				.YPCallRestriction_API_getAllExceptionEntities_Result_v0(status,
						exceptionEntityList == null, noOfEntries,
						exceptionEntityList);

		return status;
	}

	@Override
	public int addExceptionEntities(YPCallRestrictionMode mode,
			List<YPCallRestrictionEntity> exceptionEntityList)
			throws RemoteException {
		int status = 1001;

		int noOfEntries = 0;
		if (exceptionEntityList != null)
			noOfEntries = exceptionEntityList.size();

		mYFLogItems.YPCallRestriction_API_addExceptionEntities_v0(mode,
				exceptionEntityList == null, noOfEntries, exceptionEntityList);
		try {
			checkAppRegistered();

			checkMode(mode);

			// An empty list is rejected like a null one, so the manager never receives an add
			// request with no entities.
			if (exceptionEntityList == null
					|| exceptionEntityList.size() == 0) {
				throw new YFException(1005,
						"exceptionEntityList is invalid");
			}
			if (!mCallRestrictionManager.acquireLock()) {
				throw new YFException(1015,
						"Previous operation is pending!");
			}

			// Now Ask to send the restriction entity
			status = mCallRestrictionManager.addExceptionsAsync(mode,
					exceptionEntityList);
			// Lock stays held after a 0 status for the pending request; it is released here only
			// on failure.
			if (status != 0) {
				YFLog.e(TAG, "addException failed: " + status);
				mCallRestrictionManager.releaseLock();
			}

		} catch (YFException yfe) {
			// get the factory error code
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, yfe.getMessage() + "");
		}

		mYFLogItems.YPCallRestriction_API_addExceptionEntities_Result_v0(status);

		return status;
	}

	@Override
	// this is an APIsupporting entity
	public int getUserExceptions(YPCallRestrictionMode YPMode,
			YPAddress userAddress, YPCallRestrictionMasks masks)
			throws RemoteException {
		// Add the logging for the incoming API
		mYFLogItems.YPCallRestriction_API_getUserExceptions_v0(YPMode,
				userAddress, masks);

		int status = 1001;

		try {
			checkAppRegistered();

			checkMode(YPMode);
			// Masks and address are checked after the mode, and either failure reports 1005.
			if (!ParameterValidator.validParams(masks, "Mask is null")) {
				throw new YFException(1005,
						"mode " + YPMode + " is not valid");
			}

			if (!ParameterValidator.validParams(userAddress)) {
				throw new YFException(1005,
						"address " + YPMode + " is not valid");
			}

			if (!mCallRestrictionManager.acquireLock()) {
				throw new YFException(1015,
						"Previous operation is pending!");
			}

			// Runs synchronously with the caller's masks object, and the lock is released right
			// after it returns.
			status = mCallRestrictionManager.getUserExceptionsMasks(YPMode,
					userAddress, masks);
			mCallRestrictionManager.releaseLock();
		} catch (YFException yfe) {
			// get the factory error code
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, yfe.getErrorCode() + "");
		}

		// Add the logging for the API Resultant
		mYFLogItems.YPCallRestriction_API_getUserExceptions_Result_v0(status,
				masks);

		return status;
	}

}
