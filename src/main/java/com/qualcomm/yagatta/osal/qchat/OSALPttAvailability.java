/*
 * Connects the framework's push-to-talk availability manager to the platform status-query service
 * and the preference manager, in both directions. The class is a lazily created singleton, and
 * init must run before any other call. init creates both service handles, registers the event
 * listener and stores the manager that receives events. Outgoing requests convert YPAddress
 * objects or conference id strings into QCI types, call the service, and map the QCIErrorType to
 * an int code through YFCoreError. Some requests return a session id, some throw
 * YFRuntimeException on a nonzero code, and some return the code. Results arrive later on the
 * listener, and handleQAALEvents turns each payload into a YF event object for the manager.
 */
package com.qualcomm.yagatta.osal.qchat;

import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.common.QCITargetTypeEnum;
import com.android.qualcomm.qchat.internal.QCIPrefMgrInternal;
import com.android.qualcomm.qchat.internal.QCIStatusQueryInternal;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefData;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEvent;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventId;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventListener;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryGetString;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryInProgressType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryInfoType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryNotifyIndicationType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryNotifyResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryUpdateIndicationType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryUpdateResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusStateType;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.ptt.availability.YPAvailabilityInfo;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.ptt.availabilty.YFPttAvailabilityManager;
import com.qualcomm.yagatta.core.ptt.availabilty.events.YFPttAvailabilityNotificationIndication;
import com.qualcomm.yagatta.core.ptt.availabilty.events.YFPttAvailabilityNotifyResult;
import com.qualcomm.yagatta.core.ptt.availabilty.events.YFPttAvailabilityQueryResult;
import com.qualcomm.yagatta.core.ptt.availabilty.events.YFPttAvailabilityUpdateIndication;
import com.qualcomm.yagatta.core.ptt.availabilty.events.YFPttAvailabilityUpdateResult;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFPttUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.List;

public class OSALPttAvailability {
	private static final String TAG = "YFPttAvailabilityOSAL";
	/**
	 * Shared instance created on first getInstance call. The constructor is protected, so
	 * subclasses can exist and can override the protected impl_ and getPrefMgr_getPrefs methods.
	 */
	private static OSALPttAvailability myInstance = null;
	/**
	 * Stays null until init runs, so a status request made before init throws
	 * NullPointerException, which the RemoteException handlers do not catch.
	 */
	public QCIStatusQueryInternal mQCIStatusQuery = null;
	/**
	 * Preference handle used by setMyStatus and retrieveMyStatus. Like the status-query handle, it
	 * is null until init.
	 */
	public QCIPrefMgrInternal mQCIPrefMgr = null;
	/**
	 * Receives every decoded event from the handlers below. It is only assigned in init.
	 */
	private YFPttAvailabilityManager pttmanager = null;

	protected OSALPttAvailability() {
	}

	/**
	 * Synchronized so that two first calls racing each other still create a single instance. init
	 * itself is not synchronized.
	 */
	public static synchronized OSALPttAvailability getInstance() {
		if (null == myInstance) {
			myInstance = new OSALPttAvailability();
		}

		return myInstance;
	}

