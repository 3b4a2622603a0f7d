// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.common.QCIConfIdType;

/** A call has ended. */
public class QCICallEndedEventType {
    public long mSessionId;
    public QCICallType mCallType;
    public QCIConfIdType mConfId;
}
