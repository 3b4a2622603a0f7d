/*
 * Exposes diagnostic logging controls to client applications over a binder interface and forwards
 * each call to the YFDiagManager fetched from YFCore when the single instance is built. Every
 * method checks its arguments first and signals a bad one by throwing YFException with code 1005.
 * That exception is caught in the same method, so its code becomes the return value. Otherwise the
 * method returns the manager's own status. The registration and streaming calls print the
 * manager's diag status before and after the work; getStatus prints it only on success.
 */
package com.qualcomm.yagatta.core.system;

import android.content.Context;
import android.os.RemoteException;

import com.qualcomm.qchat.diag.IYPDiag;
import com.qualcomm.qchat.diag.YPDiagStatus;
import com.qualcomm.qchat.diag.YPLogMask;
import com.qualcomm.qchat.diag.YPVersion;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.diag.YFDiagManager;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

/**
 * This The Inter-process Communication interface for Diag APIs
 */
public class YPDiagImpl extends IYPDiag.Stub {

    private static final String TAG = "YFDiagImpl";

    /**
     * Holds the one shared instance; it stays null until the first getInstance call builds it.
     */
    private static YPDiagImpl sInstance = null;


    /**
     * The instance of YFDiagManager
     */
    private YFDiagManager mYFDiagManager = null;

    /**
     * The first call builds the instance with the given context, and every later call returns that
     * same object, so later contexts are ignored.
     */
    public static  YPDiagImpl getInstance(Context _context)
    {
        if (sInstance == null)
        {
            sInstance = new YPDiagImpl(_context);
        }
        return sInstance;
    }
    /**
    * Constructor for YPDiagImpl.
    * @param _context {@link Context}
    */
    protected YPDiagImpl( Context _context) {
        YFLog.i(TAG, "In YPDiagImpl");

        // Fetched once here and reused by every method, so YFCore must already hold a diag manager
        // when the first getInstance call runs.
        mYFDiagManager= YFCore.getInstance().getDiagManager();

        // The calling package name is only logged here and is not kept in a field.
        String pkg_name = YFUtility.getCallingAppPackageName(_context);
        YFLog.i(TAG, "package name is " + pkg_name);


    }
    /**
     * Registers a GUI application.
     * @return ErrorType
     * @throws RemoteException
     */
    @Override
    public int registerApp(int appId, int socketPort,
            int nBufferSize, int nNumBuffer) throws RemoteException {
        YFLog.i(TAG, "enter registerApp, appId=" + appId
                + ", socketPort=" + socketPort + ", nBufferSize="
                + nBufferSize + ", nNumBuffer=" + nNumBuffer);

        mYFDiagManager.printDiagStatusString(TAG, "registerApp start.");

        // This value is replaced on every path that returns normally: by the manager's status on
        // success or by the exception's code on a bad argument.
        int yldStatus = 1001;
        try {
            // The checks run in order, and the first one that fails decides the message. For
            // example, appId 0 with socketPort 0 reports "app id is invalid". All four values must
            // be at least 1.
            if (appId < 1) {
                throw new YFException(1005,
                        "app id is invalid");
            }
            if (socketPort < 1) {
                throw new YFException(1005,
                        "socket port is invalid");
            }
            if (nBufferSize < 1) {
                throw new YFException(1005,
                        "buffer size is invalid");
            }
            if (nNumBuffer < 1) {
                throw new YFException(1005,
                        "num buffer is invalid");
            }
            // The manager is reached only after all four checks pass, so it never sees a value
            // below 1.
            yldStatus = mYFDiagManager.registerApp(appId, socketPort, nBufferSize,
                    nNumBuffer);
        } catch (YFException yfex) {
            // The exception's code, 1005 for the checks above, becomes the returned status, and
            // YFLog picks the log level from that code.
            yldStatus = yfex.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yldStatus, "" + yfex.getMessage());
        }
        // Placed after the try/catch, so the closing status print runs both on success and on a
        // rejected argument.
        mYFDiagManager.printDiagStatusString(TAG, "registerApp end");

