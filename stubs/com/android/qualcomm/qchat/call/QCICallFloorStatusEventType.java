// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.common.QCIAddressData;

/** The floor of a call changed; the talker is given when mIsTalkerInfoAvailable. */
public class QCICallFloorStatusEventType {
    public long mSessionId;
    public QCIFloorStatusEnumType mFloorStatus;
    public QCIFloorDeniedReasonType mDeniedReason;
    public QCIFloorRevokedReasonType mRevokedReason;
    public boolean mIsTalkerInfoAvailable;
    public QCIAddressData mTalkerAddress;
}
