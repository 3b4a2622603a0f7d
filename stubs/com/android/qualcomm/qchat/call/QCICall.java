// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;

/** The engine's PTT call interface: start, floor control, invites, conversion and ending of calls. */
public interface QCICall extends IInterface {

    QCIErrorType init(QCICallEventListener listener) throws RemoteException;

    QCIErrorType start(QCITargetListType targets, QCICallSetupDataType setupData, QCISessionId outSessionId)
            throws RemoteException;

    QCIErrorType requestFloor(long sessionId) throws RemoteException;

    QCIErrorType releaseFloor(long sessionId) throws RemoteException;

    QCIErrorType end(long sessionId) throws RemoteException;

    QCIErrorType inviteToChatroom(long sessionId) throws RemoteException;

    QCIErrorType inviteToCall(long sessionId, QCITargetListType targets) throws RemoteException;

    QCIErrorType convertHDCToFFDCall(long sessionId) throws RemoteException;

    QCIErrorType respondHDCToFFDConversion(long sessionId, boolean accept) throws RemoteException;

    QCIErrorType changeCurrentCallPref(long sessionId, QCICurrentCallParam param, QCICurrentCallSettingType setting)
            throws RemoteException;

    QCIErrorType initiateUserAction(long sessionId, QCICallUserActionType action) throws RemoteException;

    /** In-process binder of QCICall. */
    public static abstract class Stub extends Binder implements QCICall {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static QCICall asInterface(IBinder obj) {
            // This stub only casts, so a binder that is not itself a QCICall throws; a generated
            // AIDL asInterface would wrap a remote binder in a proxy instead.
            return (QCICall) obj;
        }
    }
}
