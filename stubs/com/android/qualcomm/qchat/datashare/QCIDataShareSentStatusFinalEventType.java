// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.datashare;

import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** Final delivery status of a sent message: per target user and per target group. */
public class QCIDataShareSentStatusFinalEventType {
    public long sessionID;
    public QCIDataShareEvent.HistoryId historyID;
    public QCIConfIdType confID;
    public QCIRejectReasonType rejectReason;
    public byte mRetentionPolicyType;
    public long mRetentionPolicyValue;
    public UserStatusList userStatusList;
    public GroupStatusList grpStatusList;

    /** Delivery status of each target user, in the order of the target addresses. */
    public static class UserStatusList {
        public UserStatus[] pList;
    }

    /** Delivery status of one user: 0 when delivered. */
    public static class UserStatus {
        public byte usrStatusType;
    }

    /** Delivery status of each target group. */
    public static class GroupStatusList {
        public GroupStatus[] grpRcvdStatusList;
    }

    /** Delivery status of one group: how many of its members received the message. */
    public static class GroupStatus {
        public int grpStatusType;
        public int numMemRcvd;
        public int numTotlaMemInGrp;
        public int percentage;
    }
}
