// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

import com.android.qualcomm.qchat.common.QCIAddressData;

/** Another user checked this user's availability. */
public class QCIStatusQueryNotifyIndicationType {
    public long mSessionId;
    public QCIAddressData mOrigAddress;
    public long mRecieveTime;
    public int mAliasIndexQueried;
}
