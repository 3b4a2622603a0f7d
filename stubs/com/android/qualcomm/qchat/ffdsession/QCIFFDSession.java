// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.ffdsession;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.common.QCIAppIdType;
import com.android.qualcomm.qchat.common.QCIConvIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;

/** The engine's full-duplex (instant call) session interface. */
public interface QCIFFDSession extends IInterface {

    QCIErrorType init(QCIFFDSessionEventListener listener) throws RemoteException;

    QCIErrorType start(QCITargetListType targets, QCICallSetupDataType setupData, QCIAppIdType appId,
            QCIConvIdType convId, QCISessionId outSessionId) throws RemoteException;

    QCIErrorType respond(long sessionId, boolean accept) throws RemoteException;

    QCIErrorType end(long sessionId) throws RemoteException;

    /** In-process binder of QCIFFDSession. */
    public static abstract class Stub extends Binder implements QCIFFDSession {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static QCIFFDSession asInterface(IBinder obj) {
            // A plain cast: unlike an AIDL-generated asInterface, which wraps another process's
            // binder in a proxy, a foreign binder here throws ClassCastException.
            return (QCIFFDSession) obj;
        }
    }
}
