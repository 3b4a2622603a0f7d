/*
 * Reads and writes the software vocoder bitmask preference through the QCI preference manager
 * passed to the constructor. A RemoteException is only printed, never rethrown to the caller.
 */
package com.qualcomm.yagatta.osal.qchat;

import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.QCIPrefMgrInternal;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefData;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefType;
import com.qualcomm.yagatta.core.common.YFCoreError;
import com.qualcomm.yagatta.core.utility.YFLog;

public class OSALPrefMgr {
    private static final String TAG = "YFOSALPrefMgr";
    /**
     * 0xFFFF sets all of the low 16 bits.
     */
    public static final int ALL_ENABLED_SW_VOCODER_BITMASK = 0xFFFF;

    private QCIPrefMgrInternal qciPrefMgrInternal;

    public OSALPrefMgr(QCIPrefMgrInternal qciPrefMgrInternal) {
        this.qciPrefMgrInternal = qciPrefMgrInternal;
    }

    public int setVocoderBitmaskToPIC(int bitMask)
    {
        YFLog.v(TAG, String.format("writeSoftwareVocoderBitmaskToPIC - bitmask: %x", bitMask));

        int iRet;

        QCIPrefManagerCommonPrefData prefData = new QCIPrefManagerCommonPrefData();
        prefData.mPrefType = QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_SOFTWARE_CODEC_BITMASK;
        prefData.mSoftwareCodecBitMask = bitMask;

        // 1001 is returned unchanged when setPref throws RemoteException; otherwise the QCI result
        // is mapped to an int.
        iRet = 1001;
        QCIErrorType qciErr = null;
        try {
            qciErr = qciPrefMgrInternal.setPref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_SOFTWARE_CODEC_BITMASK, prefData);
            iRet = YFCoreError.QCIErrorTypeToInt(qciErr);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return iRet;
    }

    public int getSoftwareVocoderBitmaskFromPIC()
    {
        QCIPrefManagerCommonPrefData prefData = new QCIPrefManagerCommonPrefData();
        prefData.mPrefType = QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_SOFTWARE_CODEC_BITMASK;

        try {
            // getPref fills prefData in place. If it throws, the method returns whatever the new
            // prefData held before the call, which callers cannot tell apart from a real read.
            qciPrefMgrInternal.getPref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_SOFTWARE_CODEC_BITMASK, prefData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        YFLog.v(TAG, String.format("readSoftwareVocoderBitmaskFromPIC - bitmask: %x", prefData.mSoftwareCodecBitMask));
        return prefData.mSoftwareCodecBitMask;
    }

}
