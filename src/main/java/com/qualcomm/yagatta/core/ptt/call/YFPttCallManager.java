/*
 * Bridges client PTT call requests and the events coming back from the OSAL PTT session. Outgoing
 * requests check that the handle names the running call, then forward to mOSALPTTSession using the
 * current call's PIC session id from YFCurrentCallInfo. Incoming events arrive through the
 * overridden listener callbacks once init has handed this object to the session. Those callbacks
 * update the current call's history entry, create or rewrite call-log and conversation rows, and
 * broadcast to clients through the notifiers and log items. Member-list and group-name queries are
 * asynchronous: the request stores a context record keyed by the returned session id, and the
 * matching callback removes it to finish the work.
 */
package com.qualcomm.yagatta.core.ptt.call;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.android.qualcomm.qchat.call.QCICallConnectedEventType;
import com.android.qualcomm.qchat.call.QCICallConversionMissedIndEventType;
import com.android.qualcomm.qchat.call.QCICallConversionRcvdIndEventType;
import com.android.qualcomm.qchat.call.QCICallConversionStatusType;
import com.android.qualcomm.qchat.call.QCICallEndedEventType;
import com.android.qualcomm.qchat.call.QCICallFailedEventType;
import com.android.qualcomm.qchat.call.QCICallFloorStatusEventType;
import com.android.qualcomm.qchat.call.QCICallGroupMemberStatusInfo;
import com.android.qualcomm.qchat.call.QCICallGroupStatusEventType;
import com.android.qualcomm.qchat.call.QCICallInitiatedEventType;
import com.android.qualcomm.qchat.call.QCICallInviteReceivedEventType;
import com.android.qualcomm.qchat.call.QCICallMembersInviteInProgressType;
import com.android.qualcomm.qchat.call.QCICallMembersInvitedEventType;
import com.android.qualcomm.qchat.call.QCICallMissedEventType;
import com.android.qualcomm.qchat.call.QCICallReceivedEventType;
import com.android.qualcomm.qchat.call.QCICallSetUpCompleteIndEventType;
import com.android.qualcomm.qchat.call.QCICallSetupInProgressType;
import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.call.QCICallUserStatusEnumType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.lqi.QCILQIEventType;
import com.android.qualcomm.qchat.membership.QCIGroupMemberType;
import com.android.qualcomm.qchat.membership.QCIGroupNameEventType;
import com.android.qualcomm.qchat.membership.QCIMembershipEventType;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPAddress.YPAddressType;
import com.qualcomm.yagatta.api.common.YPAudioCodecType;
import com.qualcomm.yagatta.api.common.YPParcelableInt;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.common.YPTarget.YPTargetType;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData.YPConversationType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPDirection;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPParticipationOrDeliveryStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPSubType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;
import com.qualcomm.yagatta.api.ptt.call.YPCallConversionStatus;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMember;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMemberStatus;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallType;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.conversation.service.YFConversationServiceFactory;
import com.qualcomm.yagatta.core.datamanager.YFConversationDataEntry;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFDataUtility;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry.YFPeerStatusInfo;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.diag.YFDiagUtil;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.listener.YFCorePttCallEventListener;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.system.powermanagement.YFPowerManagerFactory;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFPttUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.core.utility.YFUtility.TransactionType;
import com.qualcomm.yagatta.osal.notifier.OSALLQIEventNotifier;
import com.qualcomm.yagatta.osal.notifier.OSALPttEventNotifier;
import com.qualcomm.yagatta.osal.qchat.OSALPttSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements the core PTT event listener, so every callback below runs only once init has passed
 * this object to the OSAL session.
 */
public class YFPttCallManager implements YFCorePttCallEventListener {
	private static final String TAG = "YFPttCallManager";
	/**
	 * A copy-on-write list, so notifyUser iterates over a snapshot while listeners may be added or
	 * removed from other threads at the same time.
	 */
	private CopyOnWriteArrayList<YFPTTCallEventListener> mListenerList;

	/**
	 * Created lazily by getInstance under the class lock; once set, it is never replaced or
	 * cleared in this class.
	 */
	private static YFPttCallManager sMyInstance = null;

	/**
	 * Every outgoing request is forwarded through this session; setOSAL can swap it after
	 * construction.
	 */
	private OSALPttSession mOSALPTTSession = null;
	private OSALPttEventNotifier mClientNotifier = null;
	/**
	 * Used only by receivedLQIEvent; the other notifier, mClientNotifier, carries all call, floor,
	 * group and membership broadcasts.
	 */
	private OSALLQIEventNotifier mClientLQINotifier = null;

	/**
	 * Set only at the end of init and read only by isClientReadyForCall.
	 */
	protected boolean mIsInitialized = false;
	
	private YFLogItem mYFLogItems = null;
	/**
	 * Stays null until init runs, so joinCall, joinGroupCall and the preference methods that read
	 * it need init to have run first; getPreferredPttAddress is the only reader that checks for
	 * null.
	 */
	protected YFPTTPrefs mYFPTTPrefs = null;

	/**
	 * Chooses how getMemberListCB handles a result: the two AND_DB_UPDATE values let
	 * canUpdateDatabase write members into history, UI_ values send the UI-initiated intent keyed
	 * by callId, and the YF_ value sends the YF-initiated intent keyed by itemId.
	 */
	enum INTENT_AND_OR_DB_UPDATE {
		UI_INITIATED_CALL_INTENT_ONLY, YF_INITIATED_CALL_INTENT_AND_DB_UPDATE, UI_INITIATED_CALL_INTENT_AND_DB_UPDATE
	};

	/**
	 * Context saved when a member-list request is accepted; it is stored under the session id OSAL
	 * hands back and is removed again by getMemberListCB. Fields left at -1 or null mark data the
	 * request path did not supply.
	 */
	class MemberListRecord {
		public INTENT_AND_OR_DB_UPDATE expectedOutcome;
		public YPAddress ypAddress = null;
		public long outSessionId = -1;
		public long itemId = -1;
		public long callId = -1;

		@Override
		public String toString() {
			return "MemberListRecord [IntentOrDBOrBoth="
					+ expectedOutcome.name() + ", ypAddress="
					+ printYPAddress() + ", outSessionId=" + outSessionId
					+ ", itemId=" + itemId + ", callId= " + callId + "]";
		}

		/**
		 * Used by getMembersListFromAddress: intent only, so itemId and callId stay -1 and only
		 * the address travels back to the client.
		 */
		public MemberListRecord(YPAddress ypAddr) {
			expectedOutcome = INTENT_AND_OR_DB_UPDATE.UI_INITIATED_CALL_INTENT_ONLY;
			ypAddress = ypAddr;
		}

		/**
		 * Used for a request made on the running call: callId is the client handle
		 * (firstItemIdHandle) and itemId is the newest history row, which the DB update targets.
		 */
		public MemberListRecord(long sessId, long callId, long itId,
				INTENT_AND_OR_DB_UPDATE expOutcome) {
			expectedOutcome = expOutcome;
			outSessionId = sessId;
			itemId = itId;
			this.callId = callId;
		}

		/**
		 * Used for conf-id-based requests made from event handlers; callId stays -1 because the
		 * result is reported by itemId.
		 */
		public MemberListRecord(long sessId, long itId,
				INTENT_AND_OR_DB_UPDATE expOutcome) {
			expectedOutcome = expOutcome;
			outSessionId = sessId;
			itemId = itId;
		}

		/**
		 * ypAddress is set only by the address constructor, so toString must cope with null for
		 * the other two kinds of record.
		 */
		private String printYPAddress() {
			if (null == ypAddress) {
				return "NULL";
			} else {
				return ypAddress.getFullAddress();
			}
		}
	}

	/**
	 * Context for a pending group-name request; getGroupIdentityCB writes the resolved name into
	 * the history row itemId. appId is stored with the record but only appears in toString.
	 */
	class GroupIdentityRecord {
		public long outSessionId = -1;
		public long itemId = -1;
		long appId = -1;

		public GroupIdentityRecord(long sessId, long itId, long appId) {
			outSessionId = sessId;
			itemId = itId;
			this.appId = appId;
		}

		@Override
		public String toString() {
			return "GroupIdentityRecord [outSessionId=" + outSessionId
					+ ", itemId=" + itemId + ", appId=" + appId + "]";
		}
	}

	/**
	 * Both maps are written and read only under this object's lock. getMemberListCB and
	 * getGroupIdentityCB are synchronized, as are the call paths that add records.
	 */
	private HashMap<Long, MemberListRecord> sessionIdToMemberListRecordMap = new HashMap<Long, MemberListRecord>();
	private HashMap<Long, GroupIdentityRecord> sessionIdToGroupIdentityRecordMap = new HashMap<Long, GroupIdentityRecord>();

	/**
	 * Constructor
	 * 
	 * @param osal
	 */
	protected YFPttCallManager(OSALPttSession osal) {
		// Only builds the collaborators; the OSAL session is not started here, and init must later
		// bind it to this listener.
		mOSALPTTSession = osal;
		mClientNotifier = new OSALPttEventNotifier();
		mClientLQINotifier = new OSALLQIEventNotifier();
		mYFLogItems = YFLogItem.getInstance();

		mListenerList = new CopyOnWriteArrayList<YFPTTCallEventListener>();
	}

	/**
	 * Registers an event listener to this manager
	 * 
	 * @param listener
	 *            YFPTTCallEventListener interface instance which handles the
	 *            notification callback
	 */
	public int regEventListener(YFPTTCallEventListener listener) {
		// The contains check keeps a listener from being registered twice, so it receives each
		// event once; the method returns 0 in every case.
		if (!mListenerList.contains(listener)) {
			mListenerList.add(listener);
		}
		return 0;
	}

	/**
	 * Deregisters a YFPTTCallEventListener
	 * 
	 * @param listener
	 *            YFPTTCallEventListener interface instance to be deregistered
	 */
	public void deregEventListener(YFPTTCallEventListener listener) {
		if (mListenerList.contains(listener)) {
			mListenerList.remove(listener);
		}
	}

	public void deregAllEventListener() {
		mListenerList.clear();
	}

	/**
	 * Gets a singleton instance of the call manager
	 * 
	 * @param osal
	 *            : OSAL PTT session used by the manager
	 * @return instance of YFPttCallManager
	 */
	synchronized public static YFPttCallManager getInstance(OSALPttSession osal) {
		// Only the first caller's osal is used; arguments passed on later calls are ignored
		// because the existing instance is returned.
		if (null == sMyInstance) {
			YFLog.i(TAG, "creating call manager");
			sMyInstance = new YFPttCallManager(osal);
		}

		return sMyInstance;
	}

	public OSALPttSession getOSALPTTSession() {
		return mOSALPTTSession;
	}

	/**
	 * call manager initialization
	 */
	public void init() {
		// Order matters: the session must know this listener before events flow, and mYFPTTPrefs
		// must be loaded before updateEnableGroupMembersDetailsPrefs reads and writes it.
		// mIsInitialized is set last.
		mOSALPTTSession.init(this);
		mYFPTTPrefs = YFCore.getInstance().getPTTPrefs();
		updateEnableGroupMembersDetailsPrefs(mYFPTTPrefs.isReceiveMemberUpdatesEnabled());
		mIsInitialized = true;
	}
	
	/**
	 * Applies the setting in three steps: QCI prefs first, then the ADK prefs only if QCI accepted
	 * it, then the running call. The result is 0 only if every step succeeds; for example a QCI
	 * success followed by an ADK write failure returns 1001, and the running call is not touched.
	 */
	public int updateEnableGroupMembersDetailsPrefs(boolean value){
		YFLog.i(TAG, "["+YFClientProperties.version+"] enableGroupMembersDetails " + value);
		int error = 1001;
		error = mOSALPTTSession.enableGroupMembersDetailsInQCIPrefs(value); //Update the value in QCI
		YFLog.determineLogLevelAndLog(TAG,error,"Enabling QCI Prefs for enableGroupMembersDetails returned ");
		if (error == 0) { //If success, then write into adk prefs
			boolean bPrefsRetFromADK = mYFPTTPrefs.enableReceiveMemberUpdatesInADKPrefs(value);
			if(bPrefsRetFromADK == false)
		    {
				YFLog.e(TAG, "updateEnableGroupMembersDetailsPrefs for MEMBERDETAIL failed.");
				error = 1001;
		    } 
			else {
    			YFLog.i(TAG, "updateEnableGroupMembersDetailsPrefs for MEMBERDETAIL success.");
    			error = enableGroupMembersDetailsInCurrCall(value);
            }
		}
		return error;
	}

	public void destroy() {
	}

	/**
	 * Starts a call with the given addresses
	 * 
	 * @param addresslist
	 *            : list of addresses
	 * @param bInvite
	 *            : invite flag to decide to invite or not
	 * @param adHocGroupName
	 *            : name of the group to be created
	 * @param waitForPttKey
	 *            : whether to wait for the PTT key
	 */
	synchronized public int startCall(List<YPAddress> addresslist,
			boolean bInvite, String adHocGroupName, boolean waitForPttKey, boolean mStartGroupIfNotRunning) {
		
		YFLog.d(TAG, "startCall with " + addresslist.size() + " addresses");
		// Self addresses are removed before validation, so a list that held only the user's own
		// address becomes empty and checkAddressList returns 1008.
		List<YPAddress> filteredAddressesForPIC = removeSelfAddress(addresslist);
		int status = checkAddressList(filteredAddressesForPIC);
		if (0 != status) {
			YFLog.e(TAG, "Address list is not valid. (" + status + ")");
			return status;
		}

		// Runs only after validation has passed, so a rejected address list does not reset the
		// power timer.
		notifyPowerManagerOfCallActivity();

		YFLog.d(TAG, "startCall with bInvite " + bInvite + " adHocGroupName "
				+ adHocGroupName + " waitForPttKey " + waitForPttKey);
		YFUtility.printAddressList(TAG, filteredAddressesForPIC);

		// The expanded list is built only for logging; the session below receives the filtered but
		// unexpanded list, so group addresses reach it as group addresses.
		List<YPAddress> expandedAddressesForDB = getExpandedAddressList(filteredAddressesForPIC);
    	YFLog.d(TAG, "Expanded peer list (For database) is" );
		YFUtility.printAddressList(TAG, expandedAddressesForDB);

		// No call state is created here; YFCurrentCallInfo for the outgoing call is built later,
		// when callInitiated arrives.
		int err = mOSALPTTSession.startCall(filteredAddressesForPIC, bInvite, adHocGroupName, waitForPttKey, mStartGroupIfNotRunning);
		YFLog.determineLogLevelAndLog(TAG, err, "startcall ");
		
		return err;
	}

	/**
	 * Replaces each chatroom or predefined group address with its member addresses, while user
	 * addresses pass through unchanged, keeping the input order. Example: [alice, groupG] with
	 * groupG having members bob and carol gives [alice, bob, carol].
	 */
	private List<YPAddress> getExpandedAddressList(
			List<YPAddress> filteredAddresses) {
		ArrayList<YPAddress> expandedList = new ArrayList<YPAddress>();
		for (YPAddress ypAddress : filteredAddresses) {
			if ((ypAddress.getAddressType() == YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS)
					|| (ypAddress.getAddressType() == YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS)) {
				List<YPAddress> individualExpandedList = getExpandedAddressList(ypAddress);
				expandedList.addAll(individualExpandedList);
			} else {
				expandedList.add(ypAddress);
			}
		}
		return expandedList;
	}

	/**
	 * Looks up the group's conf id, then the peers stored for that conversation. If the lookup
	 * yields null or an empty list, the group address itself is kept, so no input address is ever
	 * dropped.
	 */
	private List<YPAddress> getExpandedAddressList(YPAddress ypAddress) {
		ArrayList<YPAddress> expandedList = new ArrayList<YPAddress>();

		String confId = getConfId(ypAddress.getFullAddress());
		List<YPAddress> peerList = YFUtility
				.fetchPeerAddrsForPTTConversationId(confId);
		if ((peerList == null) || (peerList.size() == 0)) {
			expandedList.add(ypAddress);
		} else {
			expandedList.addAll(peerList);
		}
		return expandedList;
	}

	/**
	 * Scans the provisioning "g" table row by row and returns the second field of the first row
	 * whose first field equals the full address; rows with other than two or three fields are
	 * skipped. Returns null if reading the table size fails or no row matches.
	 */
	private String getConfId(String fullAddress) {
		ADKProv yfProv = YFCore.getInstance().getADKProvManager();
		YPParcelableInt addressSize = new YPParcelableInt();

		int iRet = yfProv.getTableSize("g",
				addressSize);
		if (iRet == 0) {
			for (int i = 0; i < addressSize.value; i++) {
				String[] groupNameAndConfId = YFUtility.getGroupNameAndConfId(i);
				if ((null != groupNameAndConfId)
						&& ((groupNameAndConfId.length == 2)||(groupNameAndConfId.length == 3))) {
					if (groupNameAndConfId[0].equals(fullAddress)) {
						return groupNameAndConfId[1];
					}
				}
			}
		}
		return null;
	}

	protected List<YPAddress> removeSelfAddress(List<YPAddress> addresslist) {
		return YFUtility.removeSelfAddress(addresslist, TAG);
	}

	protected String getRegisteredUserAddress() {
		return YFUserAccountUtility.getPrimaryAddress();
	}

	/**
	 * Empty or null list gives 1008. A single address is accepted whatever its type. With two or
	 * more, a null entry gives 1001 and any type other than user or predefined group gives 1008.
	 * Example: [user, chatroom] gives 1008, while [chatroom] alone gives 0.
	 */
	private int checkAddressList(List<YPAddress> addresslist) {
		YPAddress address = null;
		if (addresslist == null || addresslist.size() == 0) {
			YFLog.e(TAG, "Address list is empty");
			return 1008;
		}
		if (addresslist.size() > 1) {
			for (int i = 0; i < addresslist.size(); i++) {
				address = addresslist.get(i);
				if (null == address) {
					return 1001;
				}
				if (false == isAllowedForMixedAddress(address)) {
					YFLog.e(TAG, "Address " + address.getFullAddress()
							+ " is NOT user address.");
					return 1008;
				}
			}
		}
		return 0;
	}

	/**
	 * Protected so the allowed mix of address types can be changed by overriding; currently user
	 * and predefined group addresses qualify.
	 */
	protected boolean isAllowedForMixedAddress(YPAddress address) {
		boolean bMixedAllowed = (address.addressType == YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS) || (address.addressType == YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS);
		return bMixedAllowed;
	}

