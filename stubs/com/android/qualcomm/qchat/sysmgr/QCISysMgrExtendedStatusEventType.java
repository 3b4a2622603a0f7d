// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

import com.android.qualcomm.qchat.common.QCIServiceStatusEnumType;
import com.android.qualcomm.qchat.common.QCIServiceType;

/** The service status: whether online, which services, why rejected, on which network. */
public class QCISysMgrExtendedStatusEventType {
    public QCIServiceStatusEnumType serviceStatus;
    public QCIServiceType availableServiceMask;
    public QCIServiceExRejectReason serviceRejectReason;
    /** True while the device is roaming. */
    public boolean mRoaming;
    public QCINetworkInformationType mNetworkInformation;
    public int nUserSpecProvDatasetVersion;
    public int nSystemSpecProvDatasetVersion;
    public int GroupListVersion;
}
