package com.qualcomm.yagatta.core.ptt.availabilty.events;

import com.qualcomm.yagatta.api.common.YPAddress;

/**
 * This class contains the data of an availability update received from another user
 */
public class YFPttAvailabilityUpdateIndication
{
    private YPAddress mAddress;
    private int mTargetAliasIndex;
    private long mRecieveTime;
    private long mState;

    public YFPttAvailabilityUpdateIndication(YPAddress address, int targetAliasIndex,
            long recieveTime, long state)
    {
        super();
        this.mAddress = address;
        this.mTargetAliasIndex = targetAliasIndex;
        this.mRecieveTime = recieveTime;
        this.mState = state;
    }

    /**
     * Address of the user who sent the update
     */
    public YPAddress getAddress()
    {
        return mAddress;
    }

    /**
     * Index of this user's alias the update was sent to
     */
    public int getTargetAliasIndex()
    {
        return mTargetAliasIndex;
    }

    public long getRecieveTime()
    {
        return mRecieveTime;
    }

    /**
     * Availability state of the sender, an index into the status list
     */
    public long getState()
    {
        return mState;
    }
}
