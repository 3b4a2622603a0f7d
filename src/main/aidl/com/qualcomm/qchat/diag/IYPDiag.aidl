package com.qualcomm.qchat.diag;

import com.qualcomm.qchat.diag.YPDiagStatus;
import com.qualcomm.qchat.diag.YPLogMask;
import com.qualcomm.qchat.diag.YPVersion;

/** Generated from YPDiagImpl: the methods that it offers to the apps. */
interface IYPDiag {
    int registerApp(int appId, int socketPort, int nBufferSize, int nNumBuffer);
    int deregisterApp(int _yPAppId);
    int startDataStreaming(int _ApplicationYPId, in YPLogMask _YPLogMask);
    int stopDataStreaming(int _ApplicationYPId);
    int restartDataStreaming(int _ApplicationYPId, in YPLogMask ypLogMask);
    int getMask(int _ApplicationYPId, out YPLogMask _outLogMask);
    int getStatus(int _ApplicationYPId, out YPDiagStatus _outDiagStatus);
    int getVersion(out YPVersion _outYPVersion);
}
