// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.diag;

/** Bits for the log codes from offset on: bit i of the mask (low bit first) is code offset + i. */
public class QCIDiagLogMaskRange {
    public int offset;
    public byte[] mask;
}
