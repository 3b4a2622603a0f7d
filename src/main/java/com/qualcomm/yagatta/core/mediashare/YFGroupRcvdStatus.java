package com.qualcomm.yagatta.core.mediashare;

/**
 * Received status of one group target of a sent media share, as the engine reports it in the
 * final status: the group's status, how many members received it, of how many, and the share in
 * percent.
 */
public class YFGroupRcvdStatus {

    private int mGroupStatus;
    private int mNumMembersReceived;
    private int mNumMembersInGroup;
    private int mPercentage;

    public YFGroupRcvdStatus(int groupStatus, int numMembersReceived, int numMembersInGroup,
            int percentage) {
        mGroupStatus = groupStatus;
        mNumMembersReceived = numMembersReceived;
        mNumMembersInGroup = numMembersInGroup;
        mPercentage = percentage;
    }
}
