// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.common.QCIConfIdType;

/** A call is connected; mConfId names its conference. */
public class QCICallConnectedEventType {
    public long mSessionId;
    public QCIConfIdType mConfId;
    public boolean mAddMemberDisable;
}
