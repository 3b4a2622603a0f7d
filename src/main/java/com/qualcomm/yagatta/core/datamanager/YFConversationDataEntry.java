/*
 * Holds one conversation's record: a sorted peer list with a parallel list of native contact ids,
 * the last push-to-talk (PTT) and PTX items with their ids, data, times, types and statuses,
 * message and unread counts, and group, QChat, application and original-number fields.
 * Constructors take the peers and sort them, so the same set of addresses in any order builds the
 * same stored peer string. getInsertContentValues writes every column for a new row, and
 * getUpdateContentValues writes only the fields that change as items arrive. The buildWhereClause
 * methods turn the same state into SQL selection strings that find an existing row by peer string,
 * original number or conference id.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentValues;
import android.text.format.Time;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData.YPConversationType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.core.utility.phonenumber.PhoneNumberUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YFConversationDataEntry {

    /**
     * Database row id, shown as _id by toString and set through setConversactionId; it is never
     * written into the ContentValues.
     */
    private long mConversationId;

    /**
     * Defaults to YP_UNKNOWN so a new entry has a type even if none is set; if set to null, the
     * conversation_type column is left out of the insert values.
     */
    private YPConversationType mConversationType = YPConversationType.YP_UNKNOWN;

    /**
     * Kept sorted by populatePeers; getPeerAddressList, and through it the where-builders, read
     * peers from this list in this order.
     */
    private List<YPAddress> mPeerList = new ArrayList<YPAddress>();
    /**
     * Holds one contact id string per peer in mPeerList, in the same sorted order, because both
     * are filled in a single pass in populatePeers.
     */
    private List<String> mPeerContactIdList = new ArrayList<String>();

    // Yagatta history item ID
    private String mLastPTTTransactionHistoryIdUri = null;
    private String mLastPTXTransactionHistoryIdUri = null;
    private String mLastPTXTransactionHistoryIdData = null;
    private String mLastPTTTransactionHistoryIdData = null;
    private String mLastPTXTransactionHistoryIdMime = null;
    /**
     * toString passes these to Time.set(long), so they are read as milliseconds since the epoch; 0
     * means no item has been recorded.
     */
    private long mLastPTTTransactionHistoryTimestamp = 0;
    private long mLastPTXTransactionHistoryTimestamp = 0;
    /**
     * The four count setters clamp negative input to 0, so these fields never hold a value below
     * zero.
     */
    private int mTotalPTTTransactionCount = 0;
    private int mTotalPTXTransactionCount = 0;
    private int mUnreadPTTTransactionCount = 0;
    private int mUnreadPTXTransactionCount = 0;

    // Group info
    private String mGroupInfo = "";

    // QChat conversation ID
    private byte[] mQChatConversationId = null;

    // PTT Conference ID
    private String mConferenceIdStr = null;

    // App ID
    private int mAppID = 0;

    // Original MSISDN number.
    // Format of this field: clean up non-digit phone number syntax
    private String mOriginalNumber = null;

    /**
     * Null is allowed through the setters; both ContentValues builders then omit the matching type
     * column instead of writing an ordinal.
     */
    private YPType mLastPTTType = YPType.YP_UNKNOWN;
    private YPType mLastPTXType = YPType.YP_UNKNOWN;

    private YPStatus mLastPTTStatus = YPStatus.YP_UNKNOWN;
    private YPStatus mLastPTXStatus = YPStatus.YP_UNKNOWN;

    /**
     * Leaves both peer lists empty and the app id at 0, so getPeerAddressList returns null and the
     * peer-based where-builders return an empty string.
     */
    public YFConversationDataEntry() {

    }

    public YFConversationDataEntry(List<YPAddress> peerList, int applicationID) {
        populatePeers(peerList);
        mAppID = applicationID;

    }

    public YFConversationDataEntry(List<YPAddress> peerList) {
        populatePeers(peerList);
    }

    /**
     * A null peerList leaves both lists empty. Sorting needs YPAddress to be Comparable, and ids
     * are added after the sort so that index i in both lists refers to the same peer. It appends,
     * so each constructor calls it once on empty lists.
     */
    private void populatePeers(List<YPAddress> peerList) {
        if (peerList != null) {
            mPeerList.addAll(peerList);
            Collections.sort(mPeerList);

            for (YPAddress addr : mPeerList) {
                // The contact id is stored as its decimal string so that it can be joined with
                // commas into the peer_ids column.
                long contactId = YFUtility.getNativeContactIdFromYagattaAddress(addr);
                mPeerContactIdList.add(Long.toString(contactId));
            }
        }
    }

    /**
     * Returns null rather than an empty list when there are no peers; the loop adds nothing in
     * that case. Callers such as the where-builders test for null before using the result.
     */
    public List<String> getPeerAddressList() {
        List<String> peerList = null;

        if (mPeerList != null && !(mPeerList.isEmpty())) {
            if (mPeerList.size() > 0) {
                peerList = new ArrayList<String>();
            }
        }

        for (YPAddress addr : mPeerList) {
            peerList.add(addr.getFullAddress());
        }

        return peerList;
    }

    private List<String> getPeerIDList() {
        return mPeerContactIdList;
    }

    /**
     * Builds the full row for a new conversation. Peer addresses and contact ids are each stored
     * as a single string joined with ",", taken from the sorted lists.
     */
    public ContentValues getInsertContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("peer_addresses",
                YFDataUtility.getDataStringForStrings(getPeerAddressList(), ","));

        contentValues.put("peer_ids", YFDataUtility.getDataStringForStrings(getPeerIDList(),
                ","));

        contentValues.put("last_ptt_item_id", mLastPTTTransactionHistoryIdUri);

        contentValues.put("last_ptx_item_id", mLastPTXTransactionHistoryIdUri);

        contentValues.put("last_ptx_transaction_data", mLastPTXTransactionHistoryIdData);

        contentValues.put("last_ptt_transaction_data", mLastPTTTransactionHistoryIdData);
        contentValues.put("last_ptx_mime_type", mLastPTXTransactionHistoryIdMime);

        contentValues
                .put("last_ptt_item_timestamp", mLastPTTTransactionHistoryTimestamp);

        contentValues
                .put("last_ptx_item_timestamp", mLastPTXTransactionHistoryTimestamp);

        // Enums are stored by ordinal, so the stored numbers depend on the declaration order of
        // YPType and YPStatus; reordering their constants changes the meaning of rows already
        // saved.
        if (mLastPTTType != null) {
            contentValues.put("last_ptt_transaction_type", mLastPTTType.ordinal());
        }

        if (mLastPTXType != null) {
            contentValues.put("last_ptx_transaction_type", mLastPTXType.ordinal());
        }

        if (mLastPTTStatus != null) {
            contentValues.put("last_ptt_transaction_status", mLastPTTStatus.ordinal());
        }

        if (mLastPTXStatus != null) {
            contentValues.put("last_ptx_transaction_status", mLastPTXStatus.ordinal());
        }

        contentValues.put("ptt_msg_count", mTotalPTTTransactionCount);
        contentValues.put("ptx_msg_count", mTotalPTXTransactionCount);
        contentValues.put("unread_ptt_count", mUnreadPTTTransactionCount);
        contentValues.put("unread_ptx_count", mUnreadPTXTransactionCount);
        contentValues.put("group_conf_id", mConferenceIdStr);
        // The QChat id goes in as a byte array, so the column holds raw bytes rather than text.
        contentValues.put("qchat_conv_id", mQChatConversationId);
        contentValues.put("application_id", mAppID);
        contentValues.put("original_number", mOriginalNumber);

        if (null != mConversationType) {
            contentValues.put("conversation_type", mConversationType.ordinal());
        }

        return contentValues;
    }

    /**
     * Writes only the last-item, count, type and status fields. The peer, contact-id,
     * group-conference, QChat, application, original-number and conversation-type columns keep
     * whatever the insert stored.
     */
    public ContentValues getUpdateContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("last_ptt_item_id", mLastPTTTransactionHistoryIdUri);

        contentValues.put("last_ptx_item_id", mLastPTXTransactionHistoryIdUri);

        contentValues.put("last_ptx_mime_type",
                mLastPTXTransactionHistoryIdMime);

        contentValues.put("last_ptx_transaction_data", mLastPTXTransactionHistoryIdData);

        contentValues.put("last_ptt_transaction_data", mLastPTTTransactionHistoryIdData);

        contentValues
                .put("last_ptt_item_timestamp", mLastPTTTransactionHistoryTimestamp);

        contentValues
                .put("last_ptx_item_timestamp", mLastPTXTransactionHistoryTimestamp);

        contentValues.put("ptt_msg_count", mTotalPTTTransactionCount);
        contentValues.put("ptx_msg_count", mTotalPTXTransactionCount);
        contentValues.put("unread_ptt_count", mUnreadPTTTransactionCount);
        contentValues.put("unread_ptx_count", mUnreadPTXTransactionCount);

        if (null != mLastPTTType) {
            contentValues.put("last_ptt_transaction_type",
                    mLastPTTType.ordinal());
        }

        if (null != mLastPTXType) {
            contentValues.put("last_ptx_transaction_type",
                    mLastPTXType.ordinal());
        }

        if (null != mLastPTTStatus) {
            contentValues.put("last_ptt_transaction_status",
                    mLastPTTStatus.ordinal());
        }

        if (null != mLastPTXStatus) {
            contentValues.put("last_ptx_transaction_status",
                    mLastPTXStatus.ordinal());
        }

        return contentValues;
    }

    @Override
    public String toString() {
        // Time.set(long) reads the stored timestamp as milliseconds; format with %b /%d /%y /%T
        // gives abbreviated month, day, two-digit year and hh:mm:ss, each separated by " /".
        Time lastPTTTime = new Time();
        lastPTTTime.set(mLastPTTTransactionHistoryTimestamp);

        Time lastPTXTime = new Time();
        lastPTXTime.set(mLastPTXTransactionHistoryTimestamp);

        String values = "";

        values += "_id" + "=" + mConversationId + "\n";

        // Each peer gets its own line using YPAddress.toString, while the contact ids are printed
        // as one List.toString, for example [12, 40].
        for (int i = 0; i < mPeerList.size(); i++) {
            values += "Peer Info" + mPeerList.get(i).toString() + "\n";
        }

        values += "peer_ids" + "=" + mPeerContactIdList + "\n";

        values += "last_ptt_item_id" + "=" + mLastPTTTransactionHistoryIdUri
                + "\n";
        values += "last_ptx_item_id" + "=" + mLastPTXTransactionHistoryIdUri
                + "\n";
        values += "last_ptx_mime_type" + "=" + mLastPTXTransactionHistoryIdMime
                + "\n";

        values += "last_ptx_transaction_data" + "=" + mLastPTXTransactionHistoryIdData
                + "\n";

        values += "last_ptt_transaction_data" + "=" + mLastPTTTransactionHistoryIdData
                + "\n";

        values += "last_ptt_item_timestamp" + "=" + lastPTTTime.format(" %b /%d /%y /%T")
                + "\n";
        values += "last_ptx_item_timestamp" + "=" + lastPTXTime.format(" %b /%d /%y /%T")
                + "\n";

        // The type, status and conversation-type lines call methods on these fields directly, so
        // they are only safe to print while those fields are non-null, as they are by default.
        values += "last_ptt_transaction_type" + "=" + mLastPTTType.toString() + "\n";
        values += "last_ptx_transaction_type" + "=" + mLastPTXType.toString() + "\n";

        values += "last_ptt_transaction_status" + "=" + mLastPTTStatus.toString() + "\n";
        values += "last_ptx_transaction_status" + "=" + mLastPTXStatus.toString() + "\n";

        values += "ptt_msg_count" + "="
                + Integer.toString(mTotalPTTTransactionCount) + "\n";
        values += "ptx_msg_count" + "="
                + Integer.toString(mTotalPTXTransactionCount) + "\n";
        values += "unread_ptt_count" + "="
                + Integer.toString(mUnreadPTTTransactionCount) + "\n";
        values += "unread_ptx_count" + "="
                + Integer.toString(mUnreadPTXTransactionCount) + "\n";

        String tempCId = "";

        if (mQChatConversationId == null) {
            tempCId = "";
        } else {
            // The bytes are decoded with the platform default charset for display only; a null id
            // prints as an empty value.
            tempCId = new String(mQChatConversationId);
        }

        values += "qchat_conv_id" + "=" + tempCId + "\n";

        values += "conversation_type" + "=" + mConversationType.name() + "\n";

        String tempConfId = "";

        // A null conference id is printed as an empty value rather than the word null.
        if (mConferenceIdStr == null) {
            tempConfId = "";
        } else {
            tempConfId = mConferenceIdStr;
        }

        values += "group_conf_id" + "=" + tempConfId + "\n";

        return values;
    }

    public long getAppConversationId() {
        return mConversationId;
    }

    public void setConversactionId(long conversationId) {
        mConversationId = conversationId;
    }

    public long getLastPTTTransactionTimeStamp() {
        return mLastPTTTransactionHistoryTimestamp;
    }

    public void setLastPTTTransactionTimeStamp(long timeStamp) {
        mLastPTTTransactionHistoryTimestamp = timeStamp;
    }

    public long getLastPTXTransactionTimeStamp() {
        return mLastPTXTransactionHistoryTimestamp;
    }

    public void setLastPTXTransactionTimeStamp(long timeStamp) {
        mLastPTXTransactionHistoryTimestamp = timeStamp;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through it by a caller also
     * change this entry.
     */
    public byte[] getMediaShareConversationId() {
        return mQChatConversationId;
    }

    public void setMediaShareConversationId(byte[] qchatConversationId) {
        mQChatConversationId = qchatConversationId;
    }

    public String getGroupConferenceId() {
        return mConferenceIdStr;
    }

    public void setGroupConferenceId(String confIdStr) {
        mConferenceIdStr = confIdStr;
    }

    /**
     * Returns the internal list, so changes a caller makes to it show up in this entry and in any
     * later where clause.
     */
    public List<YPAddress> getPeerInfoList() {
        return mPeerList;
    }

    /**
     * Replaces the list as given, without sorting it and without rebuilding mPeerContactIdList;
     * the caller is responsible for passing sorted peers and keeping the two lists aligned.
     */
    public void setPeerInfoList(List<YPAddress> peerInfoList) {
        mPeerList = peerInfoList;
    }

    public String getGroupInfo() {
        return mGroupInfo;
    }

    public void setGroupInfo(String mGroupInfo) {
        this.mGroupInfo = mGroupInfo;
    }

    public List<String> getPeerContactIdList() {
        return mPeerContactIdList;
    }

    /**
     * Replaces the id list directly; nothing checks that it matches mPeerList in length or order.
     */
    public void setPeerContactIdList(List<String> peerContactIdList) {
        this.mPeerContactIdList = peerContactIdList;
    }

    public String getLastPTTTransactionHistoryIdUri() {
        return mLastPTTTransactionHistoryIdUri;
    }

    public void setLastPTTTransactionHistoryIdUri(String lastPTTTransactionHistoryIdUri) {
        this.mLastPTTTransactionHistoryIdUri = lastPTTTransactionHistoryIdUri;
    }

    public String getLastPTXTransactionHistoryIdUri() {
        return mLastPTXTransactionHistoryIdUri;
    }

    public void setLastPTXTransactionHistoryIdUri(String lastPTXTransactionHistoryIdUri) {
        this.mLastPTXTransactionHistoryIdUri = lastPTXTransactionHistoryIdUri;
    }

    public String getLastPTXTransactionHistoryIdData() {
        return mLastPTXTransactionHistoryIdData;
    }

    public void setLastPTXTransactionHistoryIdData(String lastPTXTransactionHistoryIdData) {
        this.mLastPTXTransactionHistoryIdData = lastPTXTransactionHistoryIdData;
    }

    public String getLastPTXTransactionHistoryIdMime() {
        return mLastPTXTransactionHistoryIdMime;
    }

    public void setLastPTXTransactionHistoryIdMime(String lastPTXTransactionHistoryIdMime) {
        this.mLastPTXTransactionHistoryIdMime = lastPTXTransactionHistoryIdMime;
    }

    public String getLastPTTTransactionHistoryIdData() {
        return mLastPTTTransactionHistoryIdData;
    }

    public void setLastPTTTransactionHistoryIdData(String lastPTTTransactionHistoryIdData) {
        this.mLastPTTTransactionHistoryIdData = lastPTTTransactionHistoryIdData;
    }

    public int getTotalPTTTransactionCount() {
        return mTotalPTTTransactionCount;
    }

    /**
     * Example: passing -3 stores 0, while passing 5 stores 5.
     */
    public void setTotalPTTTransactionCount(int totalPTTTransactionCount) {
        // Sanity check: no negative number
        if (totalPTTTransactionCount < 0) {
            totalPTTTransactionCount = 0;
        }

        mTotalPTTTransactionCount = totalPTTTransactionCount;
    }

    public int getTotalPTXTransactionCount() {
        return mTotalPTXTransactionCount;
    }

    public void setTotalPTXTransactionCount(int totalPTXTransactionCount) {
        // Sanity check: no negative number
        if (totalPTXTransactionCount < 0) {
            totalPTXTransactionCount = 0;
        }

        mTotalPTXTransactionCount = totalPTXTransactionCount;
    }

    public int getUnreadPTTTransactionCount() {
        return mUnreadPTTTransactionCount;
    }

    public void setUnreadPTTTransactionCount(int unreadPTTTransactionCount) {
        // Sanity check: no negative number
        if (unreadPTTTransactionCount < 0) {
            unreadPTTTransactionCount = 0;
        }

        mUnreadPTTTransactionCount = unreadPTTTransactionCount;
    }

    public int getUnreadPTXTransactionCount() {
        return mUnreadPTXTransactionCount;
    }

    public void setUnreadPTXTransactionCount(int unreadPTXTransactionCount) {
        // Sanity check: no negative number
        if (unreadPTXTransactionCount < 0) {
            unreadPTXTransactionCount = 0;
        }

        mUnreadPTXTransactionCount = unreadPTXTransactionCount;
    }

    public String getOriginalNumber() {
        return mOriginalNumber;
    }

    public void setOriginalNumber(String originalNumber) {
        // Stored after YFUtility strips common phone-number punctuation, so getOriginalNumber and
        // the original-number where clauses see the cleaned form, not the raw input.
        mOriginalNumber = YFUtility.removeOnlyCommonNonDigitPhoneNumberSyntax(originalNumber);
    }

    /**
     * @return the mAppID
     */
    public int getAppID() {
        return mAppID;
    }

    /**
     * @param mAppID
     *            the mAppID to set
     */
    public void setAppID(int mAppID) {
        this.mAppID = mAppID;
    }

    public YPType getLastPTTTransactionType() {
        return mLastPTTType;
    }

    public void setLastPTTTransactionType(YPType lastPTTType) {
        this.mLastPTTType = lastPTTType;
    }

    public YPStatus getLastPTTTransactionStatus() {
        return mLastPTTStatus;
    }

    public void setLastPTTTransactionStatus(YPStatus lastPTTStatus) {
        this.mLastPTTStatus = lastPTTStatus;
    }

    public YPStatus getLastPTXTransactionStatus() {
        return mLastPTXStatus;
    }

    public void setLastPTXTransactionStatus(YPStatus lastPTXStatus) {
        this.mLastPTXStatus = lastPTXStatus;
    }

    public YPType getLastPTXTransactionType() {
        return mLastPTXType;
    }

    public void setLastPTXTransactionType(YPType lastPTXType) {
        this.mLastPTXType = lastPTXType;
    }

    public void setConversactionType(YPConversationType convType) {
        mConversationType = convType;
    }

    public YPConversationType getConversationType() {
        return mConversationType;
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escapeSqlQuotes(String value) {
        // For example, a'b becomes a''b. A null value stays null, and string concatenation then
        // puts the text null inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns an empty string when there are no peers, so a caller must check for that before
     * using the result as a selection. Otherwise it matches the exact comma-joined sorted peer
     * string together with the given application id and the ordinal of the given type, each
     * written as a quoted literal.
     */
    public String buildWhereClauseBasedOnPeerAddrs(int appID, YPConversationType convType) {
        String where = "";
        List<String> peerAddrList = getPeerAddressList();

        // The peer string is escaped because addresses come from outside, while the app id and
        // ordinal are numbers and cannot contain quotes.
        if (peerAddrList != null && !(peerAddrList.isEmpty())) {
            where = "peer_addresses" + "='"
                    + escapeSqlQuotes(YFDataUtility.getDataStringForStrings(peerAddrList, ",")) + "'" + " AND "
                    + "application_id" + "='" + appID + "'" + " AND "
                    + "conversation_type" + "='" + convType.ordinal() + "'";
        }

        return where;
    }

    /**
     * Picks exact or suffix matching on the stored original number, then adds filters. An appId of
     * -1 or lower adds no application_id condition, so rows from every application can match; the
     * conversation_type condition is always added.
     */
    public String buildWhereClauseBasedOnOriginalNumber(int appId, YPConversationType convType) {
        String where = "";

        // A likely short code must match exactly, since a suffix match on a few digits could hit
        // many unrelated numbers.
        if (PhoneNumberUtility.isLikelyShortCode(mOriginalNumber) == true) {
            where = buildWhereClauseBasedOnExactOriginalNumber();
        } else {
            where = buildWhereClauseBasedOnEndingWithOriginalNumber();
        }

        // Example: appId 0 adds the condition application_id='0', while appId -1 leaves the clause
        // with only the number and type conditions.
        if (appId > -1) {
            where = where + " AND " + "application_id" + "='" + appId + "'";
        }

        where = where + " AND "
                + "conversation_type" + "='" + convType.ordinal() + "'";

        return where;
    }

    /**
     * The pattern '%' followed by the number matches any stored number that ends with it, so a
     * stored value with an extra leading prefix still matches.
     */
    private String buildWhereClauseBasedOnEndingWithOriginalNumber() {
        String where = "original_number" + " LIKE '%" + escapeSqlQuotes(getOriginalNumber())
                + "'";

        return where;
    }

    /**
     * Used for short codes, where only the same stored string counts as a match.
     */
    private String buildWhereClauseBasedOnExactOriginalNumber() {
        String where = "original_number" + " = '" + escapeSqlQuotes(getOriginalNumber())
                + "'";

        return where;
    }

    /**
     * Selects by peer string and conversation type, with the same empty-string result as the other
     * peer-based builder when there are no peers. A non-null pttConfIdStr also requires
     * group_conf_id to equal it; a null one adds no condition on the conference id.
     */
    public String buildWhereClause(YPConversationType convType, String pttConfIdStr) {
        String where = "";
        List<String> peerAddrList = getPeerAddressList();

        if (peerAddrList != null && !(peerAddrList.isEmpty())) {
            // Null here means no conference filter, not a match on a null column; a SQL equality
            // test against NULL would match no rows anyway.
            if (pttConfIdStr == null) {
                where = "peer_addresses" + "='"
                        + escapeSqlQuotes(YFDataUtility.getDataStringForStrings(peerAddrList, ",")) + "'" + " AND "
                        + "conversation_type" + "='" + convType.ordinal() + "'";
            } else {
                where = "peer_addresses" + "='"
                        + escapeSqlQuotes(YFDataUtility.getDataStringForStrings(peerAddrList, ",")) + "'" + " AND "
                        + "conversation_type" + "='" + convType.ordinal() + "'"
                        + " AND " + "group_conf_id" + "='" + escapeSqlQuotes(pttConfIdStr) + "'";
            }
        }

        return where;
    }
}
