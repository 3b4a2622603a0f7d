// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefData;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefType;
import com.android.qualcomm.qchat.prefmgr.QCIPrefMgr;

/**
 * Stand-in preference manager. Preferences live in the engine, so every instance reads and writes
 * the same values; a preference never set reads as its zero value.
 */
public class QCIPrefMgrInternal extends QCIPrefMgr.Stub {
    private static final QCIPrefManagerCommonPrefData sPrefs = new QCIPrefManagerCommonPrefData();

    @Override
    public QCIErrorType init() throws RemoteException {
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType setPref(QCIPrefManagerCommonPrefType prefType, QCIPrefManagerCommonPrefData prefData)
            throws RemoteException {
        if (prefType == null || prefData == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        // A presence state is an index of the engine's status table.
        if (prefType == QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_PRESENCE_STATE && (prefData.mStatusStateType < 0
                || prefData.mStatusStateType >= QCIStatusQueryInternal.STATUS_TEXTS.length)) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        synchronized (sPrefs) {
            copy(prefType, prefData, sPrefs);
        }
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType getPref(QCIPrefManagerCommonPrefType prefType, QCIPrefManagerCommonPrefData prefData)
            throws RemoteException {
        if (prefType == null || prefData == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        synchronized (sPrefs) {
            copy(prefType, sPrefs, prefData);
        }
        prefData.mPrefType = prefType;
        return QCIErrorType.QCI_SUCCESS;
    }

    /** The user's presence state, as the status query answers with it. */
    static int getPresenceState() {
        synchronized (sPrefs) {
            return sPrefs.mStatusStateType;
        }
    }

    private static void copy(QCIPrefManagerCommonPrefType prefType, QCIPrefManagerCommonPrefData from,
            QCIPrefManagerCommonPrefData to) {
        switch (prefType) {
            case QCI_PREFMANAGER_SOFTWARE_CODEC_BITMASK:
                to.mSoftwareCodecBitMask = from.mSoftwareCodecBitMask;
                break;
            case QCI_PREFMANAGER_DYNAMIC_WAKEUP_CYCLE:
                to.mDynamicWakeUpCycle = from.mDynamicWakeUpCycle;
                break;
            case QCI_PREFMANAGER_MEMBER_DETAILS_STATUS:
                to.mEnableMemberDetailsStatus = from.mEnableMemberDetailsStatus;
                break;
            case QCI_PREFMANAGER_PRESENCE_STATE:
                to.mStatusStateType = from.mStatusStateType;
                break;
        }
    }
}
