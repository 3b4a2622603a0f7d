// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.prefmgr;

/** A preference value: the member that matches mPrefType is the one used. */
public class QCIPrefManagerCommonPrefData {
    public QCIPrefManagerCommonPrefType mPrefType;
    public int mSoftwareCodecBitMask;
    public int mDynamicWakeUpCycle;
    public boolean mEnableMemberDetailsStatus;
    /** Index of the user's presence state in the provisioned status list. */
    public int mStatusStateType;
}
