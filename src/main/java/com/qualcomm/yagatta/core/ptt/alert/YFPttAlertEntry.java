/*
 * Both add methods build the originator and peer list for their direction and hand them to
 * addAlertEntry. That method gets the direct conversation of those peers under the installed
 * package's app id, inserts a YP_ALERT history row, then updates the conversation. The returned
 * item id is what updateHistoryEntryStatus later takes to change the row's status.
 */
package com.qualcomm.yagatta.core.ptt.alert;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPDirection;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPParticipationOrDeliveryStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPSubType;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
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
 * The history entry of a sent or received PTT alert, stored in the conversation of the other
 * user under the registered application.
 */
public class YFPttAlertEntry {
    private static final String TAG = "YFPttAlertEntry";

    /**
     * Every alert row, sent or received, is stored with this MIME type.
     */
    private static final String MIME_TYPE_ALERT = "application/x-qchat-alert";

    /**
     * Adds the entry of an alert sent to the target
     *
     * @return item id of the entry, 0 on failure
     */
    public long addOutgoingAlertConversationEntry(YPTarget target, String alertText,
            long eventId, long timestamp, YPStatus status) {
        // An outgoing alert's originator is this user's primary address, typed as a user address.
        YPAddress self = new YPAddress(YFUserAccountUtility.getPrimaryAddress(),
                YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
        // All addresses of the target become peers, each starting undelivered.
        return addAlertEntry(YPDirection.YP_DIRECTION_OUTGOING, self, target.getAddresses(),
                YPParticipationOrDeliveryStatus.YP_UNDELIVERED, alertText, eventId, timestamp,
                status);
    }

    /**
     * Adds the entry of an alert received from the sender
     *
     * @return item id of the entry, 0 on failure
     */
    public long addIncomingAlertConversationEntry(YPAddress sender, String alertText,
            long eventId, long timestamp, YPStatus status) {
        // For an incoming alert the sender is both the originator and the only peer, marked
        // delivered, so it lands in the direct conversation with that sender.
        List<YPAddress> peers = new ArrayList<YPAddress>();
        peers.add(sender);
        return addAlertEntry(YPDirection.YP_DIRECTION_INCOMING, sender, peers,
                YPParticipationOrDeliveryStatus.YP_DELIVERED, alertText, eventId, timestamp,
                status);
    }

    /**
     * Sets the status of an entry
     *
     * @param itemId item id of the entry
     * @param status a YPStatus value
     * @return 0 or the error of the update
     */
    public int updateHistoryEntryStatus(long itemId, int status) {
        HashMap<String, Object> updateItemsList = new HashMap<String, Object>();
        // The int is stored as the ordinal of the YPStatus it maps to.
        updateItemsList.put("status", YPStatus.toYPStatus(status).ordinal());
        int ret = YFCore.getInstance().getHistoryManager().update(itemId, updateItemsList);
        YFLog.determineLogLevelAndLog(TAG, ret, "status of alert " + itemId + " set to " + status + ": ");
        return ret;
    }

    private long addAlertEntry(YPDirection direction, YPAddress originator,
            List<YPAddress> peers, YPParticipationOrDeliveryStatus peerStatus, String alertText,
            long eventId, long timestamp, YPStatus status) {
        List<YFPeerStatusInfo> peerStatusInfoList = new ArrayList<YFPeerStatusInfo>();
        for (YPAddress peer : peers) {
            peerStatusInfoList.add(new YFPeerStatusInfo(peer, peerStatus));
        }
        // The app id comes from the installed package, not from the caller, so every alert row is
        // filed under that one app.
        int appId = YFAppOwnershipUtility.getAppID(YFUtility.getInstalledPackageName());
        // The conversation id is looked up for the peer list under the direct conversation type of
        // that app.
        long appConvId = YFUtility.getOrCreateAppConversationId(peers,
                YFUtility.getConversationTypeFromSubType(YPSubType.YP_DIRECT_TYPE), appId);
        // A null text is stored as an empty string with length 0.
        String text = (alertText == null) ? "" : alertText;

        YFTransactionHistoryEntry historyEntry = new YFTransactionHistoryEntry(
                YPHistoryData.YPType.YP_ALERT, YPSubType.YP_DIRECT_TYPE, eventId, timestamp,
                null, status, appId, MIME_TYPE_ALERT, text.length(), text, null, originator,
                peerStatusInfoList, null, 0, direction, appConvId, null, null);
        historyEntry.setReadReceiptStatus(1);

        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        int err = hm.insert(historyEntry);
        // On a failed insert the caller gets 0 and the conversation is left untouched.
        if (err != 0) {
            YFLog.e(TAG, "Failed to insert alert history entry: " + err);
            return 0;
        }
        // The conversation is updated only after a successful insert; the flag is true only for
        // incoming alerts.
        YFCore.getInstance().getConversationManager().updateConversationEntry(historyEntry,
                direction == YPDirection.YP_DIRECTION_INCOMING);
        return historyEntry.getHistoryId();
    }
}
