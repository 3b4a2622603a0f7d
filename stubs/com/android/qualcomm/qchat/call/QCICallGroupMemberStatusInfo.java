// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.common.QCIAddressData;

/** One member's status in a group call. */
public class QCICallGroupMemberStatusInfo {
    public QCIAddressData mUserAddress;
    public QCICallUserStatusEnumType mCallParticipationStatus;
    public long mParticipationLeaveTime;
}
