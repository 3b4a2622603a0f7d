// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** A counted list of conference ids. */
public class QCIConfIdListType {
    public short mConfIdCount;
    public QCIConfIdType[] mConfIdType;

    public QCIConfIdListType() {
    }

    public QCIConfIdListType(short count) {
        mConfIdCount = count;
        mConfIdType = new QCIConfIdType[count];
    }
}
