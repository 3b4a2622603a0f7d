// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.common.QCIAddressData;

/** Members and participants of a group call. */
public class QCICallGroupStatusEventType {
    public long mSessionId;
    public QCIAddressData mOriginatorAddress;
    public QCIAddressData mGroupAddress;
    public int mMemberCount;
    public int mParticipantCount;
    public boolean mMemberStatusInfoAvailable;
    public int mNumMemberStatusInfoRecords;
    public QCICallGroupMemberStatusInfo[] mMemberStatusInfo;
}
