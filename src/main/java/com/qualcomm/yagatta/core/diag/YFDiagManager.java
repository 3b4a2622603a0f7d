/*
 * Runs one app's diagnostic logging session as a single shared object. It moves an AppState and a
 * numeric YPDiagStatus through initialization, registration, the start, restart and stop of
 * streaming, and deregistration, and it forwards each log packet that OSALDiag delivers to a local
 * TCP socket. A PIC_INITIALIZED config event calls initDiag, which makes registration possible.
 * registerApp opens the socket and passes this object to appInit as the packet callback,
 * startDataStreaming turns a YPLogMask into a QCI mask and keeps a deep copy for getMask, and
 * deregisterApp undoes these steps in reverse order. The lifecycle methods catch YFException and
 * return an int code: 0 for success, 1001 for a general failure or a wrong state, and 1039 for a
 * mismatched app id.
 */
package com.qualcomm.yagatta.core.diag;

import android.content.Context;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.diag.QCIDiagLogMask;
import com.android.qualcomm.qchat.diag.QCIDiagLogMaskRange;
import com.qualcomm.qchat.diag.YPDiagStatus;
import com.qualcomm.qchat.diag.YPLogMask;
import com.qualcomm.qchat.diag.YPLogMaskRange;
import com.qualcomm.qchat.diag.YPVersion;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfigEvent;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfigEventListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.notifier.OSALDiagEventNotifier;
import com.qualcomm.yagatta.osal.qchat.OSALDiag;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Acts as the ClientConfig listener, which is how initDiag gets triggered, and as the diag event
 * callback that registerApp hands to appInit, so handleDiagEvent receives the streamed packets.
 */
