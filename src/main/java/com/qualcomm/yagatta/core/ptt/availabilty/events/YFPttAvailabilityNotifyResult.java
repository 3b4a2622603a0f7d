package com.qualcomm.yagatta.core.ptt.availabilty.events;

/**
 * This class contains the result of an availability check of another user
 */
public class YFPttAvailabilityNotifyResult
{
    private long mSessionId;
    private long mStateofTarget;
    private byte mStatusInfoAvailable;
    private int mStatus;

    public YFPttAvailabilityNotifyResult(long sessionId, long stateofTarget,
            byte statusInfoAvailable, int status)
    {
        super();
        this.mSessionId = sessionId;
        this.mStateofTarget = stateofTarget;
        this.mStatusInfoAvailable = statusInfoAvailable;
        this.mStatus = status;
    }

    /**
     * Session id returned when the check was requested
     */
    public long getSessionId()
    {
        return mSessionId;
    }

    /**
     * Availability state of the checked user, an index into the status list
     */
    public long getStateofTarget()
    {
        return mStateofTarget;
    }

    /**
     * 1 when the state of the checked user is available
     */
    public byte getStatusInfoAvailable()
    {
        return mStatusInfoAvailable;
    }

    public int getStatus()
    {
        return mStatus;
    }
}
