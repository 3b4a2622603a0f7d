package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData.YPConversationType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPSubType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.datamanager.database.YFDatabaseAdapter;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.core.utility.YFUtility.TransactionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the conversations table (behind YFConversationContentProvider): one row per peer set,
 * application and conversation type, with the last PTT and PTX items and their counts.
 */
public class YFConversationManager {

    private static final String TAG = "YFConversationManager";

    private static final String TABLE_NAME = "conversations";

    private static YFConversationManager instance = null;

    private Context context;
    private YFDatabaseAdapter mDB;

    protected YFConversationManager(Context context) {
        this.context = context;
        this.mDB = YFDatabaseAdapter.getInstance(context);
    }

    public static synchronized YFConversationManager getInstance(Context context) {
        if (null == instance) {
            instance = new YFConversationManager(context);
        }
        return instance;
    }

    /**
     * @param projection columns to read, null for all
     * @return the conversation's entry in a one-element array, or null if it does not exist
     */
    public YFConversationDataEntry[] query(long appConversationId, String[] projection) {
        return query("_id=?", new String[] { Long.toString(appConversationId) }, projection);
    }

    public boolean isConversationPresent(long appConversationId) {
        return null != query(appConversationId, new String[] { "_id" });
    }

    public boolean doesConversationIdBelongToCallingApp(long appConversationId, long appId) {
        YFConversationDataEntry[] entries = query(appConversationId, new String[] { "application_id" });
        return (null != entries) && (entries[0].getAppID() == appId);
    }

    public YPConversationType getConversationType(long appConversationId) {
        YFConversationDataEntry[] entries = query(appConversationId, new String[] { "conversation_type" });
        return (null == entries) ? YPConversationType.YP_UNKNOWN : entries[0].getConversationType();
    }

    /**
     * @return the PTT conference id of the conversation, or null if it does not exist
     */
    public String queryPTTConfId(long appConversationId) {
        YFConversationDataEntry[] entries = query(appConversationId, new String[] { "group_conf_id" });
        return (null == entries) ? null : entries[0].getGroupConferenceId();
    }

    /**
     * The history item id that a conversation's last-item column holds (the id, or a URI ending
     * in it); 0 when there is none.
     */
    public long getLastItemIdFromLastHistoryIDURI(String lastHistoryIdUri) {
        if (null == lastHistoryIdUri) {
            return 0;
        }
        try {
            return Long.parseLong(Uri.parse(lastHistoryIdUri).getLastPathSegment());
        } catch (NumberFormatException e) {
            YFLog.e(TAG, "no item id in " + lastHistoryIdUri);
            return 0;
        }
    }

    /**
     * Stores a new conversation.
     *
     * @return the new conversation's id, or a value of 0 or less when it could not be stored
     */
    public long insert(YFConversationDataEntry conversation) {
        long convId = mDB.insertEntry(TABLE_NAME, conversation.getInsertContentValues());
        if (convId > 0) {
            notifyChange();
        }
        return convId;
    }

    /**
     * Adds a history entry to its conversation, creating the conversation if needed, and stores
     * the conversation id in the history entry and its row.
     *
     * @param isIncoming true if the entry was received, so that it counts as unread
     * @return 0 on success, 1001 otherwise
     */
    public int updateConversationEntry(YFTransactionHistoryEntry historyEntry, boolean isIncoming) {
        // The counts are read and updated under the database adapter's lock, the first lock that
        // the other database writers take.
        synchronized (mDB) {
            YPConversationType convType = YFUtility.getConversationTypeFromSubType(historyEntry.getSubType());
            List<YPAddress> peers = YFUtility.getYPAddressArrayFromYFPeerList(historyEntry.getPeerAddressList(), convType);
            YFConversationDataEntry conversation = new YFConversationDataEntry(peers, historyEntry.getApplicationId());
            conversation.setConversactionType(convType);
            conversation.setMediaShareConversationId(historyEntry.getQChatConversationId());
            conversation.setGroupConferenceId(historyEntry.getGroupConferenceId());

            long convId = historyEntry.getAppConversationId();
            YFConversationDataEntry[] existing = (convId > 0) ? query(convId, null) : null;
            if (null == existing) {
                String where = conversation.buildWhereClauseBasedOnPeerAddrs(historyEntry.getApplicationId(), convType);
                existing = where.isEmpty() ? null : query(where, null, null);
            }
            if (null == existing) {
                convId = insert(conversation);
                if (convId <= 0) {
                    YFLog.e(TAG, "conversation insert failed");
                    return 1001;
                }
                conversation.setConversactionId(convId);
            } else {
                conversation = existing[0];
                convId = conversation.getAppConversationId();
            }

            TransactionType transType = YFUtility.getTransactionTypeFromYPType(historyEntry.getType());
            boolean unread = isIncoming || (YPStatus.YP_MISSED == historyEntry.getStatus());
            int transactionCount;
            int unreadCount;
            if (TransactionType.TRANSACTIONTYPE_PTT == transType) {
                transactionCount = conversation.getTotalPTTTransactionCount() + 1;
                unreadCount = conversation.getUnreadPTTTransactionCount() + (unread ? 1 : 0);
            } else {
                transactionCount = conversation.getTotalPTXTransactionCount() + 1;
                unreadCount = conversation.getUnreadPTXTransactionCount() + (unread ? 1 : 0);
            }
            int ret = updateConversationWithHistoryEntry(conversation, historyEntry, transactionCount, unreadCount, transType);

            historyEntry.setAppConversationId(convId);
            ContentValues cv = new ContentValues();
            cv.put("app_conv_id", convId);
            YFTransactionHistoryManager.getInstance(context).update(historyEntry.getHistoryId(), cv);
            return ret;
        }
    }

