// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

import com.android.qualcomm.qchat.common.QCIAddressData;

/** Another user sent this user its availability. */
public class QCIStatusQueryUpdateIndicationType {
    public long mSessionId;
    public QCIAddressData mOrigAddress;
    public long mRecieveTime;
    public long mState;
    public int mAliasIndexQueried;
}
