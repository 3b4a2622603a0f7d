// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.alert;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;

/** The engine's PTT alert interface. */
public interface QCIAlert extends IInterface {

    QCIErrorType init(QCIAlertEventListener listener) throws RemoteException;

    QCIErrorType send(QCIAddressData target, int alertIndex, int preferredAddressIndex, boolean waitForPttKey,
            QCISessionId outSessionId) throws RemoteException;

    QCIErrorType getAlertCount(QCIAlertCount count) throws RemoteException;

    /** In-process binder of QCIAlert. */
    public static abstract class Stub extends Binder implements QCIAlert {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static QCIAlert asInterface(IBinder obj) {
            return (QCIAlert) obj;
        }
    }
}
