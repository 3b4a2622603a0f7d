// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.diag;

/** Receives the log items that a streaming application's mask lets through. */
public interface QCIDiagLogListener {
    void handleEvent(int appId, long eventId, byte[] loggingMaskBitsBuffer);
}
