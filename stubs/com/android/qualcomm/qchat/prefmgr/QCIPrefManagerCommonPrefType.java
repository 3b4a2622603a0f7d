// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.prefmgr;

/** The engine's preferences. */
public enum QCIPrefManagerCommonPrefType {
    QCI_PREFMANAGER_SOFTWARE_CODEC_BITMASK,
    QCI_PREFMANAGER_DYNAMIC_WAKEUP_CYCLE,
    QCI_PREFMANAGER_MEMBER_DETAILS_STATUS,
    QCI_PREFMANAGER_PRESENCE_STATE
}
