// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** The services that the engine offers or is asked for. */
public enum QCIServiceType {
    QCI_SERVICE_MASK_NONE,
    QCI_SERVICE_MASK_PTT_AND_PTX
}
