// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;


import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdType;
import com.android.qualcomm.qchat.membership.QCIGroupMemberType;
import com.android.qualcomm.qchat.membership.QCIGroupNameEventType;
import com.android.qualcomm.qchat.membership.QCIMembership;
import com.android.qualcomm.qchat.membership.QCIMembershipEventId;
import com.android.qualcomm.qchat.membership.QCIMembershipEventListener;
import com.android.qualcomm.qchat.membership.QCIMembershipEventType;

import java.util.Collections;

/**
 * Stand-in membership. Group membership is kept by the PTT server, which the stand-in has not: a
 * request gets a new session id and is answered on the engine's event thread, without rejection,
 * with the members and group addresses that the stand-in knows, which are none.
 */
public class QCIMembershipInternal extends QCIMembership.Stub {

    private QCIMembershipEventListener mListener;

    @Override
    public QCIErrorType init(QCIMembershipEventListener listener) {
        mListener = listener;
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType getListOfMembers(QCIAddressOrConfIdOrSessionIdType group, QCISessionId outSessionId) {
        if (group == null || group.mType == null || group.mData == null || outSessionId == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        long sessionId = QCICallInternal.nextSessionId();
        outSessionId.setmSessionId(sessionId);
        QCIMembershipEventType event = new QCIMembershipEventType();
        event.groupListEventType = new QCIMembershipEventType.GroupListEventType();
        event.groupListEventType.mSessionId = sessionId;
        event.groupListEventType.mRejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
        event.groupListEventType.mMember = new QCIGroupMemberType[0];
        event.groupListEventType.mCount = 0;
        post(QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPMEMBERLIST, event);
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType getGroupIdentity(QCIAddressListOrConfIdListType groups, QCISessionId outSessionId) {
        if (groups == null || groups.mData == null || groups.mData.mConfIdList == null || outSessionId == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        long sessionId = QCICallInternal.nextSessionId();
        outSessionId.setmSessionId(sessionId);
        QCIMembershipEventType event = new QCIMembershipEventType();
        event.groupNameEventType = new QCIGroupNameEventType();
        event.groupNameEventType.mSessionId = sessionId;
        event.groupNameEventType.mRejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
        event.groupNameEventType.mAddressList = new QCIAddressListType((short) 0);
        post(QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPNAME, event);
        return QCIErrorType.QCI_SUCCESS;
    }

    private void post(final QCIMembershipEventId eventId, final QCIMembershipEventType event) {
        final QCIMembershipEventListener listener = mListener;
        if (listener == null) {
            return;
        }
        EngineEventThread.deliver(Collections.singletonList(listener), eventId, l -> l.handleEvent(eventId, event));
    }
}
