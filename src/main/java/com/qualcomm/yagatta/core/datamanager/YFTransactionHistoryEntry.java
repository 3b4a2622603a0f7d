/*
 * Models one row of a transaction history table as a mutable object and turns it into Android
 * ContentValues, keyed by column name, for a full insert or for small partial updates.
 * Constructors fill fields through the public setters, so the setters' guards apply there too:
 * many ignore null, and the timestamp setter ignores non-positive values. Peer information arrives
 * as a list of YFPeerStatusInfo, which is sorted by address and split into three parallel lists:
 * addresses, native contact ids as strings, and status ordinals. Enum fields are stored as
 * ordinals, so persisted values depend on each enum's declaration order.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentValues;
import android.text.format.Time;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPDirection;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPParticipationOrDeliveryStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPStatus;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPSubType;
import com.qualcomm.yagatta.api.contentprovider.YPHistoryData.YPType;
import com.qualcomm.yagatta.core.mediashare.receipt.YFReceiptUtility;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YFTransactionHistoryEntry
{

    // Stores the _id column value
    private long mItemId = 0;

    // Stores the app_conv_id column value
    private long mAppConversationId = 0;

    // Stores the group_conf_id column value
    private String mConferenceIdStr = null;

    // Stores the type column value
    private YPHistoryData.YPType mType;

    // Stores the sub_type column value
    private YPHistoryData.YPSubType mSubType;

    // Stores the event_id column value
    private long mEventId = 0;

    // Stores the timestamp column value
    private long mTimeStamp = 0;

    // QChat conversation id
    private byte[] mQChatConversationId = {0};

    // Stores the status column value
    private YPHistoryData.YPStatus mStatus = YPHistoryData.YPStatus.YP_UNKNOWN;

    // Stores the application_id column value
    private int mApplicationId = 0;

    // Stores the mime_type column value
    private String mMimeType = "";

    // Stores the data_size column value
    private int mDataSize = 0;

    // Stores the _data column value
    private String mData = "";

    // Stores the originator_address column value
    private String mOriginatorAddress = "";

    // Stores the originator_contact_id column value
    private long mOriginatorContactId = 0;

    // Stores the peer_list column value
    private List<String> mPeerList = null;

    // Stores the peer_contact_id_list column value (Not raw Yagatta address)
    private List<String> mPeerContactIdList = null;

    // Stores the participation_or_deliverystatus column value
    private List<Integer> mParticipDelStatusList = null;

    // Stores the app_metadata column value
    private String mAppMetaData = "";

    // Contact id
    private long mContactId = 0;

    // Stores the group_info column value
    private String mGroupInfo = "";

    // Stores the large_payload_url column value
    private String mLargePayloadUrl = "";

    // Stores the duration column value
    private int mDuration = 0;

    // Stores the direction column value
    private YPDirection mDirection = YPHistoryData.YPDirection.YP_UNKNOWN;

    // Stores the ttl column value
    private String mTtl = "";

    // Raw participation or delivery status
    private String rawParticipationOrDeliveryStatus = "";

    // Stores the read_receipt_status column value
    private int readReceiptStatus = 0;

    /**
     * Defaults to false and is written to the unseen column on insert.
     */
    private boolean mUnseen;

    public YFTransactionHistoryEntry()
    {

    }

    /**
     * Passes null for both the peer list and the large payload URL. The peer lists therefore stay
     * null, and setLargePayloadUrl stores null, replacing the empty-string default.
     */
    public YFTransactionHistoryEntry(YPType type, YPSubType subType, long eventId,
            long timestamp, byte[] yfQChatConvId, YPStatus statusValue,
            int applicationId, String mimeType, int dataSize, String data,
            String metadata, YPAddress originatorAddress, String groupInfo,
            int totalDuration, YPDirection direction, long appConvId, String ttl)
    {
        this(type, subType, eventId, timestamp, yfQChatConvId, statusValue,
                applicationId, mimeType, dataSize, data, metadata,
                originatorAddress, null, groupInfo, totalDuration, direction,
                appConvId, null, ttl);
    }

    /**
     * The history id, contact id, conference id, read receipt status and unseen flag are not set
     * here and keep their defaults until their own setters are called.
     */
    public YFTransactionHistoryEntry(YPType type, YPSubType subType, long eventId,
            long timestamp, byte[] yfQChatConvId, YPStatus statusValue,
            int applicationId, String mimeType, int dataSize, String data,
            String metadata, YPAddress originatorAddress,
            List<YFPeerStatusInfo> peerStatusInfoList, String groupInfo,
            int totalDuration, YPDirection direction, long appConvId,
            String largePayloadUrl,String ttl)
    {
        // Each setter's guard applies, so a null mime type, data, metadata or ttl, or a zero
        // timestamp, leaves the field's default in place.
        setAppConversationId(appConvId);
        setType(type);
        setSubType(subType);
        setEventId(eventId);
        setTimeStamp(timestamp);
        setQChatConversationId(yfQChatConvId);
        setStatus(statusValue);
        setApplicationId(applicationId);
        setMimeType(mimeType);
        setDataSize(dataSize);
        setData(data);
        setMetaData(metadata);
        setOriginator(originatorAddress);
        setPeerStatusInfo(peerStatusInfoList);
        setGroupInfo(groupInfo);
        setDuration(totalDuration);
        setDirection(direction);
        setLargePayloadUrl(largePayloadUrl);
        setTtl(ttl);
    }

    /**
     * Index i of each of the three lists refers to the same peer, because all three are filled in
     * one pass. Example: peers b (status ordinal 2) and a (ordinal 0) give addresses [a, b],
     * contact ids [id(a), id(b)] and statuses [0, 2]. Any earlier lists, including one set by
     * setPeerList, are replaced.
     */
    private void sortAndStorePeerInfo(List<YFPeerStatusInfo> peerStatusInfoList)
    {

        // Sorts the caller's list in place, so the caller sees the new order. Each entry needs a
        // non-null address, since compareTo and getFullAddress both dereference it.
        Collections.sort(peerStatusInfoList);

        mPeerList = new ArrayList<String>();
        mPeerContactIdList = new ArrayList<String>();
        mParticipDelStatusList = new ArrayList<Integer>();

        for (YFPeerStatusInfo peerInfo : peerStatusInfoList)
        {
            mPeerList.add(peerInfo.getAddress().getFullAddress());
            // Goes through the overridable hook below rather than the utility directly. The id is
            // kept as a decimal string so it joins into the comma-separated text column like the
            // addresses.
            long contactId = getNativeContactIdFromYagattaAddress(peerInfo
                    .getAddress());
            mPeerContactIdList.add(Long.toString(contactId));

            if (mParticipDelStatusList != null)
            {
                // Stores the enum ordinal, so the saved number changes if the status enum is
                // reordered.
                mParticipDelStatusList.add(peerInfo
                        .getparticipationOrDeliveryStatus().ordinal());
            }
        }

    }

    /**
     * A null list leaves all three peer lists null.
     */
    public YFTransactionHistoryEntry(List<YFPeerStatusInfo> peerStatusInfoList)
    {
        if (peerStatusInfoList != null)
        {
            sortAndStorePeerInfo(peerStatusInfoList);
        }
    }

    /**
     * Every other field keeps its default, and type, sub type and direction handling in the
     * builders below depends on which of them stay null.
     */
    public YFTransactionHistoryEntry(YPStatus status)
    {
        mStatus = status;
    }

    /**
     * Returns ContentValues for inserting this history entry.
     */
    public ContentValues getInsertContentValues()
    {
        // Builds the full row. The type, sub type, status, direction and conference id columns are
        // left out when their fields are null, rather than stored as null. The _id value in
        // mItemId and the contact id in mContactId are never written.
        ContentValues values = new ContentValues();

        values.put("app_conv_id", mAppConversationId);
        if (null != mType)
        {
            values.put("type", mType.ordinal());
        }

        /*
         * Conference id
         */
        if (null != mConferenceIdStr)
        {
            values.put("group_conf_id", mConferenceIdStr);
        }

        if (null != mSubType)
        {
            values.put("sub_type", mSubType.ordinal());
        }
        values.put("event_id", mEventId);
        values.put("timestamp", mTimeStamp);

        if (null != mStatus)
        {
            values.put("status", mStatus.ordinal());
        }
        values.put("application_id", getApplicationId());
        values.put("mime_type", mMimeType);
        values.put("data_size", mDataSize);
        values.put("_data", getData());
        values.put("app_metadata", getAppMetaData());
        values.put("originator_address", mOriginatorAddress);
        values.put("originator_contact_id", mOriginatorContactId);
        // The three peer columns are built with a comma separator in sorted order, so the n-th
        // element of each column belongs to the same peer.
        values.put("peer_list",YFDataUtility.getDataStringForStrings(getPeerAddressList(), ","));

        values.put("peer_contact_id_list",YFDataUtility.getDataStringForStrings(getPeerIDList(), ","));

        values.put("participation_or_deliverystatus",
                YFDataUtility.getDataStringForInteger(getPeerStatusList(), ","));

        values.put("group_info", mGroupInfo);
        values.put("duration", mDuration);
        if (null != mDirection)
        {
            values.put("direction", mDirection.ordinal());
        }
        values.put("large_payload_url", mLargePayloadUrl);
        values.put("ttl", mTtl);
        values.put("read_receipt_status",readReceiptStatus);
        // Stored as a boolean value under the unseen key.
        values.put("unseen", mUnseen);

        return values;

    }

    /**
     * Partial update holding only the status column, rebuilt from the current status list in the
     * same comma-separated form used on insert.
     */
    public ContentValues getUpdateParticipationDeliveryStatusContentValues()
    {
        ContentValues values = new ContentValues();
        values.put("participation_or_deliverystatus",
                YFDataUtility.getDataStringForInteger(getPeerStatusList(), ","));
        return values;
    }

    /**
     * Partial update carrying only the application id and app conversation id.
     */
    public ContentValues getApplicationIdCv()
    {
        ContentValues values = new ContentValues();
        values.put("application_id", this.mApplicationId);
        values.put("app_conv_id", this.mAppConversationId);
        return values;
    }

    /**
     * Unlike the insert builder, this calls ordinal without a null check, so mStatus must be set
     * beforehand. The URL may be null when the short constructor was used.
     */
    public ContentValues getUrlAndStatus()
    {
        ContentValues values = new ContentValues();
        values.put("large_payload_url", mLargePayloadUrl);
        values.put("status", mStatus.ordinal());
        return values;
    }

    /**
     * Builds a debug dump with one key=value pair per line. Only peer addresses are listed;
     * contact ids and statuses are left out. Null type, sub type, status, direction and metadata
     * lines are skipped.
     */
    @Override
    @SuppressWarnings("deprecation")
    public String toString()
    {

        Time time = new Time();
        // Time.set(long) reads the value as milliseconds since the epoch, so mTimeStamp is
        // expected in milliseconds for the formatted output to make sense.
        time.set(mTimeStamp);

        String historyInfoStr = "";

        historyInfoStr += "_id=" + this.mItemId + "\n";
        historyInfoStr += "app_conv_id=" + this.mAppConversationId
                + "\n";

        if (null != mType)
        {
            historyInfoStr += "type=" + mType.toString() + "\n";
        }
        if (null != mSubType)
        {
            historyInfoStr += "sub_type=" + mSubType + "\n";
        }
        historyInfoStr += "event_id=" + mEventId + "\n";
        // The pattern prints abbreviated month, day, two-digit year and the time of day, separated
        // by slashes.
        historyInfoStr += "timestamp="
                + time.format(" %b /%d /%y /%T") + "\n";

        if (null != mStatus)
        {
            historyInfoStr += "status=" + mStatus.toString()
                    + "\n";
        }

        historyInfoStr += "application_id=" + mApplicationId
                + "\n";

        historyInfoStr += "mime_type=" + mMimeType + "\n";

        historyInfoStr += "data_size=" + mDataSize + "\n";

        historyInfoStr += "_data=" + mData + "\n";

        if (mAppMetaData != null)
        {
            historyInfoStr += "app_metadata=" + mAppMetaData
                    + "\n";
        }
        historyInfoStr += "originator_address="
                + mOriginatorAddress + "\n";
        historyInfoStr += "originator_contact_id=" + mOriginatorContactId
                + "\n";

        if (mPeerList != null)
        {
            for (int i = 0; i < mPeerList.size(); i++)
            {
                historyInfoStr += "Peer list=" + mPeerList.get(i).toString()
                        + "\n";
            }
        }

        historyInfoStr += "group_info=" + mGroupInfo + "\n";

        historyInfoStr += "duration=" + mDuration + "\n";

        if (null != mDirection)
        {
            historyInfoStr += "direction=" + mDirection.toString()
                    + "\n";
        }

        historyInfoStr += "large_payload_url=" + mLargePayloadUrl
                + "\n";
        historyInfoStr += "ttl=" + mTtl + "\n";
        // A null conference id is printed as the text "null" by string concatenation.
        historyInfoStr += "group_conf_id="
                + getGroupConferenceId() + "\n";

        historyInfoStr += "unseen=" + mUnseen + "\n";

        return historyInfoStr;
    }

    public long getHistoryId()
    {
        return mItemId;
    }

    public void setHistoryId(long itemId)
    {
        mItemId = itemId;
    }

    public YPType getType()
    {
        return mType;
    }

    public void setType(YPType messageType)
    {
        mType = messageType;
    }

    public YPSubType getSubType()
    {
        return mSubType;
    }

    public void setSubType(YPSubType subType)
    {
        mSubType = subType;
    }

    public long getEventId()
    {
        return mEventId;
    }

    public void setEventId(long yfmId)
    {
        mEventId = yfmId;
    }

    public long getTimeStamp()
    {
        return mTimeStamp;
    }

    /**
     * Zero and negative values are ignored and the previous value is kept. For example,
     * setTimeStamp(-1) on a fresh entry leaves the timestamp at 0.
     */
    public void setTimeStamp(long timestamp)
    {
        if (timestamp > 0)
        {
            mTimeStamp = timestamp;
        }
    }

    public byte[] getQChatConversationId()
    {
        return mQChatConversationId;
    }

    /**
     * A null argument keeps the current array. A non-null array is stored by reference, not
     * copied.
     */
    public void setQChatConversationId(byte[] yfQChatConvId)
    {
        if (yfQChatConvId != null)
        {
            mQChatConversationId = yfQChatConvId;
        }
    }

    public YPStatus getStatus()
    {
        return mStatus;
    }

    public void setStatus(YPStatus statusValue)
    {
        mStatus = statusValue;
    }

    public int getApplicationId()
    {
        return mApplicationId;
    }

    public void setApplicationId(int applicationId)
    {
        mApplicationId = applicationId;
    }

    public String getMimeType()
    {
        return mMimeType;
    }

    /**
     * Null is ignored, so the field keeps its empty-string default and insert writes an empty
     * string instead of null. The same applies to data, metadata, originator address and ttl.
     */
    public void setMimeType(String MimeType)
    {
        if (MimeType != null)
        {
            mMimeType = MimeType;
        }
    }

    public int getDataSize()
    {
        return mDataSize;
    }

    public void setDataSize(int dataSize)
    {
        mDataSize = dataSize;
    }

    public String getData()
    {
        return mData;
    }

    public String getAppMetaData()
    {
        return mAppMetaData;
    }

    public void setData(String Data)
    {

        if (Data != null)
        {
            mData = Data;
        }
    }

    public void setMetaData(String metadata)
    {
        if (metadata != null)
        {
            mAppMetaData = metadata;
        }
    }

    /**
     * The field is an int, so this value is boxed on the way out.
     */
    public Integer getDuration()
    {
        return mDuration;
    }

    /**
     * Passing null throws a NullPointerException when the value is unboxed into the int field.
     */
    public void setDuration(Integer duration)
    {
        mDuration = duration;
    }

    public YPDirection getDirection()
    {
        return mDirection;
    }

    public void setDirection(YPDirection direction)
    {
        mDirection = direction;
    }

    public void setPeerStatusInfo(List<YFPeerStatusInfo> peerStatusInfoList)
    {
        if (peerStatusInfoList != null)
        {
            sortAndStorePeerInfo(peerStatusInfoList);
        }
    }

    public long getAppConversationId()
    {
        return mAppConversationId;
    }

    public void setAppConversationId(long appconversationid)
    {
        mAppConversationId = appconversationid;
    }

    public String getGroupInfo()
    {
        return mGroupInfo;
    }

    /**
     * Unlike most string setters here, this accepts null. Insert then puts a null group_info
     * value.
     */
    public void setGroupInfo(String groupinfo)
    {
        mGroupInfo = groupinfo;
    }

    public List<String> getPeerAddressList()
    {
        return mPeerList;
    }

    /**
     * Parses a comma-separated string and replaces only the address list. The contact id and
     * status lists are left as they were.
     */
    public void setPeerList(String peerlist)
    {
        if (peerlist != null)
        {
            mPeerList = YFDataUtility.makeListfromDataString(peerlist, ",");
        }
    }

    public List<String> getPeerIDList()
    {
        return mPeerContactIdList;
    }

    public void setPeerIdList(String peeridlist)
    {
        if (peeridlist != null)
        {
            mPeerContactIdList = YFDataUtility.makeListfromDataString(
                    peeridlist, ",");
        }
    }

    /**
     * Returns the internal list itself, not a copy, so changes the caller makes show up in later
     * ContentValues.
     */
    public List<Integer> getPeerStatusList()
    {
        return mParticipDelStatusList;
    }

    public String getOrignatorAddress()
    {
        return mOriginatorAddress;
    }

    /**
     * Sets only the address text; the originator contact id is left untouched.
     */
    public void setOrignatorAddress(String orignatoraddress)
    {
        if (orignatoraddress != null)
        {
            mOriginatorAddress = orignatoraddress;
        }
    }

    /**
     * Sets both the address string and its native contact id from the same YPAddress. A null
     * argument leaves both unchanged.
     */
    public void setOriginator(YPAddress originatoraddress)
    {
        if (null != originatoraddress)
        {
            mOriginatorAddress = originatoraddress.getFullAddress();
            mOriginatorContactId = getNativeContactIdFromYagattaAddress(originatoraddress);
        }
    }

    public long getContactId()
    {
        return mContactId;
    }

    public void setContactId(long contactId)
    {
        mContactId = contactId;
    }

    public String getLargePayloadUrl()
    {
        return mLargePayloadUrl;
    }

    /**
     * Accepts null; insert then stores a null large_payload_url.
     */
    public void setLargePayloadUrl(String largePayloadUrl)
    {
        mLargePayloadUrl = largePayloadUrl;
    }

    public String getTtl()
    {
        return mTtl;
    }

    public void setTtl(String ttl)
    {
        if (ttl != null)
        {
            mTtl = ttl;
        }
    }

    /**
     * Pairs one peer's address with its participation or delivery status. Ordering by address is
     * what makes sortAndStorePeerInfo produce lists in address order.
     */
    public static class YFPeerStatusInfo implements Comparable<YFPeerStatusInfo>
    {

        private YPAddress mAddress;
        private YPParticipationOrDeliveryStatus mParticipationOrDeliverStatus;

        public YFPeerStatusInfo()
        {
        }

        public YFPeerStatusInfo(YPAddress addr,
                YPParticipationOrDeliveryStatus yfUndelivered)
        {
            mAddress = addr;
            mParticipationOrDeliverStatus = yfUndelivered;
        }

        public void setAddress(YPAddress addr)
        {
            mAddress = addr;
        }

        public void setParticipationOrDeliverStatus(
                YPParticipationOrDeliveryStatus partipationOrDeliverStatus)
        {
            mParticipationOrDeliverStatus = partipationOrDeliverStatus;
        }

        public YPAddress getAddress()
        {
            return mAddress;
        }

        public YPParticipationOrDeliveryStatus getparticipationOrDeliveryStatus()
        {
            return mParticipationOrDeliverStatus;
        }

        @Override
        public String toString()
        {
            // An incomplete entry prints as an empty string rather than showing a partial value.
            if (null == mAddress || null == mParticipationOrDeliverStatus)
            {
                return "";
            }
            return (mAddress.toString() + " " + mParticipationOrDeliverStatus
                    .toString());
        }

        @Override
        public int compareTo(YFPeerStatusInfo peerlist)
        {
            // Delegates to YPAddress ordering, which requires this entry's address to be non-null.
            // A null argument compares as equal and returns 0.
            if (peerlist != null)
            {
                return mAddress.compareTo(peerlist.mAddress);
            }
            else
            {
                return 0;
            }
        }
    }

    
    /**
     * Sets raw participation or delivery status of the peer to provide to outside world
     */
    protected void setRawParticipationOrDeliveryStatus(String percentStatusStr)
    {
        // A null argument keeps the previous value. The stored value is only exposed through the
        // getter and is never written by any of the ContentValues builders.
        if (percentStatusStr != null)
        {
            rawParticipationOrDeliveryStatus = percentStatusStr;
        }
        
    }
    
    public String getRawParticipationOrDeliveryStatus()
    {
        return rawParticipationOrDeliveryStatus;
    }

    
    /**
     * @return the read receipt status
     */
    public int getReadReceiptStatus()
    {
        return readReceiptStatus;
    }

    
    /**
     * @param readReceipt the read receipt status to set
     */
    public void setReadReceiptStatus(int readReceipt)
    {
        // The value is passed to YFReceiptUtility for validation before it is stored, and insert
        // writes it to the read_receipt_status column.
        YFReceiptUtility.validateReadReceiptStatus(readReceipt);
        this.readReceiptStatus = readReceipt;
    }

    
    /**
     * @return the group conference id
     */
    public String getGroupConferenceId()
    {
        return mConferenceIdStr;
    }

    
    /**
     * @param confIdStr the group conference id to set
     */
    public void setGroupConferenceId(String confIdStr)
    {
        // Null is allowed; insert then omits group_conf_id entirely.
        mConferenceIdStr = confIdStr;
    }

    public boolean getUnseen()
    {
        return mUnseen;
    }

    public void setUnseen(boolean unseen)
    {
        mUnseen = unseen;
    }
    
    /**
     * Both setOriginator and sortAndStorePeerInfo resolve contact ids through this protected
     * method, so a subclass can override the lookup. Because the constructors call it, an override
     * runs before the subclass's own field initializers.
     */
    protected long getNativeContactIdFromYagattaAddress(YPAddress address)
    {
        return YFUtility.getNativeContactIdFromYagattaAddress(address);
    }

}
