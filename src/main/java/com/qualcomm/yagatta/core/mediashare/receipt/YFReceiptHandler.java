package com.qualcomm.yagatta.core.mediashare.receipt;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFDataUtility;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryManager;
import com.qualcomm.yagatta.core.mediashare.receiver.YFReceivedMediaShare;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.notifier.OSALMediaShareEventNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class YFReceiptHandler HAndles all receipts (read and delivery) for transactions.
 */
public class YFReceiptHandler {

    private static YFReceiptHandler instance = null;
    private static final String TAG = "YFReceiptHandler";

    protected YFReceiptHandler() {

    }

    /**
     * Gets the single instance of YFReceiptHandler.
     * 
     * @return single instance of YFReceiptHandler
     */
    public static YFReceiptHandler getInstance() {
        // Creates a default instance only when none has been set, so an instance passed to
        // setInstance beforehand is kept and returned.
        if (null == instance) {
            setInstance(new YFReceiptHandler());
        }
        return instance;

    }

    /**
     * Sets the single instance of YFReceiptHandler.
     * 
     * @param instance
     *            the instance.
     */
    public static void setInstance(YFReceiptHandler instance) {
        // Replaces the shared instance for all later getInstance calls; passing null makes the
        // next getInstance create a fresh default.
        YFReceiptHandler.instance = instance;
    }

    /**
     * Handles incoming delivery and read receipts for mediashares.
     * 
     * @param mediaShare
     *            the received media share
     * @return true if the media share was a receipt and has been handled
     */
    public boolean handledIncomingReceipt(YFReceivedMediaShare mediaShare) {

        // A null media share or any other MIME type returns false, leaving the share to other
        // handling.
        if (receivedMediaShareIsDeliveryReceipt(mediaShare)) {
            handleIncomingDeliveryReceipt(mediaShare);
            return true;
        } else if (receivedMediaShareIsReadReceipt(mediaShare)) {
            handleIncomingReadReceipt(mediaShare);
            return true;
        }
        return false;
    }

    private boolean receivedMediaShareIsReadReceipt(YFReceivedMediaShare mediaShare) {
        return (mediaShare != null && YFReceiptUtility.mimeIsForReadReceipt(mediaShare.getMimeType()));
    }

    private boolean receivedMediaShareIsDeliveryReceipt(YFReceivedMediaShare mediaShare) {

        return (mediaShare != null && YFReceiptUtility.mimeIsForDeliveryReceipt(mediaShare.getMimeType()));
    }

    /**
     * Marks the original events as delivered and notifies the owning application of the updated items.
     * 
     * @param deliveryReceipt
     *            the delivery receipt media share
     */
    protected void handleIncomingDeliveryReceipt(YFReceivedMediaShare deliveryReceipt) {

        // The update returns null if it failed and an empty list if nothing matched; in both cases
        // no application is notified.
        ArrayList<YPParcelableLong> updatedItemIds = updateDeliveryStatusOfOriginalEventsAndDiscardReceipt(
                deliveryReceipt, YPHistoryData.YPParticipationOrDeliveryStatus.YP_DELIVERED);
        if (null != updatedItemIds && !updatedItemIds.isEmpty()) {
            notifyStatusToApplications(deliveryReceipt, updatedItemIds);
        }
    }

    /**
     * Marks the original events as read and notifies the owning application of the updated items.
     * 
     * @param readReceipt
     *            the read receipt media share
     */
    protected void handleIncomingReadReceipt(YFReceivedMediaShare readReceipt) {

        ArrayList<YPParcelableLong> updatedItemIds = updateDeliveryStatusOfOriginalEventsAndDiscardReceipt(readReceipt,
                YPHistoryData.YPParticipationOrDeliveryStatus.YP_READ);
        if (null != updatedItemIds && !updatedItemIds.isEmpty()) {
            notifyStatusToApplications(readReceipt, updatedItemIds);
        }
    }

    /**
     * Updates the database for delivered and read receipts.
     * 
     * @param deliveryReceipt
     *            the delivery receipt
     * @param status
     *            the status (delivered or read)
     * @return the ids of the updated items, or null on failure
     */
    private ArrayList<YPParcelableLong> updateDeliveryStatusOfOriginalEventsAndDiscardReceipt(
            YFReceivedMediaShare deliveryReceipt, YPHistoryData.YPParticipationOrDeliveryStatus status) {
        ArrayList<YPParcelableLong> updatedItemIds = null;
        YFLog.i(TAG, "updateDeliveryStatusOfOriginalEventsAndDiscardReceipt");
        // Any failure, such as a missing event, handler or sender, is caught here, so the receipt
        // is discarded only after the history update has succeeded.
        try {
            YPAddress sender = deliveryReceipt.getEvent().getSender();
            String[] originalEventIds = getOriginalEventIds(deliveryReceipt);
            List<String> metaDataList = getMetaDataList(deliveryReceipt);
            final YFTransactionHistoryManager hm = YFCore.getInstance().getHistoryManager();
            updatedItemIds = hm.updateDeliveryStatusOfOriginalEvents(status, sender, originalEventIds,
                    metaDataList);
            deliveryReceipt.discard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatedItemIds;
    }

    private List<String> getMetaDataList(YFReceivedMediaShare deliveryReceipt) {
        List<String> retArrayList = new ArrayList<String>();
        try {
            // Missing or unreadable meta data only yields an empty list, so the status update
            // still runs without it.
            String concatenatedMetaData = deliveryReceipt.getHandler().getEvent().getPayload().getMetaData();
            YFLog.i(TAG, "meta data is " + concatenatedMetaData);
            retArrayList = YFDataUtility.makeListfromDataString(concatenatedMetaData, Character.toString(','));
        } catch (Exception e) {
            YFLog.e(TAG, "Meta data not found " + e.getMessage());
        }

        return retArrayList;
    }

    private String[] getOriginalEventIds(YFReceivedMediaShare deliveryReceipt) {
        String concatenatedEventIds = deliveryReceipt.getHandler().getRawData();

        // Splits on ';', so "12;34" gives ["12", "34"]; String.split drops trailing empty pieces,
        // and an empty string gives one empty id.
        String[] eventIds = concatenatedEventIds.split(Character.toString(YFReceiptUtility.RECEIPT_EVENTID_DELIMITER));

        return eventIds;
    }

    /**
     * Notify status to applications.
     * 
     * @param deliveryReceipt
     * @param outItemIds
     */

    protected void notifyStatusToApplications(YFReceivedMediaShare deliveryReceipt, ArrayList<YPParcelableLong> outItemIds) {
        // Only the application owning the receipt's app id is told about the updated items.
        int targetAppId = deliveryReceipt.getAppId();
        String targetAppPkgName = YFAppOwnershipUtility.getPackageName(targetAppId);
        OSALMediaShareEventNotifier.notifyMediaShareStatus(targetAppPkgName, outItemIds);
    }
}
