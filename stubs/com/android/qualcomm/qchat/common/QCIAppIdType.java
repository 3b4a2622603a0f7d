// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** An application id as the engine carries it: four bytes, most significant first. */
public class QCIAppIdType {
    public byte[] mAppId;

    public QCIAppIdType(int appId) {
        mAppId = new byte[] {(byte) (appId >>> 24), (byte) (appId >>> 16), (byte) (appId >>> 8), (byte) appId};
    }
}
