// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Versions of the engine's application side and of its modem (QPE) side. */
public class QCIVersionInfoType {
    public QCIPICVersionInfo mAppVersion;
    public QCIPICVersionInfo mQPEVersion;
}
