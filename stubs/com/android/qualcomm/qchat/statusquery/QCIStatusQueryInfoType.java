// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.common.QCITargetTypeEnum;

/** The presence of one queried target. */
public class QCIStatusQueryInfoType {

    /** The target: an address or a conference id, as its type says. */
    public static class Target {
        public QCITargetTypeEnum mTargetAddressType;
        public QCIAddressData mAddressData;
        public QCIConfIdType mConfIdData;
    }

    public Target mTargetAddress = new Target();
    /** 1 when the presence state is known, else mRejectReason says why not. */
    public byte mPresenceInfoAvailable;
    public long mPresenceState;
    public QCIRejectReasonType mRejectReason;
}
