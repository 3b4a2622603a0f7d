// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Events of the system manager. */
public enum QCISysMgrEventId {
    QCI_EVT_SYSMGR_START_STATUS,
    QCI_EVT_SYSMGR_SERVICE_STATUS
}
