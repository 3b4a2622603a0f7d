// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.common;

/** Result code of an engine request. */
public enum QCIErrorType {
    QCI_SUCCESS(0),
    QCI_FAILED(1),
    QCI_NO_MEMORY(2),
    QCI_INVALID_PARAM(3),
    QCI_ERROR_TOO_MANY_ENTRIES(4);

    private final int mErrCode;

    QCIErrorType(int errCode) {
        mErrCode = errCode;
    }

    public int getErrCode() {
        return mErrCode;
    }

    /** The type whose code is the given one; an unknown code is QCI_FAILED. */
    public static QCIErrorType toQCIErrorType(int errCode) {
        for (QCIErrorType type : values()) {
            if (type.mErrCode == errCode) {
                return type;
            }
        }
        return QCI_FAILED;
    }
}
