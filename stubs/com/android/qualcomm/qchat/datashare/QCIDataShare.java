// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.datashare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;

/** The engine's data-share (media share) interface. */
public interface QCIDataShare extends IInterface {

    QCIErrorType init(QCIDataShareEventListener listener) throws RemoteException;

    QCIErrorType send(QCITargetListType targets, QCIDataSharePayload payload, boolean waitForPttKey,
            int preferredAddressIndex, QCISessionId outSessionId) throws RemoteException;

    /** In-process binder of QCIDataShare. */
    public static abstract class Stub extends Binder implements QCIDataShare {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static QCIDataShare asInterface(IBinder obj) {
            return (QCIDataShare) obj;
        }
    }
}
