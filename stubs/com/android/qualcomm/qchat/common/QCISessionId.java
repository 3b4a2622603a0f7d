// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** Session id that an engine request fills in. */
public class QCISessionId {
    private long mSessionId;

    public long getmSessionId() {
        return mSessionId;
    }

    public void setmSessionId(long sessionId) {
        mSessionId = sessionId;
    }
}
