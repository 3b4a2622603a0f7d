// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

/** Outcome of the engine's start. */
public class QCISysMgrStartStatusEventType {
    public QCIStartStatusCodeEnumType eStartStatus;

    public QCISysMgrStartStatusEventType(QCIStartStatusCodeEnumType startStatus) {
        eStartStatus = startStatus;
    }

    @Override
    public String toString() {
        return "QCISysMgrStartStatusEventType [eStartStatus=" + eStartStatus + "]";
    }
}
