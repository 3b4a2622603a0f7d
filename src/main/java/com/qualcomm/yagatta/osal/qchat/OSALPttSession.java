/*
 * Wraps the call, membership and preference-manager service objects behind int-returning methods,
 * and relays their asynchronous events to one core listener. init stores the listener, then
 * creates and initializes the three QCI objects. It registers two anonymous stubs, so call events
 * pass through handleCallEvents and membership events through handleMembershipEvents to the
 * matching mCoreListener methods. Outbound methods build QCI request objects, call the service,
 * convert the QCIErrorType with YFCoreError.QCIErrorTypeToInt and log it, and callers here treat 0
 * as success. A synchronized repeating timer re-sends an add-member user action every three
 * seconds until it is stopped explicitly or by a failed or ended call event.
 */
package com.qualcomm.yagatta.osal.qchat;

import android.os.RemoteException;

import com.android.qualcomm.qchat.call.QCICallEventId;
import com.android.qualcomm.qchat.call.QCICallEventListener;
import com.android.qualcomm.qchat.call.QCICallEventPayload;
import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.call.QCICallTerminationOption;
import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.call.QCICallUserActionType;
import com.android.qualcomm.qchat.call.QCICurrentCallParam;
import com.android.qualcomm.qchat.call.QCICurrentCallSettingType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdListType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.internal.QCICallInternal;
import com.android.qualcomm.qchat.internal.QCIMembershipInternal;
import com.android.qualcomm.qchat.internal.QCIPrefMgrInternal;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListDataType;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListEnumType;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdDataType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdEnumType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdType;
import com.android.qualcomm.qchat.membership.QCIMembershipEventId;
import com.android.qualcomm.qchat.membership.QCIMembershipEventListener;
import com.android.qualcomm.qchat.membership.QCIMembershipEventType;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefData;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefType;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableBoolean;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.listener.YFCorePttCallEventListener;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFPttUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Nothing here is static except the tag and the constants, so each instance keeps its own QCI
 * objects and listener and needs its own init before use.
 */
public class OSALPttSession {
	private static final String TAG = "YFOSALPttSession";
	
	/**
	 * Assigned in init before postClientReadyInit registers the stubs, so the first event can only
	 * arrive after it is set; every callback dereferences it without a null check.
	 */
	private YFCorePttCallEventListener mCoreListener = null;
	
	/**
	 * The three QCI objects are null until postClientReadyInit creates them; methods that use them
	 * without the isClientReadyForCall gate depend on init having run first.
	 */
	public QCICallInternal mQCICall = null;
	public QCIMembershipInternal mQCIMembership = null;
	public QCIPrefMgrInternal mQCIPrefMgr = null;
	/**
	 * Set true at the end of postClientReadyInit even if one of the QCI init calls returned an
	 * error, so it records that init ran rather than that every init succeeded.
	 */
	private boolean mInitialized = false;
	private static final int HANGTIMER =6*1000;	

	/**
	 * Timer and task are replaced on each successful start in initiateUserAction;
	 * stopInitiateUserActionTimer cancels the timer and clears it to null.
	 */
	private Timer initiateUserActionTimer = null;
	private TimerTask initiateUserActionTimerTask = null;
	/**
	 * Volatile because the TimerTask reads it on the timer thread without holding the lock, while
	 * the synchronized start and stop methods write it on callers' threads.
	 */
	private volatile boolean mInitiateUserActionInProgress = false;
	