	/**
	 * ends a Ptt server session
	 * 
	 * @param itemId
	 *            : the call handle returned by call start (item ID returned by
	 *            CallInitiatedEvent)
	 */
	synchronized public int endPttCall(long itemId) {
		YFLog.d(TAG, "endPttCall: itemId "+itemId);
		// The handle is only checked against the running call; the request itself is sent with the
		// current call's PIC session id, not anything derived from itemId.
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();

		if(!isPttCallInProgress(itemId)){
			YFLog.e(TAG, "No active call found with itemId: "+itemId);
			return 1025;
		}

		int err = mOSALPTTSession.endPTTCall(transCall.mPicSessionId); 
		YFLog.determineLogLevelAndLog(TAG, err, "endPttCall: returned: "+err);
		return err;
	}

	/**
	 * invites addresses mentioned in the YPTarget to the Ptt server session
	 * 
	 * @param itemId
	 *            : the call handle of the current call
	 * @param target
	 *            : the addresses to invite
	 */
	synchronized public int inviteToCall(long itemId, YPTarget target)
			throws RemoteException {
		YFLog.d(TAG, "inviteToCall / Chatroom: itemId "+itemId);

        // Runs before the call check, so the power timer is reset even when the request is refused
        // with 1025.
        notifyPowerManagerOfCallActivity();
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		if(!isPttCallInProgress(itemId)){
			YFLog.e(TAG, "No active call found with itemId: "+itemId);
			return 1025;
		}
		int err = 1001;
		// A chatroom call invites through the chatroom path and ignores target; every other sub
		// type invites the addresses in target.
		if(transCall.historyEntry.getSubType()==YPSubType.YP_CHATROOM_TYPE){
		    err = mOSALPTTSession.inviteToChatroom(transCall.mPicSessionId);
		}
		else{
		    err = handleInviteToCallForYPTarget(target,transCall.mPicSessionId);
		}
		
		YFLog.determineLogLevelAndLog(TAG,err, "inviteToCall: returned: "+err);

		return err;
	}

	/**
	 * A null target returns 1005 and a target that is not an address list returns 1008; otherwise
	 * the session's result is returned unchanged.
	 */
	private int handleInviteToCallForYPTarget(YPTarget target, long sessId) {
		int err = 1001;
		try {
			Validator.notNull(target, "target");
		} catch (IllegalArgumentException ex) {
			err = 1005;
			YFLog.e(TAG, ex.getMessage());
			return err;
		}

		if (target.getTargetType() != YPTargetType.ADDRESSES) {
			return 1008;
		} else {
			List<YPAddress> addresses = target.getAddresses();
			err = mOSALPTTSession.inviteToCall(sessId, addresses);
		}
		return err;
	}

	/**
	 * This form checks one specific handle, while isAnyPTTCallInProgress uses the form with no
	 * argument to ask whether any PTT call exists.
	 */
	protected boolean isPttCallInProgress(long callId) {
		return YFUtility.isPttCallInProgress(callId);
	}

	public boolean isAnyPTTCallInProgress() {
		return YFUtility.isPttCallInProgress();
	}

	/**
	 * Reports the circuit voice call state from TelephonyManager, so both ringing and off-hook
	 * count as an active voice call; only the idle state returns false.
	 */
	public boolean isAnyActiveVoiceCallPresent() {
		TelephonyManager teleMgr = (TelephonyManager) YFCore.getInstance().getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		int callState = teleMgr.getCallState();
		YFLog.d(TAG, "Voice call state = " + callState);

		return (TelephonyManager.CALL_STATE_IDLE != callState);
	}

	/**
	 * requests Ptt floor
	 * 
	 * @param itemId
	 *            : the history id value returned by CallInitiatedEvent
	 */
	synchronized public int requestFloor(long itemId) {
		YFLog.d(TAG, "requestFloor: itemId "+itemId);
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		if(!isPttCallInProgress(itemId)){
			YFLog.e(TAG, "No active call found with itemId: "+itemId);
			return 1025;
		}
		// Floor requests are asynchronous; the outcome comes back through floorStatusUpdate.
		int err = mOSALPTTSession.requestFloor(transCall.mPicSessionId);
		YFLog.determineLogLevelAndLog(TAG,err, "requestFloor: returned: "+err);

		return err;
	}
	
	/**
	 * When setup is not yet complete, the conversion is deferred: the pending flag is set and 0 is
	 * returned. callSetUpComplete later issues it, or callEnded and callFailed report a timeout
	 * with reason 1018 if the call ends first.
	 */
	public int convertToInstantCall(long itemId) {
		YFLog.d(TAG, "convertToInstantCall: itemId "+itemId);
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		if(!isPttCallInProgress(itemId)){
			YFLog.e(TAG, "No active call found with itemId: "+itemId);
			return 1025;
		}
		int err = 1001;
		if (true == transCall.bCallSetupComplete) {
			err = mOSALPTTSession.convertToInstantCall(transCall.mPicSessionId);
			YFLog.determineLogLevelAndLog(TAG,err, "convertToInstantCall: returned: ");
		} else {
			YFLog.i(TAG, "call setup is not complete. wait for it.");
			transCall.bCallConversionPending = true;
			err = 0;
		}

		return err;
	}
	
	
	public int respondPttToInstantCallConverstion(long itemId, boolean bAccept) {
		YFLog.d(TAG, "respondPttToInstantCallConverstion: itemId "+itemId + " and bAccept: " +bAccept);
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		if(!isPttCallInProgress(itemId)){
			YFLog.e(TAG, "No active call found with itemId: "+itemId);
			return 1025;
		}
		// bAccept is passed straight through; the outcome arrives later through
		// callConversionStatusUpdate.
		int err = mOSALPTTSession.respondPttToInstantCallConverstion(transCall.mPicSessionId, bAccept);
		YFLog.determineLogLevelAndLog(TAG,err, "respondPttToInstantCallConverstion: returned: "+err);

		return err;
	}

	/**
	 * releases Ptt floor
	 * 
	 * @param itemId
	 *            : value returned by CallInitiatedEvent
	 */
	synchronized public int releaseFloor(long itemId) {
		YFLog.d(TAG, "releaseFloor: itemId "+itemId);
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		if(!isPttCallInProgress(itemId)){
			YFLog.e(TAG, "No active call found with itemId: "+itemId);
			return 1025;
		}
		int err = mOSALPTTSession.releaseFloor(transCall.mPicSessionId);
		YFLog.determineLogLevelAndLog(TAG, err, "releaseFloor: returned: "+err);
		return err;
	}

	/**
	 * joins a Ptt server session
	 * 
	 * @param itemId
	 *            : value returned by CallInitiatedEvent
	 */
	synchronized public int joinCall(long itemId) {
		YFLog.d(TAG, "joinCall: itemId " + itemId);
		QCIConfIdType confId = null;
		// Read before the lookups because the session must be told whether to wait for the PTT
		// key.
		boolean waitForPttKey = mYFPTTPrefs.isPTTKeyEnabled();
		List<YFPeerStatusInfo> peerStatusInfoList = null;
		String grpName = null;

		// Only the first matching history row is used; a missing row returns 1025 and an
		// unparsable conf id in it returns 1007.
		YFTransactionHistoryEntry[] historyDataEntries = getEntriesFromHistoryId(itemId);

		if ((historyDataEntries == null) || (historyDataEntries.length == 0)) {
			YFLog.e(TAG, "Conf ID from database is null / invalid: " + itemId);
			return 1025;
		}

		String pttConfIdStr = historyDataEntries[0].getGroupConferenceId();
		confId = getQCIConfIdFromString(pttConfIdStr);
		if (confId == null) {
			YFLog.e(TAG, "Conf ID from database is null / invalid: " + itemId);
			return 1007;
		}
		
		long appConversationId = historyDataEntries[0].getAppConversationId();
		YFConversationManager conversationMgr = YFCore.getInstance().getConversationManager();
		// The conversation type tells YFUtility how to interpret the stored peer strings when it
		// rebuilds addresses.
		YPConversationType conversationType = conversationMgr.getConversationType(appConversationId);
		
		YFLog.i(TAG, "Call type is "+conversationType);
		
		List<YPAddress> peerInfoList = YFUtility.getYPAddressArrayFromYFPeerList(
                historyDataEntries[0].getPeerAddressList(), conversationType);
		
		List<YPAddress> filteredAddresses = removeSelfAddress(peerInfoList);
		

        YFLog.i(TAG, "Joincall for call with peer list: ");
        YFUtility.printAddressList(TAG, filteredAddresses);
		
		
		peerStatusInfoList = YFUtility.getYFPeerStatusInfoListFromMemberYPAddressArray(filteredAddresses);
		
		grpName = historyDataEntries[0].getGroupInfo();
	
		YFLog.i(TAG, "Call is NOT in memory.");

		// The peer list is used only to require at least one peer besides the user; the join
		// itself sends just the conf id, group name and key preference.
		if ((peerStatusInfoList == null) || (peerStatusInfoList.size() == 0)) {
			YFLog.e(TAG, "peer addresses are null / invalid: "
					+ peerStatusInfoList);
			return 1025;
		}

		YFLog.i(TAG, "Joincall confId " + confId + " grpName " + grpName
				+ " waitForPttKey " + waitForPttKey);
		int err = mOSALPTTSession.joinCall(confId, grpName, waitForPttKey);
		YFLog.determineLogLevelAndLog(TAG, err, "joinCall: returned: " + err);

		return err;
	}

	/**
	 * joins a group Ptt server session
	 * 
	 * @param addressList
	 */
	synchronized public int joinGroupCall(YFAddressList addressList) {

		// Joins with fixed flags (no invite, no ad hoc name, no start if not running) and lets
		// startCallInternal choose between the conf-id path and the address path.
		boolean waitForPttKey = mYFPTTPrefs.isPTTKeyEnabled();
		YFLog.i(TAG, "joinGroupCall with target  waitForPttKey "
				+ waitForPttKey);
		boolean bInvite = false;
		String adhocGroupName = null;
		boolean mStartGroupIfNotRunning = false;
		int err = startCallInternal(addressList, bInvite, adhocGroupName, waitForPttKey, mStartGroupIfNotRunning);
		YFLog.determineLogLevelAndLog(TAG, err, "joinGroupCall: returned: "
				+ err);

		return err;
	}

	/**
	 * Requests only the five columns that joinCall reads, selecting by the row's _id.
	 */
	private YFTransactionHistoryEntry[] getEntriesFromHistoryId(long itemId) {
		YFCore yfCore = YFCore.getInstance();
		YFTransactionHistoryManager hm = yfCore.getTransactionHistoryManager();

		String[] projection = new String[] { "group_conf_id",
				"peer_list", "group_info", "application_id", "app_conv_id" };

		String where = "_id=" + itemId;

		YFTransactionHistoryEntry[] historyEntries = hm.query(where, 
														     projection,
														     null,
														     null);

		return historyEntries;
	}
	
	/**
	 * Returns 0 when the service is not connected or no call is running, so
	 * updateEnableGroupMembersDetailsPrefs treats a stored preference with no live call as
	 * success.
	 */
	synchronized public int enableGroupMembersDetailsInCurrCall(boolean value) {
		YFLog.d(TAG, "enableGroupMembersDetailsInCurrCall: value " + value);
		if (!YFServiceManager.getInstance().isServiceConnected()) {
			YFLog.e(TAG, "Service is not connected. returning success.");
			return 0;
		}
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		if (!YFUtility.isPttCallInProgress()) {
			YFLog.e(TAG,"No active call found. cannot update the preferences. returning success.");
			return 0;
		}
		int ret = mOSALPTTSession.enableGroupMembersDetailsInCurrentCall(
				transCall.mPicSessionId, value);
		return ret;
	}
	

	/**
	 * Unlike enableGroupMembersDetailsInCurrCall, a missing call is reported as 1025 rather than
	 * treated as success.
	 */
	synchronized public int setImmediateTerminationInCurrentCall(boolean value) {
		YFLog.d(TAG, "setImmediateTermination: value " + value);

		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		if (!YFUtility.isPttCallInProgress()) {
			YFLog.e(TAG, "No active call found");
			return 1025;
		}
		int ret = mOSALPTTSession.setImmediateTerminationInCurrentCall(
				transCall.mPicSessionId, value);
		YFLog.determineLogLevelAndLog(TAG, ret, "setImmediateTermination: returned ");

		return ret;
	}

	synchronized public int getMemberList(long callId) {
		YFLog.d(TAG, "getListOfMembers: itemId " + callId);
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();

		int err = 1025;
		// The handle must equal firstItemIdHandle of the running call; the record then keeps that
		// handle as callId and the newest row as itemId, so the callback can answer the client and
		// update the right row.
		if ((transCall != null) && transCall.firstItemIdHandle == callId) {
			YFLog.i(TAG, "call is running");

			err = getMemberListFromSessionId(transCall.mPicSessionId, callId,
					transCall.getLastCallItemId());
		}
		YFLog.determineLogLevelAndLog(TAG, err, "getListOfMembers: returned: " + err);

		return err;
	}

	/**
	 * A null conf id returns 1025. The context is stored only when the session accepts the
	 * request, so refused requests leave nothing in the map for a callback to find.
	 */
	protected int getMemberListFromConfId(String pttConfIdStr, long itemId,
			INTENT_AND_OR_DB_UPDATE expectedOutcome) {

		if (pttConfIdStr == null) {
			YFLog.e(TAG, "PTT Conf ID is null");
			return 1025;
		}

		YFLog.i(TAG, "getMemberList calling conf ID: " + pttConfIdStr);

		QCIConfIdType confIdType = new QCIConfIdType();
		// The string is parsed into the QCI conf id type the session expects.
		confIdType.createConfIdFromString(pttConfIdStr);

		QCISessionId outSessionId = new QCISessionId();
		int err = mOSALPTTSession.getListOfMembers(confIdType, outSessionId);
		if (err == 0) {
			MemberListRecord mListRec = new MemberListRecord(
					outSessionId.getmSessionId(), itemId, expectedOutcome);

			YFLog.i(TAG, "getMemberList context to pass: "
					+ mListRec.toString());
			sessionIdToMemberListRecordMap.put(mListRec.outSessionId, mListRec);
		}
		YFLog.determineLogLevelAndLog(TAG, err, "getMemberListFromConfId return ");

		return err;
	}

	/**
	 * Same pattern as getMemberListFromConfId, but the record goes to the group identity map and
	 * carries the application id.
	 */
	protected int getGroupIdentityFromConfId(String pttConfIdStr, long itemId,
			long appId) {

		if (pttConfIdStr == null) {
			YFLog.e(TAG, "PTT Conf ID is null");
			return 1025;
		}

		YFLog.i(TAG, "getGroupIdentityFromConfId calling conf ID: " + pttConfIdStr);

        QCISessionId outSessionId = new QCISessionId();
		int err = mOSALPTTSession.getGroupName(pttConfIdStr, outSessionId);
		if (err == 0) {
			GroupIdentityRecord mListRec = new GroupIdentityRecord(
					outSessionId.getmSessionId(), itemId, appId);

			YFLog.i(TAG, "getGroupIdentity context to pass: "
					+ mListRec.toString());
			sessionIdToGroupIdentityRecordMap.put(mListRec.outSessionId,
					mListRec);
		}

		YFLog.determineLogLevelAndLog(TAG, err, "getGroupIdentityFromConfId return ");

		return err;
	}

	/**
	 * Requests on the running call are always recorded as UI-initiated with a DB update, so the
	 * callback both answers the client and may rewrite the history row.
	 */
	protected int getMemberListFromSessionId(long currentCallSessionId,
			long callId, long itemId) {
		QCISessionId outSessionId = new QCISessionId();

		YFLog.i(TAG, "getMemberList calling on current session ID: "
				+ currentCallSessionId);
		int err = mOSALPTTSession.getListOfMembers(currentCallSessionId,
				outSessionId);
		if (err == 0) {
			MemberListRecord mListRec = new MemberListRecord(
					outSessionId.getmSessionId(), callId, itemId,
					INTENT_AND_OR_DB_UPDATE.UI_INITIATED_CALL_INTENT_AND_DB_UPDATE);

			YFLog.i(TAG, "getMemberList context to pass: "
					+ mListRec.toString());
			sessionIdToMemberListRecordMap.put(mListRec.outSessionId, mListRec);
		}
		YFLog.determineLogLevelAndLog(TAG, err, "getMemberListFromSessionId return ");

		return err;
	}

	/**
	 * Initiates an autonomous Ptt call action
	 * 
	 * @param itemId
	 *            : value returned by CallInitiatedEvent
	 * @param bStart
	 *            : value to start or end the action
	 */
	synchronized public int initiateUserAction(long itemId, boolean bStart) {
		YFLog.d(TAG, "initiateUserAction: itemId "+itemId);
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		if(!isPttCallInProgress(itemId)){
			YFLog.e(TAG, "No active call found with itemId: "+itemId);
			return 1025;
		}
		// Only the synchronous result is returned; an asynchronous failure arrives later through
		// initiateUserActionAsyncFailed.
		int ret = mOSALPTTSession.initiateUserAction(transCall.mPicSessionId,
				bStart);
		return ret;
	}

	public int setAddMemberEnablePrefs(boolean addMemberEnable)
	{
		// Maps the boolean write result to 0 on success and 1001 on failure.
		boolean bUpdateRet = mYFPTTPrefs.enableAddMembers(addMemberEnable);
		if (bUpdateRet == false) {
			return 1001;
		}
		return 0;
	}

	/**
	 * for callInitiated event
	 */
	@Override
	public void callInitiated(QCICallInitiatedEventType initiatedPayload) {
		// Handles the outgoing call start: builds the singleton current call, marks it successful
		// with the user as originator, records the conf id, creates the DB row at once, and
		// broadcasts the target list.
		YFLog.d(TAG, "YFPTTCallEvent: callInitiated");
		
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}

		List<YFPeerStatusInfo> YFPeerStatusInfoListForDB = YFPttUtility.getPeerList(
						TAG, initiatedPayload.mCallTargetAddressList);

    	YFLog.d(TAG, "Call Initiated expanded peer list (For database) is" );
		YFUtility.printPeerStatusList(TAG, YFPeerStatusInfoListForDB);

		YPSubType subType = YFPttUtility
				.getSubTypeFromQCICallType(initiatedPayload.mCallType);
		
		
		
		
		YFCurrentCallInfo transCall = YFCurrentCallInfo
				.createCurrentCallInfo(YPType.YP_HALF_DUPLEX_VOICE,
						initiatedPayload.mSessionId, subType,
						YPDirection.YP_DIRECTION_OUTGOING,
						YFPeerStatusInfoListForDB, null, pkgName);
		transCall.mPicSessionId = initiatedPayload.mSessionId;
		transCall.historyEntry.setStatus(YPStatus.YP_SUCCESS);
		YPAddress ypSelfAddr = new YPAddress(getRegisteredUserAddress(),
				YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);

