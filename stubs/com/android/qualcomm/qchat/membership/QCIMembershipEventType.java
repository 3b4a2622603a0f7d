// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** Payload of a membership event: the member that matches the event id is set. */
public class QCIMembershipEventType {

    /** The members of a group. */
    public static class GroupListEventType {
        public long mSessionId;
        public QCIRejectReasonType mRejectReason;
        public int mCount;
        public QCIGroupMemberType[] mMember;
        /** True when the group has more members than the list holds. */
        public boolean mTruncated;
    }

    public GroupListEventType groupListEventType;
    public QCIGroupNameEventType groupNameEventType;
}
