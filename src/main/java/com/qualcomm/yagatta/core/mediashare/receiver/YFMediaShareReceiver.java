/*
 * Receives incoming media share events, both single live events from the OSAL media share layer
 * and batches synced from the network history manager, and turns them into conversation history
 * entries and app notifications. Both paths go through handleMediaShareEvents, which runs
 * processMediaShares inside one database transaction. There, events are first sorted and written
 * to history, and then each resulting share is checked for a delivery receipt and routed to its
 * parent app. Events the user sent from their own primary address become outgoing history entries,
 * and hidden response events update the data of an earlier request entry. Notifications are queued
 * during the pass and flushed once at the end of each batch.
 */
package com.qualcomm.yagatta.core.mediashare.receiver;

import com.android.qualcomm.qchat.call.QCICallType;
import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.icp.YFGroupInfo;
import com.qualcomm.yagatta.core.icp.YFICPGroupManager;
import com.qualcomm.yagatta.core.listener.YFCoreMediaShareEventListener;
import com.qualcomm.yagatta.core.mediashare.YFLargePayloadMimeType;
import com.qualcomm.yagatta.core.mediashare.YFMediaSharePayload;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareUtility;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSendFailedEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentStatusFinalEvent;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareSentStatusInitialEvent;
import com.qualcomm.yagatta.core.mediashare.http.IYFMediaShareOverHttpListener;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptGenerator;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptHandler;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptUtility;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFPttUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALMediaShareEventNotifier;
import com.qualcomm.yagatta.osal.qchat.OSALMediaShare;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class YFMediaShareReceiver implements
        YFCoreMediaShareEventListener,
        IYFMediaShareOverHttpListener {
    /**
     * Used as the log tag, and also passed to the YFUtility closed-group helpers in onSyncUpdate.
     */
    private final static String TAG = "YFMediaShareReceiver";

    /**
     * Set once by the constructor; init registers this receiver on it, so the instance must be
     * constructed before init can run.
     */
    private OSALMediaShare mOSALMediaShare = null;

    public YFMediaShareReceiver(OSALMediaShare osalMediaShare,
            OSALMediaShareEventNotifier osalNotifier) {
        this.mOSALMediaShare = osalMediaShare;
    }

    /**
     * No events reach this receiver until init has run, because this is where it registers with
     * both the OSAL media share source and the network history manager.
     */
    public void init() {
        this.mOSALMediaShare.addListener(this);
        YFCore.getInstance().getNetworkHistoryManager().registerListener(this, null);
    }

    /**
     * This receiver acts only on received and synced events, so this callback and the other
     * sent-status callbacks below are deliberately empty.
     */
    @Override
    public void onMediaShareSent(YFMediaShareSentEvent sentEvtPayload) { }

    @Override
    public void onMediaShareReceived(YFMediaShareEvent event) {
        YFLog.d(TAG, "onMediaShareReceived");
        // Wraps the single live event in a one-element list so it takes the same batch path, with
        // its transaction and notification flush, as synced events.
        List<YFMediaShareEvent> events = new ArrayList<>(1);
        events.add(event);
        handleMediaShareEvents(events);
        // The event ID is read after handling, so it is stored under the last-mediashare key even
        // if processing inside the transaction failed and was caught.
        long lastRcvdEventId = event.getEventId();

        YFLog.v(TAG, "recording last history eventId: " + lastRcvdEventId);
        YFCore.getInstance().getDataManager().
        writeLong("LAST_MEDIASHARE_TIMESTAMP_NS", lastRcvdEventId);
    }

    @Override
    public void onMediaShareSentInitial(YFMediaShareSentStatusInitialEvent initialEvent) { }

    @Override
    public void onMediaShareSentFinal(YFMediaShareSentStatusFinalEvent failEvent) { }

    @Override
    public void onMediaShareSendFailed(YFMediaShareSendFailedEvent finalEvent) { }

    @Override
    public void onSyncUpdate(List<YFMediaShareEvent> events, Object cbData) {
        YFLog.d(TAG, "onSyncUpdate");
        // The loop below runs only for a non-null list; it rewrites closed-group events before
        // receipts are generated and history is written, so both see the group target rather than
        // the sender.
        if (events != null) {
            // If receipt has for closed group call, make sure YFMediaShareEvent has correct YPAddress
            Iterator<YFMediaShareEvent> iter = events.iterator();

            YFICPGroupManager icpGrpupsMgr = YFICPGroupManager.getInstance();
            while(iter.hasNext()) {
                YFMediaShareEvent mediaShare = iter.next();
                String confId = mediaShare.getConfId();

                // Only conference IDs that mark a closed group call are changed; every other event
                // passes through untouched.
                if (YFPttUtility.isConfIDOfClosedGroupCall(confId)) {
                    YPAddress groupAddress =
                            YFUtility.getClosedGroupAddressFromConfID(TAG, icpGrpupsMgr, confId);
                    if (null != groupAddress) {
                        LinkedHashMap<String,YFGroupInfo> mapOfGrpMembersProvItems =
                                icpGrpupsMgr.getCurrentGroupMembershipProvItems();
                        // The conference ID is replaced by the form that carries the carrier ID,
                        // looked up in the current group membership items, and the target becomes
                        // the group address.
                        String confIdICP =
                                YFUtility.getClosedGroupConfIDWithCarrierId(TAG,
                                        mapOfGrpMembersProvItems, confId);
                        mediaShare.setConfId(confIdICP);
                        mediaShare.setTarget(new YPTarget(groupAddress));
                    } else {
                        YFLog.e(TAG,
                                "ERROR ERROR!! Conf ID didnt get us group address. "
                                + "Using originator address!!!");
                        // Falls back to the sender as the target when the conference ID cannot be
                        // resolved to a group, so the event still has a usable target.
                        mediaShare.setTarget(new YPTarget(mediaShare.getSender()));
                    }
                }
            }
        }

        // Pending delivery receipts are generated from the corrected events before they are
        // handled and written to history.
        YFReceiptGenerator.getInstance().generateAndSendPendingDeliveryReceipts(events);

        handleMediaShareEvents(events);
    }

    /**
     * Processes a list of mediashare events inside a single database transaction.
     *
     * @param msEvents List of the events
     */
    protected synchronized void handleMediaShareEvents(List<YFMediaShareEvent> msEvents) {
        YFLog.d(TAG, "handleMediaShareEvents: Received " + msEvents.size() + " events");

        YFCore.getInstance().getHistoryManager();
        YFCore.getInstance().getConversationManager();

        // The adapter is locked as well as this method, so code that synchronizes on the same
        // adapter cannot interleave its own transaction with this one.
        YFDatabaseAdapter dbAdapter = YFDatabaseAdapter.getInstance(YFCore.getInstance().getApplicationContext());
        synchronized (dbAdapter) {
            dbAdapter.beginTransaction();
            try {
                processMediaShares(msEvents);
                dbAdapter.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dbAdapter.endTransaction();
            }
        }
    }

    /**
     * Runs in three phases: write history for every event, route each resulting share, then flush
     * all notifications queued during both phases. The flush happens inside the enclosing
     * transaction, before handleMediaShareEvents ends it.
     */
    protected synchronized void processMediaShares(List<YFMediaShareEvent> msEvents) {
        List<YFReceivedMediaShare> mediaShares = writeEventsToConversationHistory(msEvents);

        Iterator<YFReceivedMediaShare> iter = mediaShares.iterator();
        while (iter.hasNext()) {
            YFReceivedMediaShare mediaShare = iter.next();
            processMediaShare(mediaShare);
        }
        sendAppNotifications();
    }

    /**
     * Checks run in a fixed order: incoming delivery receipts are consumed first, then the share
     * is offered to its parent app, and only then is the routing setting consulted.
     */
    protected void processMediaShare(YFReceivedMediaShare mediaShare) {
        YFLog.d(TAG, "processing media share. [eventId:" + mediaShare.mRcvdMsEvent.getEventId() + " appId:" + mediaShare.getAppId() + " mime:" + mediaShare.getMimeType() + "]");

        // Check if it handled any delivery receipts since we don't need to process them further.
        if (YFReceiptHandler.getInstance().handledIncomingReceipt(mediaShare)) {
            return;
        }

        boolean bHandled = sendToParentApp(mediaShare);
        if(bHandled) {
            return;
        }

        // Because isMimetypeRoutingDisabled returns true, a share that is neither a receipt nor
        // accepted by a registered parent app is discarded here.
        if(isMimetypeRoutingDisabled()) {
            mediaShare.discard();
            YFLog.i(TAG, "isMimetypeRoutingDisabled() == true - returning");
            return;
        }

        YFLog.w(TAG, "media share received for wrong appId: " + mediaShare.getAppId());
    }

    /**
     * Checks if mimetype based routing is disabled.
     */
    private boolean isMimetypeRoutingDisabled() {
        // Mimetype routing is always disabled: every incoming media share goes to the parent app.
        return true;
    }

    /**
     * Returns true only when a parent app is registered. In that case the share is routed and the
     * handler's history entry is queued for the batch's notification flush.
     */
    protected boolean sendToParentApp(YFReceivedMediaShare mediaShare) {
        if (mediaShare.isParentAppRegistered()) {
            mediaShare.routeToParentApp();
            queueAppNotification(mediaShare.getHandler().getHistoryEntry());
            return true;
        }

        return false;
    }

    /**
     * Sorts out the received events and writes them to conversation history.
     * @param msEvents The received events
     * @return The media shares that need further processing
     */
    protected synchronized List<YFReceivedMediaShare> writeEventsToConversationHistory(List<YFMediaShareEvent> msEvents) {
        // Events are classified in order: outgoing copies of the user's own sends first, then
        // hidden request responses, and then everything else as an ordinary incoming share.
        // Outgoing events never go into the returned list; they only queue notifications.
        List<YFReceivedMediaShare> mediaShares = new ArrayList<YFReceivedMediaShare>(msEvents.size());

        Iterator<YFMediaShareEvent> iter = msEvents.iterator();
        while(iter.hasNext()) {
            YFMediaShareEvent msEvent = iter.next();
            if (isNetWorkSyncedOutGoingEvent(msEvent)) {
                YFLog.d(TAG, "found outgoing event in received events "
                        + msEvent.getEventId());
                // here we check if the outgoing media share can be handled
                // if yes we will add its entry to history and then notify to
                // client
                YFTransactionHistoryEntry entry = handleNetworkSyncedOutGoingEvent(msEvent);

                if (entry != null)
                    queueAppNotification(entry);
            } else if (isMediaShareRequestResponse(msEvent)) {
                YFLog.d(TAG, "Received Response for MediaShare Request");
                // A response produces no new history row. The entry returned is the original
                // request entry, updated with the response data, and it is wrapped for further
                // processing.
                YFTransactionHistoryEntry entry = handleRequestResponceEvent(msEvent);
                if (null != entry) {
                    YFReceivedMediaShare mediaShare = new YFReceivedMediaShare(entry);
                    mediaShares.add(mediaShare);
                } else {
                    YFLog.e(TAG, "Failed to parse received Respomce for MediaShare Request");
                }
            }
            else {
                YFReceivedMediaShare mediaShare = new YFReceivedMediaShare(msEvent);
                // The returned item ID selects the case. -1 means the event could not be read and
                // is dropped. 0 means no row was written. Any other value is a written row, and
                // the share is kept.
                long itemId = mediaShare.writeToConversationHistory();
                if (itemId == -1) {
                    YFLog.e(TAG, "Error reading the incoming mediashare. discard..");
                    continue;
                } else if (itemId == 0) {
                    // Starts as true, so if the mime lookup throws, the share is treated as one
                    // that should have had a row and is dropped in the branch below.
                    boolean bCanMakeDBEntry = true;
                    String mime = null;
                    // mediashare with ID 0 must mean its an instant type mime (audio, video, image). For such types,
                    // we dont make history entries into the DB.
                    // But if the mimtype is not of the above instant type, then it is a problem.
                    try {
                        mime = msEvent.getPayload().getMimeType();
                        // A mime that may not have a database entry, such as an instant audio,
                        // video or image type, explains the zero ID, so the share is kept.
                        bCanMakeDBEntry = YFMediaShareUtility.canMakeEntryInDatabase(mime);
                    } catch (Exception e) {
                        YFLog.e(TAG, "Exception is checking the DB entry for " + mime);
                        e.printStackTrace();
                    }
                    if(!bCanMakeDBEntry) {
                        // Instant type mime. So add it to the list, even though we
                        // did not make a database entry for it.
                        YFLog.d(TAG, "Mediashare mime type is: " + mime + " instant. Adding it to list.");
                        mediaShares.add(mediaShare);
                    } else {
                        YFLog.e(TAG, "Mediashare is with ID 0. Not adding it to list.");
                    }
                } else {
                    mediaShares.add(mediaShare);
                }
            }
        }

        return mediaShares;
    }

    /**
     * Returns true if the event was sent from the user's own primary address.
     *
     * @param event media share event
     * @return isNetWorkSyncedOutGoingEvent event
     */
    protected boolean isNetWorkSyncedOutGoingEvent(YFMediaShareEvent event) {
        // Compares the sender's full address with the account's primary address. A match means the
        // event is a network-synced copy of something this user sent.
        String senderAddress = event.getSender().getFullAddress();
        return YFUserAccountUtility.isPrimaryAddress(senderAddress);
    }

    /**
     * Returns true if event is coming from network and response to Request MS
     *
     * @param event media share event
     * @return is Response to ReqMS event
     */

    protected boolean isMediaShareRequestResponse(YFMediaShareEvent event) {

        // Each link is checked for null so that an event without a payload or mime type is simply
        // not a response. The comparison ignores case.
        if (null != event && null != event.getPayload() && null != event.getPayload().getMimeType()) {
            return event.getPayload().getMimeType().equalsIgnoreCase("application/yagatta-hidden-response");
        }

        return false;
    }
    /**
     * Creates History entry for the outgoing event. Returns null if the event is discarded.
     *
     * @param event media share event
     * @return Transaction history entry
     */
    protected YFTransactionHistoryEntry handleNetworkSyncedOutGoingEvent(YFMediaShareEvent event) {
        YFMediaSharePayload payload =  event.getPayload();
        int appId = payload.getAppId();
        // The event is discarded when the owning app's account is not set up, when its mime is a
        // receipt type, or when the payload has no data.
        if(!isApplicationRegistered(appId)) {
            YFLog.w(TAG, "Discarding network synced mediashare " + event.getEventId() + " since handling app is not installed");
            return null;
        }

        YFLog.d(TAG, "Handling network synced outgoing media share  " + event.getEventId());

        String payloadMimeType = payload.getMimeType();
        if(YFReceiptUtility.mimeIsForReceipt(payloadMimeType)) {
            YFLog.w(TAG, "Discarding network synced mediashare " + event.getEventId() + " since its a receipt: " + payloadMimeType);
            return null;
        }

        // check if it is an embedded payload or large
        boolean isEmbedded = YFMediaShareUtility.isMediaEmbedded(payloadMimeType);

        String payloadData = payload.getData();
        if (payloadData == null) {
            YFLog.e(TAG, "Discarding network synced media share " + event.getEventId() + " Invalid Alert Data - no data in payload");
            return null;
        }

        String metaData = payload.getMetaData();
        String historyEntryData = null;
        int dataSize ;
        String mimeType ;
        String largePayloadUrl = null;

        YPHistoryData.YPStatus status;
        if (isEmbedded) {
            historyEntryData = payloadData;
            dataSize = payloadData.length();
            mimeType = payloadMimeType;
            // Embedded content is complete on arrival, so it is marked successful. A large payload
            // is marked download pending until the download started at the end of this method
            // finishes.
            status = YPHistoryData.YPStatus.YP_SUCCESS;
        }
        else {
            largePayloadUrl = payloadData;
            dataSize = YFLargePayloadMimeType.getSize(payloadMimeType);
            mimeType = YFLargePayloadMimeType.getMimetype(payloadMimeType);
            status = YPHistoryData.YPStatus.YP_DOWNLOAD_PENDING;
        }
        YPTarget target = event.getTarget();
        YFAddressList addressList = new YFAddressList(target);
        // The call type is derived from the event's conference ID and then mapped to the history
        // sub type, which decides below whether group details are attached.
        QCICallType qciCallType = YFPttUtility.getCallTypeFromString(event.getConfId());
        YPHistoryData.YPSubType subType = YFPttUtility.getSubTypeFromQCICallType(qciCallType);

        // The event ID is used as the entry ID, and the timestamp is derived from it, so both stay
        // tied to the network event.
        YFTransactionHistoryEntry historyEntry =  new YFTransactionHistoryEntry(
                YPHistoryData.YPType.YP_DATA_SHARE, //Data share
                subType,
                event.getEventId(), // Entry ID
                YFUtility.convertEventIdToTimestamp(event.getEventId()), // Timestamp
                event.getConvId(), // Converstion ID
                status, // Data Status
                payload.getAppId(), //AppId
                mimeType, // Mime type
                dataSize, // Data Size
                historyEntryData, // Data
                metaData, // Meta Data
                event.getSender(), // From address
                null,
                null,
                0, // Sequence Id
                YPHistoryData.YPDirection.YP_DIRECTION_OUTGOING, // Direction
                0L, // DestinationId
                largePayloadUrl, //Large payload URL
                null // ProxiedByDeviceAddress
                );

        // Add the group info to this Entry
        if(subType == YPHistoryData.YPSubType.YP_PREDEFINED_TYPE || subType == YPHistoryData.YPSubType.YP_CHATROOM_TYPE) {
            // Group details are added only for predefined and chatroom sub types. An empty or null
            // PTT conference ID is not stored.
            YPAddress groupAddress = addressList.getGroupAddress();
            if (null != groupAddress) {
                historyEntry.setGroupInfo(groupAddress.getFullAddress());
            }
            String confId = addressList.getPttConfId();
            if(null != confId && !confId.equals("")) {
                historyEntry.setGroupConferenceId(confId);
            }
        }
        List<YPParcelableLong> historyDbIdList = new ArrayList<YPParcelableLong>();
        // Records the outgoing share against each address in the target's list, marked as already
        // delivered, since this is a synced copy of a completed send.
        YFMediaShareUtility.addOutgoingMediaShares(addressList, historyEntry, historyDbIdList, YPHistoryData.YPParticipationOrDeliveryStatus.YP_DELIVERED);

        if(!isEmbedded){
            // The download is started only after the entry has been built and recorded, so it has
            // an entry to update.
            YFExternalMediaHandler.processDownload(historyEntry);
        }
        return historyEntry;
    }

    /**
     * Updates the history entry of a Request MediaShare with its response. Returns null if the
     * event is discarded.
     *
     * @param event media share event
     * @return Transaction history entry
     */
    protected YFTransactionHistoryEntry handleRequestResponceEvent(YFMediaShareEvent event) {
        YFMediaSharePayload payload =  event.getPayload();
        int appId = payload.getAppId();
        if(!isApplicationRegistered(appId)) {
            YFLog.w(TAG, "Discarding network synced mediashare " + event.getEventId() + " since handling app is not installed");
            return null;
        }

        YFLog.d(TAG, "Handling request response media share " + event.getEventId());

        String payloadData = payload.getData();
        if (payloadData == null) {
            YFLog.e(TAG, "Discarding response media share " + event.getEventId() + " Invalid Data - no data in payload");
            return null;
        }
        // The payload holds the request's event ID and the new data, joined by the separator. For
        // example, "42&new_data_value=yes" gives event ID 42 and data "yes". Input such as
        // "42&new_data_value=" splits to one element and returns null. Text after a second
        // separator is ignored.
        String [] splitData = payloadData.split("&new_data_value=");

        if(splitData.length < 2) {
            return null;
        }
        String requestEventID  = splitData[0];
        // A non-numeric ID part makes Long.valueOf throw. That exception propagates out of the
        // batch, and handleMediaShareEvents catches it.
        Long eventID =  Long.valueOf(requestEventID);
        String newData = splitData[1];
        YFLog.e(TAG, "Request Event ID = " + requestEventID);
        YFLog.e(TAG, "Response new Data = "  + newData);

        YFTransactionHistoryManager transactionHistoryManager = YFCore.getInstance().getHistoryManager();
        // Overwrites the data of the original request entry, looked up by its event ID, and sets
        // the response mime type. The entry is then queried again so the caller gets the updated
        // version.
        transactionHistoryManager.updateResponseData(eventID, newData, "application/yagatta-request-response");

        return transactionHistoryManager.queryEventID(eventID);
    }

    /**
     * Notifications are only queued here. They are sent together by sendAppNotifications at the
     * end of processMediaShares.
     */
    protected synchronized void queueAppNotification(YFTransactionHistoryEntry historyEntry) {
        YFAppNotificationManager.getInstance().queueNotification(historyEntry);
    }

    protected synchronized void sendAppNotifications() {
        YFAppNotificationManager.getInstance().flushNotifications();
    }

    /**
     * An app counts as registered when its account has been set up, as reported by the app
     * ownership utility.
     */
    protected boolean isApplicationRegistered(int appId) {
        return YFAppOwnershipUtility.isAccountSetup(appId);
    }
}
