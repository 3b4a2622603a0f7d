// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** Whether a single target is an address or a conference id. */
public enum QCITargetTypeEnum {
    QCI_TARGET_TYPE_ADDRESS,
    QCI_TARGET_TYPE_CONFID
}
