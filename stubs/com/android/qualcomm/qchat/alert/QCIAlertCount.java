// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.alert;

/** Number of alerts in the engine's alert table. */
public class QCIAlertCount {
    public int mAlertCount;
}
