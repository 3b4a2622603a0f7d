package com.qualcomm.yagatta.core.ptt.alert.events;

/**
 * This class contains data which needs to be updated in the local data store when 
 * ALERT Status indication is recieved
 * 
 */
public class YFPttAlertSent
{
    private int mStatus;
    private long mSessionId;
    private int rejectReason;
    
   
    
    
    
    public YFPttAlertSent(int status, long sessionId, int rejectReason)
    {
        super();
        this.mStatus = status;
        this.mSessionId = sessionId;
        // Reject reason goes through its setter and stays mutable. Status and session id are fixed
        // once the object is built.
        setRejectReason( rejectReason );
    }
    
    public int getmStatus()
    {
        return mStatus;
    }
    public long getmSessionId()
    {
        return mSessionId;
    }

    public void setRejectReason( int rejectReason )
    {
        this.rejectReason = rejectReason;
    }

    public int getRejectReason()
    {
        return rejectReason;
    } 
    

}
