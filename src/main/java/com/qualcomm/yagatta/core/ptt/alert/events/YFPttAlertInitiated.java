package com.qualcomm.yagatta.core.ptt.alert.events;

import com.qualcomm.yagatta.api.common.YPAddress;

/**
 * This class contains data which needs to be stored in the local data store when the consumer inits an ALERT
 * 
 */
public class YFPttAlertInitiated
{
    private String  mAlertText;
    private int mAlertIndex;
    private long    mSessionId;
    private YPAddress  mAddress;


    
    
    
    
    
    /**
     * Every value is stored exactly as given. Nothing is checked, so a null text or address
     * reaches the data store unchanged.
     */
    public YFPttAlertInitiated(String alertText, int alertIndex, long sessionId, YPAddress address)
    {
        super();
        mAlertText = alertText;
        mAlertIndex = alertIndex;
        mSessionId = sessionId;
        mAddress = address;
    }

    public String getmAlertText()
    {
        return mAlertText;
    }

    

    public long getmSessionId()
    {
        return mSessionId;
    }

    public YPAddress getmAddress()
    {
        return mAddress;
    }

    public int getmAlertIndex()
    {
        return mAlertIndex;
    }
}
