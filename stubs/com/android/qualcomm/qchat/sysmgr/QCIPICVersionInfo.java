// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Build name and interface version of one side of the engine. */
public class QCIPICVersionInfo {
    public String sAppEBN;
    public int mMajorVersion;
    public int mMinorVersion;

    public QCIPICVersionInfo(String ebn, int majorVersion, int minorVersion) {
        sAppEBN = ebn;
        mMajorVersion = majorVersion;
        mMinorVersion = minorVersion;
    }
}
