// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** A counted list of addresses. */
public class QCIAddressListType {
    public short mAddressCount;
    public QCIAddressData[] mAddresses;

    public QCIAddressListType() {
    }

    public QCIAddressListType(short count) {
        mAddressCount = count;
        mAddresses = new QCIAddressData[count];
    }
}
