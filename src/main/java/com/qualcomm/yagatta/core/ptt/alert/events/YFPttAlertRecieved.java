package com.qualcomm.yagatta.core.ptt.alert.events;

import com.qualcomm.yagatta.api.common.YPAddress;

/**
 * This class contains data which needs to be stored in the local data store when 
 * ALERT is recieved
 * 
 */
public class YFPttAlertRecieved
{
   
    private YPAddress mAddress;
    private long mTime;
    private String mAlertText;
    private YPAddress mTargetAddress;
    
    //Status Code for Rejecting an Alert Request goes here 
    
    private int mRejectReason;
    private int alertIndex;
    /**
     * The order is sender, target, time, index, text, reason. The two addresses share a type, so
     * swapping them still compiles.
     */
    public YFPttAlertRecieved(YPAddress address, YPAddress targetAddress, long time,int alertIndex,  String alertText, int rejectReason)
    {
        super();
        this.mAddress = address;
        this.mTime = time;
        this.mAlertText = alertText;
        this.mTargetAddress = targetAddress;
        this.mRejectReason = rejectReason;
        this.alertIndex = alertIndex;
    }    
    
    public YPAddress getSender()
    {
        return mAddress;
    }
    
    public YPAddress getTarget()
    {
        return mTargetAddress;
    }

    public long getmTime()
    {
        return mTime;
    }

    public String getmAlertText()
    {
        return mAlertText;
    }

    public int getmRejectReason()
    {
        return mRejectReason;
    }

    public int getAlertIndex()
    {
        return alertIndex;
    }

    /**
     * The index is the only field that can change after construction, so a reader may see a
     * different value from the one passed in.
     */
    public void setAlertIndex( int alertIndex )
    {
        this.alertIndex = alertIndex;
    }

}
