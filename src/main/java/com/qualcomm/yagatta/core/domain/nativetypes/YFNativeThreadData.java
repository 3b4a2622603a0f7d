/*
 * Summarises a conversation keyed by address: latest date, total and unread counts, change amounts
 * for those counts, and lists of the thread ids and peer ids merged into it. Only address, date
 * and the two counts take part in JSON output, equality and hashing; the diff fields and id lists
 * ride along without affecting them. Natural ordering is by date ascending, so sorting puts the
 * oldest summary first.
 */
package com.qualcomm.yagatta.core.domain.nativetypes;

import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YFNativeThreadData implements Comparable<YFNativeThreadData> {
    private static final String TAG = YFNativeThreadData.class.getSimpleName();
    
    private String address = null;
    private long date = 0;
    private int totalCount = 0;
    private int unreadCount = 0;
    /**
     * Change amounts are kept apart from the absolute counts; nothing in this class derives them,
     * so callers must set them.
     */
    private int unreadCountDiff = 0;
    private int totalCountDiff = 0;
    
    /**
     * Both lists start empty, and the getters return these same list objects, so a caller adding
     * to a returned list changes this summary.
     */
    private List<Long> threadIds = new ArrayList<Long>();
    private List<String> peerIds = new ArrayList<String>();

    // JSON keys used by toJSONObject
    public static final String JSON_KEY_ADDRESS = "address";
    public static final String JSON_KEY_DATE = "date";
    public static final String JSON_KEY_TOTAL_COUNT = "total_count";
    public static final String JSON_KEY_UNREAD_COUNT = "unread_count";
    

    public YFNativeThreadData() {
    }
    
    public YFNativeThreadData(String address, long date, int totalCount, int unreadCount) {
        this.address = address; this.date = date; this.totalCount = totalCount; this.unreadCount = unreadCount;
    }

    public YFNativeThreadData(String address, long date, int totalCount, int unreadCount, String singlePeerId) {
        this(address, date, totalCount, unreadCount);
        // A null peer id is dropped, leaving the list empty.
        if (null != singlePeerId) {
            peerIds.add(singlePeerId);
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getUnreadCountDiff() {
        return unreadCountDiff;
    }

    public void setUnreadCountDiff(int unreadCountDiff) {
        this.unreadCountDiff = unreadCountDiff;
    }

    public int getTotalCountDiff() {
        return totalCountDiff;
    }

    public void setTotalCountDiff(int totalCountDiff) {
        this.totalCountDiff = totalCountDiff;
    }
    
    public void addThreadId(long threadId) {
        this.threadIds.add(threadId);
    }
    
    public List<Long> getThreadIds() {
        return threadIds;
    }

    public void addPeerId(String peerId) {
        if (null != peerId) {
            peerIds.add(peerId);
        }
    }

    public void addPeerIds(List<String> peerIds) {
        // Unlike addPeerId, this appends without a null check, so any null elements in the
        // argument end up in the list.
        this.peerIds.addAll(peerIds);
    }

    public List<String> getPeerIds() {
        return peerIds;
    }

    @SuppressWarnings("nls")
    public JSONObject toJSONObject() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(JSON_KEY_ADDRESS, address);
            jsonObj.put(JSON_KEY_DATE, date);
            jsonObj.put(JSON_KEY_TOTAL_COUNT, totalCount);
            jsonObj.put(JSON_KEY_UNREAD_COUNT, unreadCount);
        } catch (JSONException e) {
            YFLog.w(TAG, "Caught JSONException e: " + e);
            e.printStackTrace();
        } 
        
        return jsonObj;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof YFNativeThreadData)) {
            return false;
        }        
        final YFNativeThreadData other = (YFNativeThreadData) obj;
        // A null address on this object makes the result false for every argument, since the
        // address check comes first.
        if (this.address != null && this.address.equals(other.getAddress()) && 
                this.date == other.getDate() && this.totalCount == other.getTotalCount() && this.unreadCount == other.getUnreadCount()) {
            return true;
        }
        return false;
    }    
    
    @Override
    public int hashCode() {
        int result = 41;
        result = 59 * result + unreadCount;
        result = 59 * result + totalCount;
        // The date is narrowed to its low 32 bits, and a null address adds nothing. Example:
        // unreadCount 2, totalCount 5, date 0 gives (2419+2)*59=142839, +5, *59 = 8427796 before
        // the address term.
        result = 59 * result + (int)date;
        if (this.address != null) {
            result = 59 * result + address.hashCode();
        }
        return result;
    }

    @Override
    public int compareTo(YFNativeThreadData another) {
        // Equal dates compare as 0 even when addresses or counts differ, so this ordering does not
        // agree with equals.
        long difference = getDate() - another.getDate();
        int returnValue;
        if (difference < 0)             
            returnValue = -1;
        else if (difference > 0) 
            returnValue = 1;
        else
            returnValue = 0;
        
        return returnValue;
    }
}
