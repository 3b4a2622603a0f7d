/*
 * Holds one discovery row's values and turns them into ContentValues for the database adapter. A
 * column is written only when its field is set: null marks an unset string and -1 an unset number,
 * so an entry can carry a partial row for an update.
 */
package com.qualcomm.yagatta.core.datamanager;

import android.content.ContentValues;

public class YFDiscoveryDataEntry {


    /**
     * The -1 and null starting values are the unset markers that getContentValues checks for.
     */
    private long mID = -1;
    private String mContact = null;
    private String mNormalizedNumber = null;
    private int mNativeContact = -1;
    private String mAddress = null;
    private long mTimestamp = -1;
    private String mAppId = null;


    public YFDiscoveryDataEntry(String originalContact, String normalizedNumber, int nativeContactID, String address, String appId, long timestamp) {

        mContact = originalContact;
        mNormalizedNumber = normalizedNumber;
        mNativeContact = nativeContactID;
        mAddress = address;
        mAppId = appId;
        mTimestamp = timestamp;

    }

    /**
     * Keys are the discovery table's column names. An entry with only appId set yields just the
     * appid pair, so an update leaves the row's other columns as they are. A native contact id or
     * timestamp of exactly -1 is never written.
     */
    public ContentValues getContentValues() {

        ContentValues contentValues = new ContentValues();
        if (mContact != null) {
            contentValues.put("contact_number", mContact);
        }

        if (mNormalizedNumber != null) {
            contentValues.put("normalized_number", mNormalizedNumber);
        }

        if (mNativeContact != -1) {
            contentValues.put("native_contact", mNativeContact);
        }

        if (mAddress != null)
            contentValues.put("address", mAddress);

        if (mTimestamp != -1) {
            contentValues.put("timestamp", mTimestamp);
        }

        if (mAppId != null) {
            contentValues.put("appid", mAppId);
        }

        return contentValues;
    }

    public long getID() {
        return mID;
    }

    public String getContact() {
        return mContact;
    }

    public int getNativeContact() {
        return mNativeContact;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAddress() {
        return mAddress;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getNormalizedNumber() {
        return mNormalizedNumber;
    }
}