		transCall.historyEntry.setOriginator(ypSelfAddr);
		// For a direct call getConfIdStr returns null, so only ad hoc, predefined and chatroom
		// calls store a conf id here.
		QCIConfIdType confIdType = 	YFPttUtility.getConfIdFromList(initiatedPayload.mCallTargetAddressList.mConfIdList);

		transCall.historyEntry.setGroupConferenceId(getConfIdStr(confIdType));

		YFLog.i(TAG, "Conf ID Str in initiated: "
				+ transCall.historyEntry.getGroupConferenceId());

		// Always Create the call db entry
		transCall.createCallLog();
		
		// The first row's id becomes the handle clients pass back to endPttCall, requestFloor and
		// similar calls. It equals lastItemId here, but the two diverge once later events create
		// further rows for the same call.
		transCall.firstItemIdHandle = transCall.historyEntry.getHistoryId();

		long lastItemId = transCall.historyEntry.getHistoryId();
		YFLog.i(TAG, "lastItemId is " + lastItemId);

		subType = transCall.historyEntry.getSubType();
		int callType = YFPttUtility.toYPPttCallType(subType);

		YPTarget targetInfo = null;
		// The target is built only when the payload carries at least one address; null slots are
		// skipped, so targetInfo may be null or shorter than mAddressCount.
		if ((null != initiatedPayload.mCallTargetAddressList)
				&& (null != initiatedPayload.mCallTargetAddressList.mAddressList)
				&& initiatedPayload.mCallTargetAddressList.mAddressList.mAddressCount > 0) {

			ArrayList<YPAddress> addressList = new ArrayList<YPAddress>();
			for (int i = 0; i < initiatedPayload.mCallTargetAddressList.mAddressList.mAddressCount; i++) {
				if (null != initiatedPayload.mCallTargetAddressList.mAddressList.mAddresses[i]) {
					YPAddress address = new YPAddress();
					if (null != initiatedPayload.mCallTargetAddressList.mAddressList.mAddresses[i].mName) {
						address.userName = new String(
								initiatedPayload.mCallTargetAddressList.mAddressList.mAddresses[i].mName);
					}

					if (null != initiatedPayload.mCallTargetAddressList.mAddressList.mAddresses[i].mDomain) {
						address.domainName = new String(
								initiatedPayload.mCallTargetAddressList.mAddressList.mAddresses[i].mDomain);
					}

					address.addressType = YFUtility
							.toYFAddressType(initiatedPayload.mCallTargetAddressList.mAddressList.mAddresses[i].mAddressType);
					YFLog.i(TAG, "YPAddress[" + i + "]" + " userName = "
							+ address.userName + " domainName = "
							+ address.domainName + " addressType = "
							+ address.addressType);
					addressList.add(address);

				}
			}
			targetInfo = new YPTarget(addressList);
		}

		mClientNotifier.callInitiated(transCall.firstItemIdHandle, lastItemId,
				transCall.historyEntry.getSubType().getSubType(), targetInfo);
		YFDiagUtil.print_YPTarget(TAG, "CallInitiated", targetInfo);
		mYFLogItems.YPPTTCall_EVENT_CALL_INITIATED_v0(callType, transCall.firstItemIdHandle);		
		YFLog.v(TAG, "callInitiated - sessionId: "+initiatedPayload.mSessionId);
		
