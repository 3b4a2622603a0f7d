// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** Call setup takes longer; mTimeNeededForCallSetup is the expected delay. */
public class QCICallSetupInProgressType {
    public long mSessionId;
    public long mTimeNeededForCallSetup;
}
