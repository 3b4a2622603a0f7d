// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.prefmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;

/** The engine's preference manager. */
public interface QCIPrefMgr extends IInterface {

    QCIErrorType init() throws RemoteException;

    QCIErrorType setPref(QCIPrefManagerCommonPrefType prefType, QCIPrefManagerCommonPrefData prefData)
            throws RemoteException;

    QCIErrorType getPref(QCIPrefManagerCommonPrefType prefType, QCIPrefManagerCommonPrefData prefData)
            throws RemoteException;

    /** In-process binder of QCIPrefMgr. */
    public static abstract class Stub extends Binder implements QCIPrefMgr {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static QCIPrefMgr asInterface(IBinder obj) {
            return (QCIPrefMgr) obj;
        }
    }
}