    /**
     * Keeps the group's conference id and name on the conversation of a closed group entry.
     */
    public int updateConversationEntryForClosedGroup(YFTransactionHistoryEntry historyEntry) {
        YPSubType subType = historyEntry.getSubType();
        if (YPSubType.YP_PREDEFINED_TYPE != subType && YPSubType.YP_CHATROOM_TYPE != subType) {
            return 1005;
        }
        ContentValues cv = new ContentValues();
        cv.put("group_conf_id", historyEntry.getGroupConferenceId());
        return update(cv, "_id=?", new String[] { Long.toString(historyEntry.getAppConversationId()) }) > 0 ? 0 : 1001;
    }

    /**
     * Sets the last item of the transaction type (cleared when historyEntry is null) and its counts.
     *
     * @return 0 on success, 1001 otherwise
     */
    public int updateConversationWithHistoryEntry(YFConversationDataEntry conversation,
            YFTransactionHistoryEntry historyEntry, int transactionCount, int unreadCount, TransactionType transType) {
        String itemUri = (null == historyEntry) ? null : Long.toString(historyEntry.getHistoryId());
        String data = (null == historyEntry) ? null : historyEntry.getData();
        long timestamp = (null == historyEntry) ? 0 : historyEntry.getTimeStamp();
        YPType type = (null == historyEntry) ? YPType.YP_UNKNOWN : historyEntry.getType();
        YPStatus status = (null == historyEntry) ? YPStatus.YP_UNKNOWN : historyEntry.getStatus();
        if (TransactionType.TRANSACTIONTYPE_PTT == transType) {
            conversation.setLastPTTTransactionHistoryIdUri(itemUri);
            conversation.setLastPTTTransactionHistoryIdData(data);
            conversation.setLastPTTTransactionTimeStamp(timestamp);
            conversation.setLastPTTTransactionType(type);
            conversation.setLastPTTTransactionStatus(status);
            conversation.setTotalPTTTransactionCount(transactionCount);
            conversation.setUnreadPTTTransactionCount(unreadCount);
        } else {
            conversation.setLastPTXTransactionHistoryIdUri(itemUri);
            conversation.setLastPTXTransactionHistoryIdData(data);
            conversation.setLastPTXTransactionHistoryIdMime((null == historyEntry) ? null : historyEntry.getMimeType());
            conversation.setLastPTXTransactionTimeStamp(timestamp);
            conversation.setLastPTXTransactionType(type);
            conversation.setLastPTXTransactionStatus(status);
            conversation.setTotalPTXTransactionCount(transactionCount);
            conversation.setUnreadPTXTransactionCount(unreadCount);
        }
        int rows = update(conversation.getUpdateContentValues(), "_id=?",
                new String[] { Long.toString(conversation.getAppConversationId()) });
        return (rows > 0) ? 0 : 1001;
    }

    /**
     * Sets the counts of the transaction type only.
     */
    public int updateConversation(long appConversationId, int transactionCount, int unreadCount, TransactionType transType) {
        ContentValues cv = new ContentValues();
        if (TransactionType.TRANSACTIONTYPE_PTT == transType) {
            cv.put("ptt_msg_count", transactionCount);
            cv.put("unread_ptt_count", unreadCount);
        } else {
            cv.put("ptx_msg_count", transactionCount);
            cv.put("unread_ptx_count", unreadCount);
        }
        return update(cv, "_id=?", new String[] { Long.toString(appConversationId) }) > 0 ? 0 : 1001;
    }

