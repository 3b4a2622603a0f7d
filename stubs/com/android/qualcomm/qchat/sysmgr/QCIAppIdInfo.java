// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** The application id that the engine registers the client under. */
public class QCIAppIdInfo {
    public int mAppId;

    public QCIAppIdInfo(int appId) {
        mAppId = appId;
    }
}
