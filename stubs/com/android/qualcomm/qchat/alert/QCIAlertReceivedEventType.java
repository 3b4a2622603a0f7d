// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.alert;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;

/** An alert received (or missed) from originatorsAddress, sent to the alias at nAliasIndex. */
public class QCIAlertReceivedEventType {
    public long nSessionId;
    public QCIAddressData originatorsAddress;
    public short nAliasIndex;
    public long nAlertRecvdTime;
    public int nAlertIndex;
    public QCIRejectReasonType mRejectReason;
}
