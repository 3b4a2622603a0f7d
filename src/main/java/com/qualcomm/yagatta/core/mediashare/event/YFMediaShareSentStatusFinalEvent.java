package com.qualcomm.yagatta.core.mediashare.event;

import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.mediashare.YFGroupRcvdStatus;

import java.util.List;

/**
 * Final delivery status of a sent media share: one status byte per target user (0 delivered), in
 * the order of the request's addresses, and the received status of each group.
 */
public class YFMediaShareSentStatusFinalEvent extends YFMediaShareEvent {

    private byte[] mConfId;
    private YPTTLInfo mTtl;
    private byte[] mUserStatus;
    private List<YFGroupRcvdStatus> mGroupStatus;
    private int mStatus;

    public YFMediaShareSentStatusFinalEvent(long sessionId, byte[] confId, long eventId,
            YPTTLInfo ttl, byte[] userStatus, List<YFGroupRcvdStatus> groupStatus, int status) {
        super(sessionId, eventId);
        mConfId = confId;
        mTtl = ttl;
        mUserStatus = userStatus;
        mGroupStatus = groupStatus;
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * @return the status byte of each target user, or null when the engine gave none
     */
    public byte[] getUesrStatus() {
        return mUserStatus;
    }
}
