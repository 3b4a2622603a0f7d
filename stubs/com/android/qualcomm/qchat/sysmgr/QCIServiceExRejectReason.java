// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Why the service was refused; INVALID when it was not. */
public enum QCIServiceExRejectReason {
    QCI_SERVICEEX_REJECT_INVALID
}
