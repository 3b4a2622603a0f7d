/*
 * Adds a conference ID to the API group record of members, full address and display name; the
 * constructor throws IllegalArgumentException for a null or empty ID, while setConferenceID stores
 * its argument without that check.
 */
package com.qualcomm.yagatta.core.icp;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.icp.YPGroupInfo;

import java.io.Serializable;
import java.util.List;

public class YFGroupInfo extends YPGroupInfo implements Serializable {

    private String confID;

    public YFGroupInfo(List<YPAddress> memberList, YPAddress fullAddress,
            String groupDisplayName, String conferenceID) {

        super(memberList, fullAddress, groupDisplayName);

        if (conferenceID == null || conferenceID.isEmpty())
            throw new IllegalArgumentException("invalid conference ID in group");

        confID = conferenceID;
    }

    public String getConferenceID() {
        return confID;
    }

    public void setConferenceID(String confID) {
        this.confID = confID;
    }

}
