// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Receives the system manager's events. */
public interface QCISysMgrEventIListener {
    void handleEvent(QCISysMgrEventId eventId, QCISysMgrEvent event);
}
