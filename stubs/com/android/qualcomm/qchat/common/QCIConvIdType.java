// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** A conversation id, kept as the bytes the application gave. */
public class QCIConvIdType {
    public byte[] mConvId;

    public QCIConvIdType(byte[] convId) {
        mConvId = convId;
    }
}
