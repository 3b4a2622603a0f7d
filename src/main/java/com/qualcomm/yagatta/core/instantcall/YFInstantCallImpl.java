package com.qualcomm.yagatta.core.instantcall;

import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.instantcall.IYPInstantCall;
import com.qualcomm.yagatta.api.service.YPServiceError;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

/**
 * Binder-facing instant call API. Each method returns 0 when the request was passed to the
 * engine, otherwise an error code; the call's progress reaches the application as
 * YPInstantCallIntent.INSTANT_CALL_INTENT intents with the YPInstantCallEvent events.
 */
public class YFInstantCallImpl extends IYPInstantCall.Stub {
    private static final String TAG = "YFInstantCallImpl";

    private YFCallManager mCallManager = null;

    public YFInstantCallImpl() {
        mCallManager = YFCore.getInstance().getCallManager();
    }

    /**
     * Starts an instant call to a single user
     *
     * @param target the called user
     * @param callId set to the call id that the events of the call carry
     */
    @Override
    public int startCall(YPTarget target, YPParcelableLong callId) throws RemoteException {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] startCall");
        int status = 1001;
        try {
            checkInterfaceStatus();
            if (target == null || callId == null) {
                throw new YFException(1005, "target or call id is null");
            }
            YFAddressList addressList = null;
            try {
                addressList = YFUtility.getYFAddressList(target, false);
            } catch (IllegalArgumentException e) {
                throw new YFException(1008, "invalid target");
            }
            // An instant call is a direct call to one user.
            if (addressList.size() != 1) {
                throw new YFException(1008, "not a single user target");
            }
            status = mCallManager.startVoipCall(getCallingPackageName(), addressList, callId);
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "startCall: returning ");
        return status;
    }

    /**
     * Answers the received instant call
     */
    @Override
    public int answerCall(long callId) throws RemoteException {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] answerCall " + callId);
        int status = 1001;
        try {
            checkInterfaceStatus();
            status = mCallManager.answerVoipCall(getCallingPackageName(), callId);
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "answerCall: returning ");
        return status;
    }

    /**
     * Declines the received instant call
     */
    @Override
    public int declineCall(long callId) throws RemoteException {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] declineCall " + callId);
        int status = 1001;
        try {
            checkInterfaceStatus();
            status = mCallManager.declineVoipCall(getCallingPackageName(), callId);
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "declineCall: returning ");
        return status;
    }

    /**
     * Ends the running instant call
     */
    @Override
    public int endCall(long callId) throws RemoteException {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] endCall " + callId);
        int status = 1001;
        try {
            checkInterfaceStatus();
            status = mCallManager.endVoipCall(getCallingPackageName(), callId);
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "endCall: returning ");
        return status;
    }

    /**
     * The checks run in the order of YFPttCallImpl: 1021 if not ready, then 1003 if no
     * application is registered, then 1012 if not connected.
     */
    protected void checkInterfaceStatus() throws YFException {
        if (!mCallManager.isClientReadyForCall()) {
            throw new YFException(YPServiceError.SERVICE_NOT_INITIALIZED, "Service is not initialized yet");
        }
        if (YFUtility.getInstalledPackageName() == null) {
            throw new YFException(1003, "App is not registered");
        }
        if (!YFServiceManager.getInstance().isServiceConnected()) {
            throw new YFException(1012, "Service is not connected");
        }
    }

    private String getCallingPackageName() {
        return YFUtility.getCallingAppPackageName(YFCore.getContext());
    }
}
