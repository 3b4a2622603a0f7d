// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** The keys k3 and k4 that the engine holds. */
public class QCISHAQSKKeyType {
    public byte[] mK3;
    public byte[] mK4;
}
