/*
 * Static helpers that create, update and query media share rows in the transaction history table,
 * plus a few provisioning reads and mime-type checks. Each database call goes through the history
 * manager taken from YFCore. Outgoing sends enter through addOutgoingMediaShares, which picks the
 * conversation id and target addresses by conversation type. It then calls addOutgoingMediaShare,
 * which fills in the originator, peer statuses and timestamp before insertHistoryEntry and an
 * optional conversation update. Incoming shares take a parallel path through
 * addIncomingMediaShare, and later status, data and URL changes are written back by item id, with
 * item id 0 standing for a failed insert throughout. Apart from the log tag, the only shared state
 * is one media-scan listener.
 */
package com.qualcomm.yagatta.core.mediashare;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.common.YFEnumAppDownloadMode;
import com.qualcomm.yagatta.core.datamanager.YFConversationManager;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.icp.YFICPGroupManager;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptUtility;
import com.qualcomm.yagatta.core.utility.Validator;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class YFMediaShareUtility {

    private static final String TAG = "YFMediaShareUtility";
   
    /**
     * Replaces the stored data string and sets data_size to its character count, not a byte count;
     * for example "abc" stores 3. data must be non-null because length() is called on it. Returns
     * the history manager's update code, and any value other than 0 is logged as a failure.
     */
    protected static int updateMediaShareAlertData(long itemId, String data) {
        YFLog.v(TAG, "updateMediaShareAlertData data: " + data);
        
        HashMap<String, Object> updateItemsList = new HashMap<String, Object>();
        updateItemsList.put("_data",data);
        updateItemsList.put("data_size",data.length());

        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        int ret = hm.update(itemId, updateItemsList);
        if (ret != 0) {
            YFLog.e(TAG, "failed to update history table");
        }
        return ret;
    }

    /**
     * Status-only update: null data and size 0 make updateHistoryEntry leave _data and data_size
     * untouched, and an eventId or timestamp of 0 likewise leaves those columns as they are.
     */
    public static int updateMediaShareStatus(long itemId, YPHistoryData.YPStatus status, long eventId, long timestamp) {

        return updateHistoryEntry(itemId, null, 0, status, eventId, timestamp);
    }
    
    /**
     * Applies the same status to each item id in list order. A null list does nothing, and a
     * failing item is only logged, so the loop continues and the caller gets no error back.
     */
    public static void updateMediaShareStatus(List<YPParcelableLong> itemIds, YPHistoryData.YPStatus status,
            long eventId, long timestamp) {
        if(null != itemIds){
            for (int i=0; i< itemIds.size(); i++){
                int iRet =  updateMediaShareStatus (itemIds.get(i).value, status, eventId, timestamp);
                if(iRet != 0){
                    // The ternary decides the whole message tail: with a null status only " null "
                    // is appended, and the error code appears only in the non-null branch.
                    YFLog.e(TAG, "update item status as " + (status == null? " null " :YFUtility.getStatusString(status) + " resulted in error : " +iRet));
                }
            }
        }
    }
    
    /**
     * Queries the row whose _id equals itemId, limited to the listed columns, and returns the
     * first match. A null or empty result raises YFException with code 1006. Only the projected
     * columns are filled on the returned entry, so callers should not read other fields from it.
     */
    public static YFTransactionHistoryEntry getHistoryEntryDetails(long itemId) throws YFException {
        String[] projection = {
                "application_id",
                "app_metadata",
                "peer_list",
                "direction",
                "ttl",
                "type",
                "status",
                "_data",
                "mime_type",
                "data_size",
                "large_payload_url",
                "event_id",
        };
        
        // itemId is a long, so it is concatenated unquoted, for example "_id=42".
        String where = "_id" + "=" + itemId;
        
        YFTransactionHistoryEntry[] entries = YFCore.getInstance().getHistoryManager().query(where, projection, null, null);
        YFTransactionHistoryEntry entry = null;
        if(entries == null || entries.length ==0){
            throw new YFException(1006, "itemid " + itemId+" is not found");
        }else{
            entry = entries[0];
        }
        
        return entry;
    }
    /**
     * Returns true only when the row exists, is a data share, is outgoing, has a non-empty large
     * payload URL, and has a non-empty _data path that Validator.fileExists accepts. Each failed
     * check throws a YFException that the outer catch turns into false. That catch logs at a level
     * chosen from the error code, so callers see only the boolean.
     */
    private static boolean isOutGoingUploadedLargeMediashare(long itemId){
        boolean bRet = false;
        try {
            YFTransactionHistoryEntry entry = getHistoryEntryDetails(itemId);
            
            //check if item is of type media share
            if (entry.getType() != YPHistoryData.YPType.YP_DATA_SHARE) {
                throw new YFException(1006, "itemid " + itemId+" doesnt belong to media share");
            }
            
            //check if item is out going
            if (entry.getDirection() != YPHistoryData.YPDirection.YP_DIRECTION_OUTGOING) {
                throw new YFException(1006, "itemid " + itemId+" doesnt belong to outgoing direction");
            }
            
            //check if payload is uploaded
            if (entry.getLargePayloadUrl() == null || entry.getLargePayloadUrl().equals("")) {
                throw new YFException(1006, "itemid " + itemId+" is not uploaded. Error!!");
            }

            //Validate if file exists
            String filePath = entry.getData();
            if (filePath == null || filePath.equals("")) {
                throw new YFException(1005, "itemid " + itemId+" data filed is null");
            }
            // Validator reports a missing file with IllegalArgumentException; rewrapping it as
            // code 1005 lets the single catch below handle it like the other checks.
            try {
                Validator.fileExists(filePath, filePath + " does not exist");
            } catch (IllegalArgumentException e) {
                throw new YFException(1005, "itemid " + itemId+": "+e.getMessage());
            }
            bRet = true;
            
        }catch (YFException yfe) {
            YFLog.determineLogLevelAndLog(TAG, yfe.getErrorCode(), "" + yfe.getMessage());
            bRet = false;
        }
        return bRet;
    }
    
    /**
     * Always writes status as its enum ordinal. It adds _data, data_size, event_id and timestamp
     * only when they are non-null or non-zero, so null or 0 means "leave unchanged". For example,
     * (id, null, 0, YP_QUEUED, 0, 0) updates only the status column. status must be non-null
     * because ordinal() is called on it. Returns the update code and logs the full argument set
     * when it is non-zero.
     */
    protected static int updateHistoryEntry(long itemId, String data, int size, YPHistoryData.YPStatus status, long eventId, long timestamp){

        YFLog.v(TAG, "updateHistoryEntry itemId: "+itemId+" status: "+status + " eventId:"+eventId+" time:"+timestamp+"("+ new Date(timestamp).toString()+")");
        
        HashMap<String, Object> updateItemsList = new HashMap<String, Object>();
        updateItemsList.put("status",status.ordinal());
        if(data != null){
            updateItemsList.put("_data",data);
        }
        if(size != 0){
            updateItemsList.put("data_size",size);
        }
        if(eventId != 0){
            updateItemsList.put("event_id",eventId);
        }
        if(timestamp != 0){
            updateItemsList.put("timestamp",timestamp);
        }
        
        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        int ret = hm.update(itemId, updateItemsList);
        if (ret != 0) {
            YFLog.e(TAG, "FAILED to update: "+ "updateHistoryEntry itemId: "+itemId+" status: "+status + " eventId:"+eventId+" time:"+timestamp+"("+ new Date(timestamp).toString()+")");
        }
        return ret;
    }

    /**
     * Inserts one history row for a send and returns the addresses to send to. For a conversation
     * list, the conversation id is resolved from the address list. Otherwise it is resolved from
     * the cloned addresses or, for chat-room and predefined types, from the closed group address
     * found via the PTT conference id. In both branches the item id (0 on failure) is appended to
     * itemIds. The returned list holds the group address for chat-room or predefined types, every
     * address for other types, and is empty when the insert failed.
     */
    public static List<YPAddress> addOutgoingMediaShares(YFAddressList addressList, YFTransactionHistoryEntry historyEntry, List<YPParcelableLong> itemIds, YPHistoryData.YPParticipationOrDeliveryStatus status) {
        long conversationId = 0;
        List<YPAddress> addrsForDB = addressList.cloneAddresses();
        ArrayList <YPAddress> outgoingAddresses = new ArrayList<YPAddress>();
        if (addressList.isConversation()) {
            conversationId = YFUtility.getOrCreateAppConversationId(addressList, historyEntry.getApplicationId());
            historyEntry.setAppConversationId(conversationId);
            historyEntry.setReadReceiptStatus(1);
            // This path passes the address list as peers; the closed group case differs only in
            // which addresses are returned, not in the stored peers.
            long itemId = addOutgoingMediaShare(addrsForDB, historyEntry, status);
            if(itemId == 0 ){
                YFLog.e(TAG, "Failed to add an entry for outgoing media share in history.");
            }else {
                YPConversationData.YPConversationType convType = addressList.getConvType();
                if (convType == YPConversationData.YPConversationType.YP_YAGATTA_CHAT_ROOM ||
                    convType == YPConversationData.YPConversationType.YP_YAGATTA_PREDEFINED) { //closed group scenario
                    outgoingAddresses.add(addressList.getGroupAddress());
                } else {
                    outgoingAddresses.addAll(addrsForDB);
                }
            }
            // Appended even when itemId is 0, so each call adds exactly one element to itemIds and
            // callers must test the value for 0.
            YPParcelableLong ypItemId = new YPParcelableLong(itemId);
            itemIds.add(ypItemId);
        } else {
            long itemId =0;
            YPConversationData.YPConversationType conversationType = addressList.getConvType();
            if (conversationType != YPConversationData.YPConversationType.YP_YAGATTA_CHAT_ROOM  && 
                    conversationType != YPConversationData.YPConversationType.YP_YAGATTA_PREDEFINED) { //not a closed group scenario
                // Not a closed group, so the individual addresses both key the conversation and
                // become the stored peers.
                conversationId = YFUtility.getOrCreateAppConversationId(addrsForDB, addressList.getConvType(), historyEntry.getApplicationId());
                historyEntry.setAppConversationId(conversationId);
                itemId = addOutgoingMediaShare(addrsForDB, historyEntry, status);
            } else{//closed group scenario
                // Closed group: the conference id is stored on the entry and the group address is
                // resolved from it. That single address then becomes both the conversation key and
                // the peer list, in place of the members.
                historyEntry.setGroupConferenceId(addressList.getPttConfId());
                YFICPGroupManager icpGrpupsMgr = YFICPGroupManager.getInstance();
                YPAddress grpAddr = YFUtility.getClosedGroupAddressFromConfID(TAG, icpGrpupsMgr, addressList.getPttConfId());
                if(null != grpAddr){
                    ArrayList<YPAddress> ypAddress = new ArrayList<YPAddress>();
                    ypAddress.add(grpAddr);
                    conversationId = YFUtility.getOrCreateAppConversationId(ypAddress, addressList.getConvType(), historyEntry.getApplicationId());
                    historyEntry.setAppConversationId(conversationId);
                    itemId = addOutgoingMediaShare(ypAddress, historyEntry, status);
                }else{
                    // With no group address, itemId stays 0, so the failure branch below logs
                    // addrsForDB and nothing is added to the returned list.
                    YFLog.e(TAG, "ERROR: Group address is not available");
                }
            }
            if(itemId == 0 ){
                YFLog.e(TAG, "Failed to add an entry for outgoing media share in history for following addresses. removing it from the request");
                YFUtility.printAddressList(TAG, addrsForDB);
            } else {
                if (conversationType == YPConversationData.YPConversationType.YP_YAGATTA_CHAT_ROOM  || (conversationType == YPConversationData.YPConversationType.YP_YAGATTA_PREDEFINED) ) {      //closed group scenario
                    outgoingAddresses.add(addressList.getGroupAddress());
                    
                } else {
                    outgoingAddresses.addAll(addrsForDB);
                }
            }
            YPParcelableLong ypItemId = new YPParcelableLong(itemId);
            itemIds.add(ypItemId);                    
        }
        // Each call performs at most one insert, so an empty list here means that insert failed or
        // was skipped.
        if(outgoingAddresses.isEmpty()){
            YFLog.e(TAG, "Failed to add any entries for outgoing media share in history");
        }
        return outgoingAddresses;
    }

    /**
     * Overload that uses YP_UNDELIVERED as each peer's initial delivery status.
     */
    public static List<YPAddress> addOutgoingMediaShares(YFAddressList addressList, YFTransactionHistoryEntry historyEntry, List<YPParcelableLong> itemIds) {
        return addOutgoingMediaShares(addressList, historyEntry, itemIds, YPHistoryData.YPParticipationOrDeliveryStatus.YP_UNDELIVERED);
    }

    /**
     * Overload that updates the conversation entry after a successful insert.
     */
    public static long addOutgoingMediaShare(List<YPAddress> receivers, YFTransactionHistoryEntry historyEntry, YPHistoryData.YPParticipationOrDeliveryStatus status) {
        return addOutgoingMediaShare(receivers, historyEntry, true, status);
    }

    /**
     * Overload with both defaults: conversation update on and YP_UNDELIVERED peer status.
     */
    public static long addOutgoingMediaShare(List<YPAddress> receivers, YFTransactionHistoryEntry historyEntry) {
        return addOutgoingMediaShare(receivers, historyEntry, YPHistoryData.YPParticipationOrDeliveryStatus.YP_UNDELIVERED);
    }

    /**
     * Inserts an outgoing history entry with the given receivers as peers and, if requested,
     * updates the conversation entry.
     * @param receivers
     * @param historyEntry
     * @param updateConversationEntry
     * @param status
     * @return the new item id, or 0 on failure
     */
    public static long addOutgoingMediaShare(List<YPAddress> receivers, YFTransactionHistoryEntry historyEntry, boolean updateConversationEntry, YPHistoryData.YPParticipationOrDeliveryStatus status) {
        // Steps run in order: set originator, peer statuses and timestamp, force read receipt
        // status to 1, then insert. Only on a non-zero id and when updateConversationEntry is true
        // is the conversation updated, with the false flag; the incoming path passes true.
        // Predefined and chat-room subtypes additionally update the closed group conversation. Any
        // event id must already be set on historyEntry, because the timestamp step chooses local
        // time or event-id time from it.
        YFLog.v(TAG, "addOutgoingMediaShare: creating entry in conversation history for appId " + historyEntry.getApplicationId());
        
        prepareOutgoingHistoryEntryForInsert(receivers, historyEntry, status);

        historyEntry.setReadReceiptStatus(1);
        
        long itemId = insertHistoryEntry(historyEntry);
        if (0 != itemId && updateConversationEntry) {
            YFConversationManager cm = YFCore.getInstance().getConversationManager();
            cm.updateConversationEntry(historyEntry, false);
            
            // If group chat, update conversation for all addresses in group
            YPHistoryData.YPSubType subType = historyEntry.getSubType();
            if(subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE || subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE) {
                cm.updateConversationEntryForClosedGroup(historyEntry);
            }
        }

        return itemId;
    }

    /**
     * Overload that lets callers skip the conversation update while keeping YP_UNDELIVERED peer
     * status.
     */
    public static long addOutgoingMediaShare(List<YPAddress> receivers, YFTransactionHistoryEntry historyEntry, boolean bUpdateConversation) {
        return addOutgoingMediaShare(receivers, historyEntry, bUpdateConversation, YPHistoryData.YPParticipationOrDeliveryStatus.YP_UNDELIVERED); 
    }

    
    /**
     * Fills originator, one peer status entry per receiver with the given status, and the
     * timestamp on historyEntry, all before insert.
     */
    private static void prepareOutgoingHistoryEntryForInsert(List<YPAddress> receivers, YFTransactionHistoryEntry historyEntry, YPHistoryData.YPParticipationOrDeliveryStatus status) {
        setOutgoingHistoryEntryOriginator(historyEntry);        
        setHistoryEntryPeerStatusInfo(historyEntry, status, receivers);
        
        setOutgoingHistoryEntryTimestamp(historyEntry);
    }
    
    /**
     * Example: an eventId of 0 takes YFUtility.currentTimeMillis(), while any non-zero eventId
     * takes convertEventIdToTimestamp(eventId).
     */
    private static void setOutgoingHistoryEntryTimestamp(YFTransactionHistoryEntry historyEntry) {
        long eventId = historyEntry.getEventId();
        if (eventId == 0) {
            // sent item should have the current timestamp until the event receipt is processed
            setHistoryEntryTimestampFromLocalTime(historyEntry);
        } else {
            // if the outgoing entry has eventId, it is timestamp is derived from the event id instead of local time
            setHistoryEntryTimestampFromEventId(historyEntry);
        }
    }
    
    private static void setHistoryEntryTimestampFromLocalTime(YFTransactionHistoryEntry historyEntry) {
        historyEntry.setTimeStamp(YFUtility.currentTimeMillis());
    }

    /**
     * The originator is the account's primary address typed as a user address, which attributes
     * every outgoing row to the local user.
     */
    private static void setOutgoingHistoryEntryOriginator(
            YFTransactionHistoryEntry historyEntry) {
        
        String primaryAddress = YFUserAccountUtility.getPrimaryAddress();
        YPAddress sender =new YPAddress(primaryAddress, YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
        
        historyEntry.setOriginator(sender);
    }
    
    /**
     * Timestamps the entry from its event id and builds delivered peer statuses. It then sets read
     * receipt status by transaction type: 1 for PTT, 0 for PTX, and unchanged for any other type.
     * After insert, it updates the conversation with the incoming flag true when the id is
     * non-zero and bUpdateConversation is set. Returns the new item id or 0. Unlike the outgoing
     * path, it sets no originator here.
     */
    public static long addIncomingMediaShare(YPAddress sender, List<YPAddress> receivers, YFTransactionHistoryEntry historyEntry, boolean bUpdateConversation) {
        
        YFLog.v(TAG, "addIncomingMediaShare: creating entry in conversation history for appId " + historyEntry.getApplicationId());
        
        YPHistoryData.YPSubType subType = historyEntry.getSubType();
        if(subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE || subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE) {
            // For closed groups the originator is not added to the peer list
            prepareIncomingHistoryEntryForInsert(null, receivers, historyEntry);                
        }else{
            prepareIncomingHistoryEntryForInsert(sender, receivers, historyEntry);
        }

        // Read receipt status depends on the transaction type
        YFUtility.TransactionType transType = YFUtility.getTransactionTypeFromYPType(historyEntry.getType());
        switch(transType) {
            case TRANSACTIONTYPE_PTT:
                historyEntry.setReadReceiptStatus(1);
                break;
            case TRANSACTIONTYPE_PTX:
                historyEntry.setReadReceiptStatus(0);
                break;
            default:
                break;
        }
        
        long itemId = insertHistoryEntry(historyEntry);
        
        if (0 != itemId && bUpdateConversation) {
            YFConversationManager cm = YFCore.getInstance().getConversationManager();
            cm.updateConversationEntry(historyEntry, true);
        }

        return itemId;
    }

    /**
     * Incoming rows take their time from the event id rather than local time, then get a delivered
     * status for every peer.
     */
    private static void prepareIncomingHistoryEntryForInsert(YPAddress sender, List<YPAddress> receivers, YFTransactionHistoryEntry historyEntry) {
        setHistoryEntryTimestampFromEventId(historyEntry);
        setIncomingHistoryEntryPeerStatusInfo(sender, receivers, historyEntry);
    }

    private static void setHistoryEntryTimestampFromEventId(
            YFTransactionHistoryEntry historyEntry) {
        long timestamp = YFUtility.convertEventIdToTimestamp(historyEntry.getEventId());
        historyEntry.setTimeStamp(timestamp);
    }
    
    /**
     * Any non-zero insert error returns 0. On success it returns the id held by historyEntry after
     * the insert call, which is the id callers later use for updates.
     */
    private static long insertHistoryEntry(YFTransactionHistoryEntry historyEntry) {
        YFLog.v(TAG, "insertHistoryEntry: [appId: " + historyEntry.getApplicationId()+ " type:"+ historyEntry.getType() +" mimeType: "+ historyEntry.getMimeType() + "]");
        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        
        int err = hm.insert(historyEntry);
        if(err != 0) {
            YFLog.e(TAG, "Failed to insert history entry: " + err);
            return 0;
        }
        
        return historyEntry.getHistoryId();
    }
    
    
    /**
     * Sets the peer list of an incoming entry with delivered status.
     * For a broadcast the receivers are left out; self is never a peer.
     * 
     * @param sender
     * @param receivers
     * @param entry
     */
    
    private static void setIncomingHistoryEntryPeerStatusInfo(YPAddress sender, List<YPAddress> receivers, YFTransactionHistoryEntry entry){
        
        YPHistoryData.YPParticipationOrDeliveryStatus deliveryStatus = YPHistoryData.YPParticipationOrDeliveryStatus.YP_DELIVERED;   //since remote, its delivered here.
        
        // A list counts as a broadcast only when it has more than one receiver and the
        // conversation id is special. For example, three receivers with a special id are all
        // dropped, leaving at most the sender as a peer.
        boolean isBroadcast = (receivers.size() > 1) && (YFUtility.qchatConversationIdIsSpecial(entry.getQChatConversationId()));
        List<YPAddress> peers = getPeerListFromReceivers(sender,receivers,isBroadcast);
        setHistoryEntryPeerStatusInfo(entry,deliveryStatus,peers);
    }
        
    /**
     * Creates one YFPeerStatusInfo per address, all with the same status and in list order. An
     * empty peers list sets an empty list, replacing any earlier peer info on the entry.
     */
    private static void setHistoryEntryPeerStatusInfo(
            YFTransactionHistoryEntry entry,
            YPHistoryData.YPParticipationOrDeliveryStatus deliveryStatus, List<YPAddress> peers) {
        List<YFTransactionHistoryEntry.YFPeerStatusInfo> peerStatusInfoList = new ArrayList<YFTransactionHistoryEntry.YFPeerStatusInfo>(); 
        for(YPAddress addr:peers) {
            YFTransactionHistoryEntry.YFPeerStatusInfo item = new YFTransactionHistoryEntry.YFPeerStatusInfo(addr, deliveryStatus);
            peerStatusInfoList.add(item);
        }
        entry.setPeerStatusInfo(peerStatusInfoList);
    }
    
    /**
     * Writes application id and app conversation id for an existing row through the entry's
     * content values. The update result is not checked.
     */
    public static void updateHistoryEntry(long itemId, int appId, long conversationId){
        YFTransactionHistoryEntry historyEntry = new YFTransactionHistoryEntry();
        historyEntry.setApplicationId(appId);
        historyEntry.setAppConversationId(conversationId);
        ContentValues cv = historyEntry.getApplicationIdCv();

        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        hm.update(itemId, cv);
    }
    
    /**
     * Copies receivers into a new ArrayList so the caller's list is not changed; receivers must be
     * non-null. It clears the copy for broadcasts, removes every address equal to the primary
     * address ignoring case, then appends sender if non-null and not self. Example: sender B,
     * receivers [me, C], not broadcast gives [me, C], then [C], then [C, B].
     */
    public static List<YPAddress> getPeerListFromReceivers(YPAddress sender, List<YPAddress> receivers, boolean isBroadcast){
        List<YPAddress> peers = new ArrayList<YPAddress>(receivers);
        String me = YFUserAccountUtility.getPrimaryAddress();
        
        //if this is a broadcast, don't add anybody, leave it blank.
        if(isBroadcast) {
            YFLog.v(TAG, "Receivers list is for a broadcast - removing all addresses from peer list");
            peers.clear();
        }
        
        // remove self from the list. Add it at the end for sender
        ListIterator<YPAddress> iter = peers.listIterator();
        while(iter.hasNext()) {
            YPAddress addr = iter.next();
            if( (addr.getFullAddress().equalsIgnoreCase(me)) ) {
                YFLog.v(TAG,"self address was found in receivers list, removing from peer list");
                iter.remove();
            }
        }
        
        //since this is remote entry set sender is always not me
        if(null != sender && !sender.getFullAddress().equalsIgnoreCase(me)) {
            YFLog.v(TAG,"Adding self to peer list");
            peers.add(sender);
        }
        
        return peers;
    }

    /**
     * Returns ADHOC only for two or more addresses with a non-special conversation id. Null, empty
     * or single-address lists, or a special id, give DIRECT; for example, three addresses with a
     * special id give DIRECT.
     */
    public static YPHistoryData.YPSubType getCallSubType(List<YPAddress> addresses, byte[] convId) {
        boolean bMultipleTargets = false;
        if( (addresses == null || addresses.size() <= 1) || YFUtility.qchatConversationIdIsSpecial(convId) ) {
            bMultipleTargets = false;
        } else {
            bMultipleTargets = true;
        }

        YPHistoryData.YPSubType callSubType = null;
        if (bMultipleTargets) {
            callSubType =  YPHistoryData.YPSubType.YP_ADHOC_TYPE;
        } else {
            callSubType =  YPHistoryData.YPSubType.YP_DIRECT_TYPE;
        }

        return callSubType;
    }
    
    /**
     * Returns rows whose status is queued or uploading, oldest timestamp first. Status is compared
     * by enum ordinal, matching how updateHistoryEntry stores it. The query goes through the
     * parameterised URI below rather than the default one.
     */
    protected static YFTransactionHistoryEntry[] queryPendingOutgoingEvents() {
        Uri uri = createQueryPendingOutgoingEventsUri();

        String where = "status" + "=" + YPHistoryData.YPStatus.YP_QUEUED.ordinal()  + " OR "
                     + "status" + "=" + YPHistoryData.YPStatus.YP_UPLOADING.ordinal(); 
        String sort = "timestamp";
        
        String[] projection = new String[] {
                "_id",
                "application_id",
                "_data",
                "mime_type",
                "peer_list",
                "status",
                "app_conv_id",
                "app_metadata", 
                "ttl"
        };
        
        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        YFTransactionHistoryEntry[] entries = hm.query(uri, where, projection, null, sort);
        
        return entries;
    }
    
    /**
     * Creates the history uri that excludes native databases and includes internal messages and columns.
     * @return the query uri
     */
    private static Uri createQueryPendingOutgoingEventsUri() {
        Uri.Builder builder = YPHistoryData.CONTENT_URI.buildUpon();
        
        builder.appendQueryParameter("include_native_dbs", "no");
        builder.appendQueryParameter("include_internal_messages", "yes");
        builder.appendQueryParameter("include_internal_columns", "yes");
        Uri uri = builder.build();
        return uri;
    }
    
    /**
     * Returns rows with application_id -2, ordered by timestamp. Unlike the pending query, it also
     * projects originator_address and uses the default query URI.
     */
    protected static YFTransactionHistoryEntry[] queryUnroutedEvents(){

        String sort = "timestamp";
        String where = "application_id" + "=" + "-2";

        String[] projection = new String[] {
                "_id",
                "application_id",
                "_data",
                "mime_type",
                "peer_list",
                "status",
                "app_conv_id",
                "app_metadata", 
                "ttl", 
                "originator_address"
        };

        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        YFTransactionHistoryEntry[] entries = hm.query(where, projection, null, sort);
        
        return entries;
    }

    /**
     * Returns data_size for the row, or 0 when no row matches; the id is quoted, for example "_id=
     * '42'". A stored size of 0 and a missing row both yield 0.
     */
    protected static int queryDataSizeFromHistoryTable(long itemId){
        int data = 0;
        String[] projection = null;
        YFTransactionHistoryEntry[] match = null;
        String whereClause = null;
        
        projection = new String[] { "data_size" };
        whereClause = "_id" + "= '" + itemId  +"'";

        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        match = hm.query(whereClause, projection, null, null);
        
        if(match != null && match.length > 0){
            data = match[0].getDataSize();
        }
        
        return data;
    }

    /**
     * Same lookup pattern for large_payload_url, returning null when no row matches or the stored
     * value is null.
     */
    protected static String queryLargePayloadURL(long itemId) {
        String data = null;
        String[] projection = null;
        YFTransactionHistoryEntry[] match = null;
        String whereClause = null;
        
        projection = new String[] { "large_payload_url" };
        whereClause = "_id" + "= '" + itemId + "'";

        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
        match = hm.query(whereClause, projection, null, null);
        
        if(match != null && match.length > 0){
            data = match[0].getLargePayloadUrl(); 
        }
        
        return data;
    }
    
    
    
    // when this is true data is passed in embedded form
    public static boolean isMediaEmbedded(String mimeType) {
        return (!mimeType.startsWith("message/external-body"));
    }
    
    /**
     * Reads an integer provisioning value through ADKProv under the fixed key shown.
     */
    public static int getMaxPayloadSize() {
        return ADKProv.getProvInt("3013");
    }
    
    /**
     * Reads an integer provisioning value through ADKProv under the fixed key shown.
     */
    public static int getAutomaticUploadThreshold() {
        return ADKProv.getProvInt("2005");
    }
    
    /**
     * Reads an integer provisioning value through ADKProv under the fixed key shown.
     */
    public static int getDefaultAutoDownloadThreshold() {
        return ADKProv.getProvInt("3012");
    }
    
    /**
     * Appends "/yagatta/" to the external storage directory's absolute path; for example "/sdcard"
     * becomes "/sdcard/yagatta/", with the trailing slash included.
     */
    public static String getDefaultExternalStoreageRoot() {
        File file = Environment.getExternalStorageDirectory();
        String filePrefix = file.getAbsolutePath();
        return filePrefix+"/yagatta/";  
    }
    
    /**
     * A boolean provisioning flag selects the mode: true gives auto download and false gives
     * manual download.
     */
    public static YFEnumAppDownloadMode getDefaultDownloadMode(){
        boolean bAutoDownloadMode =  ADKProv.getProvBoolean("3011");
        
        if(bAutoDownloadMode){
            return YFEnumAppDownloadMode.YF_AUTO_DOWNLOAD;
        }else{
            return YFEnumAppDownloadMode.YF_MANUAL_DOWNLOAD;
        }
    }
    
    /**
     * Builds one ContentValues holding url and status and applies it to each item id. A null list
     * does nothing, and the update results are not checked.
     */
    public static void updateHistoryEntriesWithUrlAndStatus(List<YPParcelableLong> itemIds, String url, YPHistoryData.YPStatus status){
        YFTransactionHistoryEntry e = new YFTransactionHistoryEntry();
        e.setLargePayloadUrl(url);
        e.setStatus(status);
        ContentValues cv = e.getUrlAndStatus();

        YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
            if(null != itemIds){
                for (int i=0; i< itemIds.size(); i++){
                    hm.update(itemIds.get(i).value,cv);
                }
            }
    }
    
    /**
     * Tells instant messages apart from media share messages. Instant messages are:
     * (1) Activity feedback:   mime type = application/yagatta-activityfeedback
     * (2) Instant Data:        mime type = application/yagatta-instant-data;mimeType=x-app/x-x
     * @param mimeType
     * @return true for an instant message mime type
     */
    public static boolean isValidInstantDataMimeType(String mimeType) {
        // A null mime type returns false. Activity feedback must match exactly, while instant data
        // matches only by prefix, so any inner type after "mimeType=" is accepted.
        if ((mimeType != null) && ((mimeType.equals("application/yagatta-activityfeedback") ) ||
                (mimeType.startsWith("application/yagatta-instant-data;mimeType=")))) {
            return true;
        } else {
            return false;
        }
    }
    
    
    /**
     * Determines whether an entry is to be made in the database. No entry is made for
     * activity feedback, receipts (delivery and read) and instant data.
     * 
     * @param mimeType
     * @return true if an entry can be made
     */
    public static boolean canMakeEntryInDatabase(String mimeType) {
        // A null mime type returns true. Every type that isValidInstantDataMimeType accepts
        // returns false here, as do receipt mime types.
        if ((mimeType != null) && ((mimeType.equals("application/yagatta-activityfeedback") ) ||
                YFReceiptUtility.mimeIsForReceipt(mimeType) ||
                (mimeType.startsWith("application/yagatta-instant-data;mimeType=")))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A single listener shared by every notifyContentProviders call; it only logs the scanned path
     * and resulting uri.
     */
    private static final MediaScannerConnection.OnScanCompletedListener mScanCompletedListener = 
            new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    
                    StringBuilder sb = new StringBuilder("media scan completed for file: ");
                    sb.append(path).append(" with uri: ").append(uri);
                    YFLog.d(TAG, sb.toString());
                }
            };
    
    /**
     * Requests a media scan of one file using the application context. The null mime type array
     * leaves the type to the scanner, and completion is only logged through the shared listener.
     */
    public static void notifyContentProviders(String filePath) {
        Context context = YFCore.getInstance().getApplicationContext();
        MediaScannerConnection.scanFile(context, 
                new String[] {filePath}  /*paths*/, 
                null /*mimes*/, 
                mScanCompletedListener /*completed*/);     
    }    

    
}