        // Logs the final status, whether it came from the manager or from a failed check.
        YFLog.determineLogLevelAndLog(TAG, yldStatus, "registerApp ret: ");
        return yldStatus;
    }

    /**
     * De-registers a GUI application
     *
     * @param _yPAppId The target client's application id.
     * @return ErrorType
     * @throws RemoteException
     */
    @Override
    public int deregisterApp(int _yPAppId) throws RemoteException {
        YFLog.i(TAG, "enter deregisterApp, appId=" + _yPAppId);

        int yldStatus = 1001;
        mYFDiagManager.printDiagStatusString(TAG, "deregisterApp start.");

        try {
            // An application id below 1 is rejected before the manager is asked to deregister it.
            if (_yPAppId < 1) {
                throw new YFException(1005,
                        "App ID is invalid");
            }

            yldStatus = mYFDiagManager.deregisterApp(_yPAppId);

        } catch (YFException yfex) {
            yldStatus = yfex.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yldStatus, "" + yfex.getMessage());
        }
        mYFDiagManager.printDiagStatusString(TAG, "deregisterApp end");

        YFLog.determineLogLevelAndLog(TAG, yldStatus, "deregisterApp ret: ");
        return yldStatus;
    }

    /**
     * Enables the GUI application to enable logging in onSend Layers
     *
     * @param _ApplicationYPId The target client's application id.
     * @param _YPLogMask The mask/parameter that is used to configure logging
     * @throws RemoteException
     */
    @Override
    public int startDataStreaming(int _ApplicationYPId, YPLogMask _YPLogMask)
            throws RemoteException {

        YFLog.i(TAG, "enter startDataStreaming, appId=" + _ApplicationYPId
                + ", ypLogMask=" + _YPLogMask);

        int yldStatus = 1001;
        mYFDiagManager.printDiagStatusString(TAG, "startDataStreaming start.");

        try {
            if (_ApplicationYPId < 1) {
                throw new YFException(1005,
                        "Invalid App ID");
            }
            // A null mask is rejected here, so the manager always receives a non-null mask.
            if (_YPLogMask == null) {
                throw new YFException(1005,
                        "LogMask is NULL");
            }
            // Returns the manager's status unchanged; this wrapper adds no mapping of its own.
            yldStatus = mYFDiagManager.startDataStreaming(_ApplicationYPId,
                    _YPLogMask);

        } catch (YFException yfex) {
            yldStatus = yfex.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yldStatus, "" + yfex.getMessage());
        }
        mYFDiagManager.printDiagStatusString(TAG, "startDataStreaming end");

        YFLog.determineLogLevelAndLog(TAG, yldStatus, "startDataStreaming ret: ");
        return yldStatus;
    }

    /**
     * Enables the GUI application to stop logging in the onSend Layers
     *
     * @param _ApplicationYPId The target client's application id.
     * @throws RemoteException
     */
    @Override
    public int stopDataStreaming(int _ApplicationYPId) throws RemoteException {

        YFLog.i(TAG, "enter stopDataStreaming, appId=" + _ApplicationYPId);

        int yldStatus = 1001;
        mYFDiagManager.printDiagStatusString(TAG, "stopDataStreaming start.");

        try {
            // Only the application id is checked, since stopping takes no mask.
            if (_ApplicationYPId < 1) {
                throw new YFException(1005,
                        "Invalid App ID");
            }
            yldStatus = mYFDiagManager.stopDataStreaming(_ApplicationYPId);

        } catch (YFException yfex) {
            yldStatus = yfex.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yldStatus, "" + yfex.getMessage());
        }
        mYFDiagManager.printDiagStatusString(TAG, "stopDataStreaming end");

        YFLog.determineLogLevelAndLog(TAG, yldStatus, "stopDataStreaming ret: ");
        return yldStatus;
    }

    /**
     * Enables the GUI application to restart logging.
     *
     * @param _ApplicationYPId The target client's application id.
     * @param ypLogMask The mask/parameter that is used to configure logging
     * @return ErrorType
     * @throws RemoteException
     */
    @Override
    public int restartDataStreaming(int _ApplicationYPId, YPLogMask ypLogMask)
            throws RemoteException {

        YFLog.i(TAG, "enter restartDataStreaming, appId=" + _ApplicationYPId
                + ", ypLogMask=" + ypLogMask);

        mYFDiagManager.printDiagStatusString(TAG,
                "restartDataStreaming start.");
        int yldStatus = 1001;
        try {
            if (_ApplicationYPId < 1) {
                throw new YFException(1005,
                        "Invalid App ID");
            }
            // Restarting needs a mask just as starting does; a null mask gives 1005 without
            // calling the manager.
            if (ypLogMask == null) {
                throw new YFException(1005,
                        "Log Mask is null");
            }
            yldStatus = mYFDiagManager.restartDataStreaming(_ApplicationYPId,
                    ypLogMask);

        } catch (YFException yfex) {
            yldStatus = yfex.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yldStatus, "" + yfex.getMessage());
        }
        mYFDiagManager.printDiagStatusString(TAG, "stopDataStreaming end");

        YFLog.determineLogLevelAndLog(TAG, yldStatus, "restartDataStreaming ret: ");
        return yldStatus;
    }

    /**
     * Getting the Mask that the Onsend layer is streaming currently
     *
     * @param _ApplicationYPId The target client's application id.
     * @param _outLogMask
     * @throws RemoteException
     */
    @Override
    public int getMask(int _ApplicationYPId, YPLogMask _outLogMask)
            throws RemoteException {

        // Unlike the streaming methods, getMask has no entry log and no diag status print around
        // the call.
        int yldStatus = 1001;
        try {
            if (_ApplicationYPId < 1) {
                throw new YFException(1005,
                        "Invalid App ID");
            }
            if (_outLogMask == null) {
                throw new YFException(1005,
                        "Invalid ypLogMask out parameter");
            }
            // The manager fills the caller's _outLogMask object, and the int result is only the
            // status.
            yldStatus = mYFDiagManager.getMask(_ApplicationYPId, _outLogMask);

        } catch (YFException yfex) {
            yldStatus = yfex.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yldStatus, "" + yfex.getMessage());
        }

        YFLog.determineLogLevelAndLog(TAG, yldStatus, "getMask ret: ");
        return yldStatus;
    }

    /**
     * Gets all status from the Client Stack
     *
     * @param _ApplicationYPId The target client's application id.
     * @param _outDiagStatus
     * @throws RemoteException
     */
    @Override
    public int getStatus(int _ApplicationYPId, YPDiagStatus _outDiagStatus)
            throws RemoteException {
        YFLog.i(TAG, "enter getStatus... appId=" + _ApplicationYPId);
        int yldStatus = 1001;
        try {
            // The out parameter is checked before the application id. If both are invalid, the
            // message names the null status object.
            if (null == _outDiagStatus) {
                throw new YFException(1005,
                        "diag status out param is null");
            }
            if (_ApplicationYPId < 1) {
                throw new YFException(1005,
                        "App ID is invalid");
            }
            // The manager writes into _outDiagStatus; the returned int reports only whether that
            // worked.
            yldStatus = mYFDiagManager.getStatus(_ApplicationYPId, _outDiagStatus);
            // A status of 0 is treated as success, and the status print runs only then, after the
            // out object has been filled.
            if( yldStatus == 0 )
                mYFDiagManager.printDiagStatusString(TAG, null);

        } catch (YFException yfex) {
            yldStatus = yfex.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yldStatus, "" + yfex.getMessage());
        }

        YFLog.determineLogLevelAndLog(TAG, yldStatus, "getStatus ret status: ");
        return yldStatus;
    }

    /**
     * Gets the version of the Onsend and the framework
     *
     * @param _outYPVersion
     * @throws RemoteException
     */
    @Override
    public int getVersion(YPVersion _outYPVersion) throws RemoteException {
        YFLog.i(TAG, "enter getVersion...");
        int yldStatus = 1001;
        try {
            // With a null out object, the call returns 1005 and the manager is never reached.
            if (null == _outYPVersion) {
                throw new YFException(1005,
                        "version parameter is invalid");
            }
            yldStatus = mYFDiagManager.getVersion(_outYPVersion);
            // These fields are logged whatever status the manager returned, so on a non-zero
            // status they show whatever the object holds at that point.
            YFLog.i(TAG, "getVersion: DIVersion: "
                            + _outYPVersion.getDIVersion() + ", QChatVersion: "
                            + _outYPVersion.getQChatVersion());

        } catch (YFException yfex) {
            yldStatus = yfex.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, yldStatus, "" + yfex.getMessage());
        }

        // Logs the final code at a level chosen from its value, as every method here does before
        // returning.
        YFLog.determineLogLevelAndLog(TAG, yldStatus, "getVersion retCode: ");
        return yldStatus;
    }

}
