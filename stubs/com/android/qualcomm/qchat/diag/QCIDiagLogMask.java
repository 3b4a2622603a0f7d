// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.diag;

/** The log codes that an application streams, as ranges of bits. */
public class QCIDiagLogMask {
    public QCIDiagLogMaskRange[] maskRange;
}