public class YFDiagManager implements ClientConfigEventListener,
        YFDiagEventCallbackHandler {

    private static final String TAG = "YFDiagManager";

    /* state of application */
    public static enum AppState {
        /**
         * Success paths move NOT_INITIALIZED to DEREGISTERED (initDiag), then REGISTERED
         * (registerApp), then STARTED (startDataStreaming), back to REGISTERED (stopDataStreaming)
         * and back to DEREGISTERED (deregisterApp); ERROR is set by socket, stop, de-init or
         * out-of-memory failures.
         */
        NOT_INITIALIZED, DEREGISTERED, REGISTERED, STARTED, ERROR
    }

    /**
     * Created lazily by getInstance; the Context given on that first call is the only one ever
     * used.
     */
    private static YFDiagManager mInstance = null;

    /**
     * Opened by registerApp and set back to null by closeSocket; handleDiagEvent refuses to write
     * while it is null.
     */
    private Socket mYPAppSocket = null;

    /**
     * The constructor sets this before anything reads it, which matters because the log lines call
     * getAppState().name() on it.
     */
    private AppState mYPAppState = null;

    /**
     * A single object whose code is overwritten in place by setYPDiagStatus, so a reference
     * returned by getYPDiagStatus keeps seeing later changes.
     */
    private YPDiagStatus mYPDiagStatus = null;

    /**
     * Deep copy of the last mask accepted by start or restart; it is null before the first start
     * and is cleared by a successful deregister, and getMask fails while it is null.
     */
    private YPLogMask mYPLogMask = null;

    /**
     * These two constants are reported unchanged by getVersion.
     */
    private static final String PRODUCT_VERSION = "5.1";
    private static final int DI_VERSION = 0;

    private OSALDiag mOSALDiagLog;
    
    /**
     * Holds the last successfully registered id and keeps it after deregistration; it is 0 until
     * registerApp succeeds, because initDiag's appInit with id 0 never stores an id.
     */
    private int mAppId;

    /**
     * Built in the constructor from the calling package name; handleDiagEvent uses it to report
     * socket failures.
     */
    OSALDiagEventNotifier osalDiagEventNotifier = null;

    /**
     * Replaces the OSALDiag instance that every later init, streaming, write and query call goes
     * through.
     */
    public void setOSALNotifier(OSALDiag osaldiag) {
        this.mOSALDiagLog = osaldiag;
    }

    /**
     * Later calls ignore their context argument and return the object built on the first call.
     */
    public static YFDiagManager getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new YFDiagManager(context);
        }
        return mInstance;
    }

    /**
     * Sends one log item straight through OSALDiag, with no app-state or app-id check. The
     * buffer's bytes are logged as signed decimals, so {1, -1} logs as " 1 -1". The OSAL result is
     * returned as is, without passing through convertQCIToYPErrorCode, so out of memory does not
     * change the state here.
     */
    public int writeLogItem(int nLogCode, int nLogBucket,
            ByteArrayOutputStream baos) {
        int iRet = 1001;

        byte[] logData = baos.toByteArray();

        if (logData != null) {
            int nSizeint = logData.length;
            YFLog.i(TAG, "writeLogItem len is " + nSizeint);
            StringBuilder logDataString = new StringBuilder();
            for (int i = 0; i < nSizeint; i++) {
                logDataString.append(" ").append(logData[i]);
            }
            // Logs the whole decimal string built above, not its length.
            YFLog.i(TAG, "logDataString len is " + logDataString.toString());

            iRet = mOSALDiagLog.writeLogItem(nLogCode, nLogBucket, logData,
                    nSizeint);

        } else {
            YFLog.e(TAG, "writeLogItem have log buffer null");
        }

        YFLog.determineLogLevelAndLog(TAG, iRet, "writeLogItem ret: ");
        return iRet;

    }

    public boolean isQXDMLoggingEnabled() {
        boolean bRet = mOSALDiagLog.isQXDMLoggingEnabled();
        YFLog.i(TAG, "isQXDMLoggingEnabled " + bRet);
        return bRet;
    }

    /**
     * The order matters: the status object must exist before setYPDiagStatus calls assign on it,
     * and both status and app state must be set before printDiagStatusString reads them.
     * Registering with ClientConfig is what later causes initDiag to run.
     */
    protected YFDiagManager(Context context) {
        YFLog.i(TAG, "In YPDiagImpl");
        this.mOSALDiagLog = new OSALDiag();
        this.mYPDiagStatus = new YPDiagStatus();
        // 2: diag not initialized
        this.setYPDiagStatus(2);
        this.setAppState(AppState.NOT_INITIALIZED);
        this.printDiagStatusString("Diag being created.");
        String pkgName = YFUtility.getCallingAppPackageName(context);
        osalDiagEventNotifier = new OSALDiagEventNotifier(pkgName);
        ClientConfig.getInstance().regEventListener(this);
        YFLog.i(TAG, "package name is " + pkgName);
    }

    private void printDiagStatusString(String message) {
        this.printDiagStatusString(TAG, message);
    }

    /**
     * The states are set to DEREGISTERED and status 4 before the OSAL calls run, so a failed
     * appInit still leaves registration possible, unless out of memory switches the state to
     * ERROR. Here appInit gets app id 0 and no callback, so no packets reach handleDiagEvent until
     * registerApp runs.
     */
    public int initDiag() {
        this.initDiagStates();
        mOSALDiagLog.init();
        YFLog.i(TAG, "Initializing Diag with 0 appId and null listener");
        int qciResult = mOSALDiagLog.appInit(0, null);
        QCIErrorType qciErrorType = QCIErrorType.toQCIErrorType(qciResult);
        int retCode = convertQCIToYPErrorCode(qciErrorType);
        YFLog.determineLogLevelAndLog(TAG, retCode, "Initializing Diag Ret: ");
        return retCode;
    }

    /**
     * Puts the state and status back to the values the constructor sets, which registerApp then
     * rejects until initDiag runs again.
     */
    public void resetDiagStates() {
        // 2: diag not initialized
        this.setYPDiagStatus(2);
        this.setAppState(AppState.NOT_INITIALIZED);
    }

    /**
     * Sets the only state in which registerApp will proceed; both initDiag and a successful
     * deregisterApp end here.
     */
    public void initDiagStates() {
        this.setAppState(AppState.DEREGISTERED);
        // 4: app id not registered
        this.setYPDiagStatus(4);
    }

    protected AppState getAppState() {
        return mYPAppState;
    }

    protected void setAppState(AppState state) {
        this.mYPAppState = state;
    }

    public YPDiagStatus getYPDiagStatus() {
        return this.mYPDiagStatus;
    }

    /**
     * The code is stored in the shared status object; the meaning of each value is given by
     * getDiagStatusString.
     */
    public void setYPDiagStatus(int statusCode) {
        this.mYPDiagStatus.assign(statusCode);
    }

    /**
     * Needs initDiag to have run, or a previous deregistration to have succeeded. nBufferSize and
     * nNumBuffer are only logged. The socket is opened before appInit, so the callback has a
     * destination as soon as it is registered, and it is closed again if appInit fails. mAppId and
     * REGISTERED are set only when both steps succeed.
     */
    public int registerApp(int appId, int socketPort, int nBufferSize,
            int nNumBuffer) {
        YFLog.i(TAG, "enter registerApp, appId=" + appId + ", socketPort="
                + socketPort + ", nBufferSize=" + nBufferSize
                + ", nNumBuffer=" + nNumBuffer + ", current appState="
                + this.getAppState().name());

        printDiagStatusString("registerApp start.");
        int retCode = 1001;
        try {

            // Any state other than DEREGISTERED, including NOT_INITIALIZED and ERROR, is rejected
            // here with 1001.
            if (AppState.DEREGISTERED != this.getAppState()) {
                throw new YFException(1001,
                        "app is already registered");
            }

            YFLog.i(TAG, "Creating sockets");
            retCode = 1001;

            retCode = createSocket(socketPort);
            if (retCode != 0) {
                // 6: socket open error
                this.setYPDiagStatus(6);
                throw new YFException(retCode, "createSocket failed");
            }

            int qciResult = mOSALDiagLog.appInit(appId, this);

            QCIErrorType qciErrorType = QCIErrorType.toQCIErrorType(qciResult);
            retCode = convertQCIToYPErrorCode(qciErrorType);
            if (retCode != 0) {
                // Closed before throwing, so a failed registration does not leave a connection
                // open.
                closeSocket();
                throw new YFException(retCode,
                        "qci app init failed");
            }
            this.setAppId(appId);

            this.setAppState(AppState.REGISTERED);
            // 1: streaming stopped
            this.setYPDiagStatus(1);
            retCode = 0;

        } catch (YFException yfe) {
            retCode = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, retCode, "" + yfe.getMessage());
        }

        printDiagStatusString("registerApp end");
        YFLog.determineLogLevelAndLog(TAG, retCode, "registerApp ret: ");
        return retCode;
    }

    /**
     * Works from any state except NOT_INITIALIZED and DEREGISTERED, including ERROR, which makes
     * it the way back from a failed session. A STARTED session is stopped first, the socket is
     * closed with any close error ignored, and then the app is de-initialized. Success returns to
     * DEREGISTERED with status 4 and clears the stored mask.
     */
    public int deregisterApp(int appId) {
        int retCode = 1001;

        YFLog.i(TAG, "enter deregisterApp, appId=" + appId
                + ", current appState=" + this.getAppState().name());
        printDiagStatusString("deregisterApp start.");
        try {

            if (AppState.NOT_INITIALIZED == this.getAppState()) {
                throw new YFException(1001,
                        "Diag is not initialized");
            }

            // The id check comes before the DEREGISTERED check, and mAppId survives
            // deregistration. Deregistering id 5 twice therefore reports "already deregistered",
            // while a different id reports 1039.
            if (appId != this.getAppId()) {
                throw new YFException(1039,
                        "App ID " + appId
                        + " is not matching with registered appId "
                        + this.getAppId());
            }

            if (AppState.DEREGISTERED == this.getAppState()) {
                throw new YFException(1001, "app is already deregistered");
            }
            if (AppState.STARTED == this.getAppState()) {
                // The state and id checks inside stopDataStreaming are already met here, so this
                // fails only when the OSAL stop call fails.
                retCode = stopDataStreaming(appId);
                if (retCode != 0) {
                    this.setAppState(AppState.ERROR);
                    // 3: diag failed
                    this.setYPDiagStatus(3);
                    throw new YFException(retCode,
                            "stopDataStreaming failed");
                }
            }
            // This result is only logged; retCode is replaced by the appDeInit result below.
            retCode = closeSocket();
            if (retCode != 0) {
                YFLog.w(TAG, "Error in closing socket. Ignoring..");
            }

            int qciResult = mOSALDiagLog.appDeInit(appId);
            QCIErrorType qciErrorType = QCIErrorType.toQCIErrorType(qciResult);
            retCode = convertQCIToYPErrorCode(qciErrorType);
            if (retCode != 0) {
                // 1: streaming stopped
                this.setYPDiagStatus(1);
                this.setAppState(AppState.ERROR);
                throw new YFException(retCode,
                        "Error in qci app de-init ");
            }
            this.initDiagStates();
            // Cleared so that getMask fails until streaming starts again.
            this.mYPLogMask = null;
        } catch (YFException yfe) {
            retCode = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, retCode, "" + yfe.getMessage());
        }

        printDiagStatusString("deregisterApp end");
        YFLog.determineLogLevelAndLog(TAG, retCode, "deregisterApp ret: ");
        return retCode;
    }

    /**
     * Needs the REGISTERED state and the matching id. printLogMask accepts null, but the
     * conversion reads ypLogMask directly, so callers must pass a mask. The state, status and
     * stored mask change only after OSAL accepts the mask.
     */
    public int startDataStreaming(int appId, YPLogMask ypLogMask) {
        YFLog.i(TAG, "enter startDataStreaming, appId=" + appId
                + ", ypLogMask=" + ypLogMask + ", current appState= "
                + this.getAppState().name());

        printDiagStatusString("startDataStreaming start.");
        int retCode = 1001;
        try {

            if (AppState.REGISTERED != this.getAppState()) {
                throw new YFException(1001,
                        "App is not in registered state");
            }

            if (appId != this.getAppId()) {
                throw new YFException(1039,
                        "App ID " + appId
                        + " is not matching with registered appId "
                        + this.getAppId());
            }

            this.printLogMask(ypLogMask);
            QCIDiagLogMask qciLogMask = new QCIDiagLogMask();
            populateQCILogMaskFromYPLogMask(ypLogMask, qciLogMask);
            int qciResult = mOSALDiagLog.startStreaming(appId, qciLogMask);

            QCIErrorType qciErrorType = QCIErrorType.toQCIErrorType(qciResult);
            retCode = convertQCIToYPErrorCode(qciErrorType);
            if (retCode != 0) {
                throw new YFException(retCode,
                        "qci diag start streaming error ");
            }

            this.setAppState(AppState.STARTED);
            // 0: streaming in progress
            this.setYPDiagStatus(0);
            // A fresh deep copy, so later changes to the caller's mask do not alter what getMask
            // returns.
            this.mYPLogMask = new YPLogMask();
            copyYPLogMask(ypLogMask, this.mYPLogMask);

        } catch (YFException yfe) {
            retCode = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, retCode, "" + yfe.getMessage());
        }

        printDiagStatusString("startDataStreaming end");
        YFLog.determineLogLevelAndLog(TAG, retCode, "startDataStreaming ret: ");
        return retCode;
    }

    /**
     * On success the session returns to REGISTERED with status 1; the stored mask is kept, so
     * getMask still returns the last mask used.
     */
    public int stopDataStreaming(int appId) {
        YFLog.i(TAG, "enter stopDataStreaming, appId=" + appId
                + ", current appState=" + this.getAppState().name());

        printDiagStatusString("stopDataStreaming start.");
        int retCode = 1001;
        try {

            if (AppState.STARTED != this.getAppState()) {
                throw new YFException(1001,
                        "App is not started state");
            }

            if (appId != this.getAppId()) {
                throw new YFException(1039,
                        "App ID " + appId
                        + " is not matching with registered appId "
                        + this.getAppId());
            }

            int qciResult = mOSALDiagLog.stopStreaming(appId);
            YFLog.d(TAG, "qciDiag.stopStreaming qciResult=" + qciResult);

            QCIErrorType qciErrorType = QCIErrorType.toQCIErrorType(qciResult);
            retCode = convertQCIToYPErrorCode(qciErrorType);
            if (retCode != 0) {
                throw new YFException(retCode,
                        "qci stop streaming error");
            }

            this.setAppState(AppState.REGISTERED);
            // 1: streaming stopped
            this.setYPDiagStatus(1);
        } catch (YFException yfe) {
            retCode = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, retCode, "" + yfe.getMessage());
        }

        printDiagStatusString("stopDataStreaming end");
        YFLog.determineLogLevelAndLog(TAG, retCode, "stopDataStreaming ret: ");
        return retCode;
    }

    /**
     * Swaps the mask while streaming stays STARTED. The stored copy is replaced only when OSAL
     * accepts the new mask, so after a failure getMask still returns the previous one.
     */
    public int restartDataStreaming(int appId, YPLogMask ypLogMask) {
        YFLog.i(TAG, "enter restartDataStreaming, appId=" + appId
                + ", ypLogMask=" + ypLogMask + ", current appState="
                + this.getAppState().name());

        printDiagStatusString("restartDataStreaming start.");
        int retCode = 1001;
        try {

            if (AppState.STARTED != this.getAppState()) {
                throw new YFException(1001,
                        "App is not in started state");
            }

            if (appId != this.getAppId()) {
                throw new YFException(1039,
                        "App ID " + appId
                        + " is not matching with registered appId "
                        + this.getAppId());
            }

            this.printLogMask(ypLogMask);
            QCIDiagLogMask qciLogMask = new QCIDiagLogMask();
            populateQCILogMaskFromYPLogMask(ypLogMask, qciLogMask);
            int qciResult = mOSALDiagLog.restartStreaming(appId, qciLogMask);
            YFLog.d(TAG, "qciDiag.restartStreaming qciResult=" + qciResult);

            QCIErrorType qciErrorType = QCIErrorType.toQCIErrorType(qciResult);
            retCode = convertQCIToYPErrorCode(qciErrorType);
            if (retCode != 0) {
                throw new YFException(retCode,
                        "qci restart streaming error ");
            }

            this.mYPLogMask = new YPLogMask();
            copyYPLogMask(ypLogMask, this.mYPLogMask);

        } catch (YFException yfe) {
            retCode = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, retCode, "" + yfe.getMessage());
        }

        printDiagStatusString("restartDataStreaming end");
        YFLog.determineLogLevelAndLog(TAG, retCode, "restartDataStreaming ret: ");
        return retCode;
    }

    /**
     * Builds new range and byte arrays sized by getMaskRangeSize and getMaskSize, then copies
     * offsets and bytes across. For example, two ranges with mask sizes 3 and 1 produce two QCI
     * ranges with 3-byte and 1-byte masks. Each source array must hold at least the number of
     * entries those sizes report.
     */
    private void populateQCILogMaskFromYPLogMask(YPLogMask ypLogMask,
            QCIDiagLogMask qciLogMask) {
        int maskRangeSize = ypLogMask.getMaskRangeSize();
        qciLogMask.maskRange = new QCIDiagLogMaskRange[maskRangeSize];
        for (int i = 0; i < maskRangeSize; i++) {
            qciLogMask.maskRange[i] = new QCIDiagLogMaskRange();
            qciLogMask.maskRange[i].offset = ypLogMask.maskRange[i].offset;

            int maskSize = ypLogMask.maskRange[i].getMaskSize();
            qciLogMask.maskRange[i].mask = new byte[maskSize];

            for (int j = 0; j < maskSize; j++) {
                qciLogMask.maskRange[i].mask[j] = ypLogMask.maskRange[i].mask[j];
            }
        }
    }

    /**
     * Has the same shape as the QCI conversion; the destination's existing ranges are replaced
     * with new arrays, so the two masks share no arrays afterwards.
     */
    private void copyYPLogMask(YPLogMask srcYPLogMask, YPLogMask destYPLogMask) {
        int maskRangeSize = srcYPLogMask.getMaskRangeSize();
        destYPLogMask.maskRange = new YPLogMaskRange[maskRangeSize];

        for (int i = 0; i < maskRangeSize; i++) {
            destYPLogMask.maskRange[i] = new YPLogMaskRange();
            destYPLogMask.maskRange[i].offset = srcYPLogMask.maskRange[i].offset;

            int maskSize = srcYPLogMask.maskRange[i].getMaskSize();
            destYPLogMask.maskRange[i].mask = new byte[maskSize];

            for (int j = 0; j < maskSize; j++) {
                destYPLogMask.maskRange[i].mask[j] = srcYPLogMask.maskRange[i].mask[j];
            }
        }
    }

    /**
     * Allowed in any state except NOT_INITIALIZED once the id matches and a mask is stored; after
     * stopDataStreaming, for example, it returns the mask from the last start or restart. The
     * result is written into the caller's object.
     */
    public int getMask(int appId, YPLogMask ypOutLogMask) {
        int retCode = 1001;

        try {
            if (AppState.NOT_INITIALIZED == this.getAppState()) {
                throw new YFException(1001,
                        "Diag is not initialized");
            }

            if (appId != this.getAppId()) {
                throw new YFException(1039,
                        "App ID " + appId
                        + " is not matching with registered appId "
                        + this.getAppId());
            }

            if (null == this.mYPLogMask) {
                throw new YFException(1001,
                        "Current Log Mask is null");
            }

            this.printLogMask(this.mYPLogMask);
            copyYPLogMask(this.mYPLogMask, ypOutLogMask);
            retCode = 0;

        } catch (YFException yfe) {
            retCode = yfe.getErrorCode();
            YFLog.determineLogLevelAndLog(TAG, retCode, "" + yfe.getMessage());
        }
        YFLog.determineLogLevelAndLog(TAG, retCode, "getMask ret: ");
        return retCode;
    }

    /**
     * Always returns 0; the status is reported through outDiagStatus only.
     */
    public int getStatus(int appId, YPDiagStatus outDiagStatus) {
        YFLog.i(TAG, "enter getStatus... appId=" + appId);
        int retCode = 0;

        // Example: with id 5 registered and streaming (status 0), a query for id 7 gets 4, but
        // when the status is 2 every id gets 2.
        int diagStatusCode = this.getYPDiagStatus().getDiagStatusCode();

        // a foreign app id sees "not registered" unless diag is not initialized (2)
        if ((appId != this.getAppId())
                && (diagStatusCode != 2)) {
            diagStatusCode = 4;
        }

        outDiagStatus.assign(diagStatusCode);

        YFLog.i(TAG, "DI Status: " + diagStatusCode + " ("
                + this.getDiagStatusString(diagStatusCode) + ")");

        YFLog.determineLogLevelAndLog(TAG, retCode, "getStatus ret: ");
        return retCode;
    }

    /**
     * Produces text such as "registerApp end:: Diag Status: 1 (Diag Streaming Stopped), App State:
     * REGISTERED"; a null message drops the prefix.
     */
    public void printDiagStatusString(String tag, String message) {
        int diagStatusCode = this.getYPDiagStatus().getDiagStatusCode();
        String strFinal = "";

        if (null != message) {
            strFinal = strFinal + message + ":: ";
        }

        strFinal = strFinal + "Diag Status: " + diagStatusCode + " ("
                + this.getDiagStatusString(diagStatusCode) + ")";
        strFinal = strFinal + ", App State: " + this.getAppState().name();
        YFLog.i(tag, strFinal);
    }

    /**
     * Maps status codes 0 to 7 to text; any other code gives "Unknown Diag Status".
     */
    private String getDiagStatusString(int diagStatusCode) {

        switch (diagStatusCode) {
            case 0: {
                return "Diag Streaming In Progress";
            }
            case 1: {
                return "Diag Streaming Stopped";
            }
            case 2: {
                return "Diag Not Initialized";
            }
            case 3: {
                return "Diag Failed";
            }
            case 4: {
                return "Appid Not Registered";
            }
            case 5: {
                return "Diag Out Of Memory";
            }
            case 6: {
                return "Diag Socket Open Error";
            }
            case 7: {
                return "Diag Socket Would_Block";
            }
            default: {
                return "Unknown Diag Status";
            }
        }
    }

    /**
     * Fills the caller's object with the two constants and always returns 0.
     */
    public int getVersion(YPVersion version) {
        YFLog.i(TAG, "enter getVersion...");
        int retCode = 0;

        version.assign(DI_VERSION, PRODUCT_VERSION);

        YFLog.i(TAG, "getVersion: DIVersion: " + version.getDIVersion()
                + ", QChatVersion: " + version.getQChatVersion());
        YFLog.determineLogLevelAndLog(TAG, retCode, "getVersion retCode: ");
        return retCode;
    }

    /**
     * Called by OSALDiag with each packet for the app registered in registerApp. It checks only
     * that the session is not NOT_INITIALIZED and that a socket exists, not that it is STARTED.
     * The raw bytes are written and flushed to the socket, and the outcome is only logged because
     * nothing is returned. Failing to get the stream sets status 6 and reports 11001; a failed
     * write sets status 7 and reports 11002. Both set ERROR and leave the socket open for
     * deregisterApp to close.
     */
    @Override
    public void handleDiagEvent(int appId, long itemCode, byte[] logData) {
        YFLog.i(TAG, "In qciDiagLogListener for appId = " + appId
                + " and itemCode = " + itemCode);
        int iRet = 1001;
        String message = "General Failure";
        try {
            if (AppState.NOT_INITIALIZED == this.getAppState()) {
                throw new YFException(1001,
                        "Diag is not initialized");
            }

            if (null == this.mYPAppSocket) {
                throw new YFException(1001,
                        "Socket is null");
            }

            // An array length cannot be negative, so this rejects only empty packets.
            if (logData.length <= 0) {
                throw new YFException(1001,
                        "qciDiagLogListener, nothing to write... appId:"
                                + appId + ", itemCode:" + itemCode
                                + ", logData:" + logData);
            }

            YFLog.i(TAG, "qciDiagLogListener, appId:" + appId + ", itemCode:"
                    + itemCode + ", length:" + logData.length);

            // The packet is logged in uppercase hex before it is sent.
            String logString = YFUtility.binaryToHex(TAG, logData);
            String logStringUpper = logString.toUpperCase();
            YFLog.i(TAG, "YF___LOG::" + logStringUpper);

            OutputStream outputStream = null;
            try {
                outputStream = mYPAppSocket.getOutputStream();
            } catch (IOException ie) {
                YFLog.e(TAG, "qciDiagLogListener error getting output stream, "
                        + ie.getMessage());
                ie.printStackTrace();
                // 6: socket open error
                this.setYPDiagStatus(6);
                this.setAppState(AppState.ERROR);
                osalDiagEventNotifier.sendSocketError(11001);
                throw new YFException(1001,
                        "Socket outputStream failed: " + ie.getMessage());
            }
            try {
                outputStream.write(logData, 0, logData.length);
                outputStream.flush();
            } catch (IOException ie) {
                YFLog.e(TAG, "qciDiagLogListener error data write, "
                        + ie.getMessage());
                ie.printStackTrace();
                // 7: socket would block
                this.setYPDiagStatus(7);
                this.setAppState(AppState.ERROR);
                osalDiagEventNotifier.sendSocketError(11002);
                throw new YFException(1001,
                        "Socket writing failed: " + ie.getMessage());
            }
            iRet = 0;
            message = "Success: itemCode:" + itemCode + ", length:"
                    + logData.length;

        } catch (YFException yfe) {
            iRet = yfe.getErrorCode();
            message = yfe.getMessage();
            printDiagStatusString("Socket Issues.");
        }

        YFLog.determineLogLevelAndLog(TAG, iRet, message);
    }

    /**
     * Connects to the local host on the given port. Both exception types map to 1001 and leave the
     * field unchanged, which is null on the normal registerApp path.
     */
    protected int createSocket(int socketPort) {

        int retCode = 1001;
        try {
            this.mYPAppSocket = new Socket(InetAddress.getLocalHost(),
                    socketPort);
            retCode = 0;
        } catch (UnknownHostException e) {
            YFLog.e(TAG, "error during socket creation, " + e.getMessage());
            e.printStackTrace();
            retCode = 1001;
        } catch (IOException ie) {
            YFLog.e(TAG, "error during socket creation, " + ie.getMessage());
            ie.printStackTrace();
            retCode = 1001;
        }

        return retCode;
    }

    /**
     * Returns 1001 when there is no socket. The field is cleared even when close throws, so later
     * packets are refused and a second call also returns 1001.
     */
    protected int closeSocket() {
        int retCode = 1001;
        if (null != this.mYPAppSocket) {
            try {
                this.mYPAppSocket.close();
                retCode = 0;
            } catch (IOException e) {
                YFLog.e(TAG, "Error  socket close, " + e.getMessage());
                e.printStackTrace();
                retCode = 1001;
            }
            this.mYPAppSocket = null;
        }
        return retCode;
    }

    /**
     * Prints each range's offset and bytes at debug level; a null mask logs one line and returns.
     */
    private void printLogMask(YPLogMask ypLogMask) {
        YFLog.d(TAG, "print ypLogMask...");
        if (null == ypLogMask) {
            YFLog.i(TAG, "nothing to print, ypLogMask=" + ypLogMask);
            return;
        }

        int maskRangeSize = ypLogMask.getMaskRangeSize();
        YFLog.d(TAG, "ypLogMask.maskRangeSize=" + maskRangeSize);
        for (int i = 0; i < maskRangeSize; i++) {

            int maskSize = ypLogMask.maskRange[i].getMaskSize();
            YFLog.d(TAG, "ypLogMask.maskRange[" + i + "].offset="
                    + ypLogMask.maskRange[i].offset);

            for (int j = 0; j < maskSize; j++) {
                YFLog.d(TAG, "ypLogMask.maskRange[" + i + "].mask[" + j + "]="
                        + ypLogMask.maskRange[i].mask[j]);
            }
        }
    }

    /**
     * Besides converting the code, QCI_NO_MEMORY forces status 5 and ERROR for every caller. A
     * caller that sets its own status afterwards overwrites the 5: in deregisterApp, an
     * out-of-memory appDeInit ends with status 1 and ERROR.
     */
    private int convertQCIToYPErrorCode(QCIErrorType qciError) {
        int retCode = YFCoreError.QCIErrorTypeToInt(qciError);
        if (QCIErrorType.QCI_NO_MEMORY == qciError) {
            // 5: diag out of memory
            this.setYPDiagStatus(5);
            this.setAppState(AppState.ERROR);
        }
        YFLog.i(TAG, "YPErrorCode = " + retCode + ", QCIErrorType = " + qciError);
        return retCode;
    }

    /**
     * Only PIC_INITIALIZED does anything: each such event calls initDiag, which resets the state
     * to DEREGISTERED. The log line after the switch runs for every event, including
     * PIC_INITIALIZED.
     */
    @Override
    public void handleEvent(ClientConfigEvent event) {
        switch (event) {
        case PIC_INITIALIZED: {
            YFLog.i(TAG, "PIC is initialized. Initialize Diag now.");
            initDiag();
            break;
        }
        default: {
            break;
        }
        }
        YFLog.i(TAG, "Dont need to handle " + event.name() + " case in Diag.");
    }

    /**
     * Returns the id checked by deregister, streaming, getMask and getStatus; it is 0 before any
     * registration succeeds.
     */
    public int getAppId() {
        return mAppId;
    }

    public void setAppId(int mAppId) {
        this.mAppId = mAppId;
    }

}
