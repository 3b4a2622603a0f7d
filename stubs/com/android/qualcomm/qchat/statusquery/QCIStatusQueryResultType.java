// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

/** The answer to a presence query: one entry per target. */
public class QCIStatusQueryResultType {
    public long mSessionId;
    public int mResultCount;
    public QCIStatusQueryInfoType[] mInfoTypeList;
}
