// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;


import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressListType;
import com.android.qualcomm.qchat.common.QCIAddressType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdEnumType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdType;
import com.android.qualcomm.qchat.membership.QCIGroupMemberType;
import com.android.qualcomm.qchat.membership.QCIGroupNameEventType;
import com.android.qualcomm.qchat.membership.QCIMembership;
import com.android.qualcomm.qchat.membership.QCIMembershipEventId;
import com.android.qualcomm.qchat.membership.QCIMembershipEventListener;
import com.android.qualcomm.qchat.membership.QCIMembershipEventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in membership. A request gets a new session id and is answered on the engine's event
 * thread, without rejection: a call's members are its targets and invitees (QCICallInternal); a
 * predefined group's members and address are those that the engine is provisioned with.
 */
public class QCIMembershipInternal extends QCIMembership.Stub {

    /** A predefined group that the engine is provisioned with. */
    static final class Group {
        QCIAddressData mAddress;
        QCIConfIdType mConfId;
        List<QCIAddressData> mMembers = new ArrayList<QCIAddressData>();
    }

    private static final List<Group> sGroups = new CopyOnWriteArrayList<Group>();

    private QCIMembershipEventListener mListener;

    /**
     * Provisions the engine with a predefined group, as the PTT server knows it.
     *
     * @param conferenceId the group's conference id in hex; the engine's is its last six bytes
     */
    public static void provisionGroup(String address, String conferenceId, String... memberAddresses) {
        Group group = new Group();
        group.mAddress = QCICallInternal.address(QCIAddressType.QCI_ADDRTYPE_PREDEFINED_GROUP_ADDRESS, address);
        group.mConfId = new QCIConfIdType();
        int hexLength = 2 * QCIConfIdType.CONF_ID_LENGTH;
        group.mConfId.createConfIdFromString(conferenceId.substring(Math.max(0, conferenceId.length() - hexLength)));
        for (String member : memberAddresses) {
            group.mMembers.add(QCICallInternal.address(QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS, member));
        }
        sGroups.add(group);
    }

    /** The provisioned group of the first predefined group address of the targets, or null. */
    static Group groupOf(QCITargetListType targets) {
        for (int i = 0; targets.mAddressList != null && i < targets.mAddressList.mAddressCount; i++) {
            Group group = groupOf(targets.mAddressList.mAddresses[i]);
            if (group != null) {
                return group;
            }
        }
        return null;
    }

    static Group groupOf(QCIAddressData address) {
        for (Group group : sGroups) {
            if (address != null && group.mAddress.toString().equalsIgnoreCase(address.toString())) {
                return group;
            }
        }
        return null;
    }

    static Group groupOf(QCIConfIdType confId) {
        for (Group group : sGroups) {
            if (confId != null && group.mConfId.confIdtoString().equals(confId.confIdtoString())) {
                return group;
            }
        }
        return null;
    }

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
        List<QCIAddressData> members = members(group);
        event.groupListEventType.mMember = new QCIGroupMemberType[members.size()];
        for (int i = 0; i < members.size(); i++) {
            event.groupListEventType.mMember[i] = new QCIGroupMemberType();
            event.groupListEventType.mMember[i].mAddress = members.get(i);
            event.groupListEventType.mMember[i].mParticipant = group.mType == QCIAddressOrConfIdOrSessionIdEnumType.QCI_SESSIONID_TYPE;
        }
        event.groupListEventType.mCount = members.size();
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
        List<QCIAddressData> addresses = new ArrayList<QCIAddressData>();
        for (int i = 0; i < groups.mData.mConfIdList.mConfIdCount; i++) {
            Group group = groupOf(groups.mData.mConfIdList.mConfIdType[i]);
            if (group != null) {
                addresses.add(group.mAddress);
            }
        }
        event.groupNameEventType.mAddressList = new QCIAddressListType((short) addresses.size());
        addresses.toArray(event.groupNameEventType.mAddressList.mAddresses);
        post(QCIMembershipEventId.QCI_EVT_MEMBERSHIP_GROUPNAME, event);
        return QCIErrorType.QCI_SUCCESS;
    }

    /** The members of a call's session or conference id, or of a predefined group's address. */
    private static List<QCIAddressData> members(QCIAddressOrConfIdOrSessionIdType of) {
        List<QCIAddressData> members = null;
        Group group = null;
        switch (of.mType) {
            case QCI_SESSIONID_TYPE:
                members = QCICallInternal.members(of.mData.mSessionId);
                break;
            case QCI_CONFID_TYPE:
                group = groupOf(of.mData.mConfId);
                members = group == null ? QCICallInternal.members(of.mData.mConfId) : null;
                break;
            default:
                group = groupOf(of.mData.mAddress);
                break;
        }
        if (group != null) {
            return group.mMembers;
        }
        return members == null ? new ArrayList<QCIAddressData>() : members;
    }

    private void post(final QCIMembershipEventId eventId, final QCIMembershipEventType event) {
        final QCIMembershipEventListener listener = mListener;
        if (listener == null) {
            return;
        }
        EngineEventThread.deliver(Collections.singletonList(listener), eventId, l -> l.handleEvent(eventId, event));
    }
}
