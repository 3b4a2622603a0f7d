// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.alert;

import com.android.qualcomm.qchat.common.QCIAddressData;

/** An alert is being sent to targetAddress. */
public class QCIAlertInitiatedEventType {
    public long nSessionId;
    public QCIAddressData targetAddress;
    public int nAlertIndex;
}
