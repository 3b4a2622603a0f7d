package com.qualcomm.yagatta.core.ptt.alert.events;

import com.qualcomm.yagatta.api.common.YPAddress;

/**
 * This class contains data which needs to be updated in the local data store when the ALERT 
 * Missed indication is recieved
 * 
 */
public class YFPttAlertMissed
{
   
    
    private YPAddress mAddress;
    private long mTime;
    private int mAlertIndex;
    private long mSessionId;

    /**
     * The argument order differs from YFPttAlertInitiated: the address comes first and the session
     * id last. No value is validated.
     */
    public YFPttAlertMissed( YPAddress address, long time, int alertIndex, long sessionId )
    {
        super();
       
        this.mAddress = address;
        this.mTime = time;
        this.mAlertIndex = alertIndex;
        this.mSessionId = sessionId;
    }
    
    public YPAddress getmAddress()
    {
        return mAddress;
    }
    public long getmTime()
    {
        return mTime;
    }

    public int getmAlertIndex()
    {
        return mAlertIndex;
    }

    public long getmSessionId()
    {
        return mSessionId;
    }
    
    
}
