// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.datashare;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCITargetListType;

/** A message received from originatorsAddress. */
public class QCIDataShareReceivedEventType {
    public long sessionID;
    public QCIDataShareEvent.HistoryId historyID;
    public QCIAddressData originatorsAddress;
    public QCITargetListType targetList;
    public QCIConfIdType confID;
    public QCIDataSharePayload rcvdData;
}
