package com.qualcomm.yagatta.core.common;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.contentprovider.YPConversationData.YPConversationType;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFConversationDataEntry;
import com.qualcomm.yagatta.core.icp.YFGroupInfo;
import com.qualcomm.yagatta.core.icp.YFICPGroupManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The addresses of a target as the core sends to them: the addresses given, or those of the
 * app conversation that the target names, with the conversation's type, its group address and
 * the group's PTT conference id. A target that names no address throws IllegalArgumentException.
 */
public class YFAddressList {
    private final ArrayList<YPAddress> mAddresses = new ArrayList<YPAddress>();
    private YPConversationType mConvType = YPConversationType.YP_UNKNOWN;
    private YPAddress mGroupAddress = null;
    private String mPttConfId = null;
    private boolean mIsConversation = false;
    private long mAppConversationId = 0;

    /**
     * Addresses of the target: its addresses, or those of the conversation whose id it holds.
     */
    public YFAddressList(YPTarget target) {
        if (null == target || null == target.getTargetType()) {
            throw new IllegalArgumentException("target is null");
        }
        if (target.getTargetType() == YPTarget.YPTargetType.CONVERSATIONID) {
            initFromConversation(target.getConversationId());
        } else {
            initFromAddresses(target.getAddresses());
        }
    }

    private void initFromAddresses(List<YPAddress> addresses) {
        if (null == addresses || addresses.isEmpty()) {
            throw new IllegalArgumentException("target has no address");
        }
        for (YPAddress address : addresses) {
            if (null == address || null == address.userName || address.userName.length() == 0) {
                throw new IllegalArgumentException("target has an empty address");
            }
            mAddresses.add(address);
        }
        YPAddress.YPAddressType type = determineType();
        if (mAddresses.size() == 1 && type == YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS) {
            mConvType = YPConversationType.YP_YAGATTA_PREDEFINED;
            setGroup(mAddresses.get(0));
        } else if (mAddresses.size() == 1 && type == YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS) {
            mConvType = YPConversationType.YP_YAGATTA_CHAT_ROOM;
            setGroup(mAddresses.get(0));
        } else if (mAddresses.size() == 1) {
            mConvType = YPConversationType.YP_YAGATTA_DIRECT;
        } else {
            mConvType = YPConversationType.YP_YAGATTA_ADHOC;
        }
    }

    /** Keeps the group address and looks up its conference id among the provisioned groups. */
    private void setGroup(YPAddress groupAddress) {
        mGroupAddress = groupAddress;
        Map<String, YFGroupInfo> groups = YFICPGroupManager.getCurrentGroupMembershipProvItems_Static();
        if (null == groups) {
            return;
        }
        for (YFGroupInfo group : groups.values()) {
            if (null != group && groupAddress.equals(group.getGroupAddress())) {
                mPttConfId = group.getConferenceID();
                return;
            }
        }
    }

    private void initFromConversation(long conversationId) {
        YFConversationDataEntry[] entries =
                YFCore.getInstance().getConversationManager().query(conversationId, null);
        if (null == entries || entries.length == 0) {
            throw new IllegalArgumentException("no conversation " + conversationId);
        }
        YFConversationDataEntry entry = entries[0];
        List<YPAddress> peers = entry.getPeerInfoList();
        if (null == peers || peers.isEmpty()) {
            throw new IllegalArgumentException("conversation " + conversationId + " has no peer");
        }
        mAddresses.addAll(peers);
        mIsConversation = true;
        mAppConversationId = conversationId;
        mConvType = (null == entry.getConversationType()) ? YPConversationType.YP_UNKNOWN
                : entry.getConversationType();
        mPttConfId = entry.getGroupConferenceId();
        if (null != entry.getGroupInfo()) {
            YPAddress.YPAddressType groupType = (mConvType == YPConversationType.YP_YAGATTA_CHAT_ROOM)
                    ? YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS
                    : YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS;
            mGroupAddress = new YPAddress(entry.getGroupInfo(), groupType);
        }
    }

    /** Copy of the addresses. */
    public ArrayList<YPAddress> cloneAddresses() {
        return new ArrayList<YPAddress>(mAddresses);
    }

    public int size() {
        return mAddresses.size();
    }

    /** Whether the target named an app conversation. */
    public boolean isConversation() {
        return mIsConversation;
    }

    /** The app conversation id of a conversation target; 0 otherwise. */
    public long getAppConversationId() {
        return mAppConversationId;
    }

    public YPConversationType getConvType() {
        return mConvType;
    }

    /** The group address of a predefined group or chat room; null otherwise. */
    public YPAddress getGroupAddress() {
        return mGroupAddress;
    }

    /** The PTT conference id of the group; null when not known. */
    public String getPttConfId() {
        return mPttConfId;
    }

    /**
     * The type that all the addresses share; YP_ADDR_TYPE_UNKNOWN when they differ.
     */
    public YPAddress.YPAddressType determineType() {
        YPAddress.YPAddressType type = null;
        for (YPAddress address : mAddresses) {
            if (null == type) {
                type = address.getAddressType();
            } else if (type != address.getAddressType()) {
                return YPAddress.YPAddressType.YP_ADDR_TYPE_UNKNOWN;
            }
        }
        return (null == type) ? YPAddress.YPAddressType.YP_ADDR_TYPE_UNKNOWN : type;
    }
}
