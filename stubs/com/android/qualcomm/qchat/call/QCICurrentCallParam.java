// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/** The setting of a running call that changeCurrentCallPref changes. */
public enum QCICurrentCallParam {
    QCI_CALL_PARAM_MEMBER_DETAIL,
    QCI_CALL_PARAM_TERMINATE
}