    /**
     * Sets the given columns (Integer, Long or String values) of a conversation.
     *
     * @return 0 on success, 1001 otherwise
     */
    public int update(long appConversationId, HashMap<String, Object> updateKVDataList) {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Object> e : updateKVDataList.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Integer) {
                cv.put(e.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                cv.put(e.getKey(), (Long) value);
            } else if (null == value) {
                cv.putNull(e.getKey());
            } else {
                cv.put(e.getKey(), value.toString());
            }
        }
        return update(cv, "_id=?", new String[] { Long.toString(appConversationId) }) > 0 ? 0 : 1001;
    }

    /**
     * Applies the changed status or timestamp of a history item to its conversation when the
     * item is the conversation's last PTT or PTX item.
     */
    public void updateConversationEntryStatusByItemIDIfNeeded(String tag, long itemId, long appConversationId,
            HashMap<String, Object> updateItemsList) {
        if (updateItemsList.isEmpty()) {
            return;
        }
        YFConversationDataEntry[] entries = query(appConversationId, new String[] { "last_ptt_item_id", "last_ptx_item_id" });
        if (null == entries) {
            return;
        }
        String item = Long.toString(itemId);
        boolean lastPTT = item.equals(entries[0].getLastPTTTransactionHistoryIdUri());
        boolean lastPTX = item.equals(entries[0].getLastPTXTransactionHistoryIdUri());
        if (lastPTT || lastPTX) {
            YFLog.i(tag, "item " + itemId + " is the last item of conversation " + appConversationId);
            update(appConversationId, updateItemsList);
        }
    }

    /**
     * Counts a history item as unread (unseen true) or read again in its conversation.
     */
    public int updateConversationEntryUnreadCount(YFTransactionHistoryEntry historyEntry, boolean unseen) {
        YFConversationDataEntry[] entries = query(historyEntry.getAppConversationId(),
                new String[] { "unread_ptt_count", "unread_ptx_count" });
        if (null == entries) {
            return 1007;
        }
        int delta = unseen ? 1 : -1;
        ContentValues cv = new ContentValues();
        if (TransactionType.TRANSACTIONTYPE_PTT == YFUtility.getTransactionTypeFromYPType(historyEntry.getType())) {
            cv.put("unread_ptt_count", Math.max(0, entries[0].getUnreadPTTTransactionCount() + delta));
        } else {
            cv.put("unread_ptx_count", Math.max(0, entries[0].getUnreadPTXTransactionCount() + delta));
        }
        return update(cv, "_id=?", new String[] { Long.toString(historyEntry.getAppConversationId()) }) > 0 ? 0 : 1001;
    }

    public int resetAllUnreadCountsForApp(int appId) {
        ContentValues cv = new ContentValues();
        cv.put("unread_ptt_count", 0);
        cv.put("unread_ptx_count", 0);
        update(cv, "application_id=?", new String[] { Integer.toString(appId) });
        return 0;
    }

    /**
     * @return the number of conversations that no longer carry the conference id
     */
    public int removeThisConfIdFromAllConversations(String confId) {
        ContentValues cv = new ContentValues();
        cv.putNull("group_conf_id");
        return update(cv, "group_conf_id=?", new String[] { confId });
    }

    /**
     * @return the number of rows deleted
     */
    public int deleteConversation(long appConversationId) {
        int rows = mDB.removeEntry(TABLE_NAME, "_id=?", new String[] { Long.toString(appConversationId) });
        notifyChange();
        return rows;
    }

    /**
     * @return unread totals of the native (SMS/MMS) conversations by app package name
     */
    public Map<String, Integer> getUnreadCountTotals_Native() {
        Map<String, Integer> totals = new HashMap<String, Integer>();
        Cursor c = mDB.query(TABLE_NAME, new String[] { "application_id", "unread_ptt_count", "unread_ptx_count" },
                "original_number IS NOT NULL", null, null, null);
        if (null != c) {
            while (c.moveToNext()) {
                String packageName = YFAppOwnershipUtility.getPackageName(c.getInt(0));
                Integer total = totals.get(packageName);
                totals.put(packageName, ((null == total) ? 0 : total) + c.getInt(1) + c.getInt(2));
            }
            c.close();
        }
        return totals;
    }

    private int update(ContentValues cv, String where, String[] whereArgs) {
        int rows = mDB.updateEntry(TABLE_NAME, cv, where, whereArgs);
        if (rows > 0) {
            notifyChange();
        }
        return rows;
    }

    private void notifyChange() {
        Uri uri = YFContentProviderAuthorityManager.getInstance(context).getConversationContentURI();
        if (null != uri) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    private YFConversationDataEntry[] query(String where, String[] whereArgs, String[] projection) {
        Cursor c = mDB.query(TABLE_NAME, projection, where, whereArgs, null, null);
        if (null == c) {
            return null;
        }
        List<YFConversationDataEntry> entries = new ArrayList<YFConversationDataEntry>();
        while (c.moveToNext()) {
            entries.add(toEntry(c));
        }
        c.close();
        return entries.isEmpty() ? null : entries.toArray(new YFConversationDataEntry[entries.size()]);
    }

    private YFConversationDataEntry toEntry(Cursor c) {
        YFConversationDataEntry entry = new YFConversationDataEntry();
        int i;
        if ((i = c.getColumnIndex("_id")) >= 0) entry.setConversactionId(c.getLong(i));
        if ((i = c.getColumnIndex("conversation_type")) >= 0) entry.setConversactionType(YPConversationType.values()[c.getInt(i)]);
        if ((i = c.getColumnIndex("application_id")) >= 0) entry.setAppID(c.getInt(i));
        if ((i = c.getColumnIndex("original_number")) >= 0) entry.setOriginalNumber(c.getString(i));
        if ((i = c.getColumnIndex("last_ptt_item_id")) >= 0) entry.setLastPTTTransactionHistoryIdUri(c.getString(i));
        if ((i = c.getColumnIndex("last_ptx_item_id")) >= 0) entry.setLastPTXTransactionHistoryIdUri(c.getString(i));
        if ((i = c.getColumnIndex("last_ptt_transaction_data")) >= 0) entry.setLastPTTTransactionHistoryIdData(c.getString(i));
        if ((i = c.getColumnIndex("last_ptx_transaction_data")) >= 0) entry.setLastPTXTransactionHistoryIdData(c.getString(i));
        if ((i = c.getColumnIndex("last_ptx_mime_type")) >= 0) entry.setLastPTXTransactionHistoryIdMime(c.getString(i));
        if ((i = c.getColumnIndex("last_ptt_item_timestamp")) >= 0) entry.setLastPTTTransactionTimeStamp(c.getLong(i));
        if ((i = c.getColumnIndex("last_ptx_item_timestamp")) >= 0) entry.setLastPTXTransactionTimeStamp(c.getLong(i));
        if ((i = c.getColumnIndex("last_ptt_transaction_type")) >= 0) entry.setLastPTTTransactionType(YPType.values()[c.getInt(i)]);
        if ((i = c.getColumnIndex("last_ptx_transaction_type")) >= 0) entry.setLastPTXTransactionType(YPType.values()[c.getInt(i)]);
        if ((i = c.getColumnIndex("last_ptt_transaction_status")) >= 0) entry.setLastPTTTransactionStatus(YPStatus.values()[c.getInt(i)]);
        if ((i = c.getColumnIndex("last_ptx_transaction_status")) >= 0) entry.setLastPTXTransactionStatus(YPStatus.values()[c.getInt(i)]);
        if ((i = c.getColumnIndex("ptt_msg_count")) >= 0) entry.setTotalPTTTransactionCount(c.getInt(i));
        if ((i = c.getColumnIndex("ptx_msg_count")) >= 0) entry.setTotalPTXTransactionCount(c.getInt(i));
        if ((i = c.getColumnIndex("unread_ptt_count")) >= 0) entry.setUnreadPTTTransactionCount(c.getInt(i));
        if ((i = c.getColumnIndex("unread_ptx_count")) >= 0) entry.setUnreadPTXTransactionCount(c.getInt(i));
        if ((i = c.getColumnIndex("qchat_conv_id")) >= 0) entry.setMediaShareConversationId(c.getBlob(i));
        if ((i = c.getColumnIndex("group_conf_id")) >= 0) entry.setGroupConferenceId(c.getString(i));
        if ((i = c.getColumnIndex("peer_addresses")) >= 0) entry.setPeerInfoList(YFUtility.getYPAddressArrayFromYFPeerList(
                YFDataUtility.makeListfromDataString(c.getString(i), ","), entry.getConversationType()));
        return entry;
    }
}
