// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

import com.android.qualcomm.qchat.common.QCIAddressData;

/** A group member, and whether it takes part in the group's call. */
public class QCIGroupMemberType {
    public QCIAddressData mAddress;
    public boolean mParticipant;
}
