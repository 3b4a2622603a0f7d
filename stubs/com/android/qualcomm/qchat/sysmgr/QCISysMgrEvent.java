// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Payload of a system manager event: the member that matches the event id is set. */
public class QCISysMgrEvent {
    public QCISysMgrStartStatusEventType startStatusEvent;
    public QCISysMgrExtendedStatusEventType serviceStatusEvent;
}
