/*
 * Lazily builds one shared OSALPrefMgr using double-checked locking; the volatile field lets the
 * unsynchronized fast path see a fully built instance.
 */
package com.qualcomm.yagatta.osal.qchat;

import android.os.RemoteException;

import com.android.qualcomm.qchat.internal.QCIPrefMgrInternal;

public class OSALPrefMgrFactory {
    private static volatile OSALPrefMgr osalPrefMgr;

    public static OSALPrefMgr getOSALPrefMgr() {
        if (osalPrefMgr == null) {
            createOSALPrefMgr();
        }

        return osalPrefMgr;
    }

    private static synchronized void createOSALPrefMgr() {
        if (osalPrefMgr == null) {
            QCIPrefMgrInternal qciPrefMgrInternal = new QCIPrefMgrInternal();
            try {
                // A failed init is only printed; the manager is still created and cached.
                qciPrefMgrInternal.init();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            osalPrefMgr = new OSALPrefMgr(qciPrefMgrInternal);
        }
    }
}