	/**
	 * Both conditions must hold. Methods that use this gate return 1021 when it fails, before
	 * touching any QCI object.
	 */
	private boolean isClientReadyForCall()
	{
		if(YFServiceManager.getInstance().isServiceConnected() && mInitialized)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * A second call after init has run returns at once and keeps the first listener, so calling
	 * init again cannot replace the listener.
	 */
	public void init(YFCorePttCallEventListener listener) 
	{
		if(mInitialized)
			return;
		
		mCoreListener=listener;
		/*
		 * The QCI init() calls take the event listeners defined in this class.
		 */
		postClientReadyInit();
	}
	
	/**
	 * Creates the objects in the order call, membership, preferences. An error from any init is
	 * only logged, and the next object is still created.
	 */
	private void postClientReadyInit() {

		if (mInitialized) {
			return;
		}
		mQCICall = new QCICallInternal();
		QCIErrorType qciError;
		// Registering this stub is what routes service call events into handleCallEvents.
		qciError = mQCICall.init(mQCICallEventListner);
		if (qciError != QCIErrorType.QCI_SUCCESS) {
			YFLog.e(TAG, "QCICall init failed. QCIErrorType is " + qciError);
		}

		mQCIMembership = new QCIMembershipInternal();
		// Registering the membership stub routes group-name and member-list events into
		// handleMembershipEvents.
		qciError = mQCIMembership.init(mMembershipEventListener);
		if (qciError != QCIErrorType.QCI_SUCCESS) {
			YFLog.e(TAG, "QCICall init failed. QCIErrorType is " + qciError);
		}

        mQCIPrefMgr = new QCIPrefMgrInternal();
		// If init throws RemoteException, qciError still holds the membership init result, so the
		// log line below reports that earlier value.
		try {
			qciError = mQCIPrefMgr.init();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		YFLog.determineLogLevelAndLog(TAG,
				qciError,
				"QCIPrefManager init: result = " + qciError.toString());

		mInitialized = true;
		YFLog.d(TAG, "postClientReadyInit.  YfTransMgr initialization complete.");
	}

	/**
	 * Call type and targets both come from the address list. The session id that start writes into
	 * pOutSessionId is only logged, not returned; the int result is the converted QCI status.
	 */
	public int startCall(List<YPAddress> addresses,
			boolean invite, String groupName, boolean waitForPttKey,
			boolean mStartGroupIfNotRunning) {
		QCICallType qciCallType = YFPttUtility.getCallTypeFromAddress(addresses);
		QCITargetListType targetAddrList = YFUtility 
				.toQCITargetListType(addresses);

		QCICallSetupDataType callSetupData = YFPttUtility.makeCallSetupData(qciCallType, waitForPttKey, mStartGroupIfNotRunning,
				invite, groupName);
		// This overload returns 1005 without contacting the service when no setup data could be
		// built. The conference-id overload, joinCall and clearOptimizedCallTarget have no such
		// check.
		if (callSetupData == null) {
			YFLog.e(TAG, "callsetup data is NULL");
			return 1005;
		}

		QCISessionId pOutSessionId = new QCISessionId();

		QCIErrorType qciErr;

		qciErr = mQCICall.start(targetAddrList, callSetupData, pOutSessionId);

		int err = YFCoreError.QCIErrorTypeToInt(qciErr);
		YFLog.determineLogLevelAndLog(TAG,
				err,
				"startCall for sessionID " + pOutSessionId.getmSessionId()
						+ " returns");
		return err;
	}

	/**
	 * Same start flow as the address overload, but the call type and the single target list both
	 * derive from the conference id.
	 */
	public int startCall(QCIConfIdType qciConfIdType,
			boolean invite, String groupName, boolean waitForPttKey,
			boolean mStartGroupIfNotRunning) {
		QCICallType qciCallType = YFPttUtility.getCallTypeFromConfID(qciConfIdType);
		QCITargetListType targetAddrList = YFPttUtility
				.makeQCITargetList(qciConfIdType);
		QCICallSetupDataType callSetupData = YFPttUtility.makeCallSetupData(qciCallType,
						waitForPttKey, mStartGroupIfNotRunning, invite,
						groupName);

		QCISessionId pOutSessionId = new QCISessionId();

		QCIErrorType qciErr;

		qciErr = mQCICall.start(targetAddrList, callSetupData, pOutSessionId);

		int err = YFCoreError.QCIErrorTypeToInt(qciErr);
		YFLog.determineLogLevelAndLog(TAG,
				err,
				"startCall for sessionID " + pOutSessionId.getmSessionId()
						+ " returns");
		return err;

	}

	
	public int requestFloor(long transId) {
		// The client version prefix makes the floor, end and invite logs traceable to a build;
		// transId is passed straight to the service.
		YFLog.d(TAG, "[" + YFClientProperties.version
				+ "] Floor Requested for TransId " + transId);
		QCIErrorType qciErr;
		qciErr = mQCICall.requestFloor(transId);
		int err = YFCoreError.QCIErrorTypeToInt(qciErr);
		YFLog.determineLogLevelAndLog(TAG, err, "requestFloor ");
		return err;
	}

	
	/**
	 * Mirrors requestFloor with releaseFloor; the result is the converted QCI status, 0 on
	 * success.
	 */
	public int releaseFloor(long transId) {
		YFLog.d(TAG, "[" + YFClientProperties.version
				+ "] Floor Released for TransId " + transId);
		QCIErrorType qciErr;
		qciErr = mQCICall.releaseFloor(transId);
		int err = YFCoreError.QCIErrorTypeToInt(qciErr);
		YFLog.determineLogLevelAndLog(TAG, err, "releaseFloor ");
		return err;
	}

	
	/**
	 * Ends the call identified by transId through QCICall.end, with no local state changed here;
	 * the repeating user-action timer is stopped only when the matching call-ended or call-failed
	 * event arrives.
	 */
	public int endPTTCall(long transId) {
		YFLog.d(TAG, "[" + YFClientProperties.version
				+ "] Call Ended for TransId " + transId);

		QCIErrorType qciErr;
		qciErr = mQCICall.end(transId);
		int err = YFCoreError.QCIErrorTypeToInt(qciErr);
		YFLog.determineLogLevelAndLog(TAG, err, "endCall ");
		return err;
	}

	
	/**
	 * Only the session id is sent; no target list is built, unlike inviteToCall.
	 */
	public int inviteToChatroom(long sessionId) {
		YFLog.d(TAG, "[" + YFClientProperties.version
				+ "] inviteToChatroom called with sessionId " + sessionId);

		QCIErrorType qciErr;
		qciErr = mQCICall.inviteToChatroom(sessionId);
		int err = YFCoreError.QCIErrorTypeToInt(qciErr);
		YFLog.determineLogLevelAndLog(TAG, err, "inviteToChatroom ");
		return err;
	}

	
	/**
	 * The addresses are converted to a QCI target list and sent as invitees for the existing
	 * session.
	 */
	public int inviteToCall(long sessionId, List<YPAddress> addresses) {
		YFLog.d(TAG, "[" + YFClientProperties.version
				+ "] inviteToCall called with SessionId " + sessionId);
		QCITargetListType targetList = YFUtility
				.toQCITargetListType(addresses);
		QCIErrorType qciErr;
		qciErr = mQCICall.inviteToCall(sessionId, targetList);
		int err = YFCoreError.QCIErrorTypeToInt(qciErr);
		YFLog.determineLogLevelAndLog(TAG, err, "inviteToCall ");
		return err;
	}

	
	/**
	 * Joining is a start request with a conference-id target where start-if-not-running and invite
	 * are both false. Unlike startCall, the log omits the session id written to pOutSessionId.
	 */
	public int joinCall(QCIConfIdType qciConfId,
			String grpName, boolean waitForPttKey) {
		YFLog.d(TAG, "[" + YFClientProperties.version
				+ "] joinCall called with confId " + qciConfId.confIdtoString());


		QCITargetListType targetList = YFPttUtility
				.makeQCITargetList(qciConfId);
		QCICallType qciCallType = YFPttUtility.getCallTypeFromConfID(qciConfId);
		QCICallSetupDataType callSetupData = YFPttUtility.makeCallSetupData(qciCallType, waitForPttKey, false, false, grpName);

		QCISessionId pOutSessionId = new QCISessionId();

		QCIErrorType qciErr;

		qciErr = mQCICall.start(targetList, callSetupData, pOutSessionId);
		int err = YFCoreError.QCIErrorTypeToInt(qciErr);
		YFLog.determineLogLevelAndLog(TAG, err, "joinCall ");

		return err;
	}

	
	/**
	 * Delegates to convertHDCToFFDCall for the given session and returns the converted status.
	 */
	public int convertToInstantCall(long sessionId) {
		YFLog.d(TAG, "convertToInstantCall called with sessionId " + sessionId);

		QCIErrorType qciErr;
		qciErr = mQCICall.convertHDCToFFDCall(sessionId);
		int err = YFCoreError.QCIErrorTypeToInt(qciErr);
		YFLog.determineLogLevelAndLog(TAG, err, "convertToInstantCall ");

		return err;
	}

	
	/**
	 * bAccept is forwarded unchanged as the answer for the given session.
	 */
	public int respondPttToInstantCallConverstion(long sessionId,
			boolean bAccept) {
		YFLog.d(TAG,
				"respondPttToInstantCallConverstion called with sessionId "
						+ sessionId);

		QCIErrorType qciErr;
		qciErr = mQCICall.respondHDCToFFDConversion(sessionId, bAccept);
		int err = YFCoreError.QCIErrorTypeToInt(qciErr);
		YFLog.determineLogLevelAndLog(TAG, err,
				"respondPttToInstantCallConverstion ");

		return err;
	}


	
	/**
	 * Wraps the session id in the address, conference id or session id union tagged
	 * QCI_SESSIONID_TYPE. The return carries only the request status, and outSessionId is passed
	 * through for the service to fill.
	 */
	public int getListOfMembers(long currentCallSessionId,
			QCISessionId outSessionId) {
		YFLog.d(TAG, "getListOfMembers: sessionId " + currentCallSessionId);
		QCIAddressOrConfIdOrSessionIdDataType dataType = new QCIAddressOrConfIdOrSessionIdDataType(
				currentCallSessionId);
		QCIAddressOrConfIdOrSessionIdType temp = new QCIAddressOrConfIdOrSessionIdType(
				QCIAddressOrConfIdOrSessionIdEnumType.QCI_SESSIONID_TYPE,
				dataType);
		QCIErrorType eType = mQCIMembership.getListOfMembers(temp, outSessionId);
		int err = YFCoreError.QCIErrorTypeToInt(eType);
		YFLog.determineLogLevelAndLog(TAG, err, "getListOfMembers confId:  ");

		return err;
	}

	
	/**
	 * Same request as the session-id overload, but the union is tagged QCI_CONFID_TYPE and carries
	 * the conference id.
	 */
	public int getListOfMembers(QCIConfIdType confId, QCISessionId outSessionId) {
		YFLog.d(TAG, "getListOfMembers: confId " + confId);
		QCIAddressOrConfIdOrSessionIdDataType dataType = new QCIAddressOrConfIdOrSessionIdDataType(
				confId);
		QCIAddressOrConfIdOrSessionIdType temp = new QCIAddressOrConfIdOrSessionIdType(
				QCIAddressOrConfIdOrSessionIdEnumType.QCI_CONFID_TYPE, dataType);
		QCIErrorType eType = mQCIMembership.getListOfMembers(temp, outSessionId);
		int err = YFCoreError.QCIErrorTypeToInt(eType);
		YFLog.determineLogLevelAndLog(TAG, err, "getListOfMembers confId:  ");

		return err;
	}

	
	/**
	 * Parses confIdStr into a QCIConfIdType and places it at index 0 of a conference-id list
	 * created with size 1, then asks the membership service for the group identity of that one
	 * entry.
	 */
	public int getGroupName(String confIdStr, QCISessionId outSessionId) {
		QCIConfIdType confId;

		// Gate checked before any parsing, so a call while disconnected or uninitialized returns
		// 1021 without building a request.
		if (!isClientReadyForCall()) {
			YFLog.e(TAG, "getGroupName: isClientReadyForCall failed");
			return 1021;
		}

		confId = new QCIConfIdType();
		confId.createConfIdFromString(confIdStr);

		QCIAddressListOrConfIdListEnumType tempType = QCIAddressListOrConfIdListEnumType.QCI_CONFID_TYPE;
		QCIConfIdListType mConfIdList = new QCIConfIdListType((short) 1);
		mConfIdList.mConfIdType[0] = confId;
		QCIAddressListOrConfIdListDataType tempData = new QCIAddressListOrConfIdListDataType(
				mConfIdList);
		QCIAddressListOrConfIdListType temp = new QCIAddressListOrConfIdListType(
				tempType, tempData);
		QCIErrorType eType = mQCIMembership.getGroupIdentity(temp, outSessionId);

		int err = YFCoreError.QCIErrorTypeToInt(eType);
		YFLog.determineLogLevelAndLog(TAG, err, "getGroupName ");
		return err;

	}

	
	/**
	 * Gated on mInitialized alone, not isClientReadyForCall, so it still calls the preference
	 * manager when the service manager reports a disconnected service.
	 */
	public int enableGroupMembersDetailsInQCIPrefs(boolean bEnable) {
		YFLog.i(TAG, "Enabling Receive Member Update Enabled to " + bEnable);
		// Starts at 1001, and a RemoteException from setPref resets it to 1001; only a completed
		// setPref yields the converted QCI status.
		int yfError = 1001;
		QCIPrefManagerCommonPrefData data = new QCIPrefManagerCommonPrefData();
		data.mPrefType = QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_MEMBER_DETAILS_STATUS;
		data.mEnableMemberDetailsStatus = bEnable;
		if (mInitialized) 
		{
			QCIErrorType qciError = QCIErrorType.QCI_FAILED;

			try
			{
			qciError = mQCIPrefMgr.setPref(
					QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_MEMBER_DETAILS_STATUS,
					data);

			yfError = YFCoreError.QCIErrorTypeToInt(qciError);

			}
			catch (RemoteException e) {
				e.printStackTrace();
				yfError = 1001;
			} 
		}else
		{
				yfError = 1021;
				YFLog.e(TAG, "Service not initialized yet.");
		}
		YFLog.determineLogLevelAndLog(TAG, yfError,
				"Checking if Receive Member Update Enabled.");
		return yfError;

	}

	
	/**
	 * bOutVal is written only when the converted status is 0. On any other status, a
	 * RemoteException or a failed readiness check it keeps whatever value the caller passed in.
	 */
	public int isReceiveGroupMembersDetailsEnabled(YPParcelableBoolean bOutVal) {
		YFLog.e(TAG, "Checking if Receive Member Update Enabled.");
		QCIPrefManagerCommonPrefData data = new QCIPrefManagerCommonPrefData();
		// getPref reads into this same data object, so mEnableMemberDetailsStatus below holds the
		// value the service returned.
		data.mPrefType = QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_MEMBER_DETAILS_STATUS;

		int yfError = 1001;

		if (isClientReadyForCall()) 
		{
				QCIErrorType qciError = QCIErrorType.QCI_FAILED;

				try 
				{
					qciError = mQCIPrefMgr
							.getPref(
									QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_MEMBER_DETAILS_STATUS,
									data);
					yfError = YFCoreError.QCIErrorTypeToInt(qciError);
					if (yfError == 0) {
						bOutVal.value = data.mEnableMemberDetailsStatus;
					}
				} catch (RemoteException e) {
					yfError = 1001;
					e.printStackTrace();
				}			
	
		}else
		{
				yfError = 1021;
				YFLog.e(TAG, "Service not initialized yet.");
		}
		
		YFLog.determineLogLevelAndLog(TAG, yfError,
				"Checking if Receive Member Update Enabled: "
						);
		return yfError;
	}

	
	/**
	 * Changes the member-detail setting of one live session through changeCurrentCallPref. This is
	 * separate from the stored preference written by enableGroupMembersDetailsInQCIPrefs.
	 */
	public int enableGroupMembersDetailsInCurrentCall(long sessionId,
			boolean value) {
		YFLog.i(TAG, "[" + YFClientProperties.version
				+ "] enableGroupMembersDetailsInCurrentCall for sess id "
				+ sessionId + " to value " + value);
		int yfError = 1001;
		if (isClientReadyForCall()) {
			QCIErrorType qciError = QCIErrorType.QCI_FAILED;
			
				YFLog.i(TAG, "In call");
				QCICurrentCallParam callParamType = QCICurrentCallParam.QCI_CALL_PARAM_MEMBER_DETAIL;
				QCICurrentCallSettingType callSettingType = new QCICurrentCallSettingType();
				callSettingType.mEnableMemberDetailsEvent = value;
				callSettingType.mEnableMemberDetailsEvent = value;
				qciError = mQCICall.changeCurrentCallPref(
						sessionId, callParamType, callSettingType);
				yfError = YFCoreError.QCIErrorTypeToInt(qciError);
		 } else {
			// Not ready yields 1021 without any service call; the default 1001 is overwritten on
			// both paths.
			yfError = 1021;
		}
		YFLog.determineLogLevelAndLog(TAG, yfError,
				"enableGroupMembersDetailsInCurrentCall ");
		return yfError;

	}

	
	/**
	 * true selects QCI_CALL_TERMINATE_IMMEDIATELY, and false selects
	 * QCI_CALL_TERMINATE_AFTER_PARTICIPANTS_LEAVE, for the given session only.
	 */
	public int setImmediateTerminationInCurrentCall(long sessionId,
			boolean value) {
		if (!isClientReadyForCall()) {
			YFLog.e(TAG,
					"YFCallMgr:setImmediateTermination: isClientReadyForCall failed.");
			return 1021;
		}
		QCIErrorType qciError = QCIErrorType.QCI_SUCCESS;
		QCICurrentCallParam callParamType = QCICurrentCallParam.QCI_CALL_PARAM_TERMINATE;
		QCICurrentCallSettingType callSettingType = new QCICurrentCallSettingType();
		if (value) {
			callSettingType.mCallTerminateOption = QCICallTerminationOption.QCI_CALL_TERMINATE_IMMEDIATELY;
		} else {
			callSettingType.mCallTerminateOption = QCICallTerminationOption.QCI_CALL_TERMINATE_AFTER_PARTICIPANTS_LEAVE;
		}
		qciError = mQCICall.changeCurrentCallPref(sessionId,
				callParamType, callSettingType);

		int err = YFCoreError.QCIErrorTypeToInt(qciError);
		YFLog.determineLogLevelAndLog(TAG, err,
				"changeCurrentCallPref in setImmediateTermination  ");

		return err;
	}
	
	
	/* Call event callback functions */

	public boolean onCallInitiated(QCICallEventId eventId,
			QCICallEventPayload ePayload) 
	{
		// Each public callback logs, passes the matching payload field to mCoreListener and
		// returns true, which becomes handleCallEvents' result.
		YFLog.d(TAG, "Received - Call Initiated Event");
		mCoreListener.callInitiated(ePayload.mCallInitiatedEvent);
		return true;
	}

	public boolean onCallConnected(QCICallEventId eventId,
			QCICallEventPayload ePayload) 
	{
		YFLog.d(TAG, "Received - Call Connected Event");
		mCoreListener.callConnected(ePayload.mCallConnectedEvent);
		return true;
	}

	public boolean onCallReceived(QCICallEventId eventId,
			QCICallEventPayload ePayload) 
	{
		YFLog.d(TAG, "Received - Call Received Event");
		mCoreListener.callReceived(ePayload.mCallReceivedEvent);
		return true;
	}
	
	public boolean onCallFailed(QCICallEventId eventId,
			QCICallEventPayload ePayload) 
	{
		// Besides forwarding the payload, this logs the reason from
		// mCallFailedEvent.mCallFailedReason.
		YFLog.d(TAG, "Received - Call Failed Event. RejectReason is " + ePayload.mCallFailedEvent.mCallFailedReason);
		mCoreListener.callFailed(ePayload.mCallFailedEvent);
		// A failed call also stops the repeating add-member timer, so no further
		// initiateUserAction requests go out for it.
		stopInitiateUserActionTimer();
		return true;

	}

	public boolean onCallEnded(QCICallEventId eventId,
			QCICallEventPayload ePayload) 
	{
		YFLog.d(TAG, "Received - Call Ended Event");
		mCoreListener.callEnded(ePayload.mCallEndedEvent);
		// As with failure, an ended call stops the repeating user-action timer;
		// stopInitiateUserActionTimer is safe to call when no timer is running.
		stopInitiateUserActionTimer();
		return true;

	}

	public boolean onCallNeedTargetInfo(QCICallEventId eventId,
			QCICallEventPayload ePayload) 
	{		
		YFLog.d(TAG, "Received - Call Need Target Info Event");
		// needTargetInfo takes no payload; the event payload is ignored.
		mCoreListener.needTargetInfo();
		return true;

	}


	private boolean onCallSetupInProgress(QCICallEventId eventId,
			QCICallEventPayload ePayload) {
		YFLog.d(TAG, "Received - Call Setup In Progress Event");
		mCoreListener.callSetupInProgress(ePayload.mCallSetupInProgressEvent);
		// The only callback that returns false, so handleCallEvents reports this event as not
		// handled even though it was forwarded.
		return false;
	}

	private boolean onCallAudioRevoked(QCICallEventId eventId,
			QCICallEventPayload ePayload) {
		// Audio revoked and audio restored are only logged; no listener method is called for
		// either.
		YFLog.e(TAG, "Received - Call Audio Revoked. Cannot process further.");
		return true;
	}

	private boolean onCallAudioRestored(QCICallEventId eventId,
			QCICallEventPayload ePayload) {
		YFLog.e(TAG, "Received - Call Audio Restored. Cannot process further.");
		return true;
	}

	private boolean onCallInviteInProgress(QCICallEventId eventId,
			QCICallEventPayload ePayload) {
		YFLog.d(TAG, "Received - Call Invite In Progress Event");
		// Forwards the invite-in-progress payload, which the dispatcher reaches through
		// QCI_EVT_MEMBERS_INVITE_IN_PROGRESS.
		mCoreListener
		.callInviteInProgress(ePayload.mCallMembersInviteInProgress);
		return true;
	}

	private boolean onCallConvertStatus(QCICallEventId eventId,
			QCICallEventPayload ePayload) {
		YFLog.d(TAG, "Received - Call Convert Status");
		// The three conversion callbacks forward the status, missed and received payloads to
		// separate listener methods.
		mCoreListener.callConversionStatusUpdate(ePayload.mCallConvertStatusEvent);
		return true;
	}

	private boolean onCallConvertMissed(QCICallEventId eventId,
			QCICallEventPayload ePayload) {
		YFLog.d(TAG, "Received - Call Convert Missed");
		mCoreListener.callConversionMissed(ePayload.mCallConvertMissedIndEvent);
		return true;
	}

	private boolean onCallConvertReceived(QCICallEventId eventId,
			QCICallEventPayload ePayload) {
		YFLog.d(TAG, "Received - Call Convert Received");
		mCoreListener.callConversionReceived(ePayload.mCallConvertRcvdIndEvent);
		return true;
	}

	public boolean onCallGroupStatusInfo(QCICallEventId eventId,
			QCICallEventPayload ePayload) 
	{
		YFLog.d(TAG, "Received - Call Group Status Info Event");
		// Group status and floor status events each forward their own payload field to a separate
		// listener update method.
		mCoreListener.groupStatusUpdate(ePayload.mCallGroupStatusEvent);
		return true;
		
	}
	
	public boolean onCallInviteReceived(QCICallEventId eventId,
	QCICallEventPayload ePayload) {
		YFLog.d(TAG, "Received - Call  Invited Event");
		mCoreListener.inviteReceived(ePayload.mCallInviteReceivedEvent);
		return true;
	}

	public boolean onCallMembersInvited(QCICallEventId eventId,
			QCICallEventPayload ePayload) 
	{
		YFLog.d(TAG, "Received - Call Members Invited Event");
		mCoreListener.membersInvited(ePayload.mCallMembersInvitedEvent);
		return true;
	}

	public boolean onCallStatusFloorInfo(QCICallEventId eventId,
			QCICallEventPayload ePayload) 
	{
		YFLog.d(TAG, "Received - Call Status Floor Info Event");
		mCoreListener.floorStatusUpdate(ePayload.mCallFloorStatusEvent);
		return true;
		
	}
	
	public boolean onCallMissed(QCICallEventId eventId,
			QCICallEventPayload ePayload) 
	{
		YFLog.d(TAG, "Received - Call Missed Event");
        mCoreListener.callMissed(ePayload.mCallMissedEvent);
		return true;

	}
	/* End of call event callback functions */

	
	/* Dispatches call events to the matching callback */
	public boolean handleCallEvents(QCICallEventId eventId,
			QCICallEventPayload ePayload) {
		// Stays false for any event id that reaches the default branch, so callers can tell
		// unrouted events from handled ones.
		boolean bRetVal = false;
		YFLog.i(TAG, "[" + YFClientProperties.version
				+ "] In handleCallEvents now . Event = " + eventId.toString());
		// Each case calls exactly one callback and breaks; no event id falls through to another.
		switch (eventId) {
		case QCI_EVT_CALL_INITIATED:
			bRetVal = onCallInitiated(eventId, ePayload);
			break;

		case QCI_EVT_CALL_CONNECTED:
			bRetVal = onCallConnected(eventId, ePayload);
			break;
		case QCI_EVT_CALL_RECEIVED:
			bRetVal = onCallReceived(eventId, ePayload);
			break;			
		case QCI_EVT_CALL_STATUS_FLOOR_INFO:
			bRetVal = onCallStatusFloorInfo(eventId, ePayload);
			break;
		case QCI_EVT_CALL_GROUPSTATUS_INFO:
			bRetVal = onCallGroupStatusInfo(eventId, ePayload);
			break;
		case QCI_EVT_CALL_MEMBERS_INVITED:
			bRetVal = onCallMembersInvited(eventId, ePayload);
			break;
		case QCI_EVT_CALL_INVITE_RECEIVED:
			bRetVal = onCallInviteReceived(eventId, ePayload);
			break;
		case QCI_EVT_CALL_MISSED:
			bRetVal = onCallMissed(eventId, ePayload);
			break;
		case QCI_EVT_CALL_FAILED:
			bRetVal = onCallFailed(eventId, ePayload);
			break;
		case QCI_EVT_CALL_ENDED:
			bRetVal = onCallEnded(eventId, ePayload);
			break;
		case QCI_EVT_CALL_NEED_TARGETINFO:
			bRetVal = onCallNeedTargetInfo(eventId, ePayload);
			break;
			
		case QCI_EVT_CALL_SETUP_IN_PROGRESS:
			bRetVal = onCallSetupInProgress(eventId, ePayload);
			break;
			

		case QCI_EVT_CALL_CONVERT_RECEIVED:
			bRetVal = onCallConvertReceived(eventId, ePayload);
			break;

		case QCI_EVT_CALL_CONVERT_MISSED:
			bRetVal = onCallConvertMissed(eventId, ePayload);
			break;

		case QCI_EVT_CALL_CONVERT_STATUS:
			bRetVal = onCallConvertStatus(eventId, ePayload);
			break;

		case QCI_EVT_CALL_AUDIO_RESTORED:
			bRetVal = onCallAudioRestored(eventId, ePayload);
			break;

		case QCI_EVT_CALL_AUDIO_REVOKED:
			bRetVal = onCallAudioRevoked(eventId, ePayload);
			break;

		case QCI_EVT_MEMBERS_INVITE_IN_PROGRESS:
			bRetVal = onCallInviteInProgress(eventId, ePayload);
			break;
            case QCI_EVT_CALL_SETUP_COMPLETE:
                bRetVal = onCallSetUpComplete(eventId, ePayload);
                break;
            case QCI_EVT_LQI:
                // onEventLQI takes only the payload, unlike the other callbacks.
                bRetVal = onEventLQI(ePayload);
                break;


		default:
			break;
		}
		return bRetVal;
	}

	/**
	 * Stub registered with the membership service in postClientReadyInit; it forwards every event
	 * to handleMembershipEvents.
	 */
	private QCIMembershipEventListener mMembershipEventListener = new QCIMembershipEventListener.Stub() {
		public void handleEvent(QCIMembershipEventId eventId,
				QCIMembershipEventType event) {
			YFLog.i(TAG, "Handling Membership event");
			handleMembershipEvents(eventId, event);
		}
	};

	/**
	 * Only the group-member-list and group-name events reach the listener; other membership event
	 * ids are ignored.
	 */
	void handleMembershipEvents(QCIMembershipEventId eventId,
			QCIMembershipEventType event) {
		YFLog.i(TAG, "[" + YFClientProperties.version
				+ "] In handleMembershipEvents now");
		switch (eventId) {
		case QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST:
			onGroupMembershipEvent_MemberList(eventId, event);
			break;

		case QCI_EVT_MEMBERSHIP_GROUPNAME:
			onGroupMembershipEvent_GroupName(eventId, event);
			break;
		default:
			break;
		}

	}

	private void onGroupMembershipEvent_GroupName(QCIMembershipEventId eventId,
			QCIMembershipEventType event) {
		YFLog.d(TAG, "[" + YFClientProperties.version + "] event is "
				+ event.groupNameEventType);
		// The whole membership event object is passed on, not a single payload field.
		mCoreListener.getGroupIdentityCB(event);
	}

	private void onGroupMembershipEvent_MemberList(
			QCIMembershipEventId eventId, QCIMembershipEventType event) 
	{
		YFLog.d(TAG, "Received - Call Group Status Info Event");
		// The member-list event is forwarded whole to getMemberListCB, the same way the group-name
		// event goes to getGroupIdentityCB.
		mCoreListener.getMemberListCB(event);
		YFLog.i(TAG, "Event Sent to UI");
	}

	/**
	 * Stub registered with the call service in postClientReadyInit; the boolean from
	 * handleCallEvents is discarded here.
	 */
	private QCICallEventListener mQCICallEventListner = new QCICallEventListener.Stub() {
		public void handleEvent(QCICallEventId eventId,
				QCICallEventPayload ePayload) {
			handleCallEvents(eventId, ePayload);
		}
	};
	
	/**
	 * Catches every Exception, so a failure inside initiateUserAction yields the converted
	 * QCI_FAILED status instead of escaping. On the timer thread an uncaught exception would end
	 * the Timer.
	 */
	public int initiateUserActionImpl(long sessionId)
	{
		YFLog.i(TAG, "Initiating PIC API for User Action. Session ID: "+sessionId);
		QCIErrorType qciError = QCIErrorType.QCI_FAILED;
		try {
			qciError = mQCICall.initiateUserAction(sessionId, 
					QCICallUserActionType.QCI_USER_ACTION_ADD_MEMBER);
		} catch (Exception e) {
			e.printStackTrace();
		}

		int err = YFCoreError.QCIErrorTypeToInt(qciError);
		YFLog.determineLogLevelAndLog(TAG,
				err, "InitiateUserAction ret : ");
		return err;
	}
	
	/**
	 * Synchronized with stopInitiateUserActionTimer, so start and stop cannot interleave their
	 * flag and timer updates.
	 */
	public synchronized int initiateUserAction(long sessionId, boolean bStart) 
	{
		YFLog.i(TAG, "[" + YFClientProperties.version +
				"] initiateUserAction called");
		int iRet = 1001;
		if(bStart)
		{
			// A repeat start while the timer runs returns 0 and sends nothing, even for a
			// different sessionId.
			if(mInitiateUserActionInProgress)
			{
				YFLog.i(TAG, "initiateUserAction already in progress.");
				iRet = 0;
			}
			else
			{
				iRet = initiateUserActionImpl(sessionId);
				// The timer is created only when the first immediate request succeeds; a failed
				// first request returns its error and leaves nothing scheduled.
				if (iRet == 0) {
					mInitiateUserActionInProgress = true;
					initiateUserActionTimer = new Timer();					
					// Repeats the user action every 3 seconds until stopped
					initiateUserActionTimerTask = new TimerTask() {
						@Override
						public void run() 
						{
							// Re-checked on every run because a run already queued can still start
							// after stop has cleared the flag.
							if (mInitiateUserActionInProgress) 
							{
								YFLog.i(TAG, "Calling initiateUserActionImpl.");
								// Uses the sessionId captured when the task was created, so every
								// repeat targets the session given at start.
								int iRetAsync = initiateUserActionImpl(sessionId);
								YFLog.determineLogLevelAndLog(TAG, iRetAsync,
										"initiateUserActionImpl ret ");
								
								if(iRetAsync != 0)
								{
									// A failed repeat is reported to the listener, but the timer
									// keeps running until it is stopped.
									mCoreListener.initiateUserActionAsyncFailed(iRetAsync);
								}
							}
							else
							{
								YFLog.e(TAG, "mInitiateUserActionInProgress false. Timer should have been cancelled.");
							}
						}
					};
					// Example: a start at t=0 sends the first request at once, then the task fires
					// at 3 s, 6 s, 9 s and so on until stopped.
					initiateUserActionTimer.scheduleAtFixedRate(initiateUserActionTimerTask, 3000, 3000);
				}
			}
		}
		else
		{
			// Stopping always returns 0, whether or not a timer was running.
			iRet = 0;
			stopInitiateUserActionTimer();
		}
		
		return iRet;
	}
	
	 protected synchronized void stopInitiateUserActionTimer()
	    {
	    	// The flag is cleared before cancel, so a run that begins after this point logs
	    	// instead of calling the service; Timer.cancel does not interrupt a run already
	    	// executing.
	    	mInitiateUserActionInProgress = false;
            if (initiateUserActionTimer != null)
            {
            	YFLog.i(TAG, "Stopping the task for initiate User Action");
            	initiateUserActionTimer.cancel();
            	initiateUserActionTimer = null;
            }
            else
            {
            	// Reached whenever a call fails or ends without a user action having been started.
            	YFLog.w(TAG, "initiate user action timer null.");
            }
           
	    }
	      
	/**
	 * Sends start with a null target list and fresh setup data whose only explicitly set field is
	 * mWaitForPTTKey = true. The log calls this clearing the target.
	 */
	public int clearOptimizedCallTarget()
	{
		
        YFLog.i(TAG, "INvoking mQCICall.start with NULL. Clear Target");

        QCISessionId pOutSessionId = new QCISessionId();
        QCICallSetupDataType callSetupDataType = new QCICallSetupDataType();
        callSetupDataType.mWaitForPTTKey = true;

        QCIErrorType qciErr;
        qciErr = mQCICall.start(null, callSetupDataType, pOutSessionId);
        // Reads mCallType after start, so it logs whatever the service or the default constructor
        // left in the setup data.
        YFLog.i(TAG, "mCallType is  :"+callSetupDataType.mCallType.ordinal());
        

        int err = YFCoreError.QCIErrorTypeToInt(qciErr);
        YFLog.determineLogLevelAndLog(TAG, err, "clearTarget err value is :"
				);
        return err;
		
	}
	
	/**
	 * Converts one address into QCI address data and sends it in the union tagged QCI_ADDR_TYPE.
	 * Like getListOfMembers, it returns only the request status.
	 */
	public int getMembersListFromAddress(YPAddress address, QCISessionId outSessionId) {
		YFLog.d(TAG, "getMembersListFromAddress: address " + address);
		QCIAddressData qciAddressData = YFUtility.toQCIAddressData(address);
		QCIAddressOrConfIdOrSessionIdDataType dataType = new QCIAddressOrConfIdOrSessionIdDataType(qciAddressData);
		QCIAddressOrConfIdOrSessionIdType temp = new QCIAddressOrConfIdOrSessionIdType(
				QCIAddressOrConfIdOrSessionIdEnumType.QCI_ADDR_TYPE,
				dataType);
		QCIErrorType eType = mQCIMembership.getListOfMembers(temp, outSessionId);
		int err = YFCoreError.QCIErrorTypeToInt(eType);
		YFLog.determineLogLevelAndLog(TAG, err, "getMembersListFromAddress:  ");

		return err;
	}
	
    public boolean onCallSetUpComplete(QCICallEventId eventId, QCICallEventPayload ePayload)
    { 
            YFLog.d(TAG,"Received - Call Setup Complete");
            // Forwards the setup-complete payload to the listener and returns true.
            mCoreListener.callSetUpComplete(ePayload.mCallSetUpCompleteIndEvent);
            return true;

    }
    
    public boolean onEventLQI(QCICallEventPayload ePayload)
    { 
    	YFLog.d(TAG,"Received - LQI");
    	// The LQI payload reaches the listener only while getLQIPreference returns true; otherwise
    	// it is dropped after a log line.
    	if(YFAppOwnershipUtility.getLQIPreference())
    	{
            mCoreListener.receivedLQIEvent(ePayload.mLQIEvent);
    	}
    	else
    	{
    		YFLog.d(TAG,"LQI event not posted to UI, LQI is disabled by UI");
    	}
    		
            // Returns true in both branches, so handleCallEvents reports the event as handled even
            // when it was not forwarded.
            return true;

    }
   

}
