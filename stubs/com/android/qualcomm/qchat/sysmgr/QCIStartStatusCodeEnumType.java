// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Start status codes of the engine. */
public enum QCIStartStatusCodeEnumType {
    QCI_START_STATUS_INIT_DONE
}
