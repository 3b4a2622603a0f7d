package com.qualcomm.yagatta.core.ptt.call;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData.YPConversationType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPDirection;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPSubType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry.YFPeerStatusInfo;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The state of a call (PTT or instant call) and its history entry. There is one current call, the
 * one the engine runs; missed calls and invites get their own non-current instances. A call can
 * write several history rows (members added, converted to an instant call); all their item ids
 * are kept in callItemIDs, and firstItemIdHandle is the handle the applications know the call by.
 */
public class YFCurrentCallInfo {

    private static final String TAG = "YFCurrentCallInfo";

    private static final String MIME_TYPE_PTT_CALL = "application/x-qchat-pttcall";

    private static final String MIME_TYPE_FD_CALL = "application/x-qchat-fdcall";

    private static YFCurrentCallInfo sCurrentCallInfo = null;

    /** History entry of the last row of the call */
    public YFTransactionHistoryEntry historyEntry;

    /** Session id of the call in the engine */
    public long mPicSessionId = 0;

    /** Handle the applications know the call by */
    public long firstItemIdHandle = 0;

    /** Item ids of all the history rows of the call, in creation order */
    public List<Long> callItemIDs = new ArrayList<Long>();

    /** Conversation type the current row is stored under */
    public YPConversationType mConvType = null;

    /** Set once the call is set up, a conversion to an instant call can be sent from then */
    public boolean bCallSetupComplete = false;

    /** Set while a conversion to an instant call waits for the call set up */
    public boolean bCallConversionPending = false;

    /** Set once a PTT call is converted to an instant call; it still runs on the PTT session */
    public boolean bConvertedToInstantCall = false;

    /** Conference id of a pending invite, until the next group status update */
    public String mInvitedConfId = null;

    /** Sub type of a pending invite */
    public YPSubType mInvitedSubType = YPSubType.YP_TYPE_UNDEFINED;

    /** Number of members of the last group status update */
    public int mTotalMembersCount = 0;

    protected YFCurrentCallInfo(YPType type, long sessionId, YPSubType subType,
            YPDirection direction, List<YFPeerStatusInfo> peerStatusInfoList,
            YPAddress originator, String pkgName) {
        mPicSessionId = sessionId;
        historyEntry = new YFTransactionHistoryEntry(peerStatusInfoList);
        historyEntry.setType(type);
        historyEntry.setSubType(subType);
        historyEntry.setDirection(direction);
        historyEntry.setStatus(YPHistoryData.YPStatus.YP_UNKNOWN);
        historyEntry.setMimeType(type == YPType.YP_FULL_DUPLEX_VOICE ? MIME_TYPE_FD_CALL
                : MIME_TYPE_PTT_CALL);
        if (originator != null) {
            historyEntry.setOriginator(originator);
        }
        if (pkgName != null) {
            historyEntry.setApplicationId(YFAppOwnershipUtility.getAppID(pkgName));
        }
        createHistoryDefaults();
    }

    /**
     * Creates the current call, replacing any earlier one
     *
     * @return the current call
     */
    public static synchronized YFCurrentCallInfo createCurrentCallInfo(YPType type,
            long sessionId, YPSubType subType, YPDirection direction,
            List<YFPeerStatusInfo> peerStatusInfoList, YPAddress originator, String pkgName) {
        sCurrentCallInfo = new YFCurrentCallInfo(type, sessionId, subType, direction,
                peerStatusInfoList, originator, pkgName);
        YFLog.i(TAG, "current call created for session " + sessionId);
        return sCurrentCallInfo;
    }

    /**
     * Creates a call that does not become the current one, for a missed call or an invite
     *
     * @return the call
     */
    public static YFCurrentCallInfo createCurrentCallInfoNonSingleton(YPType type,
            long sessionId, YPSubType subType, YPDirection direction,
            List<YFPeerStatusInfo> peerStatusInfoList, YPAddress originator, String pkgName) {
        return new YFCurrentCallInfo(type, sessionId, subType, direction, peerStatusInfoList,
                originator, pkgName);
    }

    /**
     * @return the current call, or null when no call is running
     */
    public static synchronized YFCurrentCallInfo getCurrentCallInfo() {
        return sCurrentCallInfo;
    }

    /**
     * Forgets the current call
     */
    public static synchronized void destroyCurrentCallInfo() {
        YFLog.i(TAG, "current call destroyed");
        sCurrentCallInfo = null;
    }

    /**
     * Prepares the history entry for a new row: no item id yet, the current time, no duration
     */
    public void createHistoryDefaults() {
        historyEntry.setHistoryId(0);
        historyEntry.setTimeStamp(System.currentTimeMillis());
        historyEntry.setDuration(0);
        historyEntry.setReadReceiptStatus(1);
    }

    /**
     * Inserts the history entry as a new row of the call, in the conversation of its peers, and
     * updates that conversation
     */
    public void createCallLog() {
        YPSubType subType = historyEntry.getSubType();
        YPParcelableLong appConvId = new YPParcelableLong();
        YFUtility.createCallConversation(historyEntry.getPeerAddressList(), subType,
                historyEntry.getGroupConferenceId(), appConvId);
        historyEntry.setAppConversationId(appConvId.value);
        mConvType = YFUtility.getConversationTypeFromSubType(subType);

        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        int err = hm.insert(historyEntry);
        if (err != 0) {
            YFLog.e(TAG, "failed to create the call log: " + err);
            return;
        }
        callItemIDs.add(historyEntry.getHistoryId());
        YFLog.i(TAG, "call log " + historyEntry.getHistoryId() + " created in conversation "
                + appConvId.value);
        YFCore.getInstance().getConversationManager().updateConversationEntry(historyEntry,
                historyEntry.getDirection() == YPDirection.YP_DIRECTION_INCOMING);
    }

    /**
     * Writes the history entry over its row
     */
    public void updateCallLog() {
        long itemId = historyEntry.getHistoryId();
        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        int err = hm.update(itemId, historyEntry.getInsertContentValues());
        YFLog.determineLogLevelAndLog(TAG, err, "update of call log " + itemId + " returned ");
    }

    /**
     * Writes the conference id of the history entry, once the call is connected, to its
     * conversation
     */
    public void updateConversationConfId() {
        if (0 != historyEntry.getAppConversationId() && null != historyEntry.getGroupConferenceId()) {
            HashMap<String, Object> values = new HashMap<String, Object>();
            values.put("group_conf_id", historyEntry.getGroupConferenceId());
            YFCore.getInstance().getConversationManager().update(historyEntry.getAppConversationId(), values);
        }
    }

    /**
     * @return item id of the last history row of the call, 0 when none was created
     */
    public long getLastCallItemId() {
        if (callItemIDs.isEmpty()) {
            return historyEntry.getHistoryId();
        }
        return callItemIDs.get(callItemIDs.size() - 1);
    }
}
