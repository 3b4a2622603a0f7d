// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** Inviting members takes longer; mTimeNeededForCallSetup is the expected delay. */
public class QCICallMembersInviteInProgressType {
    public long mSessionId;
    public long mTimeNeededForCallSetup;
}
