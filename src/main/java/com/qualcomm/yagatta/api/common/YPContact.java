package com.qualcomm.yagatta.api.common;

/**
 * A contact of a call: its id, its address and domain, and whether it is a group.
 */
public class YPContact implements Comparable<YPContact> {

    private String mContactId;
    private String mAddress;
    private String mDomain;
    private boolean mIsGroup;

    public YPContact(String contactId, String address, String domain, boolean isGroup) {
        mContactId = contactId;
        mAddress = address;
        mDomain = domain;
        mIsGroup = isGroup;
    }

    public String getContactId() {
        return mContactId;
    }

    public String getAddress() {
        return mAddress;
    }

    /** "address@domain", or the address alone when there is no domain. */
    public String getFullAddress() {
        if (mDomain == null || mDomain.length() == 0) {
            return mAddress;
        }
        return mAddress + "@" + mDomain;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public boolean getIsGroup() {
        return mIsGroup;
    }

    /** Orders by full address. */
    @Override
    public int compareTo(YPContact other) {
        return String.valueOf(getFullAddress()).compareTo(String.valueOf(other.getFullAddress()));
    }

    @Override
    public String toString() {
        return getFullAddress();
    }
}
