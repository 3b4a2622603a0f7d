package com.qualcomm.yagatta.core.ptt.availabilty.events;

import com.qualcomm.yagatta.api.common.YPAddress;

/**
 * This class contains the data of an availability check received from another user
 */
public class YFPttAvailabilityNotificationIndication
{
    private YPAddress mAddress;
    private int mTargetAliasIndex;
    private long mRecieveTime;

    public YFPttAvailabilityNotificationIndication(YPAddress address, int targetAliasIndex,
            long recieveTime)
    {
        super();
        this.mAddress = address;
        this.mTargetAliasIndex = targetAliasIndex;
        this.mRecieveTime = recieveTime;
    }

    /**
     * Address of the user who checked this user's availability
     */
    public YPAddress getAddress()
    {
        return mAddress;
    }

    /**
     * Index of this user's alias that was checked
     */
    public int getTargetAliasIndex()
    {
        return mTargetAliasIndex;
    }

    public long getRecieveTime()
    {
        return mRecieveTime;
    }
}
