// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

/** A query under way, and how long it is expected to take in milliseconds. */
public class QCIStatusQueryInProgressType {
    public long mSessionId;
    public long mTimeNeededForStatusQuery;
}
