package com.qualcomm.yagatta.core.mediashare.receiver;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFTransactionHistoryEntry;
import com.qualcomm.yagatta.core.mediashare.YFMediaSharePayload;
import com.qualcomm.yagatta.core.mediashare.YFMediaShareUtility;
import com.qualcomm.yagatta.core.mediashare.event.YFMediaShareEvent;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * A received media share on its way to the application: the event as it came, and the handler
 * that stores it in history (embedded data, or an external payload to download).
 */
public class YFReceivedMediaShare {

    private static final String TAG = "YFReceivedMediaShare";

    /** The event as received */
    YFMediaShareEvent mRcvdMsEvent = null;

    private YFMediaHandler mHandler = null;

    /** History item of the media share; 0 while it has none */
    private long mItemId = 0;

    /** True when the media share is an existing history entry, already assigned to its app */
    private boolean mIsHistoryEntry = false;

    /**
     * A media share received from the engine or from the network history sync.
     */
    public YFReceivedMediaShare(YFMediaShareEvent event) {
        mRcvdMsEvent = event;
        if (YFMediaShareUtility.isMediaEmbedded(event.getPayload().getMimeType())) {
            mHandler = new YFEmbeddedMediaHandler(event);
        } else {
            mHandler = new YFExternalMediaHandler(event);
        }
    }

    /**
     * A history entry that a received media share has updated, such as a request that got its
     * response.
     */
    public YFReceivedMediaShare(YFTransactionHistoryEntry entry) {
        YPTTLInfo ttl;
        try {
            ttl = new YPTTLInfo(entry.getTtl());
        } catch (IllegalArgumentException e) {
            ttl = new YPTTLInfo();
        }
        YFMediaSharePayload payload = new YFMediaSharePayload(entry.getQChatConversationId(),
                entry.getData(), entry.getAppMetaData(), entry.getMimeType(),
                entry.getApplicationId(), ttl, null);
        YPAddress sender = new YPAddress(entry.getOrignatorAddress(),
                YPAddress.YPAddressType.YP_ADDR_TYPE_USER_ADDRESS);
        mRcvdMsEvent = new YFMediaShareEvent(entry.getEventId(), sender, null, payload,
                entry.getQChatConversationId(), entry.getGroupConferenceId());
        mHandler = new YFEmbeddedMediaHandler(mRcvdMsEvent);
        mHandler.setHistoryEntry(entry);
        mItemId = entry.getHistoryId();
        mIsHistoryEntry = true;
    }

    /**
     * Stores the media share in the conversation history.
     *
     * @return the history item id; 0 when the mime type is not stored, -1 when the media share
     *         could not be read
     */
    public long writeToConversationHistory() {
        mItemId = mHandler.saveMediaShareInHistory();
        return mItemId;
    }

    public YFMediaShareEvent getEvent() {
        return mRcvdMsEvent;
    }

    public YFMediaHandler getHandler() {
        return mHandler;
    }

    /**
     * The application id that the sender put in the payload.
     */
    public int getAppId() {
        return mRcvdMsEvent.getPayload().getAppId();
    }

    /**
     * The mime type of the content: for an external payload the one the descriptor names.
     */
    public String getMimeType() {
        YFTransactionHistoryEntry entry = mHandler.getHistoryEntry();
        if (entry != null) {
            return entry.getMimeType();
        }
        return mRcvdMsEvent.getPayload().getMimeType();
    }

    /**
     * @return true when the application the media share belongs to has its account set up here
     */
    public boolean isParentAppRegistered() {
        return YFAppOwnershipUtility.isAccountSetup(getAppId());
    }

    /**
     * Gives the media share to its application: the history item gets the application's id and
     * conversation, then the handler finishes (an external payload is downloaded if the
     * application's preferences say so).
     */
    public void routeToParentApp() {
        YFLog.d(TAG, "routing media share " + mRcvdMsEvent.getEventId() + " to app " + getAppId());
        if (!mIsHistoryEntry) {
            mHandler.assignAppIdAndConversationToMediaShare(getAppId(), mItemId > 0);
        }
        mHandler.postProcessMediaShare();
    }

    /**
     * Drops the media share: its history item, if it has one, is deleted.
     */
    public void discard() {
        YFLog.d(TAG, "discarding media share " + mRcvdMsEvent.getEventId());
        if (mItemId > 0) {
            YFCore.getInstance().getHistoryManager().deleteItem(mItemId);
            mItemId = 0;
        }
    }
}