		// Local listeners are told last, after the client broadcast and diagnostic log.
		notifyUser(YFPTTCallEvent.PTT_CALL_INITIATED);
	}
	
	/**
	 * for CallConnected event
	 */
	@Override
	public void callConnected(QCICallConnectedEventType connectedPayload) {
		// Handles the connect event for both directions, refining the sub type from the conf id
		// and making sure a DB row exists.
		YFLog.d(TAG, "YFPTTCallEvent: callConnected");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}
		
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		// A payload for a session other than the running call is dropped, so stale events cannot
		// touch the current history entry.
		if(!isSessionIdValid(connectedPayload.mSessionId))
		{
			YFLog.e(TAG, "Invalid Payload");
			return; //already there will be the error of invalid session id
		}
		transCall.historyEntry.setGroupConferenceId(getConfIdStr(connectedPayload.mConfId));

		YFLog.i(
				TAG,
				"Conf ID Str in connected: "
						+ transCall.historyEntry
								.getGroupConferenceId());

		String confIdStr = null;
		if (null != connectedPayload.mConfId) {
			confIdStr = connectedPayload.mConfId.confIdtoString();
			QCICallType qciCallType = YFPttUtility.getCallTypeFromConfID(connectedPayload.mConfId);
			
			YPSubType yfCallType = YFPttUtility.getSubTypeFromQCICallType(qciCallType); 
			transCall.historyEntry.setSubType(yfCallType);
			YFLog.i(TAG, "Conf ID to sub type is " + yfCallType);
		} else {
			YFLog.e(TAG,
					"Dont have conf ID. Cannot detect the sub type.");
		}

		// Incoming calls have no row until now (history id 0) because callReceived defers it;
		// outgoing calls already have one, so their row and conversation conf id are updated
		// instead.
		if ((transCall.historyEntry.getDirection() == YPDirection.YP_DIRECTION_INCOMING)
				&& (transCall.historyEntry.getHistoryId() == 0)) {
			YFLog.i(TAG, "Creating the incoming call DB entry here.");
			transCall.createCallLog();
			YFLog.i(TAG, "Created the incoming call DB entry.");
		} else {
			transCall.updateCallLog();
			transCall.updateConversationConfId();
		}

		long lastItemId = transCall.historyEntry.getHistoryId();
		YFLog.i(TAG, "lastItemId is " + lastItemId);

		// The codec is always reported as unknown; nothing from the payload sets it.
		YPAudioCodecType AudioCodecType = YPAudioCodecType.YP_AUDIO_CODEC_TYPE_UNKNOWN;

		YPSubType subType = transCall.historyEntry.getSubType();		

		// The negated flag feeds only the diagnostic log; the client broadcast receives the raw
		// disable flag.
		boolean allowAddmember = (!connectedPayload.mAddMemberDisable);
		mClientNotifier
				.callConnected(transCall.firstItemIdHandle, lastItemId,
						transCall.historyEntry.getSubType()
								.getSubType(), confIdStr,
						connectedPayload.mAddMemberDisable,
						AudioCodecType);
		mYFLogItems.YPPTTCall_EVENT_CALL_CONNECTED_v0(YFPttUtility.toYPPttCallType(subType),
				            transCall.firstItemIdHandle, allowAddmember);

		// Only incoming calls are marked set up here; outgoing calls wait for callSetUpComplete,
		// which also runs any deferred instant-call conversion.
		if ((transCall.historyEntry.getDirection() == YPDirection.YP_DIRECTION_INCOMING) ) {
			transCall.bCallSetupComplete = true;
		}

		YFLog.v(TAG, "callConnected - sessionId: "+connectedPayload.mSessionId);
	}

	/**
	 * for callReceived event
	 */
	@Override
	public void callReceived(QCICallReceivedEventType receivedPayload) {
		// Handles an incoming call: builds the singleton current call with the originator and a
		// best-effort peer list, then tells clients which target address the caller used.
		YFLog.i(TAG, "YFPTTCallEvent: callReceived");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}
		
		notifyPowerManagerOfCallActivity();

		YPAddress originator = YFUtility
				.toYPAddress(receivedPayload.mOriginatorAddress);
		YFLog.d(TAG, "callReceived from " + originator.getFullAddress());

		// The group address is resolved first because it serves both as the peer-list fallback and
		// as the target shown to the client.
		YPAddress predefOrChatRoomAddress = getPredefOrChatRoomGroupAddress(getConfIdStr(receivedPayload.mConfId));
		List<YFPeerStatusInfo> peerList = getYFPeerStatusInfoList(receivedPayload.mOriginatorAddress,receivedPayload.mConfId, predefOrChatRoomAddress);
		ArrayList<YPAddress> addresses = new ArrayList<YPAddress>();
		addresses.add(YFUtility
				.toYPAddress(receivedPayload.mOriginatorAddress));

		int callType = YFPttUtility.toYPPttCallType(receivedPayload.mCallType);

		YFCurrentCallInfo transCall = YFCurrentCallInfo
				.createCurrentCallInfo(
						YPType.YP_HALF_DUPLEX_VOICE,
						receivedPayload.mSessionId,
						YFPttUtility.getSubTypeFromQCICallType(receivedPayload.mCallType),
						YPDirection.YP_DIRECTION_INCOMING, peerList,
						YFUtility.toYPAddress(receivedPayload.mOriginatorAddress), pkgName);

		transCall.historyEntry.setStatus(YPStatus.YP_SUCCESS);

		transCall.historyEntry.setGroupConferenceId(getConfIdStr(receivedPayload.mConfId));

		YFLog.i(
				TAG,
				"Conf ID Str in received: "
						+ transCall.historyEntry
								.getGroupConferenceId());

		
		// No history row exists yet, so the PIC session id becomes the client handle; no later
		// handler in this class replaces it, so incoming calls keep the session id as their
		// handle.
		transCall.firstItemIdHandle = receivedPayload.mSessionId;

		// The DB entry is not created here; it is created by a later call event.
		
		YFLog.i(TAG, "Delaying the DB entry here.");


		// Group calls report the group or chatroom address as the target; any other call reports
		// the user's own alias picked by mUserIdentityIndex.
		YPSubType subType = transCall.historyEntry.getSubType();
		YPAddress targetAddressUsedByOriginator = null;
		if ((subType == YPSubType.YP_PREDEFINED_TYPE)
		    || (subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE)) {
		    if(null != predefOrChatRoomAddress){
                transCall.historyEntry.setGroupInfo(predefOrChatRoomAddress.getFullAddress());
                targetAddressUsedByOriginator = predefOrChatRoomAddress;
                YFLog.d(TAG, "callReceived for address " + targetAddressUsedByOriginator.getFullAddress());
		    }
		    else{
        		    YFLog.d(TAG, "callReceived for predef / chatroom BUT KEY_TARGET is null");
		    }
		} else {
			targetAddressUsedByOriginator = getAliasAddress(receivedPayload.mUserIdentityIndex);
			YFLog.d(TAG, "callReceived for alias " + receivedPayload.mUserIdentityIndex + " and address "+targetAddressUsedByOriginator.getFullAddress());
		}

		mClientNotifier.callReceived(transCall.firstItemIdHandle, originator,
				targetAddressUsedByOriginator, callType,
				receivedPayload.mAddMemberDisable);
		
		mYFLogItems.YPPTTCall_EVENT_CALL_RECEIVED_v0(callType, originator, 
						targetAddressUsedByOriginator, transCall.firstItemIdHandle, 
						!receivedPayload.mAddMemberDisable);
		
		notifyUser(YFPTTCallEvent.PTT_CALL_RECEIVED);
	}


	/**
	 * Prefers the peers stored for the conf id's conversation. Otherwise it builds a single
	 * participating entry: the group address when known, else the originator. Example: a
	 * first-time direct call from bob gives [bob].
	 */
	protected List<YFPeerStatusInfo> getYFPeerStatusInfoList(
			QCIAddressData originator, QCIConfIdType confId, YPAddress predefOrChatRoomAddress) {

		String confIdStr = getConfIdStr(confId);

		List<YFPeerStatusInfo> peerList = getPeerInfoStatusListFromConfIdStr(confIdStr);
		if ((peerList == null) || (peerList.size() == 0)) {
			peerList = new ArrayList<YFPeerStatusInfo>();

			if(predefOrChatRoomAddress!=null)
             {
			YFLog.i(TAG, "Retrived group address as "
					+predefOrChatRoomAddress.getFullAddress());
             
			YFLog.i(TAG, "Peer list is "
					+predefOrChatRoomAddress.getFullAddress());
			
           		peerList.add(new YFPeerStatusInfo(predefOrChatRoomAddress,
				YPParticipationOrDeliveryStatus.YP_PARTICIPATING));    
             }
             else
			 {
                 YPAddress ypAddr = YFUtility.toYPAddress(originator);
				 YFLog.i(TAG, "Peer list is "
						 + ypAddr.getFullAddress());
			     peerList.add(new YFPeerStatusInfo(ypAddr,YPParticipationOrDeliveryStatus.YP_PARTICIPATING));
			 }
		}

		return peerList;
	}

	/**
	 * Maps a conf id string to a group address of the matching type: predefined conf ids give a
	 * predefined group address and private chatroom ones a chatroom address. Other call types, or
	 * a failed lookup, give null.
	 */
	protected YPAddress getPredefOrChatRoomGroupAddress(String confIdStr) {
		
		YPAddress addr = null;
		QCICallType mCallType = YFPttUtility.getCallTypeFromString(confIdStr);
		if(mCallType == QCICallType.QCI_CALL_TYPE_PREDEFINED)
		{
			String grpAddress = YFUtility.getGroupAddress(confIdStr) ;
			if(grpAddress != null)
			{
			    addr = new YPAddress(grpAddress,YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS); 				     
			    YFLog.i(TAG, "Retrived group address as "
					+addr.getFullAddress());
			}
			else
			{
				YFLog.i(TAG, "group address could not be Retrived for predefined grp conf ID " +confIdStr);
			}
		}
		else if(mCallType == QCICallType.QCI_CALL_TYPE_PRIVATE_CHATROOM)
		{
			String grpAddress = YFUtility.getGroupAddress(confIdStr) ;
			if(grpAddress != null)
			{
			    addr = new YPAddress(grpAddress,YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS); 				     
			    YFLog.i(TAG, "Retrived chat room address as "
					+addr.getFullAddress());
			}
			else
			{
				YFLog.i(TAG, "chat room address could not be Retrived for chat room conf ID " +confIdStr);
			}
		}
		
		return addr;
	}

	/**
	 * for callMissed event
	 */
	@Override
	public void callMissed(QCICallMissedEventType missedPayload) {
		// Records a missed call without touching the running call: the info object is not the
		// singleton, its row is created at once with status missed, and the local reference is
		// dropped at the end.
		YFLog.d(TAG, "YFPTTCallEvent: callMissed");
		
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}
		
		notifyPowerManagerOfCallActivity();
		YPAddress originator = YFUtility
				.toYPAddress(missedPayload.mOriginatorAddress);
		
		
		YPAddress predefOrChatRoomAddress = getPredefOrChatRoomGroupAddress(getConfIdStr(missedPayload.mConfId));
		List<YFPeerStatusInfo> peerList = getYFPeerStatusInfoList(missedPayload.mOriginatorAddress,missedPayload.mConfId,predefOrChatRoomAddress);

		YFCurrentCallInfo transCall = YFCurrentCallInfo
				.createCurrentCallInfoNonSingleton(
						YPType.YP_HALF_DUPLEX_VOICE,
						missedPayload.mSessionId,
						YFPttUtility
								.getSubTypeFromQCICallType(missedPayload.mCallType),
						YPDirection.YP_DIRECTION_INCOMING, peerList,
						originator, pkgName);

		transCall.historyEntry.setStatus(YPStatus.YP_MISSED);
		transCall.historyEntry.setGroupConferenceId(getConfIdStr(missedPayload.mConfId));
		String confIdStr = transCall.historyEntry.getGroupConferenceId();
		
		if(predefOrChatRoomAddress!=null)
		{
		    transCall.historyEntry.setGroupInfo(predefOrChatRoomAddress.getFullAddress());
		}
		

		// Always Create the call db entry
		transCall.createCallLog();
		transCall.firstItemIdHandle = transCall.historyEntry.getHistoryId();

		long lastItemId = transCall.historyEntry.getHistoryId();
		YFLog.i(TAG, "lastItemId is " + lastItemId);

		int missReason = YFCoreError.QCIRejectReasonTypeToInt(missedPayload.mCallMissedReason);
		int callType = YFPttUtility.toYPPttCallType(missedPayload.mCallType);

		mClientNotifier.callMissed(transCall.firstItemIdHandle, lastItemId,
				originator, callType, missReason,confIdStr);

		// These requests finish asynchronously; their callbacks fill in members and group name on
		// the row just created.
		getMembersListForGroupCalls(transCall);
		getGroupIdentityForPredefAndChatCalls(transCall);

		mYFLogItems.YPPTTCall_EVENT_CALL_MISSED_v0(missReason, callType, originator, transCall.firstItemIdHandle);
		transCall = null;
	}
	

	

	/**
	 * for callFailed event
	 */
	@Override
	public void callFailed(QCICallFailedEventType failedPayload) {
		// Closes out a failed call: records the group address and conf id, marks the row failed,
		// ensures it exists, reports any pending conversion as timed out, notifies clients, and
		// finally clears the current call.
		YFLog.d(TAG, "YFPTTCallEvent: callFailed");
		
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}
		
		if(!isSessionIdValid(failedPayload.mSessionId))
			return;

		int iFailedReason = YFCoreError.QCIRejectReasonTypeToInt(failedPayload.mCallFailedReason);

		
		int iCallType = YFPttUtility.toYPPttCallType(failedPayload.mCallType);
		
		YFCurrentCallInfo transCall = YFCurrentCallInfo
				.getCurrentCallInfo();

		String pttConfIDStr = getConfIdStr(failedPayload.mConfId);
		if (pttConfIDStr == null) {
			YFLog.e(TAG, "conf id is invalid");
		}
		else {
			YFLog.e(TAG, "conf id is valid");
		}
		
		YPAddress predefOrChatRoomAddress = getPredefOrChatRoomGroupAddress(pttConfIDStr);
		if(predefOrChatRoomAddress!=null)
			{
	            transCall.historyEntry.setGroupInfo(predefOrChatRoomAddress.getFullAddress());
               YFLog.d(TAG, "setGroupInfo address " +predefOrChatRoomAddress.getFullAddress());
			}

		transCall.historyEntry.setDuration(0);

		// An outgoing ad hoc call that failed stores no conf id; every other combination stores
		// the payload's conf id, which may itself be null.
		if ((iCallType == YPPttCallType.CALL_TYPE_ADHOC)
				&& (transCall.historyEntry.getDirection() == YPDirection.YP_DIRECTION_OUTGOING)) {
			transCall.historyEntry.setGroupConferenceId(null);
		YFLog.i(TAG, "NOT SAVING Conf ID Str in failed: " + pttConfIDStr +" as this is outgoing adhoc call.");
			YFLog.w(
		 			TAG,
		 			"PTT Conf ID is null here");
	 		 } 
		else {
			 transCall.historyEntry.setGroupConferenceId(pttConfIDStr);
			 YFLog.i(TAG, "Conf ID Str in failed: " + pttConfIDStr);
		 }

		transCall.historyEntry.setStatus(YPStatus.YP_FAILED);

		// An incoming call can fail before connect, while its row is still deferred, so it is
		// created here.
		if ((transCall.historyEntry.getDirection() == YPDirection.YP_DIRECTION_INCOMING)
				&& (transCall.historyEntry.getHistoryId() == 0)) {
			YFLog.i(TAG, "Creating the incoming call DB entry here.");
			transCall.createCallLog();
			YFLog.i(TAG, "Created the incoming call DB entry.");
		} else {
			transCall.updateCallLog();
		}

		long lastItemId = transCall.historyEntry.getHistoryId();
		YFLog.i(TAG, "lastItemId is " + lastItemId);

		getMembersListForGroupCalls(transCall);
		getGroupIdentityForPredefAndChatCalls(transCall);
		if(isCallTearDownWithCallConversionPending(transCall))
		{
			// Must run before destroyCurrentCallInfo below, because sendCallConversionIntent reads
			// the current call's handle.
			sendCallConversionIntent(transCall.mPicSessionId, YPCallConversionStatus.INSTANT_CALL_CONVERSION_TIMEOUT, 1018);
		}
		// Build the intent
		int pttCallType = YFPttUtility
				.toYPPttCallType(failedPayload.mCallType);
		mClientNotifier.callFailed(transCall.firstItemIdHandle, lastItemId,
				iCallType, iFailedReason, failedPayload.mVoiceMailAvailable);
	    YFLog.v(TAG, "callFailed - sessionId: "+failedPayload.mSessionId + "Fail Reason : " + failedPayload.mCallFailedReason.toString());
		mYFLogItems.YPPTTCall_EVENT_CALL_FAILED_v0(iFailedReason, pttCallType,
				transCall.firstItemIdHandle, failedPayload.mVoiceMailAvailable);
		
		// Clearing the singleton makes later events for this session fail isSessionIdValid.
		YFCurrentCallInfo.destroyCurrentCallInfo();		
	}

	/**
	 * Null or malformed conf ids are treated the same way, so callers only need this one check.
	 */
	protected boolean isConfIDValid(QCIConfIdType confId) {
		if(confId == null) {
			YFLog.i(TAG, "Conf ID is null: : NOT VALID");
			return false;
		} 
		
		boolean bValid = confId.isConfIdValid();
		if (bValid) {
			YFLog.i(TAG, "Checking Conf ID:" + confId.confIdtoString()
					+ " : VALID");
		} else {
			YFLog.i(TAG, "Checking Conf ID:  " + confId.confIdtoString()
					+ " : INVALID");
		}
		return bValid;
	}

	/**
	 * for callEnded event
	 */
	@Override
	public void callEnded(QCICallEndedEventType endedPayload) {
		// Closes the running call: computes duration, settles the final call type, reconciles the
		// DB rows and conversations, notifies clients, then clears the current call and tells
		// listeners.
		YFLog.d(TAG, "YFPTTCallEvent: callEnded");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}

		if(!isSessionIdValid(endedPayload.mSessionId))
			return;

		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		
		//Duration for the call in millisecond
		Integer duration = (int) (new Date().getTime() - transCall.historyEntry.getTimeStamp());
		
		YFLog.i(TAG, "duration is " + duration + " millisecs.");
		transCall.historyEntry.setDuration(duration);

		transCall.historyEntry.setStatus(YPStatus.YP_SUCCESS);
		
		// Any invite still pending is discarded so it cannot shape the final row.
		transCall.mInvitedConfId = null;
		transCall.mInvitedSubType = YPSubType.YP_TYPE_UNDEFINED;

		String callEndedConfId = getConfIdStr(endedPayload.mConfId);
		YFLog.i(TAG, "Conf ID Str in ended: " +callEndedConfId);

		updateGroupAddressForPredefAndChatCalls(transCall, callEndedConfId);

		QCICallType qciCallType = endedPayload.mCallType;
		YFLog.i(TAG, "QCI Call ended call type is " + qciCallType.name());
		
		// Two corrections to the reported type: direct with more than one peer becomes ad hoc, and
		// undefined with exactly one peer becomes direct. Example: direct with peers [bob, carol]
		// is saved as ad hoc.
		if ((qciCallType == QCICallType.QCI_CALL_TYPE_DIRECT)
				&& (transCall.historyEntry.getPeerStatusList().size() > 1)) {
			// If the call type is direct and if peer list size is more than one
			// then it is an adhoc call.
			qciCallType = QCICallType.QCI_CALL_TYPE_ADHOC;
		}

		YFLog.i(TAG, "Revised QCI Call ended call type is "
				+ qciCallType.name());

		if (qciCallType == QCICallType.QCI_CALL_TYPE_UNDEFINED) { //Received ended event, but call type is not defined 
			List<String> peerList = transCall.historyEntry.getPeerAddressList();
			if (peerList != null && peerList.size()==1) {
				qciCallType = QCICallType.QCI_CALL_TYPE_DIRECT;
				YFLog.i(TAG, "Updated QCI Call ended call type is "
						+ qciCallType.name());
			}
		}

		YPSubType callEndedSubType = YFPttUtility.getSubTypeFromQCICallType(qciCallType);

		// A call that ended before connect or a group status update still has history id 0, so its
		// row is created here.
		if (transCall.historyEntry.getHistoryId() == 0) {
			YFLog.w(TAG, "Received call ended and no database entry created so far!!"
							+ " Creating the call DB entry here.");
			transCall.createCallLog();
			YFLog.i(TAG, "Created the incoming call DB entry.");
		}

		// An ad hoc call that produced more than one item ID changed membership mid-call, so its
		// conf id is removed from every history and conversation row.
		if (callEndedSubType == YPSubType.YP_ADHOC_TYPE) {
			YFLog.i(TAG, "This call total have " + transCall.callItemIDs.size()
					+ " item IDs");
			if (transCall.callItemIDs.size() > 1) {
				YFLog.i(TAG, "Removing conf ID " + callEndedConfId + " From History and Conversations");
				removeConfIDFromDB(callEndedConfId);
			}
		}
		

		// If the final type moved the call to another conversation type, the old row is closed and
		// a new one created under the final conf id and sub type; otherwise the existing row is
		// just updated.
		boolean bConvTypeConsistent = checkIfCallConversationTypeStillConsistent(
				transCall, callEndedSubType);
		

		if (bConvTypeConsistent == false) {
			YFLog.i(TAG, "Conversation type changed. Update the old one and create the new one.");

			List<YPAddress> peerList = YFUtility
					.getYPAddressArrayFromYFPeerList(
							transCall.historyEntry.getPeerAddressList(),
							transCall.mConvType);
			List<YFPeerStatusInfo> peerStatusInfoList = YFUtility
					.getYFPeerStatusInfoListFromMemberYPAddressArray(peerList);
			YPAddress origYPAddr = new YPAddress(transCall.historyEntry
					.getOrignatorAddress(),
					YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);

			transCall = handleNewMembersAddedToSameCall(origYPAddr, transCall,
					peerStatusInfoList, callEndedConfId, callEndedSubType);

		} else {
			transCall.historyEntry.setGroupConferenceId(callEndedConfId);
			transCall.historyEntry.setSubType(callEndedSubType);

			if ((transCall.historyEntry.getDirection() == YPDirection.YP_DIRECTION_INCOMING)
					&& (transCall.historyEntry.getHistoryId() == 0)) {
				YFLog.i(TAG, "Creating the incoming call DB entry here.");
				transCall.createCallLog();
				YFLog.i(TAG, "Created the incoming call DB entry.");
			} else {
				transCall.updateCallLog();
			}

		}

	
		long lastItemId = transCall.historyEntry.getHistoryId();
	
		YFLog.i(TAG, "lastItemId is " + lastItemId);

		// Clients receive the revised call type, not the one in the payload.
		mClientNotifier.callEnded(transCall.firstItemIdHandle, lastItemId,
				YFPttUtility.toYPPttCallType(qciCallType));

		getMembersListForGroupCalls(transCall);
		getGroupIdentityForPredefAndChatCalls(transCall);
		
		
		if(isCallTearDownWithCallConversionPending(transCall))
		{
			sendCallConversionIntent(transCall.mPicSessionId, YPCallConversionStatus.INSTANT_CALL_CONVERSION_TIMEOUT, 1018);
		}

		int pttCallType = YFPttUtility
				.toYPPttCallType(qciCallType);
		mYFLogItems.YPPTTCall_EVENT_CALL_ENDED_v0(pttCallType,
				transCall.firstItemIdHandle);
		
		// Cleared before listeners run, so they observe the call as already gone.
		YFCurrentCallInfo.destroyCurrentCallInfo();
		notifyUser(YFPTTCallEvent.PTT_CALL_ENDED);
	}

    /**
     * Walks the copy-on-write snapshot, so a listener that deregisters during handleEvent does not
     * disturb the loop.
     */
    private void notifyUser(YFPTTCallEvent event) {
	Iterator<YFPTTCallEventListener> itr = mListenerList.listIterator();
	while (itr.hasNext()) {
	    itr.next().handleEvent(event);
	}
    }
	/**
	 * Only chatroom and predefined calls ask for the group name, and the result is tied to the
	 * newest row so the name lands on the latest entry.
	 */
	private void getGroupIdentityForPredefAndChatCalls(YFCurrentCallInfo transCall) {
		YPSubType subType = transCall.historyEntry.getSubType();
		if ((subType == YPSubType.YP_CHATROOM_TYPE)
				|| (subType == YPSubType.YP_PREDEFINED_TYPE)) {
			String pttConfIdStr = transCall.historyEntry
					.getGroupConferenceId();
	
	
			YFLog.i(TAG, "Calling getGroupIdentityFromConfId for subtype"
					+ subType.name() + " conf id " + pttConfIdStr);
			int getGrpIndentityErr = getGroupIdentityFromConfId(pttConfIdStr,
				transCall.getLastCallItemId(), transCall.historyEntry
                          .getApplicationId());
			YFLog.determineLogLevelAndLog(TAG,getGrpIndentityErr, 
					"getGrpIndentityErr ret: ");
		} else {
			YFLog.i(TAG, "not calling getGrpIndentity for subtype: "
					+ subType.name());
		}

	}
	
	
    /**
     * Decides by the call type encoded in the conf id string, not by the stored sub type.
     */
    private boolean isPredefOrChatroomAddress(String confIdStr){
            QCICallType mCallType = YFPttUtility.getCallTypeFromString(confIdStr);
            if((mCallType == QCICallType.QCI_CALL_TYPE_PREDEFINED)
                || (mCallType == QCICallType.QCI_CALL_TYPE_PRIVATE_CHATROOM)){
                return true;
            }
            return false;
    }

	/**
	 * A group address already filled in, for example by a group status update, is kept; an empty
	 * or null one is replaced by the provisioning lookup, whose result may itself be null.
	 */
	private void updateGroupAddressForPredefAndChatCalls(
			YFCurrentCallInfo transCall, String callEndedConfId) {
	
		if(isPredefOrChatroomAddress(callEndedConfId)){
            YFLog.i(TAG, "This is predefined / chat room call. Check if GICS gets in the group address.");
            
            String grpAddressFromHistory = transCall.historyEntry.getGroupInfo();
            if(grpAddressFromHistory != null && grpAddressFromHistory.length()!=0){
                YFLog.i(TAG, "grp address from gics is " + grpAddressFromHistory);
            }
            else{
                YFLog.i(TAG, "GICS did not get the group address. Fetching from prov interface.");
                
                String grpAddress = YFUtility.getGroupAddress(callEndedConfId) ;
                
                YFLog.i(TAG, "From prov interface, grp address is " + grpAddress);
                
                transCall.historyEntry.setGroupInfo(grpAddress);
            }
		}		
	}

	/**
	 * Same conversation type means consistent, and the two ad hoc variants count as one. Example:
	 * YP_YAGATTA_ADHOC against YP_YAGATTA_PTT_ADHOC is consistent, while ad hoc against predefined
	 * is not.
	 */
	protected boolean checkIfCallConversationTypeStillConsistent(
			YFCurrentCallInfo transCall, YPSubType callEndedSubType) {
		boolean bConvTypeConsistent = false;
		YPConversationType dbConvType = transCall.mConvType;

		YFLog.i(TAG, "dbConvType: " + dbConvType);

		YPConversationType callEndedConvType = YFUtility
				.getConversationTypeFromSubType(callEndedSubType);

		YFLog.i(TAG, "callEndedConvType: " + callEndedConvType);
		if (dbConvType == callEndedConvType) {
			bConvTypeConsistent = true;
		} else {
			boolean bDBConvTypeAdhoc = false;
			boolean bCallEndedConvTypeAdhoc = false;

			if ((dbConvType == YPConversationType.YP_YAGATTA_ADHOC)
					|| (dbConvType == YPConversationType.YP_YAGATTA_PTT_ADHOC)) {
				bDBConvTypeAdhoc = true;
			}

			if ((callEndedConvType == YPConversationType.YP_YAGATTA_ADHOC)
					|| (callEndedConvType == YPConversationType.YP_YAGATTA_PTT_ADHOC)) {
				bCallEndedConvTypeAdhoc = true;
			}

			YFLog.i(TAG, "bDBConvTypeAdhoc: " + bDBConvTypeAdhoc);
			YFLog.i(TAG, "bCallEndedConvTypeAdhoc: " + bCallEndedConvTypeAdhoc);

			if (bDBConvTypeAdhoc && bCallEndedConvTypeAdhoc) {
				bConvTypeConsistent = true;
			}
		}
		return bConvTypeConsistent;
	}

	/**
	 * for floorStatusUpdate event
	 */
	@Override
	public void floorStatusUpdate(QCICallFloorStatusEventType floorStatusPayload) {
		// Floor, denial and revocation values are sent as enum ordinals, and a talker address is
		// included only when the payload flags it as present.
		YFLog.d(TAG, "YFPTTCallEvent: floorStatusUpdate");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}

		if(!isSessionIdValid(floorStatusPayload.mSessionId))
			return;
		
		long historyId = getCurrentCallHistoryId();

		YPAddress talkerAddress = null;
		if (floorStatusPayload.mIsTalkerInfoAvailable) {
			talkerAddress = YFUtility
					.toYPAddress(floorStatusPayload.mTalkerAddress);
		}
		mClientNotifier.floorStatusUpdate(historyId,
				floorStatusPayload.mFloorStatus.ordinal(),
				floorStatusPayload.mDeniedReason.ordinal(),
				floorStatusPayload.mRevokedReason.ordinal(),
				floorStatusPayload.mIsTalkerInfoAvailable, talkerAddress);

		mYFLogItems.YPPTTCall_EVENT_FLOOR_STATUS_INFO_v0(
				(floorStatusPayload.mFloorStatus.ordinal()),
				(floorStatusPayload.mDeniedReason.ordinal()),
				(floorStatusPayload.mRevokedReason.ordinal()),talkerAddress, historyId);
	}

	/**
	 * for groupStatusUpdate event
	 */
	@Override
	public void groupStatusUpdate(QCICallGroupStatusEventType groupStatusPayload) {
		// Handles a membership update: ensures the row exists, records originator and group name,
		// then chooses between splitting off a new row, replacing the row's peers, or just
		// refreshing participation statuses.
		YFLog.d(TAG, "YFPTTCallEvent: groupStatusUpdate");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}

		if(!isSessionIdValid(groupStatusPayload.mSessionId))
			return;

		YPAddress origAddress = YFUtility
				.toYPAddress(groupStatusPayload.mOriginatorAddress);
		
		String groupName = getGroupName(groupStatusPayload);

		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();

		if ((transCall.historyEntry.getDirection() == YPDirection.YP_DIRECTION_INCOMING)
				&& (transCall.historyEntry.getHistoryId() == 0)) {
			YFLog.i(TAG, "Creating the incoming call DB entry here.");
			transCall.createCallLog();
			YFLog.i(TAG, "Created the incoming call DB entry.");
		} 

		if (origAddress != null) {
			YFLog.i(TAG, "Orig Address: " + origAddress.getFullAddress());
			transCall.historyEntry.setOriginator(origAddress);
 		} else {
 			YFLog.e(TAG, "Orig Address is NULL");
 		}
 		
 		// Group address should come from GICS
		if (groupName != null) {
			transCall.historyEntry.setGroupInfo(groupName);
			YFLog.i(TAG, "groupName: " + groupName);
		} else {
			getGroupIdentityForPredefAndChatCalls(transCall);
		}

		// Peers come from the payload's member records with the user removed; the list is empty
		// when the payload has no member details.
		List<YFPeerStatusInfo> GICSPeerStatusInfoList = getPeerStatusInfoListInGICS(groupStatusPayload);
		List<String> currPeerList = transCall.historyEntry.getPeerAddressList();
		YFLog.i(TAG, "old peer address size:  " + currPeerList.size() + "current peer status size: "+ GICSPeerStatusInfoList.size());

		if (isNewMemberAdded(transCall, groupStatusPayload)){ 
			YFLog.i(TAG, "New members added. Update the old log and create the new log.");
			handleAddMemberToCurrentCall(transCall, groupName, origAddress, GICSPeerStatusInfoList);
		} else {
			// If the call did not gain members but the payload lists more peers than the row, the
			// row's placeholder peers are replaced. Example: the row holds [groupG] and the
			// payload lists three members, so the entries are replaced.
			boolean bMembersCountMoreThanPrevious = (GICSPeerStatusInfoList != null)
					&& (GICSPeerStatusInfoList.size() > currPeerList.size());
			if (bMembersCountMoreThanPrevious) {
				if (origAddress == null) {
					origAddress = getOrigAddrFromTransCall(transCall);
				}

				handleAddOrReplaceDatabaseEntries(origAddress, transCall,
						GICSPeerStatusInfoList);
			} else {

				YFLog.i(TAG, "Just updating the GICS info to db.");
				if (GICSPeerStatusInfoList != null
						&& GICSPeerStatusInfoList.size() > 0) {
					transCall.historyEntry
							.setPeerStatusInfo(GICSPeerStatusInfoList);
				}

				transCall.updateCallLog();

			}
		}

		// The invite context is consumed here so a later update cannot hit the invited ad hoc
		// branch of isNewMemberAdded again.
		YFLog.i(TAG, "Making the mInvitedConfId NULL here.");
		transCall.mInvitedConfId = null;
		transCall.mInvitedSubType = YPSubType.YP_TYPE_UNDEFINED;
		
		ArrayList<YPPttCallGroupMemberStatus> memberStatusRecArray = extractMemberStatusInfoFromGroupStatusPayload(groupStatusPayload); 

		long lastItemId = transCall.historyEntry.getHistoryId();
		YFLog.i(TAG, "lastItemId is " + lastItemId);
	
		mClientNotifier.groupStatusUpdate(transCall.firstItemIdHandle,
				lastItemId,
				origAddress,
				groupName,
				memberStatusRecArray,
				groupStatusPayload.mMemberCount,
				groupStatusPayload.mParticipantCount);
		mYFLogItems.YPPTTCall_EVENT_GROUP_STATUS_INFO_v0(
				origAddress, groupName, transCall.firstItemIdHandle,
				groupStatusPayload.mMemberCount,
				groupStatusPayload.mParticipantCount,
				groupStatusPayload.mMemberStatusInfoAvailable,
				memberStatusRecArray);
	}

	/**
	 * Always stores the new member count before returning, so each update compares against the
	 * previous one. A pending ad hoc invite returns true at once. Otherwise true when a direct
	 * call has more than two members, or when an ad hoc, chatroom or predefined call grows from a
	 * known nonzero count. Example: ad hoc 3 to 4 is true; chatroom 0 to 5 is false, since the
	 * first report only seeds the count.
	 */
	private boolean isNewMemberAdded(YFCurrentCallInfo transCall, QCICallGroupStatusEventType groupStatusPayload) {
		if (null == groupStatusPayload) {
			YFLog.i(TAG, "NULL payload");
			return false;
		}
		
		int memberCount = groupStatusPayload.mMemberCount;
		if (groupStatusPayload.mMemberStatusInfoAvailable == false) {
			YFLog.i(TAG, "not add member case");
			transCall.mTotalMembersCount = memberCount;
			return false;
		}
		
		YPHistoryData.YPSubType subType = transCall.historyEntry.getSubType();
		int previousMemberCount = transCall.mTotalMembersCount;
		boolean isClosedGroupCall = false;
		
		YFLog.i(TAG, "previousMemberCount: " +previousMemberCount+", currentMemberCount: "+memberCount);
		
		transCall.mTotalMembersCount = memberCount;
		if ((null != transCall.mInvitedConfId)
				&& (YPHistoryData.YPSubType.YP_ADHOC_TYPE == transCall.mInvitedSubType))
		    return true;
		    
		else if ((subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE)
				|| (subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE)) {
			isClosedGroupCall = true;
		}
		
		if ((memberCount > 2)
				&& (subType == YPSubType.YP_DIRECT_TYPE)
			|| ((previousMemberCount>0) && (memberCount > previousMemberCount))
				&& (subType == YPSubType.YP_ADHOC_TYPE)
			|| (isClosedGroupCall)
				&&  (previousMemberCount>0) && (memberCount > previousMemberCount)){
			return true;
		}
		
		return false;
	}

	private void handleAddMemberToCurrentCall(YFCurrentCallInfo transCall,
			String groupName, YPAddress origAddress,
			List<YFPeerStatusInfo> GICSPeerStatusInfoList) {

		// The current row is finalised with its duration and success before the same entry object
		// is reused for the new row.
		Integer duration = (int) (new Date().getTime() - transCall.historyEntry.getTimeStamp());
		YFLog.i(TAG, "duration is " + duration + " millisecs.");
		transCall.historyEntry.setDuration(duration);
		transCall.historyEntry.setStatus(YPStatus.YP_SUCCESS);
		transCall.updateCallLog();

		YPSubType newSubType = transCall.mInvitedSubType;
		String newConfId = transCall.mInvitedConfId;

		if (origAddress == null) {
			origAddress = getOrigAddrFromTransCall(transCall);
		}

		// A group status update with no membersInvited event before it leaves the sub type
		// undefined, and it is treated as ad hoc.
		if (newSubType == YPSubType.YP_TYPE_UNDEFINED) {
			YFLog.w(TAG, "GICS WITHOUT membersInvited. Updating the subType here.");			
			newSubType = YPSubType.YP_ADHOC_TYPE;
		}

		transCall.historyEntry.setGroupInfo(groupName);
		transCall.historyEntry.setPeerStatusInfo(GICSPeerStatusInfoList);
		transCall.historyEntry.setOriginator(origAddress);
		transCall.historyEntry.setStatus(YPStatus.YP_SUCCESS);
		transCall.historyEntry.setGroupConferenceId(newConfId);
		transCall.historyEntry.setSubType(newSubType);
		// Reset before createCallLog so the new row gets its own defaults rather than the old
		// row's identity.
		transCall.createHistoryDefaults();

		YFLog.i(TAG, "New conf ID is " + newConfId);
		YFLog.i(TAG, "New subType is " + newSubType);

		transCall.createCallLog();
		YFLog.i(TAG, "handleAddMemberToCurrentCall: new call log is created.");
	}

	/**
	 * Returns null if the stored originator string cannot be turned into a user address.
	 */
	private YPAddress getOrigAddrFromTransCall(YFCurrentCallInfo transCall) {
		 YPAddress origAddress = null;
		 String oriAddrStrTemp = transCall.historyEntry.getOrignatorAddress();
		 try {
		 origAddress = new YPAddress(oriAddrStrTemp, YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
		 } catch (Exception e) {
		 YFLog.e(TAG, "Issue in getting orig Address");
		 e.printStackTrace();
		 }
		return origAddress;
	}

	/**
	 * Replaces the row's peers when the call is predefined or chatroom (by sub type, or by any
	 * peer looking like a group address), or when a group-type row still holds a single
	 * placeholder peer. In every other case nothing changes.
	 */
	protected void handleAddOrReplaceDatabaseEntries(YPAddress origAddress,
			YFCurrentCallInfo transCall,
			List<YFPeerStatusInfo> GICSPeerStatusInfoList) {

		boolean bPredefOrChatroomCall = isThisAPredefOrChatRoomCall(
				transCall.historyEntry.getSubType(),
				transCall.historyEntry.getPeerAddressList());
		boolean bShouldReplaceDBEntry = shouldReplaceDBEntry(
				transCall.historyEntry.getSubType(),
				transCall.historyEntry.getPeerAddressList());
		
		if (bPredefOrChatroomCall) {
			YFLog.i(TAG, "predef / chatroom call now gets the peerlist."
				   +"Remove the existing one and Create the new entry here.");
			handleRemoveExistingCreateNewEntry(transCall, GICSPeerStatusInfoList,
						transCall.historyEntry.getGroupInfo(), origAddress);

		} else if (bShouldReplaceDBEntry) {
			YFLog.i(TAG, "GICS after call received / a call is joined. Remove the existing one and Create the new entry here.");
			handleRemoveExistingCreateNewEntry(transCall,
					GICSPeerStatusInfoList,
					transCall.historyEntry.getGroupInfo(), origAddress);
		}
	}
	
	/**
	 * True only for ad hoc, chatroom or predefined rows holding exactly one peer, which is the
	 * single placeholder entry getYFPeerStatusInfoList creates when no member list is known.
	 */
	private boolean shouldReplaceDBEntry(YPSubType subType,
			List<String> peerAddressList) {
		if(subType == YPHistoryData.YPSubType.YP_ADHOC_TYPE 
			|| subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE
			|| subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE){
			
			if(peerAddressList.size() == 1){
				return true;
			}
			else{
				return false;
			}
		}
		return false;
	}


    /**
     * For ad hoc calls the old row's conf id is cleared before it is saved, so the stale id does
     * not stay attached to the earlier membership. The same entry is then reused for a new row.
     */
    protected YFCurrentCallInfo handleNewMembersAddedToSameCall( YPAddress origAddress, YFCurrentCallInfo transCall,
            List<YFPeerStatusInfo> GICSPeerStatusInfoList, String newConfId, YPSubType newSubType) {

        if (transCall.historyEntry.getSubType() == YPSubType.YP_ADHOC_TYPE) {
            YFLog.i(TAG, "Removing the conf ID as new peers are added. Conf ID is stale.");
            transCall.historyEntry.setGroupConferenceId(null);
        }

        transCall.updateCallLog();

        transCall.historyEntry.setPeerStatusInfo(GICSPeerStatusInfoList);
        transCall.historyEntry.setOriginator(origAddress);
        transCall.historyEntry.setStatus(YPStatus.YP_SUCCESS);
        transCall.historyEntry.setGroupConferenceId(newConfId);
        if (newSubType == YPSubType.YP_TYPE_UNDEFINED) {
            YFLog.w(TAG, "GICS WITHOUT membersInvited. Updating the subType here.");
            newSubType = YPSubType.YP_ADHOC_TYPE;
        }

        transCall.historyEntry.setSubType(newSubType);
        transCall.createHistoryDefaults();

        YFLog.i(TAG, "New conf ID is " + newConfId);
        YFLog.i(TAG, "New subType is " + newSubType);

        transCall.createCallLog();

        YFLog.i(TAG, "New members added. New call log is created.");
        return transCall;
    }

	/**
	 * Gives "name@domain", or just the name when no domain is present; null when the payload has
	 * no group address.
	 */
	protected String getGroupName(QCICallGroupStatusEventType groupStatusPayload) {
		String groupName = null;
		QCIAddressData groupAddr = groupStatusPayload.mGroupAddress;

		if (groupAddr != null) {
			if (groupAddr.mDomain == null) {
				groupName = groupAddr.mName;
			} else {
				groupName = groupAddr.mName + "@" + groupAddr.mDomain;
			}
		}
		return groupName;
	}

	/**
	 * origAddress must be non-null, because its full address is logged and written. The caller's
	 * peer list is sorted in place before the rewrite.
	 */
	protected void handleRemoveExistingCreateNewEntry(YFCurrentCallInfo transCall,
			List<YFPeerStatusInfo> GICSPeerStatusInfoList, String groupName,
			YPAddress origAddress) {

		YFLog.i(TAG, "Calling handleUpdateOrRemoveExistingAndThenCreateNewOne for itemId "+transCall.historyEntry.getHistoryId());
		YFLog.i(TAG, "updating peerlist to "+GICSPeerStatusInfoList);
		YFLog.i(TAG, "updating grp name to "+groupName+" and orig address to " + origAddress.getFullAddress());
		Collections.sort(GICSPeerStatusInfoList);	    		
        YFLog.i(TAG, "\nGICS members:");
        YFUtility.printPeerStatusList(TAG, GICSPeerStatusInfoList);

		YFTransactionHistoryEntry  historyEntry = handleUpdateOrRemoveExistingAndThenCreateNewOne(transCall.historyEntry.getHistoryId(),
															GICSPeerStatusInfoList,groupName,origAddress);
		// The current call adopts the rewritten entry only when the rewrite produced one;
		// otherwise it keeps its existing entry.
		if(null != historyEntry)
		{
			transCall.historyEntry = historyEntry;
		}
	}

	/**
	 * Matches by sub type first; otherwise any peer string that looks like a chatroom or
	 * predefined group address is enough.
	 */
	private boolean isThisAPredefOrChatRoomCall(YPSubType subType,
			List<String> list) {
		boolean bRet = false;
		if ((subType == YPSubType.YP_CHATROOM_TYPE)
				|| (subType == YPSubType.YP_PREDEFINED_TYPE))
			return true;

		if (list != null) {
			for (String s : list) {
				YPAddress.YPAddressType addrType = YFUtility.getAddressTypeBestGuess(s);
				if ((addrType == YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS)
						|| (addrType == YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS)) {
					return true;
				}
			}
		}
		return bRet;
	}

	/**
	 * Only member records are used. Each is converted, the user's primary address is skipped, and
	 * any status other than participating is stored as not participating. Records that fail
	 * conversion are skipped.
	 */
	private List<YFPeerStatusInfo> getPeerStatusInfoListInGICS(QCICallGroupStatusEventType groupStatusPayload) {
		ArrayList<YFPeerStatusInfo> peerStatusInfoList = new ArrayList<YFPeerStatusInfo>();
		if (groupStatusPayload.mMemberStatusInfoAvailable) {
			for (int i = 0; i < groupStatusPayload.mNumMemberStatusInfoRecords; i++) {
				QCICallGroupMemberStatusInfo qciMemberInfo = groupStatusPayload.mMemberStatusInfo[i];
				YPAddress address = null;
				try {
					address = YFUtility.toYPAddress(qciMemberInfo.mUserAddress);
				} catch (Exception e) {
					YFLog.e(TAG, "Exception thrown " + e.toString());
				}
				if (address != null) {
					String selfAddr = getRegisteredUserAddress();
					
					if (!address.getFullAddress().equals(selfAddr)) {
						
						QCICallUserStatusEnumType qcistatus = qciMemberInfo.mCallParticipationStatus;
						YPParticipationOrDeliveryStatus status = YPParticipationOrDeliveryStatus.YP_PARTICIPATING;
						if(qcistatus != QCICallUserStatusEnumType.QCI_USER_STATUS_PARTICIPATING){
							status = YPParticipationOrDeliveryStatus.YP_NOT_PARTICIPATING;
						}
						peerStatusInfoList.add(new YFPeerStatusInfo(address,
								status));
					}
					else
					{
					    YFLog.i(TAG, "Removed self from GICS for database " + selfAddr);
					}
				}
			}
		}
		return peerStatusInfoList;
	}

	/**
	 * for membersInvited event
	 */
	@Override
	public void membersInvited(
			QCICallMembersInvitedEventType membersInvitedPayload) {
		// Saves the invite's conf id and sub type so the next group status update can open a new
		// row for the changed membership.
		YFLog.d(TAG, "YFPTTCallEvent: membersInvited");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}

		if(!isSessionIdValid(membersInvitedPayload.mSessionId))
			return;

		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		
		// The ad hoc conf id stops describing the membership once others are invited, so it is
		// removed from every stored row.
		if(transCall.historyEntry.getSubType() == YPHistoryData.YPSubType.YP_ADHOC_TYPE ){
			String conf_id = transCall.historyEntry.getGroupConferenceId();
            removeConfIDFromDB(conf_id);
        }
		
		long callID = transCall.firstItemIdHandle ;
		
		YPSubType subType  = YFPttUtility.getSubTypeFromQCICallType(membersInvitedPayload.mCallType);

		transCall.mInvitedConfId =  getConfIdStr(membersInvitedPayload.mConfId);
		
		transCall.mInvitedSubType = subType;

		YFLog.d(TAG, "membersInvited mConfId is " + transCall.mInvitedConfId);

		int callType = YFPttUtility.toYPPttCallType(membersInvitedPayload.mCallType);
		int rejectReason = YFCoreError.QCIRejectReasonTypeToInt(membersInvitedPayload.mInviteRejectReason);
		
		mYFLogItems.YPPTTCall_EVENT_INVITE_STATUS_v0(rejectReason, callType, callID);
		mClientNotifier.membersInvited(callID,callType,rejectReason);
	}

	

	
	
	/**
	 * Strips the conf id from conversations first, then from history; the counts returned are only
	 * logged.
	 */
	protected void removeConfIDFromDB(String conf_id) {
		YFLog.i(TAG, "Removing conf id " +conf_id+ " from all previous history and conversations.");
		YFConversationManager cm = YFCore.getInstance().getConversationManager();
		int convUpdated = cm.removeThisConfIdFromAllConversations(conf_id);
		YFLog.i(TAG, "Removed conf id " +conf_id+ " from " +convUpdated+ " CONVERSATION entries.");

		YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
		int histUpdated = hm.removeThisConfIdFromAllHistory(conf_id);
		YFLog.i(TAG, "Removed conf id " +conf_id+ " from " +histUpdated+ " HISTORY entries.");
		
		
	}

	/**
	 * Only ad hoc, predefined and private chatroom conf ids are turned into strings; a valid id of
	 * any other call type, or an invalid or null id, gives null.
	 */
	protected String getConfIdStr(QCIConfIdType confId) {
		if(isConfIDValid(confId))
		{
			QCICallType mCallType = YFPttUtility.getCallTypeFromConfID(confId);
			if (mCallType == QCICallType.QCI_CALL_TYPE_ADHOC
					|| mCallType == QCICallType.QCI_CALL_TYPE_PREDEFINED
					|| mCallType == QCICallType.QCI_CALL_TYPE_PRIVATE_CHATROOM) {
				return confId.confIdtoString();
			}
			else
			{
				YFLog.i(TAG, "Conf ID cannot be assigned for CallType: "+mCallType);
			}
		}
		
        return null;
    }

    /**
     * for inviteReceived event
     */
    @Override
    public void inviteReceived(QCICallInviteReceivedEventType inviteReceivedPayload) {
        // Records an invite as its own history row, without touching the running call, and tells
        // clients who invited them and under which target address.
        YFLog.i(TAG, "YFPTTCallEvent: inviteReceived");
        notifyPowerManagerOfCallActivity();
        String pkgName = getRegisteredAppPackageName();
        if (pkgName == null) {
            YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
            return;
        }

        int rejReason = YFCoreError.QCIRejectReasonTypeToInt(inviteReceivedPayload.mInviteRejectReason);
        YFLog.d(TAG, "inviteReceived qci rejectReason is " + inviteReceivedPayload.mInviteRejectReason);
        YFLog.d(TAG, "inviteReceived yf rejectReason is " + rejReason);

        YPAddress originator = YFUtility.toYPAddress(inviteReceivedPayload.mOriginatorAddress);
        YFLog.d(TAG, "inviteReceived from " + originator.getFullAddress());
        
        YPAddress predefOrChatRoomAddress = getPredefOrChatRoomGroupAddress(getConfIdStr(inviteReceivedPayload.mConfId));
        List<YFPeerStatusInfo> peerList = getYFPeerStatusInfoList(inviteReceivedPayload.mOriginatorAddress,inviteReceivedPayload.mConfId,predefOrChatRoomAddress);

        YFCurrentCallInfo transCall = null;
        YPSubType subType = YFPttUtility.getSubTypeFromQCICallType(inviteReceivedPayload.mCallType);
        transCall = YFCurrentCallInfo
                                     .createCurrentCallInfoNonSingleton(
                                             YPType.YP_CALL_INVITE,
                                             inviteReceivedPayload.mSessionId,
                                             subType, YPDirection.YP_DIRECTION_INCOMING, peerList,
                                             originator, pkgName);

        transCall.historyEntry.setGroupConferenceId(getConfIdStr(inviteReceivedPayload.mConfId));

        YFLog.d(TAG, "inviteReceived mConfId is " + transCall.historyEntry.getGroupConferenceId());

        // Any reject reason other than 0 records the invite as missed.
        if (rejReason == 0) {
            transCall.historyEntry.setStatus(YPStatus.YP_SUCCESS);
        } else {
            transCall.historyEntry.setStatus(YPStatus.YP_MISSED);
        }

        YPAddress targetAddressUsedByOriginator = null;
        if ((subType == YPSubType.YP_PREDEFINED_TYPE)
                || (subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE)) {
            if(null != predefOrChatRoomAddress){
                transCall.historyEntry.setGroupInfo(predefOrChatRoomAddress.getFullAddress());
                targetAddressUsedByOriginator = predefOrChatRoomAddress;
                YFLog.d(TAG, "inviteReceived for address " + targetAddressUsedByOriginator.getFullAddress());
            }
            else{
                YFLog.d(TAG, "inviteReceived for predef / chatroom BUT KEY_TARGET is null");
            }
        } else {
            targetAddressUsedByOriginator = getAliasAddress(inviteReceivedPayload.mUserIdentityIndex);
            YFLog.d(TAG, "callReceived for alias " + inviteReceivedPayload.mUserIdentityIndex + " and address "+targetAddressUsedByOriginator.getFullAddress());
        } 
        
        // Unlike callReceived, the row is created at once, so the client handle here is the
        // history id.
        transCall.createCallLog();
        transCall.firstItemIdHandle = transCall.historyEntry.getHistoryId();

        int yfInviteErrorCode = YFCoreError.QCIRejectReasonTypeToInt(inviteReceivedPayload.mInviteRejectReason);
        YFLog.d(TAG, "yfInviteErrorCode is : " + yfInviteErrorCode);

        long lastItemId = transCall.historyEntry.getHistoryId();
        YFLog.i(TAG, "lastItemId is " + lastItemId);

        mClientNotifier.inviteReceived(
                lastItemId,
                YFPttUtility.toYPPttCallType(inviteReceivedPayload.mCallType), originator,
                targetAddressUsedByOriginator, yfInviteErrorCode);
        
        getMembersListForGroupCalls(transCall);
        getGroupIdentityForPredefAndChatCalls(transCall);

        mYFLogItems.YPPTTCall_EVENT_INVITE_RECEIVED_v0(yfInviteErrorCode,
                YFPttUtility.toYPPttCallType(inviteReceivedPayload.mCallType),
                originator, targetAddressUsedByOriginator, lastItemId);

        transCall = null;
    }

	/**
	 * Ad hoc, chatroom and predefined rows request their member list as YF-initiated, so the
	 * callback writes the result onto the newest row and sends the YF intent.
	 */
	protected void getMembersListForGroupCalls(YFCurrentCallInfo transCall) {
		if (transCall.historyEntry.getSubType() == YPHistoryData.YPSubType.YP_ADHOC_TYPE
				|| transCall.historyEntry.getSubType() == YPHistoryData.YPSubType.YP_CHATROOM_TYPE
				|| transCall.historyEntry.getSubType() == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE) {
			String pttConfIdStr = transCall.historyEntry
					.getGroupConferenceId();
			int getMListErr = getMemberListFromConfId(pttConfIdStr,
					transCall.getLastCallItemId(), INTENT_AND_OR_DB_UPDATE.YF_INITIATED_CALL_INTENT_AND_DB_UPDATE);

			YFLog.determineLogLevelAndLog(TAG,getMListErr, "getMListErr ret: ");
		} else {
			YFLog.i(TAG, "not calling getMListErr for subtype: "
					+ transCall.historyEntry.getSubType().name());
		}
	}
	
	@Override
	public void callConversionStatusUpdate(QCICallConversionStatusType callConversionPayload){
		
		YFLog.d(TAG, "YFPTTCallEvent: callConversionUpdate");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}
		
		
		if(!isSessionIdValid(callConversionPayload.mSessionId))
		{
			YFLog.e(TAG, "Invalid Payload");
			return; //already there will be the error of invalid session id
		}
		
		getCurrentCallHistoryId();
		int reason = YFCoreError.QCIRejectReasonTypeToInt(callConversionPayload.mCallFailedReason);
		// The status is rebuilt from the QCI enum's ordinal, so the YPCallConversionStatus values
		// must follow the same order.
		YPCallConversionStatus ypCallConversionStatus = new YPCallConversionStatus(callConversionPayload.mCallConversionStatus.ordinal());
		String callConvStatusString = YFPttUtility.getYPCallConversionStatusString(ypCallConversionStatus.getCallConversionStatus());
		
		YFLog.i(TAG, "Call Conv. Status is: " +callConvStatusString);


		// An accepted conversion closes the half-duplex row with its duration and starts a new
		// full-duplex row for the same call; the reason is then forced to 0.
		if(ypCallConversionStatus.getCallConversionStatus() == YPCallConversionStatus.INSTANT_CALL_CONVERSION_ACCEPTED){
			YFLog.i(TAG, "Call is sucessfully onverted to instant");
			
			YFLog.i(TAG, "Updating the duration and status.");

			YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
			//Duration for the call in millisecond
			Integer duration = (int) (new Date().getTime() - transCall.historyEntry.getTimeStamp());
			
			YFLog.i(TAG, "duration is " + duration + " millisecs.");
			transCall.historyEntry.setDuration(duration);
			
			//its a successful case of call conversion
			transCall.historyEntry.setStatus(YPStatus.YP_SUCCESS);
			transCall.updateCallLog();
		
			
			transCall.createHistoryDefaults();			
			transCall.historyEntry.setMimeType("application/x-qchat-fdcall");
			transCall.historyEntry.setType(YPHistoryData.YPType.YP_FULL_DUPLEX_VOICE);
			transCall.bConvertedToInstantCall = true;
			transCall.createCallLog();
			
			YFLog.i(TAG, "currTime set as "+transCall.historyEntry.getTimeStamp());
			YFLog.i(TAG, "session id "+transCall.mPicSessionId);
			YFLog.i(TAG, "item id "+transCall.historyEntry.getHistoryId());
			YFLog.i(TAG, "call handle id "+getCurrentCallHistoryId());
			
			reason = 0;
		}
		// Sent for every status, accepted or not.
		sendCallConversionIntent(callConversionPayload.mSessionId, 
							ypCallConversionStatus.getCallConversionStatus(), 
							reason);
	}
	
	@Override
	public void callConversionMissed(QCICallConversionMissedIndEventType callConversionMissedPayload){
	    
	    YFLog.d(TAG, "YFPTTCallEvent: callConversionMissed");
        String pkgName = getRegisteredAppPackageName();
        if (pkgName == null) {
            YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
            return;
        }

        if(!isSessionIdValid(callConversionMissedPayload.mSessionId)){
            YFLog.e(TAG, "Invalid Payload");
            return; //already there will be the error of invalid session id
        }

		// Reports the client handle of the running call, not the newest row.
		long historyId = getCurrentCallHistoryId();
		int reason = YFCoreError.QCIRejectReasonTypeToInt(callConversionMissedPayload.mConversionMissedReason);
	    
        mClientNotifier.callConversionMissed(historyId, reason);
        mYFLogItems.YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_MISSED_v0(reason, historyId);

		YFLog.v(TAG, "callConversionMissed - sessionId: "+callConversionMissedPayload.mSessionId + " reason " + reason);
	}
	
	@Override
	public void callConversionReceived(QCICallConversionRcvdIndEventType callConversionReceivedPayload){
	    
	    YFLog.d(TAG, "YFPTTCallEvent: callConversionReceived");
        String pkgName = getRegisteredAppPackageName();
        if (pkgName == null) {
            YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
            return;
        }

        if(!isSessionIdValid(callConversionReceivedPayload.mSessionId)){
            YFLog.e(TAG, "Invalid Payload");
            return; //already there will be the error of invalid session id
        }
		long historyId = getCurrentCallHistoryId();
		
        mClientNotifier.callConversionReceived(historyId);
        // The session check above guarantees the current call is non-null here.
        YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
        mYFLogItems.YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_REQUEST_RECEIVED_v0(transCall.firstItemIdHandle);

		YFLog.v(TAG, "callConversionReceived - sessionId: "+callConversionReceivedPayload.mSessionId);
	}
	
	
	/**
	 * False when no call is running or when the event's session differs from the running call's
	 * PIC session.
	 */
	private boolean isSessionIdValid(long sessionId) {
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		if((transCall == null)){
			YFLog.e(TAG, "current call request is null");
			return false;
		}
		
		if(sessionId != transCall.mPicSessionId){
			YFLog.e(TAG, "No active call found with sessionId: "+sessionId+" and transCall.mPicSessionId is "+transCall.mPicSessionId+". returning");
			return false;
		}
		
		return true;
	}

	/**
	 * Swapping the session does not call init on the new one.
	 */
	protected void setOSAL(OSALPttSession osal) {
		mOSALPTTSession = osal;

	}

	/**
	 * Unlike getPeerStatusInfoListInGICS, the user's own record is kept, because this list goes to
	 * clients. Each record sits in its own try, so one bad record does not drop the rest.
	 */
	private ArrayList<YPPttCallGroupMemberStatus> extractMemberStatusInfoFromGroupStatusPayload(QCICallGroupStatusEventType gicsPayload) {
		ArrayList<YPPttCallGroupMemberStatus> memberStatusInfo = new ArrayList<YPPttCallGroupMemberStatus>();

		YFLog.i(TAG, "GICS update : " + gicsPayload.mMemberStatusInfoAvailable);
		YFLog.i(TAG, "MemberCount is : " + gicsPayload.mMemberCount);
		YFLog.i(TAG, "ParticipantCount is : " + gicsPayload.mParticipantCount);

		if (gicsPayload.mMemberStatusInfoAvailable) {
			YFLog.i(TAG, "GICS update available for "
					+ gicsPayload.mNumMemberStatusInfoRecords + " records");
			for (int i = 0; i < gicsPayload.mNumMemberStatusInfoRecords; i++) {
				QCICallGroupMemberStatusInfo qciMemberInfo = gicsPayload.mMemberStatusInfo[i];

				YPAddress address = null;

				try {
					QCIAddressData qciAddress = qciMemberInfo.mUserAddress;
					address = YFUtility.toYPAddress(qciMemberInfo.mUserAddress);
					if(null != address){
						memberStatusInfo.add(new YPPttCallGroupMemberStatus(
								address, qciMemberInfo.mCallParticipationStatus
										.ordinal(),
								qciMemberInfo.mParticipationLeaveTime));
									
						YFLog.i(TAG, i + ": Address: "+ address.getFullAddress()
											+ ", type: "+ qciAddress.mAddressType
											+ ", status: "+ qciMemberInfo.mCallParticipationStatus.ordinal()
											+ ", leavetime: "+ qciMemberInfo.mParticipationLeaveTime);
					}
					else{
						YFLog.e(TAG, i + ": skipping member status for null address!");
					}
				} catch (Exception e) {
					YFLog.e(TAG, "Exception thrown " + e.toString());
					e.printStackTrace();
				}
			}
		}
		return memberStatusInfo;
	}
	
	protected boolean isClientReadyForCall(){
		return mIsInitialized;
	}

	/**
	 * Asks for the preferred power mode and restarts the power timer.
	 */
	protected void notifyPowerManagerOfCallActivity() {
		YFLog.d(TAG, "notifyPowerManagerOfCallActivity");
		YFPowerManagerFactory.getPowerManager().requestPreferredPowerModeAndTimerReset();
	}
	
	/**
	 * An unparsable conf id returns 1001. A missing stored peer list is only logged, so the call
	 * still starts.
	 */
	public int startCall(String pttConfIdStr, boolean bInvite, String adHocGroupName, boolean bWaitForPttKey, boolean mStartGroupIfNotRunning) {

		YFLog.d(TAG, "startCall with conf Id " + pttConfIdStr);

		notifyPowerManagerOfCallActivity();

		QCIConfIdType qciConfIdType = getQCIConfIdFromString(pttConfIdStr);

		if (qciConfIdType == null) {
			YFLog.e(TAG, "Conf Id is invalid " + pttConfIdStr);
			return 1001;
		}

		List<YFPeerStatusInfo> yfPeerStatusInfoList = getPeerInfoStatusListFromConfIdStr(pttConfIdStr);
		if ((yfPeerStatusInfoList == null) || (yfPeerStatusInfoList.size() == 0)) {
			YFLog.e(TAG, "No matching peer list found in database. Invalid conf ID");
		}

		YFLog.d(TAG, "startCall with bInvite " + bInvite + " adHocGroupName "
				+ adHocGroupName + " waitForPttKey " + bWaitForPttKey);

		YFLog.d(TAG, "conf ID is: " + qciConfIdType);
		YFLog.d(TAG, "Peer list is");
		YFUtility.printPeerStatusList(TAG, yfPeerStatusInfoList);

		int err = mOSALPTTSession.startCall(qciConfIdType,
				bInvite, adHocGroupName, bWaitForPttKey, mStartGroupIfNotRunning);
		YFLog.determineLogLevelAndLog(TAG,err, "startcall ");
		return err;
	}

	protected List<YFPeerStatusInfo> getPeerInfoStatusListFromConfIdStr(String pttConfIdStr) {
		List<YPAddress> yfPeerList = YFUtility
				.fetchPeerAddrsForPTTConversationId(pttConfIdStr);
		List<YFPeerStatusInfo> yfPeerStatusInfoList = YFUtility
				.getYFPeerStatusInfoListFromMemberYPAddressArray(yfPeerList);
		return yfPeerStatusInfoList;
	}

	protected QCIConfIdType getQCIConfIdFromString(String pttConfIdStr) {
		return YFUtility.getQCIConfIDFromString(pttConfIdStr);
	}

	/**
	 * Builds an outgoing call info outside the singleton with session id 0; the ad hoc group name
	 * is stored only when the conf id's type is ad hoc.
	 */
	protected YFCurrentCallInfo createCurrCallInfoForCall(String adHocGroupName,
			QCIConfIdType qciConfIdType,
			List<YFPeerStatusInfo> yfPeerStatusInfoList) {
		QCICallType qciCallType = YFPttUtility.getCallTypeFromConfID(qciConfIdType);
		String pkgName = getRegisteredAppPackageName();
		long sessionId = 0;
		YPSubType subType = YFPttUtility.getSubTypeFromQCICallType(qciCallType);

		YFCurrentCallInfo transCall = YFCurrentCallInfo
				.createCurrentCallInfoNonSingleton(YPType.YP_HALF_DUPLEX_VOICE,
						sessionId, subType, YPDirection.YP_DIRECTION_OUTGOING,
						yfPeerStatusInfoList, null, pkgName);

		if (subType == YPHistoryData.YPSubType.YP_ADHOC_TYPE) {
			YFLog.i(TAG,
					"Setting adhoc group name in database as " + adHocGroupName);
			transCall.historyEntry.setGroupInfo(adHocGroupName);
		} else {
			YFLog.i(
					TAG,
					"Not setting group name in database as this is not adhoc call.");
		}
		return transCall;
	}

	@Override
	public void needTargetInfo() {
		YFLog.d(TAG, "YFPttCallEvent: needTargetInfo");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}
		
		mYFLogItems.YPPTTCall_EVENT_NEED_TARGET_INFO_v0();

		mClientNotifier.needTargetInfo();
	}

	/**
	 * Sets ptt call preferences
	 */
	public int setPttCallPreferences(Bundle prefsBundle) {
		// Each key is read as a boolean and unknown keys are ignored. Processing stops at the
		// first failing setter and returns its code, and settings already applied are kept.
		Set<String> keys = prefsBundle.keySet();
		int iRet = 0;
		if (keys != null) {
		    //all keys are boolean values
		    for (String key: keys) {
		        boolean bValue = prefsBundle.getBoolean(key);
		        if (key.equals("enable_ptt_key")) {
		            iRet = setEnablePTTKey(bValue);
		        } else if (key.equals("enable_receive_member_updates")) {
		        	iRet = updateEnableGroupMembersDetailsPrefs(bValue);
		        } else if (key.equals("enable_add_members")) {
		        	iRet = setAddMemberEnablePrefs(bValue);
		        }
		        if (iRet != 0) {
		            return iRet;
		        }
		    }
		}
		return iRet;
	}
	
	private int setEnablePTTKey(boolean bValue)
	{
		boolean bUpdateRet =  mYFPTTPrefs.enablePTTKey(bValue);
		if (bUpdateRet == false) {
			return 1001;
		}
		return 0;
	}
	
	/**
	 * Gets ptt call preferences
	 * */
	public int getPttCallPreferences(Bundle prefsBundle) {
		// Fills the caller's bundle with the same three keys that setPttCallPreferences accepts,
		// and returns 0 in every case.
		YFLog.i(TAG,"in getPttCallPreferences");
		prefsBundle.putBoolean(	"enable_receive_member_updates", 
								mYFPTTPrefs.isReceiveMemberUpdatesEnabled());
		prefsBundle.putBoolean("enable_ptt_key",
								mYFPTTPrefs.isPTTKeyEnabled());
		prefsBundle.putBoolean(	"enable_add_members",
								mYFPTTPrefs.isAddMemberEnabled());
		
		return 0;
	}

	/**
	 * The current call is cleared only when the session accepted the request.
	 */
	public int clearOptimizedCallTarget() {
		int err = mOSALPTTSession.clearOptimizedCallTarget();
        if(err == 0)
        {
        	YFCurrentCallInfo.destroyCurrentCallInfo();
        }
		YFLog.determineLogLevelAndLog(TAG, err, "clearTarget : err value is :");
		return err;
	}

	protected int getMyAddresses(List<String> addressList) {
		return YFUtility.getMyAddresses(addressList, TAG);
	}

	// returns the entire group identities
	protected int getGroupAddresses(List<String> addressList) {
		// The list is cleared first, so on a failed size lookup the caller gets that error and an
		// empty list. Null entries are skipped.
		addressList.clear();

		YPParcelableInt addressSize = new YPParcelableInt();
		int iRet = getMyAddressesSize(addressSize);
		if (iRet != 0) {
			return iRet;
		}

		int numMyAddresses = addressSize.value;
		for (int i = 0; i < numMyAddresses; i++) {
			String address = getMyAddressAtIndex(i);
			if (null == address) {
				continue;
			}
			addressList.add(address);
		}
		return iRet;
	}

	// set the preferred Individual identity (not the group identity).
	protected int setPreferredPttAddress(int index) {
		YPParcelableInt addressSize = new YPParcelableInt();
		int iRet = getMyAddressesSize(addressSize);

		if (iRet != 0) {
			return iRet;
		}

		int numMyAddresses = addressSize.value;
		// Index must be below the address count; for example with three addresses, index 3 returns
		// 1005.
		if (index >= numMyAddresses) {
			YFLog.e(TAG, "invalid index passsd: " + index);
			return 1005;
		}

		boolean savedSuccessfully = mYFPTTPrefs.writePreferredAddressIndex(index);

		iRet = savedSuccessfully ? 0 : 1001;
	
		YFLog.determineLogLevelAndLog(TAG,iRet, "setPreferredPttAddress ret ");
		return iRet;
	}


	// returns the entire group identities + all the alais.
	protected int getMyAddressesSize(YPParcelableInt addressSize) {
		return YFUtility.getMyAddressesSize(addressSize, TAG);
	}

	// get the pre-set Individual identity avoiding the alais.
	protected String getPreferredPttAddress() {
		// Returns null before init because the preferences are not loaded yet.
		if(mYFPTTPrefs == null)
			return null;
		int preferredAddressIndex = mYFPTTPrefs.readPreferredAddressIndex();
		
		YFLog.v(TAG, "preferred ptt address index is: " + preferredAddressIndex);
		String address = getMyAddressAtIndex(preferredAddressIndex);
		if (null != address) {
			return address;
		}

		YFLog.e(TAG, "failed to get preferred address");
		return null;
	}

	protected String getMyAddressAtIndex(int i) {
		return YFPttUtility.getMyAddressAtIndex(i);
	}
	
	private YPAddress getAliasAddress(byte index) {

		return YFPttUtility.getAliasYPAddressAtIndex(index);
	}

	

	/**
	 * Resolves a pending member-list request by session id. Removing the record means a second
	 * callback for the same session finds nothing and is reported as error 1001.
	 */
	@Override
	public synchronized void getMemberListCB(QCIMembershipEventType event) {

		YFLog.i(TAG, "YFPTTCallEvent: getMemberListCB");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}
		
		if(event.groupListEventType == null) {
			YFLog.e(TAG, "getMemberListCB event object is null.");
			mClientNotifier.sendMembershipResultErrorForUIInitiated(0, null, 1001);
			return;
		}
		YFLog.i(TAG, "tring to get record for " + event.groupListEventType.mSessionId);
		MemberListRecord mListRec = sessionIdToMemberListRecordMap.remove(Long.valueOf(event.groupListEventType.mSessionId));

		if (mListRec == null) {
			YFLog.e(TAG,
					"in getMemberListCB but no called context found. aborting...");
			mClientNotifier.sendMembershipResultErrorForUIInitiated(0, null, 1001);
			return;

		}

		YFLog.i(TAG, "getMemberList context: " + mListRec.toString());		
		if (event.groupListEventType.mRejectReason == QCIRejectReasonType.QCI_REJECT_NONE) {
            YFLog.i(TAG, "Reject Reason is NONE");
			ArrayList<YPPttCallGroupMember> memberRecArray = extractMemberInfoFromGroupListPayload(
					event.groupListEventType.mMember,
					event.groupListEventType.mCount);

			if (canUpdateDatabase(mListRec)) {
				// The DB gets the list without the user's addresses, while the client intent below
				// still receives the full list.
				ArrayList<YPPttCallGroupMember> filteredMemberRecArray = removeSelfAddress(memberRecArray);
				int iRet = updateDBWithMemberListResult(mListRec.itemId, filteredMemberRecArray);
				YFLog.determineLogLevelAndLog(TAG, iRet, "updateDBWithMemberListResult returned: ");
			} else {
				YFLog.i(TAG,
						"getMemberList DB is not updated.");
			}

			switch (mListRec.expectedOutcome) {
			case UI_INITIATED_CALL_INTENT_ONLY:
			case UI_INITIATED_CALL_INTENT_AND_DB_UPDATE:
				mClientNotifier.sendMembershipResultIntentForUIInitiated(mListRec.callId, mListRec.ypAddress,
										memberRecArray,event.groupListEventType.mCount,event.groupListEventType.mTruncated);
				YFLog.i(TAG, "Sent UI initiated getMemberList intent.");
				break;
			case YF_INITIATED_CALL_INTENT_AND_DB_UPDATE:
				mClientNotifier.sendMembershipResultIntentForYFInitiated(mListRec.itemId, memberRecArray,event.groupListEventType.mCount,event.groupListEventType.mTruncated);
				YFLog.i(TAG, "Sent YF initiated getMemberList intent.");
				break;
			}
		} else {
			int rejReason = YFCoreError.QCIRejectReasonTypeToInt(event.groupListEventType.mRejectReason);
			YFLog.e(TAG, "getMemberListCB rejected: " + rejReason );

			switch (mListRec.expectedOutcome) {
			case UI_INITIATED_CALL_INTENT_ONLY:
			case UI_INITIATED_CALL_INTENT_AND_DB_UPDATE:
				
				// UI-initiated rejections are reported by itemId, which is -1 for address-based
				// and conf-id-less records.
				mClientNotifier.sendMembershipResultErrorForUIInitiated(mListRec.itemId, null,
										rejReason);
				break;
			case YF_INITIATED_CALL_INTENT_AND_DB_UPDATE:
				mClientNotifier.sendMembershipResultErrorForYFInitiated(mListRec.itemId,
										rejReason);			
				break;
			}

		}
	}
	
	/**
	 * Resolves a pending group-name request; nothing is sent to clients, and only the history
	 * row's group info is written.
	 */
	@Override
	public synchronized void getGroupIdentityCB(QCIMembershipEventType event) {

		YFLog.i(TAG, "YFPTTCallEvent: getGroupIdentityCB");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}
		
		if(event== null) {
			YFLog.e(TAG, "event is null. Erroring out.!!");
			return;
		}
		
		QCIGroupNameEventType groupNameEventType = event.groupNameEventType;

		if(groupNameEventType == null) {
			YFLog.e(TAG, "groupNameEventType event object is null.");
			return;
		}
		YFLog.i(TAG, "tring to get record for " + groupNameEventType.mSessionId);
		GroupIdentityRecord mGrpIdentityRec = sessionIdToGroupIdentityRecordMap.remove(Long.valueOf(groupNameEventType.mSessionId));

		if (mGrpIdentityRec == null) {
			YFLog.e(TAG,
					"in getGroupIdentityCB but no called context found. aborting...");
			return;
		}
        YFLog.i(TAG, "getGroupIdentityCB context: " + mGrpIdentityRec.toString());
		
		if (groupNameEventType.mRejectReason == QCIRejectReasonType.QCI_REJECT_NONE) {
            YFLog.i(TAG, "Reject Reason is NONE");

			String groupName = extractGroupNameFromPayload(groupNameEventType);
			if (groupName != null) {
			    
				int iRet = updateDBWithGroupName(mGrpIdentityRec.itemId, groupName);
				YFLog.determineLogLevelAndLog(TAG, iRet, "updateDBWithGroupName returned: ");
			} else {
				YFLog.i(TAG,
						"getGroupIdentity groupName is not found.");
			}

		} else {
			int rejReason = YFCoreError.QCIRejectReasonTypeToInt(groupNameEventType.mRejectReason);
			YFLog.e(TAG, "getGroupIdentityCB rejected: " + rejReason);
		}
		
	}

	/**
	 * Returns the first address that converts; entries that raise IllegalArgumentException are
	 * skipped. With none left, the result is null.
	 */
	private String extractGroupNameFromPayload(QCIGroupNameEventType groupNameEventType) {
	    YFLog.i(TAG, "extractGroupNameFromPayload " );
		String groupName = null;
		if(groupNameEventType==null){
			return groupName;
		}
		
		YFLog.i(TAG, "addressCount is " + groupNameEventType.mAddressList.mAddressCount);

		for (int count = 0, totalCount = groupNameEventType.mAddressList.mAddressCount; 
			 count < totalCount; 
			 count++) {
			QCIAddressData addrData = groupNameEventType.mAddressList.mAddresses[count];

			
			YPAddress ypAddr = null;
			try{
				ypAddr = YFUtility.toYPAddress(addrData);
			}
			catch(IllegalArgumentException ile)
			{
				ile.printStackTrace();
				YFLog.e(TAG, "Illigal Arg exception at count# " + count);
				continue;

			}
			groupName = ypAddr.getFullAddress();
			YFLog.i(TAG, "groupName at # "+count+ " as " + groupName);
			break;
		}
		return groupName;
	}

	private int updateDBWithGroupName(long itemId, String groupName) {
	    
		YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
		
		
		HashMap<String, Object> updateItemsList = new HashMap<String, Object>();
		updateItemsList.put("group_info", groupName);
		YFLog.i(TAG, "updating groupName to itemId " +itemId+ " as "+groupName);
 
		// A nonzero return from the history update is logged and passed back unchanged.
		int ret = hm.update(itemId, updateItemsList);
       
		if(ret != 0)
			YFLog.e(TAG, "failed to update history table #" + itemId + " for group address " + groupName);
		else
			YFLog.i(TAG, "Successful in updating history table #" + itemId + " for group address " + groupName);
		
		return ret;
	}

	/**
	 * Filters against every address the user owns. A null input gives an empty list, and if the
	 * user's addresses cannot be read the input is returned unfiltered.
	 */
	private ArrayList<YPPttCallGroupMember> removeSelfAddress(
			ArrayList<YPPttCallGroupMember> memberRecArray) {
		ArrayList<YPPttCallGroupMember> filteredList = new ArrayList<YPPttCallGroupMember>();

		if (memberRecArray != null) {
			ArrayList<String> myAddresses = new ArrayList<String>();

			int iRet = getMyAddresses(myAddresses);
			if (iRet != 0) {
				YFLog.i(TAG,
						"Unable to get user's address. Returning..");
				return memberRecArray;
			}

			for (YPPttCallGroupMember callGroupMem : memberRecArray) {
				String ypAddrString = callGroupMem.getAddress()
						.getFullAddress();
				if (!myAddresses.contains(ypAddrString)) {
					filteredList.add(callGroupMem);
				}
			}
		}
		return filteredList;
	}

	private int updateDBWithMemberListResult(long currentItemId,
			ArrayList<YPPttCallGroupMember> memberRecArray) {
		YFTransactionHistoryManager hm = YFCore.getInstance()
				.getHistoryManager();
		String currPeerAddresses = hm.queryPeerAddresses(currentItemId);
		YFLog.i(TAG, "history entry " + currentItemId
					+ " have peers: " + currPeerAddresses);
		
		YFLog.i(TAG, "updating history entry " + currentItemId
					+ " to have peers: " + memberRecArray);

		List<String> peerContactIdList = YFDataUtility.makeListfromDataString(
				currPeerAddresses, ",");

		// Only the counts are compared, so a member list of the same size is treated as no change
		// even if its members differ.
		if (peerContactIdList.size() == memberRecArray.size()) {
			YFLog.i(TAG, "No change in peers for this history ID. Bailing out");
			return 0;
		}

		List<YFPeerStatusInfo> peerStatusInfoList = YFUtility
				.getYFPeerStatusInfoFromYPPttCallGroupMember(memberRecArray);
		Collections.sort(peerStatusInfoList);

        YFLog.i(TAG, "\nGetMemberList members:");
        YFUtility.printPeerStatusList(TAG,peerStatusInfoList);

		YFCurrentCallInfo transCall = YFCurrentCallInfo
				.getCurrentCallInfo();
		// If the result belongs to the running call's newest row, the current-call path rewrites
		// it (and may leave it unchanged); otherwise the stored row is rewritten directly. Both
		// paths return 0.
		if ((transCall!=null) && (transCall.getLastCallItemId() == currentItemId)) {
			YFLog.w(TAG,
					"Updating the current call database by getMemberList API is now supported at the moment.");
			String orig = transCall.historyEntry.getOrignatorAddress();
			YPAddress origYPAddr = new YPAddress(orig,
					YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
			handleAddOrReplaceDatabaseEntries(origYPAddr, transCall,
					peerStatusInfoList);
			return 0;

		} else {
			YFLog.i(TAG,
					"Call was NOT running when the request was made.");
			handleUpdateOrRemoveExistingAndThenCreateNewOne(
					currentItemId, peerStatusInfoList);
		}
		return 0;
	}
	
	/**
	 * After the peer rewrite, also stores originator, its contact id and group info on the row and
	 * mirrors them into the returned entry. When the rewrite found no row, nothing is written and
	 * null is returned. origAddress must be non-null.
	 */
	protected YFTransactionHistoryEntry handleUpdateOrRemoveExistingAndThenCreateNewOne(long currentItemId,
			List<YFPeerStatusInfo> newPeerStatusInfoList,
			String groupName, YPAddress origAddress) {

		YFTransactionHistoryEntry hEntry = handleUpdateOrRemoveExistingAndThenCreateNewOne(
				currentItemId, newPeerStatusInfoList);
		
		 if( null != hEntry)
		 {
			 YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
			
			 HashMap<String, Object> updateItemsList = new HashMap<String, Object>();
			 updateItemsList.put("originator_address", origAddress.getFullAddress());
			 YFLog.i(TAG, "updating orig addr as "+origAddress.getFullAddress());

		 
			 long nativeContactId = YFUtility.getNativeContactIdFromYagattaAddress(origAddress);
			 updateItemsList.put("originator_contact_id", nativeContactId);
			 YFLog.i(TAG, "updating orig addr native id as "+nativeContactId);
             
			 updateItemsList.put("group_info", groupName);
			 YFLog.i(TAG, "updating groupName as "+groupName);

             int ret = hm.update(currentItemId, updateItemsList);
             
             if(ret != 0)
             {
	            YFLog.e(TAG, "failed to update history table for originator and group address " + currentItemId);
             }
             else
             {
	            YFLog.i(TAG, "Success update history table for originator and group address " + currentItemId);
             }
             hEntry.setOriginator(origAddress);
             hEntry.setGroupInfo(groupName);
        }
		return hEntry;
	}
	
	
	
	 /**
	  * Rewrites a history row for a new peer list in one of three ways: a same-sized list only
	  * updates statuses; a conversation holding just this item is updated in place; otherwise the
	  * item moves to the conversation for the new peers and the old conversation is repaired.
	  * Returns null if the row does not exist.
	  */
	 protected  YFTransactionHistoryEntry handleUpdateOrRemoveExistingAndThenCreateNewOne(long currentItemId, 
	 			List<YFPeerStatusInfo> newPeerStatusInfoList)
	 {
	
		 YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
		 YFConversationManager cm = YFCore.getInstance().getConversationManager();
		 
		 List<String> newPeerStringList = YFUtility.getStringListFromYFPeerStatusInfoList(newPeerStatusInfoList);
		 
		 
		 YFTransactionHistoryEntry updatesHistoryEntry = null; 
		 
         YFLog.i(TAG, "In handleUpdateOrRemoveExistingAndThenCreateNewOne for itemID " +currentItemId
                                         		 + " with peer IDs: ");
        YFUtility.printPeerStatusList(TAG,newPeerStatusInfoList);
                 
		 YFTransactionHistoryEntry[] currentItemIdDataArr = hm.query(currentItemId);
		 
		 if(null == currentItemIdDataArr || 0 == currentItemIdDataArr.length){
		 
			 YFLog.e(TAG, "ERROR: History Entry is NULL handleUpdateOrRemoveExistingAndThenCreateNewOne");
			 return updatesHistoryEntry;
		 }

		 long currAppConvId = currentItemIdDataArr[0].getAppConversationId();
		 List<String> currPeerAddressesList = currentItemIdDataArr[0].getPeerAddressList();
		 // Example: a row with [bob, carol] and a new list of two peers only gets their
		 // participation statuses refreshed.
		 if (currPeerAddressesList.size() == newPeerStatusInfoList.size()) {
                 YFLog.i(TAG, "current history " + currentItemId
                                         		 + " have peers: " + currentItemIdDataArr[0].getPeerAddressList());
                 YFLog.i(TAG, "It was asked to update that to " + newPeerStatusInfoList);
                 
                 YFLog.i(TAG, "Dont need to update the history as the members list is same size");
                 YFLog.i(TAG, "Summary: No need to update " + currentItemId + " as its same member list.");
                 YFLog.i(TAG, "Only updating the peer with their participation status");
                 int iRet = YFUtility.updatePeerInfoInHistory(TAG, currentItemId, newPeerStatusInfoList, currAppConvId);
				 YFLog.determineLogLevelAndLog(TAG, iRet, "updating the peer with their participation status ret: ");


                 currentItemIdDataArr = hm.query(currentItemId);
                 return currentItemIdDataArr[0];
         }

		 int appId = currentItemIdDataArr[0].getApplicationId();
		 YPType ypType = currentItemIdDataArr[0].getType();
		 TransactionType transType = YFUtility.getTransactionTypeFromYPType(ypType);

		 String oldPeerAddressesCSV = YFDataUtility.getDataStringForStrings(currPeerAddressesList,",");
		 String newPeerStringCSV = YFDataUtility.getDataStringForStrings(newPeerStringList,",");

		 ArrayList<String> newPeerIDList = YFUtility.sortAndGetPeerContactIDList(newPeerStringList);
		 String newPeerIDsCSV = YFDataUtility.getDataStringForStrings(newPeerIDList,",");

         YFLog.i(TAG, "new peer addresses list : ");
         YFUtility.printStringList(TAG, newPeerStringList);

         YFLog.i(TAG, "new peer ID list : ");
         YFUtility.printStringList(TAG, newPeerIDList);
         YFLog.i(TAG, "new peer addresses ids CSV : "+newPeerIDsCSV);

		 YFLog.i(TAG, "Checking if the same conversation to be updated with peer list or create new conv.");
		
		 if(YFUtility.isConversationHaveThisItemIDOnly(TAG, currAppConvId, currentItemId, newPeerStatusInfoList, transType)){
			 
                 int iRet = YFUtility.updatePeerInfoInHistory(TAG, currentItemId, newPeerStatusInfoList, currAppConvId);
				 YFLog.determineLogLevelAndLog(TAG, iRet, "updated history entry " + currentItemId
						 												+ " to have peers: " + newPeerStringList);

                 YFLog.i(TAG, "Summary: convId " + currAppConvId + "and ItemId " + currentItemId + " Are 1-1");
                 YFLog.i(TAG, "Just udpate the peer list in conversation.");
				
				 iRet = YFUtility.updatePeerInfoInConversation(currAppConvId, newPeerStringCSV,
						 															newPeerIDsCSV);
				 YFLog.determineLogLevelAndLog(TAG, iRet, "Udpate the peer list in conversation ret: ");

                 currentItemIdDataArr = hm.query(currentItemId);
                 return currentItemIdDataArr[0];
         }
		
		 currentItemIdDataArr = hm.query(currentItemId);
		 YFTransactionHistoryEntry currentItemIdData = currentItemIdDataArr[0];
                 
		 YFConversationDataEntry[] origConvDataArr = cm.query(currentItemIdData.getAppConversationId(),
				  																null);
		 YFConversationDataEntry origConvData = origConvDataArr[0];
                 
		 YFLog.i(TAG, "Create new conv here.");
         YFLog.i(TAG, "Here are the stats: ");
         YFLog.i(TAG, "currentItemId is "+currentItemId +" and its current data is "+currentItemIdData);
         YFLog.i(TAG, "OriginalConvID is " + currentItemIdData.getAppConversationId()
                                         		 + " and its current data is " + origConvData);

		 YFLog.i(TAG, "Start Update for new conv-item id");
                 
         int iRet = YFUtility.updatePeerInfoInHistory(TAG, currentItemId, newPeerStatusInfoList, currAppConvId);
		 YFLog.determineLogLevelAndLog(TAG, iRet, "updated history entry " + currentItemId
				 															+ " to have peers: " +  newPeerStringList);

         currentItemIdDataArr = hm.query(currentItemId);
                 
         currentItemIdData = currentItemIdDataArr[0];
                 
         YPSubType currSubType = currentItemIdData.getSubType();
         currSubType = currentItemIdData.getSubType();
         TransactionType newTransType = YFUtility.getTransactionTypeFromYPType(currentItemIdData.getType());
         
         YPParcelableLong newConvId = new YPParcelableLong();
         
         // Finds or creates the conversation for the new peers and writes its id into newConvId.
         YFUtility.createCallConversation(newPeerStringList, currSubType, currentItemIdData.getGroupConferenceId(), newConvId);
     
         YFConversationDataEntry[] newConvDataArr = cm.query(newConvId.value,null);
 		 YFConversationDataEntry newConvData = newConvDataArr[0];
 		 
 		 YFLog.i(TAG, "Conversation ID found is "+newConvId.value+" Its current contents are "+newConvData);
         int newTransactionCount = 0;
         int newUnreadCount = 0;
         // The moved item counts as one more PTT or PTX transaction in its new conversation, and a
         // missed item also raises the unread count.
         switch (newTransType) {
         case TRANSACTIONTYPE_PTT:
                 newTransactionCount = newConvData.getTotalPTTTransactionCount() + 1;
                 newUnreadCount = newConvData.getUnreadPTTTransactionCount();
                 break;
         case TRANSACTIONTYPE_PTX:
                 newTransactionCount = newConvData.getTotalPTXTransactionCount() + 1;
                 newUnreadCount = newConvData.getUnreadPTXTransactionCount();
                 break;
         }
         
         if (currentItemIdData.getStatus() == YPHistoryData.YPStatus.YP_MISSED) {
             newUnreadCount++;
         }
         
         iRet = cm.updateConversationWithHistoryEntry(newConvData,
                                                              currentItemIdData,
                                                              newTransactionCount, newUnreadCount,
                                                              newTransType);
         
         YFLog.determineLogLevelAndLog(TAG, iRet, "Updating the Conversation "
        		 											+ newConvData.getAppConversationId()
                                                 	 		+ " with history data "
                                                     		+ currentItemIdData.getHistoryId()
                                                     		+ " ret: " + iRet);
         
         YFLog.determineLogLevelAndLog(TAG, iRet, "Updated the Conversation Table ret: "+iRet);
         
         HashMap<String, Object> updateItemsList = new HashMap<String, Object>();
         updateItemsList.put("app_conv_id", newConvId.value);
         
         iRet = hm.update(currentItemId, updateItemsList);
         
         YFLog.determineLogLevelAndLog(TAG, iRet, "Updated the history Table with conv id ret: "+iRet);
         
         
         YFLog.i(TAG, "Summary: itemID." + currentItemId
                                         		 + " got new home as conv ID " + newConvId.value);
         
         YFLog.i(TAG, "So far we have newly mapped itemID." + currentItemId
                                         		 + " to conv ID " + newConvId.value);
                 
         YFLog.i(TAG, "Updated data of both are:");
         currentItemIdDataArr = hm.query(currentItemId);
         updatesHistoryEntry = currentItemIdDataArr[0];
         
        YFLog.i(TAG, "currentItemId "+currentItemId +" Have following data now: "+updatesHistoryEntry.toString());
        newConvDataArr = cm.query(newConvId.value,null);
        YFLog.i(TAG, "currentConvId "+newConvId.value +" Have following data now: "+newConvDataArr[0].toString());
         
        YFLog.i(TAG, "Now, look after the housekeeping job. Looks for the need to back-map the old item id and conv id.");

        YFLog.i(TAG, "Looking for last item id with appId " + appId
                                         		 + " PeerAddresses: " + oldPeerAddressesCSV
                                         		 + ", appConvId:" + currAppConvId
                                         		 + ", subType: " + currSubType);

        // Looks for the newest remaining item that still belongs to the old conversation; 0 means
        // none is left, so the conversation is deleted.
        long lastHistoryItemIDForCurrConversation = hm.queryLastItemId(appId, oldPeerAddressesCSV,
				                                         currAppConvId, currSubType);
        YFLog.i(TAG, "last item id is " + lastHistoryItemIDForCurrConversation);

        if (0 == lastHistoryItemIDForCurrConversation) {
        	
            YFLog.i(TAG, "Summary: NO itemID for that conversation. Remove the conversation: " + currAppConvId);
            YFLog.i(TAG, "NO itemID for that conversation. Remove the conversation: " + currAppConvId);

            iRet = YFConversationServiceFactory.getService().deleteConversation(currAppConvId,appId);
            YFLog.determineLogLevelAndLog(TAG, iRet, "Conv ID Removal ");

            }
            else{
         
	        	YFTransactionHistoryEntry[] lastHistoryItemIdDataArr = hm.query(lastHistoryItemIDForCurrConversation);
	                         
	            YFTransactionHistoryEntry lastHistoryItemIdData = lastHistoryItemIdDataArr[0];
	                         
	            // A mismatch between the last item's conversation and the original one is only
	            // logged; the update continues.
	            long lastConvId = origConvData.getAppConversationId();
	            
	            if (lastHistoryItemIdData.getAppConversationId() != lastConvId) {
	                YFLog.e(TAG, "We seems to have a serious mismatch. ");
	                YFLog.e(TAG, "Peers " + oldPeerAddressesCSV
	                                                 		 + " for last conv ID in database" + lastHistoryItemIdData.getAppConversationId()
	                                                 		 + "is not matching with the one " + lastConvId);
	            }
	                 
	            YFLog.i(TAG, "Now updating lastConvId "+lastConvId +" to contain data of itemID "
	                                         		 +lastHistoryItemIDForCurrConversation);
	            YFLog.i(TAG, "lastHistoryItemIDForCurrConversation "+lastHistoryItemIDForCurrConversation
	                                         		 +" Have following data now: "+lastHistoryItemIdData);
	            YFLog.i(TAG, "lastConvId "+lastConvId +" Have following data now: "+origConvData);
	                 
	            YFLog.i(TAG, "Start Update for last conv-item id");
	                 
	             int newUnreadCount1 = 0;
	             int newTransactionCount1 = 0;
	             
	             // The old conversation loses one transaction, and its summary is rebuilt from the
	             // last item that remains in it.
	             TransactionType anotherNewTransType = YFUtility.getTransactionTypeFromYPType(lastHistoryItemIdData.getType());
	             switch (anotherNewTransType) {
	             case TRANSACTIONTYPE_PTT:
	            	 	newTransactionCount1 = origConvData.getTotalPTTTransactionCount() -1;
	            	 	newUnreadCount1 = origConvData.getUnreadPTTTransactionCount();
	                 break;
	             case TRANSACTIONTYPE_PTX:
	                	 newTransactionCount1 = origConvData.getTotalPTXTransactionCount() - 1;
	                	 newUnreadCount1 = origConvData.getUnreadPTXTransactionCount();
	                 break;
	             }
	             
	             
	             
	             // The unread count drops by one when the moved item is missed, since it no longer
	             // belongs to this conversation.
	             if (currentItemIdData.getStatus() == YPHistoryData.YPStatus.YP_MISSED && newUnreadCount1 > 0) {
	            	 newUnreadCount1--;
	             }
	                     
	             iRet = cm.updateConversationWithHistoryEntry(origConvData,
		                                                              lastHistoryItemIdData,
		                                                              newTransactionCount1, newUnreadCount1,
		                                                              anotherNewTransType);
		         
		         YFLog.determineLogLevelAndLog(TAG, iRet, "Updating the Conversation "
		        		 											+ origConvData.getAppConversationId()
		                                                 	 		+ " with history data "
		                                                     		+ lastHistoryItemIdData.getHistoryId()
		                                                     		+ " ret: " + iRet);

	             YFLog.determineLogLevelAndLog(TAG, iRet, "Updating the Conversation Table: "+lastConvId+" RET:");
	                 
	             YFConversationDataEntry[] tempLastConvDataPrevConv = cm.query(lastConvId,null);
	                 
	             YFLog.i(TAG, "lastConvId "+lastConvId +" Have following data now: "+tempLastConvDataPrevConv[0].toString());
	                 
	             YFTransactionHistoryEntry[] tempLastItemIdDataArr = hm.query(lastHistoryItemIdData.getHistoryId());
	                 
	             YFLog.i(TAG, "lastItemId "+lastHistoryItemIdData.getHistoryId() +" Have following data now: "+tempLastItemIdDataArr[0].toString());
	             
	            YFLog.i(TAG, "Summary: The prevously mapped conv ID "+lastConvId+" is mapped to item ID "+lastHistoryItemIdData.getHistoryId());
	         }
         
         return updatesHistoryEntry; 
	}
	 
	/**
	 * True for both DB-updating outcomes; only the intent-only outcome skips the database.
	 */
	public boolean canUpdateDatabase(MemberListRecord mListRec) {
		boolean bRet = (mListRec.expectedOutcome == INTENT_AND_OR_DB_UPDATE.YF_INITIATED_CALL_INTENT_AND_DB_UPDATE)
				|| (mListRec.expectedOutcome == INTENT_AND_OR_DB_UPDATE.UI_INITIATED_CALL_INTENT_AND_DB_UPDATE);
		return bRet;
	}
	
	/**
	 * mCount drives the loop, not the array length, so it must not exceed mMember.length. Members
	 * whose address converts to null are still added and only logged.
	 */
	private ArrayList<YPPttCallGroupMember> extractMemberInfoFromGroupListPayload(
			QCIGroupMemberType[] mMember, int mCount) {
		ArrayList<YPPttCallGroupMember> memberStatusInfo = new ArrayList<YPPttCallGroupMember>();
		if (mMember != null) {

			YFLog.i(TAG, "mMember length : " + mMember.length );
			if (mCount>0) {
				for (int i = 0; i < mCount; i++) { 
					QCIGroupMemberType qciGroupMemberInfo = mMember[i];

					YPAddress address = null;

					QCIAddressData qciAddress = qciGroupMemberInfo.mAddress;
					address = YFUtility.toYPAddress(qciAddress);

					memberStatusInfo.add(new YPPttCallGroupMember(qciGroupMemberInfo.mParticipant,address));
						
					if(address == null)
					{
						YFLog.e(TAG, i + ": Address: " + " is null");
					}
					else
					{
						YFLog.i(TAG, i + ": Address: "+ address.getFullAddress() 
											+ ", type: " + qciAddress.mAddressType
											+ ", participant: " + qciGroupMemberInfo.mParticipant);
					}
				}
			}
		}
		return memberStatusInfo;
	}

	/**
	 * A null address returns 1001; an accepted request stores an intent-only record carrying the
	 * address for the callback.
	 */
	synchronized public int getMembersListFromAddress(YPAddress ypAddress) {
		YFLog.d(TAG, "getMembersListFromAddress: ypAddress " + ypAddress );
		
		if(ypAddress == null){
			YFLog.e(TAG, "Address NULL " );
			return 1001;
		}
		YFLog.d(TAG, "getMembersListFromAddress: ypAddress " + ypAddress.getFullAddress() );
		
		QCISessionId outSessionId = new QCISessionId();
		int err = mOSALPTTSession.getMembersListFromAddress(ypAddress, outSessionId);
		if (err == 0) {
			sessionIdToMemberListRecordMap.put(outSessionId.getmSessionId(), new MemberListRecord(ypAddress));
		}
		YFLog.determineLogLevelAndLog(TAG, err, "getMembersListFromAddress: returned: "+err);
		return err;
	}


	@Override
	public void callSetupInProgress(QCICallSetupInProgressType callSetupInProgressEvent) {

		YFLog.i(TAG, "YFPTTCallEvent: callSetupInProgress");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
			}
		
		// A null payload or a session other than the running call is only logged.
		if(null != callSetupInProgressEvent && isSessionIdValid(callSetupInProgressEvent.mSessionId))
		{
			long historyId = getCurrentCallHistoryId();
			mClientNotifier.callSetupInProgress(historyId, callSetupInProgressEvent.mTimeNeededForCallSetup);
			mYFLogItems.YPPTTCall_EVENT_CALL_SETUP_IN_PROGRESS_v0(
					historyId, callSetupInProgressEvent.mTimeNeededForCallSetup);
		}
		else {
			YFLog.e(TAG, "Invalid QCICallSetupInProgressType Payload");
		}

	}
	
	
	@Override
	public void callInviteInProgress(QCICallMembersInviteInProgressType callMembersInviteInProgress) {
		YFLog.i(TAG, "YFPTTCallEvent: callInviteInProgress");
		String pkgName = getRegisteredAppPackageName();
		if(null == pkgName){
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
			}
		
		// Same checks and reporting as callSetupInProgress, using the invite timing instead.
		if(null != callMembersInviteInProgress && isSessionIdValid(callMembersInviteInProgress.mSessionId)){
			long historyId = getCurrentCallHistoryId();
			mClientNotifier.callInviteInProgress(historyId,callMembersInviteInProgress.mTimeNeededForCallSetup);
			mYFLogItems.YPPTTCall_EVENT_INVITE_IN_PROGRESS_v0(
					 historyId, callMembersInviteInProgress.mTimeNeededForCallSetup);
		}
		else {
			YFLog.e(TAG, "Invalid QCICallSetupInProgressType Payload");
		}
	}

	/**
	 * Requires a running call, and returns the client handle rather than the newest history row.
	 */
	protected long getCurrentCallHistoryId() {
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		long historyId = transCall.firstItemIdHandle;
		return historyId;
	}


	protected String getRegisteredAppPackageName() {
		return YFUtility.getInstalledPackageName();
	}

	/**
	 * A conf id in the list wins. Without one, predefined and chatroom lists start with their
	 * single group address (1001 if it is missing), and any other list starts with a copy of its
	 * addresses.
	 */
	protected int startCallInternal(YFAddressList addList, boolean bInvite,
			String adhocGroupName, boolean bWaitForPttKey, boolean mStartGroupIfNotRunning) {

		int status = 0;
		String confIdStr = getAddressListConfId(addList);
		if (confIdStr != null) {
			YFLog.i(TAG, "Conf Id is "+ confIdStr); 
			status = startCall(confIdStr, bInvite, adhocGroupName, bWaitForPttKey, mStartGroupIfNotRunning);
		} else {
			if ((addList.getConvType() == YPConversationType.YP_YAGATTA_PREDEFINED)
					|| (addList.getConvType() == YPConversationType.YP_YAGATTA_CHAT_ROOM)) {
				YPAddress address = addList.getGroupAddress();
				if (address != null) {
					List<YPAddress> list = new ArrayList<YPAddress>();
					list.add(addList.getGroupAddress());
					status = startCall(list, bInvite, adhocGroupName,
							bWaitForPttKey, mStartGroupIfNotRunning);
				} else {
					status = 1001;
				}
			} else {
				ArrayList<YPAddress> addressArrayList = addList
						.cloneAddresses();
				status = startCall(addressArrayList, bInvite, adhocGroupName,
						bWaitForPttKey, mStartGroupIfNotRunning);
			}
		}
		return status;
	}

	protected String getAddressListConfId(YFAddressList addList) {
		return addList.getPttConfId();
	}

	@Override
	public void initiateUserActionAsyncFailed(int reason) {
		YFLog.i(TAG, "initiateUserActionAsyncFailed reason " + reason);

		mClientNotifier.initiateUserActionResult(reason);

		mYFLogItems.YPPTTCall_EVENT_KEEP_CALL_ALIVE_RESULT_v0(reason);

	}

	/**
	 * True only when a conversion was deferred and setup never completed, which is the case
	 * callEnded and callFailed report as a timeout.
	 */
	private boolean isCallTearDownWithCallConversionPending(
			YFCurrentCallInfo transCall) {
		YFLog.i(TAG, "CallTearDown: bCallConversionPending: "
				+ transCall.bCallConversionPending + " bCallSetupComplete: "
				+ transCall.bCallSetupComplete);

		if ((true == transCall.bCallConversionPending)
				&& (false == transCall.bCallSetupComplete)) {
			YFLog.i(TAG, "isCallTearDownWithCallConversionPending: true");
			return true;
		}
		return false;
	}

	/**
	 * Marks setup complete, then issues any deferred conversion. On failure a timeout with 1018 is
	 * reported and the pending flag stays set; on success the flag is cleared.
	 */
	@Override
	public void callSetUpComplete(
			QCICallSetUpCompleteIndEventType callSetUpCompletePayload) {
		YFLog.d(TAG, "YFPTTCallEvent: callSetUpComplete. Ready for ptt call conversion to instant");
		String pkgName = getRegisteredAppPackageName();
		if (pkgName == null) {
			YFLog.e(TAG, "App Not Registered!!!. Erroring Out!!");
			return;
		}
		YFCurrentCallInfo transCall = YFCurrentCallInfo.getCurrentCallInfo();
		if(!isSessionIdValid(callSetUpCompletePayload.mSessionId))
		{
			YFLog.e(TAG, "Invalid Payload");
			return; //already there will be the error of invalid session id
		}

		transCall.bCallSetupComplete = true;

		if (true == transCall.bCallConversionPending) {
			int err = mOSALPTTSession
					.convertToInstantCall(transCall.mPicSessionId);
			YFLog.determineLogLevelAndLog(TAG,err, "Delayed convertToInstantCall: returned: ");
			if(err != 0)
			{
				sendCallConversionIntent(callSetUpCompletePayload.mSessionId,
						YPCallConversionStatus.INSTANT_CALL_CONVERSION_TIMEOUT,
						1018);
			}
			else
			{
				transCall.bCallConversionPending = false;
			}
		}
	}

	/**
	 * Unlike the call events, no registration or session check applies; the values are passed to
	 * the LQI broadcast unchanged.
	 */
	@Override
	public void receivedLQIEvent(QCILQIEventType LQIPayload) {
		YFLog.d(TAG, "YFPTTCallEvent: LQI Payload received. Ready to post to UI");
		
		if (mClientLQINotifier != null) {
			mClientLQINotifier.broadcastLQIEvent(
						YFUtility.toYPLQIPayloadType(LQIPayload.mlqiPayloadType), 
						LQIPayload.mlqiValue, 
						LQIPayload.mlqiValueAggregated,
						LQIPayload.mlqiValueMax); 	
			
		}
	}
	
	/**
	 * sessId is only logged; the status is reported under the current call's handle, so a current
	 * call must still exist when this runs.
	 */
	protected void sendCallConversionIntent(long sessId, int callConversionStatus, int reason)
	{
	    long historyId = getCurrentCallHistoryId();
	    mClientNotifier.callConversionStatusUpdate(historyId, callConversionStatus, reason);
	    mYFLogItems.YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_STATUS_v0(historyId, callConversionStatus);
	    YFLog.v(TAG, "callConversionStatusUpdate - sessionId: " + sessId + " status " + callConversionStatus + " reason " + reason);
	}
}
