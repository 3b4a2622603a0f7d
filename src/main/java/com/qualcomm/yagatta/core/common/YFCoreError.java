package com.qualcomm.yagatta.core.common;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.sysmgr.QCIServiceExRejectReason;
import com.qualcomm.yagatta.api.ptt.YPPttError;
import com.qualcomm.yagatta.api.service.YPServiceError;

/**
 * Maps the engine's error and reject reason types to the integer status codes of the API (the
 * YPError, YPPttError and YPServiceError values that the core hands to its callers).
 */
public class YFCoreError {

    private static final int SUCCESS = 0;
    private static final int FAILURE = 1001;
    private static final int NO_NETWORK = 1004;
    private static final int INVALID_PARAM = 1005;
    private static final int SERVICE_OFFLINE = 1012;
    private static final int SERVICE_BUSY = 1015;
    private static final int NO_RESOURCES = 1019;
    private static final int SERVICE_NOT_INITIALIZED = 1021;
    private static final int NO_MEMORY = 1049;

    /** getSendMediaErrorCategory: the send request succeeded. */
    private static final byte SEND_MEDIA_SUCCESS = 0;
    /** getSendMediaErrorCategory: the request itself failed; the next one may pass. */
    private static final byte SEND_MEDIA_REQUEST_ERROR = 1;
    /** getSendMediaErrorCategory: the service cannot send now. */
    private static final byte SEND_MEDIA_SERVICE_ERROR = 2;

    /**
     * Status code of an engine call result. A null result is a failure.
     */
    public static int QCIErrorTypeToInt(QCIErrorType err) {
        if (null == err) {
            return FAILURE;
        }
        switch (err) {
            case QCI_SUCCESS:
                return SUCCESS;
            case QCI_NO_MEMORY:
                return NO_MEMORY;
            case QCI_INVALID_PARAM:
                return INVALID_PARAM;
            case QCI_ERROR_TOO_MANY_ENTRIES:
                return YPPttError.MAX_ALLOWED_EXCEPTIONS_REACHED;
            case QCI_FAILED:
            default:
                return FAILURE;
        }
    }

    /**
     * Status code of the reason that the engine gives for a rejected, failed or missed request.
     * QCI_REJECT_NONE is success; a null or unknown reason is a failure.
     */
    public static int QCIRejectReasonTypeToInt(QCIRejectReasonType reason) {
        if (null == reason) {
            return FAILURE;
        }
        switch (reason) {
            case QCI_REJECT_NONE:
                return SUCCESS;
            default:
                return FAILURE;
        }
    }

    /**
     * YPServiceError code of the reason that the engine gives for taking the service offline.
     */
    public static int QCIServiceExRejectReasonTypeToInt(QCIServiceExRejectReason reason) {
        if (null == reason) {
            return YPServiceError.UNKNOWN_ERROR;
        }
        switch (reason) {
            case QCI_SERVICEEX_REJECT_INVALID:
            default:
                return YPServiceError.UNKNOWN_ERROR;
        }
    }

    /**
     * Category of the status that sending a media share returned: SEND_MEDIA_SUCCESS,
     * SEND_MEDIA_SERVICE_ERROR when the service cannot send at present (offline, not initialized,
     * busy, no network or resources), else SEND_MEDIA_REQUEST_ERROR.
     */
    public static byte getSendMediaErrorCategory(int err) {
        switch (err) {
            case SUCCESS:
                return SEND_MEDIA_SUCCESS;
            case NO_NETWORK:
            case SERVICE_OFFLINE:
            case SERVICE_BUSY:
            case NO_RESOURCES:
            case SERVICE_NOT_INITIALIZED:
            case NO_MEMORY:
                return SEND_MEDIA_SERVICE_ERROR;
            default:
                return SEND_MEDIA_REQUEST_ERROR;
        }
    }
}
