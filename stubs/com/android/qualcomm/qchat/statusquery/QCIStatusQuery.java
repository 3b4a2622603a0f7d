// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;

/** The engine's status query: presence states, their texts, and the availability of others. */
public interface QCIStatusQuery extends IInterface {

    QCIErrorType init(QCIStatusQueryEventListener listener) throws RemoteException;

    QCIErrorType getStatusProvisionedTotalCount(QCIStatusStateType count) throws RemoteException;

    QCIErrorType getStatusTextByIndex(int index, QCIStatusQueryGetString text) throws RemoteException;

    QCIErrorType checkStatusNotify(QCIAddressData target, int preferredAddressIndex, QCISessionId outSessionId)
            throws RemoteException;

    QCIErrorType sendStatusUpdate(QCIAddressData target, int preferredAddressIndex, QCISessionId outSessionId)
            throws RemoteException;

    QCIErrorType queryStatus(QCITargetListType targets, QCISessionId outSessionId) throws RemoteException;

    /** In-process binder of QCIStatusQuery. */
    public static abstract class Stub extends Binder implements QCIStatusQuery {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static QCIStatusQuery asInterface(IBinder obj) {
            // Casts the binder directly, so only an in-process object implementing this interface
            // is accepted and any other binder throws ClassCastException, whereas an
            // AIDL-generated stub wraps a remote binder in a proxy.
            return (QCIStatusQuery) obj;
        }
    }
}
