// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.callrestriction;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;

/** The engine's call restriction table, read and written by index. */
public interface QCICallRestriction extends IInterface {

    QCIErrorType init() throws RemoteException;

    QCIErrorType getCount(QCICallRestrictionCount count) throws RemoteException;

    QCIErrorType getByIndex(long index, QCICallRestrictionEntry outEntry) throws RemoteException;

    QCIErrorType setByIndex(QCICallRestrictionEntry entry, long index) throws RemoteException;

    QCIErrorType removeByIndex(long index) throws RemoteException;

    QCIErrorType removeAllRestrictions() throws RemoteException;

    QCIErrorType commit() throws RemoteException;

    /** In-process binder of QCICallRestriction. */
    public static abstract class Stub extends Binder implements QCICallRestriction {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static QCICallRestriction asInterface(IBinder obj) {
            return (QCICallRestriction) obj;
        }
    }
}
