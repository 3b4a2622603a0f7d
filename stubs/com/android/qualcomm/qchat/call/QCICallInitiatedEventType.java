// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.common.QCITargetListType;

/** An outgoing call has been set up towards its targets. */
public class QCICallInitiatedEventType {
    public long mSessionId;
    public QCICallType mCallType;
    public QCITargetListType mCallTargetAddressList;
}
