/*
 * Lazily creates one shared wrapper around QCIPrefMgrInternal, initializing it on first access,
 * and forwards preference writes to it. Remote failures and an absent manager both come back as
 * QCI_FAILED rather than exceptions.
 */
package com.qualcomm.yagatta.core.system.powermanagement;

import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.QCIPrefMgrInternal;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefData;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefType;

/**
 * Wrapper class for QCIPrefMgrInternal
 *
 */
public class QCIPrefMgrInternalWrapper {

    /**
     * Created on the first getQCIPrefMgrInternalWrapper call and never cleared here.
     */
    static private QCIPrefMgrInternalWrapper prefMgrWrapper = null;
    QCIPrefMgrInternal prefMgr = null;

    /**
     * Get singleton instance of the QCIPrefMgrInternalWrapper
     * @return QCIPrefMgrInternalWrapper
     */
    public static QCIPrefMgrInternalWrapper getQCIPrefMgrInternalWrapper() {
        if (prefMgrWrapper == null) {
            prefMgrWrapper = new QCIPrefMgrInternalWrapper();
            // Initialization runs before the instance is returned, so callers of the accessor see
            // prefMgr already assigned.
            prefMgrWrapper.initQCIPrefMgr();
        }
        return prefMgrWrapper;
    }

    /**
     * Initialize the QCIPrefMgrInternalWrapper
     */
    public void initQCIPrefMgr() {
        prefMgr = new QCIPrefMgrInternal();
        try {
            prefMgr.init();
        } catch (RemoteException e) {
            // prefMgr stays assigned even when init fails, so later setPref calls are still
            // forwarded.
            e.printStackTrace();
        }
    }

    /**
     * Wrapper for QCIPrefMgrInternal.setPref
     * @param prefType
     * @param prefData
     * @return QCIErrorType
     */
    public QCIErrorType setPref(QCIPrefManagerCommonPrefType prefType, QCIPrefManagerCommonPrefData prefData) {
        // Null only when initQCIPrefMgr has not run on this instance.
        if (prefMgr != null) {
            try {
                return prefMgr.setPref(prefType, prefData);
            } catch (RemoteException e) {
                e.printStackTrace();
                return QCIErrorType.QCI_FAILED;
            }
        }
        return QCIErrorType.QCI_FAILED;
    }
}
