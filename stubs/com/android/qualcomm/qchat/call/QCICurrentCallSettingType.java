// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** New value of a running call's setting; the field read is the one that QCICurrentCallParam names. */
public class QCICurrentCallSettingType {
    public boolean mEnableMemberDetailsEvent;
    public QCICallTerminationOption mCallTerminateOption;
}
