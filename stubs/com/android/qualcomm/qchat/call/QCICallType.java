// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

/**
 * Kind of a PTT call. getCallType() less one is what the top two bits of a conference id's first
 * byte carry.
 */
public enum QCICallType {
    QCI_CALL_TYPE_UNDEFINED(0),
    QCI_CALL_TYPE_DIRECT(1),
    QCI_CALL_TYPE_ADHOC(2),
    QCI_CALL_TYPE_PREDEFINED(3),
    QCI_CALL_TYPE_PRIVATE_CHATROOM(4);

    private final int mCallType;

    QCICallType(int callType) {
        mCallType = callType;
    }

    public int getCallType() {
        return mCallType;
    }
}
