package com.qualcomm.yagatta.core.ptt.availabilty.events;

import com.qualcomm.yagatta.api.ptt.availability.YPAvailabilityInfo;

import java.util.ArrayList;

/**
 * This class contains the result of an availability query of users or groups
 */
public class YFPttAvailabilityQueryResult
{
    private ArrayList<YPAvailabilityInfo> mInfoTypeList;
    private long mSessionId;

    public YFPttAvailabilityQueryResult(ArrayList<YPAvailabilityInfo> infoTypeList, long sessionId)
    {
        super();
        this.mInfoTypeList = infoTypeList;
        this.mSessionId = sessionId;
    }

    /**
     * One entry per queried user or group, in the order of the query result
     */
    public ArrayList<YPAvailabilityInfo> getInfoTypeList()
    {
        return mInfoTypeList;
    }

    /**
     * Session id returned when the query was requested
     */
    public long getSessionId()
    {
        return mSessionId;
    }
}