	// Init api for QAAL.
	public void init(YFPttAvailabilityManager pttManager) {
		// initialize the required handles
		pttmanager = pttManager;
		// The manager is stored before the listener is registered on the next lines, so an event
		// delivered right after registration already finds a target.
		QCIErrorType qciError = QCIErrorType.QCI_SUCCESS;
		mQCIStatusQuery = new QCIStatusQueryInternal();
		try {
			// If a RemoteException is thrown here, qciError keeps its QCI_SUCCESS start value, so
			// only the stack trace shows the failure and the error log below is skipped.
			qciError = mQCIStatusQuery.init(mAvailabilityEventListener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (qciError != QCIErrorType.QCI_SUCCESS) {
			YFLog.e(TAG, "mQCIStatusQuery init failed. QCIErrorType is "
					+ qciError.getErrCode());
		}
		mQCIPrefMgr = new QCIPrefMgrInternal();
		try {
			// qciError is reused. If this call throws, the check below sees the result of the
			// status-query init instead.
			qciError = mQCIPrefMgr.init();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (qciError != QCIErrorType.QCI_SUCCESS) {
			YFLog.e(TAG,
					"mQCIPrefMgr init failed. QCIErrorType is "
							+ qciError.getErrCode());
		}
		YFLog.i(TAG, "OSALPttAvailability initialization complete.");
	}

	/**
	 * Built by a field initializer, so it already exists when init passes it to the service. Every
	 * event id and payload goes to handleQAALEvents.
	 */
	QCIStatusQueryEventListener mAvailabilityEventListener = new QCIStatusQueryEventListener.Stub() {
		@Override
		public void handleEvent(QCIStatusQueryEventId eventId,
				QCIStatusQueryEvent eventPayload) throws RemoteException {
			// Handle the Availability events
			handleQAALEvents(eventId, eventPayload);

		}
	};

	/**
	 * Returns the mapped code of impl_getStatusList and logs any nonzero result. The strings go
	 * into the caller's list.
	 */
	public int getStatusList(List<String> statusList) {
		int status = 0;
		QCIErrorType qciError = impl_getStatusList(statusList);
		status = YFCoreError.QCIErrorTypeToInt(qciError);

		if (status != 0) {
			YFLog.e(TAG, "Status of getAlertStrings api is " + status);
		}
		return status;
	}

	/**
	 * First reads the provisioned count, then fetches each status text by index and appends it.
	 * The caller's list is not cleared beforehand. If the count call fails, the list is left
	 * untouched and that error is returned.
	 */
	protected QCIErrorType impl_getStatusList(List<String> statusList) {
		// returns the error from the api response
		QCIErrorType qciError = QCIErrorType.QCI_SUCCESS;
		QCIStatusStateType count = new QCIStatusStateType();
		try {
			qciError = mQCIStatusQuery.getStatusProvisionedTotalCount(count);
			if (qciError == QCIErrorType.QCI_SUCCESS) {
				// One fetch per provisioned index, from 0 to count - 1. A count of zero adds
				// nothing and still returns success.
				for (int i = 0; i < (int) count.getCount(); i++) {
					QCIStatusQueryGetString string = new QCIStatusQueryGetString();
					QCIErrorType qciErrorStatusTextByIndex = mQCIStatusQuery
							.getStatusTextByIndex(i, string);
					if (qciErrorStatusTextByIndex == QCIErrorType.QCI_SUCCESS) {
						statusList.add(string.mStatusQueryString);
					} else {
						// Keep the list aligned with the provisioned indexes.
						YFLog.e(TAG,
								"We should never hit ,getStatusTextByIndex() returns error "
										+ qciErrorStatusTextByIndex
												.getErrCode() + "at index " + i);
						// An empty string takes the place of a failed index, so list position i
						// still matches status index i. For example, with count 3 and index 1
						// failing, the list becomes ["a", "", "c"], and success is still returned
						// because qciError holds only the result of the count call.
						statusList.add("");
					}
				}
			}

		} catch (RemoteException e) {
			YFLog.e(TAG, "Remote Exception while getting Status Query List");
			// A remote failure part way through the loop returns QCI_FAILED, but entries already
			// appended stay in the caller's list.
			qciError = QCIErrorType.QCI_FAILED;
		}

		return qciError;
	}

	/**
	 * Starts an availability check for one address and returns the session id the service wrote
	 * into sessionId. A null address throws with code 1005, and any nonzero mapped status also
	 * throws instead of returning.
	 */
	public long checkAvailability(YPAddress yFAddress) {
		int status = 0;

		if (null == yFAddress) {
			throw new YFRuntimeException(1005,
					"address is null");
		} else {
			YFLog.i(TAG, "calling checkAvailability of "
					+ yFAddress.getFullAddress());

			QCIErrorType error = QCIErrorType.QCI_FAILED;
			QCISessionId sessionId = new QCISessionId();

			error = impl_checkAvailability(yFAddress, sessionId);

			status = YFCoreError.QCIErrorTypeToInt(error);

			if (status != 0) {
				YFLog.e(TAG, "Status of checkAvailability api is " + status);
				throw new YFRuntimeException(status,
						"Status of checkAvailability api is " + status);
			} else {
				return sessionId.getmSessionId();
			}

		}
	}

	/**
	 * Sends the converted target together with the device's preferred own address index. On a
	 * RemoteException the result stays QCI_FAILED, so the caller throws.
	 */
	protected QCIErrorType impl_checkAvailability(YPAddress address,
			QCISessionId sessionId) {
		QCIErrorType error = QCIErrorType.QCI_FAILED;
		QCIAddressData qciAddress = YFUtility.toQCIAddressData(address);
		int preferredAddressIndex = YFPttUtility.getMyPreferredAddressIndex();
		YFLog.v(TAG, "my preferred address index: " + preferredAddressIndex);
		try {
			error = mQCIStatusQuery.checkStatusNotify(qciAddress,
					preferredAddressIndex, sessionId);

			if (error != QCIErrorType.QCI_SUCCESS) {
				YFLog.e(TAG, "error in getting the availability"
						+ error.toString());
			}
		} catch (RemoteException excep) {
			YFLog.e(TAG, "RemoteException occured calling checkStatusNotify");
		}
		return error;
	}

	/**
	 * Unlike checkAvailability, this returns 1005 for a null address instead of throwing, and
	 * returns the status code rather than a session id.
	 */
	public int sendAvailabilityUpdate(YPAddress yFAddress)
			throws YFRuntimeException {
		int status = 0;
		if (null == yFAddress) {
			YFLog.e(TAG, "address is null");
			return 1005;
		} else {
			YFLog.v(TAG, "calling sendAvailabilityUpdate to "
					+ yFAddress.getFullAddress());
			QCIErrorType error = impl_sendAvailabilityUpdate(yFAddress);
			status = YFCoreError.QCIErrorTypeToInt(error);
			if (status != 0) {
				YFLog.e(TAG, "Status of sendAvailabilityUpdate api is "
						+ status);
			}
			return status;
		}
	}

	/**
	 * The session id filled in by sendStatusUpdate is local to this method and is dropped after
	 * the call.
	 */
	protected QCIErrorType impl_sendAvailabilityUpdate(YPAddress address) {
		QCIErrorType error = QCIErrorType.QCI_FAILED;
		QCIAddressData qciAddress = YFUtility.toQCIAddressData(address);
		QCISessionId sessionId = new QCISessionId();
		int preferredAddressIndex = YFPttUtility.getMyPreferredAddressIndex();
		try {
			error = mQCIStatusQuery.sendStatusUpdate(qciAddress,
					preferredAddressIndex, sessionId);
			if (error != QCIErrorType.QCI_SUCCESS) {
				YFLog.e(TAG,
						"error in sending StatusUpdate" + error.toString());
			}
		} catch (RemoteException exep) {
			YFLog.e(TAG, "RemoteException occured calling checkStatusNotify");
		}
		return error;
	}

	/**
	 * A null or empty list throws 1005. Otherwise one query covers every address, and the returned
	 * session id is the one that the later query result event carries.
	 */
	public long queryAvailability(List<YPAddress> yFAddressList)
			throws YFRuntimeException {
		int status = 0;

		if ((null == yFAddressList) || (0 == yFAddressList.size())) {
			throw new YFRuntimeException(1005,
					"address is null");
		} else {
			YFLog.v(TAG, "calling queryAvailability ");

			QCISessionId sessionId = new QCISessionId();
			QCIErrorType error = impl_queryAvailability(yFAddressList,
					sessionId);
			status = YFCoreError.QCIErrorTypeToInt(error);
			if (status != 0) {
				YFLog.e(TAG, "Status of queryAvailability api is " + status);
				throw new YFRuntimeException(status,
						"Status of queryAvailability api is " + status);
			}
			return sessionId.getmSessionId();
		}
	}

	protected QCIErrorType impl_queryAvailability(List<YPAddress> address,
			QCISessionId sessionId) {
		QCIErrorType error = QCIErrorType.QCI_FAILED;
		// The conversion works on a new ArrayList copy of the caller's list, not on the list
		// itself.
		List<YPAddress> listAddress = new ArrayList<YPAddress>(address);
		QCITargetListType qciAddressList = YFUtility
				.toQCITargetListType(listAddress);

		try {
			error = mQCIStatusQuery.queryStatus(qciAddressList, sessionId);

			if (error != QCIErrorType.QCI_SUCCESS) {
				YFLog.e(TAG, "error in getting the presence" + error.toString());
			}
		} catch (RemoteException excep) {
			YFLog.e(TAG, "RemoteException occured calling queryStatus");
		}
		return error;
	}

	/**
	 * The same as queryAvailability, but the targets are conference ids given as strings. A null
	 * or empty list throws 1005, and a failed or remote-failed query throws the mapped status.
	 */
	public long queryGroupAvailability(List<String> confIds)
			throws YFRuntimeException {
		int status = 0;
		if ((null == confIds) || (0 == confIds.size())) {
			throw new YFRuntimeException(1005,
					"list is null");
		} else {
			YFLog.v(TAG, "calling queryGroupAvailability ");
			int count = confIds.size();

			QCISessionId sessionId = new QCISessionId();
			QCIErrorType error = QCIErrorType.QCI_FAILED;
			// Built with count as its second argument, and the loop below then writes count
			// entries into mConfIdList.mConfIdType. The code depends on that array having at least
			// count slots.
			QCITargetListType ta = new QCITargetListType((short) 0,
					(short) count);
			// Address entries are cleared, so this target list carries conference ids only.
			ta.mAddressList = null;
			QCIConfIdType qciConfIdType = null;
			for (int i = 0; i < count; i++) {
				qciConfIdType = YFUtility.getQCIConfIDFromString(confIds.get(i));
				ta.mConfIdList.mConfIdType[i] = qciConfIdType;
			}

			try {
				error = mQCIStatusQuery.queryStatus(ta, sessionId);
				if (error != QCIErrorType.QCI_SUCCESS) {
					YFLog.e(TAG, "error in getting the presence"
							+ error.toString());
				}
			} catch (RemoteException excep) {
				YFLog.e(TAG, "RemoteException occured calling queryStatus");
			}
			// A RemoteException leaves error at QCI_FAILED, which is mapped and thrown here like
			// any other failure.
			status = YFCoreError.QCIErrorTypeToInt(error);
			if (status != 0) {
				YFLog.e(TAG, "Status of queryGroupAvailability api is " + status);
				throw new YFRuntimeException(status,
						"Status of queryGroupAvailability api is " + status);
			}
			return sessionId.getmSessionId();
		}
	}

	/**
	 * Writes the given index as the presence-state preference and returns the mapped code. No
	 * range check is done on statusIndex here.
	 */
	public int setMyStatus(int statusIndex) {
		int status = 0;
		QCIErrorType error = QCIErrorType.QCI_FAILED;
		QCIPrefManagerCommonPrefType commonPrefType = QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_PRESENCE_STATE;
		QCIPrefManagerCommonPrefData prefData = new QCIPrefManagerCommonPrefData();
		prefData.mPrefType = QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_PRESENCE_STATE;
		prefData.mStatusStateType = statusIndex;
		try {
			error = mQCIPrefMgr.setPref(commonPrefType, prefData);
			if (error != QCIErrorType.QCI_SUCCESS) {
				YFLog.e(TAG, "error in getting the presence"
						+ error.toString());
			}
		} catch (RemoteException excep) {
			YFLog.e(TAG, "RemoteException occured calling setPref");
		}
		status = YFCoreError.QCIErrorTypeToInt(error);
		if (status != 0) {
			YFLog.e(TAG, "Status of setMyStatus api is " + status);
		}
		return status;
	}

	/**
	 * status starts at 1001. Both a failed getPref and a RemoteException become a YFException, and
	 * the outer catch turns it into the returned code. statusIndex is written only on success.
	 */
	public int retrieveMyStatus(YPParcelableInt statusIndex) {
		int status = 1001;
		QCIErrorType error = QCIErrorType.QCI_FAILED;
		QCIPrefManagerCommonPrefType commonPrefType = QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_PRESENCE_STATE;
		QCIPrefManagerCommonPrefData prefData = new QCIPrefManagerCommonPrefData();
		prefData.mPrefType = QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_PRESENCE_STATE;
		try {
			try {
				error = getPrefMgr_getPrefs(commonPrefType, prefData);
				if (error != QCIErrorType.QCI_SUCCESS) {
					YFLog.e(TAG, "error in getting the presence"
							+ error.toString());
					throw new YFException(YFCoreError.QCIErrorTypeToInt(error),
							"error in getting the presence" + error.toString());
				}
			} catch (RemoteException excep) {
				YFLog.e(TAG, "RemoteException occured calling queryStatus");
				throw new YFException(1001,
						"RemoteException occured calling queryStatus");
			}
			// Reached only when getPref returned QCI_SUCCESS, because every failure path threw
			// above.
			statusIndex.value = prefData.mStatusStateType;
			YFLog.i(TAG, "Status Index is " + statusIndex.value);
			status = YFCoreError.QCIErrorTypeToInt(error);
		} catch (YFException yfe) {
			status = yfe.getErrorCode();
			YFLog.determineLogLevelAndLog(TAG, status, "" + yfe.getMessage());
		}
		YFLog.determineLogLevelAndLog(TAG, status,
				"retrieveAndSetMyStatus return: ");
		return status;
	}

	/**
	 * Kept as a separate protected method so the preference read can be replaced by overriding it.
	 */
	protected QCIErrorType getPrefMgr_getPrefs(
			QCIPrefManagerCommonPrefType commonPrefType,
			QCIPrefManagerCommonPrefData prefData) throws RemoteException {
		QCIErrorType error = mQCIPrefMgr.getPref(commonPrefType, prefData);
		return error;
	}

	// This method handles the status query events coming from QAAL
	private void handleQAALEvents(QCIStatusQueryEventId eventId,
			QCIStatusQueryEvent eventPayload) {

		YFLog.i(TAG, "[" + YFClientProperties.version
				+ "] handleAvailabilityEvents");

		// Each case reads only the payload field that belongs to its event id and passes it to the
		// matching handler.
		switch (eventId) {

		case QCI_EVT_STATUSQUERY_NOTIFY_INDICATION:
			handleNotificationIndicationEvent(eventId,
					eventPayload.mNotifyIndication);
			break;
		case QCI_EVT_STATUSQUERY_QUERY_RESULT:
			handleQueryResultEvent(eventId, eventPayload.mResult);
			break;
		case QCI_EVT_STATUSQUERY_NOTIFY_RESULT:
			handleNotifyResultEvent(eventId, eventPayload.mNotifyResult);
			break;
		case QCI_EVT_STATUSQUERY_UPDATE_INDICATION:
			handleUpdateIndicationEvent(eventId, eventPayload.mUpdateIndication);
			break;
		case QCI_EVT_STATUSQUERY_UPDATE_RESULT:
			handleUpdateResultEvent(eventId, eventPayload.mUpdateResult);
			break;
		case QCI_EVT_STATUSQUERY_IN_PROGRESS:
			handleQueryInProgressEvent(eventId, eventPayload.mQueryInProgress);
			break;
		// Event ids without a case are dropped, and the manager is not notified of them.
		default:
			// Other events are not processed
			break;
		}
	}

	/**
	 * Only the mapped reject reason reaches the manager. The session id appears in the log alone.
	 */
	private void handleUpdateResultEvent(QCIStatusQueryEventId eventId,
			QCIStatusQueryUpdateResultType mUpdateResult) {
		int status = YFCoreError
				.QCIRejectReasonTypeToInt(mUpdateResult.mRejectReason);
		YFPttAvailabilityUpdateResult updateResult = new YFPttAvailabilityUpdateResult(
				status);
		YFLog.d(TAG, "handleUpdateResultEvent - sessionid: "
				+ mUpdateResult.mSessionId + " eventId: " + eventId
				+ "status: " + status);
		pttmanager.onUpdateResult(updateResult);
	}

	/**
	 * Forwards the originating address, the alias index that was queried, the receive time and the
	 * reported state. The session id is not forwarded.
	 */
	private void handleUpdateIndicationEvent(QCIStatusQueryEventId eventId,
			QCIStatusQueryUpdateIndicationType mUpdateIndication) {
		QCIAddressData qciAddress  = mUpdateIndication.mOrigAddress;
		YPAddress address = YFUtility.toYPAddress(qciAddress);
		long recieveTime = mUpdateIndication.mRecieveTime;
		long state = mUpdateIndication.mState;
		int aliasQueried = mUpdateIndication.mAliasIndexQueried;
		YFPttAvailabilityUpdateIndication updateResult = new YFPttAvailabilityUpdateIndication(
				address, aliasQueried, recieveTime, state);
		YFLog.d(TAG, "handleUpdateResultEvent - sessionid: "
				+ mUpdateIndication.mSessionId + " eventId: " + eventId);
		pttmanager.onUpdateIndication(updateResult);
	}

	private void handleNotifyResultEvent(QCIStatusQueryEventId eventId,
			QCIStatusQueryNotifyResultType mNotifyResult) {
		int status = 0;
		// A null reject reason means the notify was not rejected, so status stays 0 rather than
		// being mapped.
		if (mNotifyResult.mRejectReason != null) {
			status = YFCoreError.QCIRejectReasonTypeToInt(mNotifyResult.mRejectReason);
		}
		long targetState = mNotifyResult.mStateofTarget;
		byte statusInfoAvailable = mNotifyResult.mStatusInfoAvailable;
		YFLog.d(TAG, "TargetState" + targetState +" Status Info Available :" + statusInfoAvailable);
		YFPttAvailabilityNotifyResult updateResult = new YFPttAvailabilityNotifyResult(
				mNotifyResult.mSessionId,mNotifyResult.mStateofTarget,mNotifyResult.mStatusInfoAvailable,
				status);
		YFLog.d(TAG, "handleUpdateResultEvent - sessionid: "
				+ mNotifyResult.mSessionId + " eventId: " + eventId
				+ "status: " + status);
		pttmanager.onNotifyResult(updateResult);
	}

	private void handleNotificationIndicationEvent(QCIStatusQueryEventId eventId,
			QCIStatusQueryNotifyIndicationType mNotifyIndication) {
		QCIAddressData qciAddress = mNotifyIndication.mOrigAddress;
		YPAddress address = YFUtility.toYPAddress(qciAddress);
		long recieveTime = mNotifyIndication.mRecieveTime ;
		int aliasIndex = mNotifyIndication.mAliasIndexQueried;
		YFPttAvailabilityNotificationIndication updateResult = new YFPttAvailabilityNotificationIndication(
				address, aliasIndex, recieveTime);
		YFLog.d(TAG, "handleUpdateResultEvent - sessionid: "
				+ mNotifyIndication.mSessionId + " eventId: " + eventId);
		pttmanager.onNotificationIndication(updateResult);
	}

	/**
	 * Builds one YPAvailabilityInfo per entry of the result and sends them in one query result
	 * that carries the result's session id.
	 */
	private void handleQueryResultEvent(QCIStatusQueryEventId eventId,
			QCIStatusQueryResultType mResult) {
		int count = mResult.mResultCount;
		int status = 0;
		long presenceState = 0L;
		String convId = null;
		YPAddress address = null;
		String target = null;

		ArrayList<YPAvailabilityInfo> yfInfoTypeList = new ArrayList<YPAvailabilityInfo>();

		YFLog.i(TAG, "Number of addresses in the query result is: " + count);

		// With a zero or negative count, the manager still gets a result, with an empty list.
		if (count > 0) {
			QCIStatusQueryInfoType[] qciInfoTypeList = mResult.mInfoTypeList;

			for (int i = 0; i < count; i++) {
				// A presence-available flag of 1 gives status 0. Any other value uses the entry's
				// mapped reject reason as its status.
				if (qciInfoTypeList[i].mPresenceInfoAvailable == 1) {
					status = 0;
				} else {
					// Check for error
					status = YFCoreError
							.QCIRejectReasonTypeToInt(qciInfoTypeList[i].mRejectReason);
				}
				presenceState = qciInfoTypeList[i].mPresenceState;

				// An address target is converted back to a YPAddress and has no conversation id.
				if (QCITargetTypeEnum.QCI_TARGET_TYPE_ADDRESS == qciInfoTypeList[i].mTargetAddress.mTargetAddressType) {
					address = YFUtility
							.toYPAddress(qciInfoTypeList[i].mTargetAddress.mAddressData);
					if (address != null)
						target = address.getFullAddress();

					convId = null;
				} else {
					// For a conference-id target, the id's string form is passed to
					// removeConfIdItem on the manager's check-availability data. Its return value
					// becomes the entry's conversation id.
					target = qciInfoTypeList[i].mTargetAddress.mConfIdData
							.toString();
					convId = pttmanager.getCheckAvailabiltyData()
							.removeConfIdItem(target);
					// Cleared so that the log line shows no target for conference entries.
					target = null;
				}

				YFLog.i(TAG, "QueryResult[" + i + "]: " + " target=" + target
						+ " conversationId=" + convId + " presenceState="
						+ presenceState + " reason=" + status);

				yfInfoTypeList.add(new YPAvailabilityInfo(address, convId,
						status, presenceState));
			}
		}
		YFPttAvailabilityQueryResult updateResult = new YFPttAvailabilityQueryResult(
				yfInfoTypeList, mResult.mSessionId);
		YFLog.d(TAG, "handleUpdateResultEvent - sessionid: "
				+ mResult.mSessionId + " eventId: " + eventId);
		pttmanager.onQueryResult(updateResult);
	}

	private void handleQueryInProgressEvent(QCIStatusQueryEventId eventId,
			QCIStatusQueryInProgressType queryInProgress) {
		// A null payload is ignored. Otherwise the session id and the time needed for the query
		// are passed to the manager.
		if(null != queryInProgress) {
			pttmanager.onQueryInProgress(queryInProgress.mSessionId, queryInProgress.mTimeNeededForStatusQuery);
		}
	}

}
