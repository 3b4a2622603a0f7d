// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.prov;

/** How much of the provisioning a provisioning run synchronises. */
public enum QCIProvResponseCodeType {
    QCI_PROV_RESPCODE_PARTIAL_SYNC,
    QCI_PROV_RESPCODE_COMPLETE_SYNC,
    QCI_PROV_RESPCODE_CLEAR_USER_INFO_SYNC
}
