// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** Whether the engine's service is reachable. */
public enum QCIServiceStatusEnumType {
    QCI_SERVICE_STATUS_OFFLINE,
    QCI_SERVICE_STATUS_ONLINE
}
