// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** An address: name and domain of a user or group. */
public class QCIAddressData {
    public QCIAddressType mAddressType;
    public String mName;
    public String mDomain;

    public QCIAddressData(QCIAddressType addressType, String name, String domain) {
        mAddressType = addressType;
        mName = name;
        mDomain = domain;
    }

    @Override
    public String toString() {
        return mDomain == null ? mName : mName + "@" + mDomain;
    }
}
