package com.qualcomm.yagatta.core.ptt.availabilty.events;

/**
 * This class contains the result of an availability update sent by this user
 */
public class YFPttAvailabilityUpdateResult
{
    private int mStatus;

    public YFPttAvailabilityUpdateResult(int status)
    {
        super();
        this.mStatus = status;
    }

    public int getmStatus()
    {
        return mStatus;
    }
}
