// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** Outcome of converting a call to a full-duplex (instant) call. */
public enum QCICallConversionStatusEnumType {
    QCI_FFD_ACCEPTED,
    QCI_FFD_REJECTED,
    QCI_FFD_TIMEOUT,
    QCI_FFD_UNKNOWN,
    QCI_FFD_FAILURE
}
