// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.sysmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIServiceType;

/** The engine's system manager: registration, features, service capability and status. */
public interface QCISysMgr extends IInterface {

    QCIErrorType init(QCISysMgrEventIListener listener) throws RemoteException;

    QCIErrorType registerApp(QCISysMgrEventIListener listener) throws RemoteException;

    QCIErrorType enableFeature(QCIFeatureType feature, boolean enable) throws RemoteException;

    QCIErrorType setServiceCapability(QCIServiceType capability) throws RemoteException;

    QCIErrorType setAppId(QCIAppIdInfo appIdInfo) throws RemoteException;

    QCIErrorType getSHAQSKKeys(QCISHAQSKKeyType keys) throws RemoteException;

    QCIErrorType getVersionInfo(QCIVersionInfoType versionInfo) throws RemoteException;

    QCIErrorType getExtendedServiceStatus(QCISysMgrExtendedStatusEventType status) throws RemoteException;

    QCIErrorType connectService() throws RemoteException;

    QCIErrorType disconnectService() throws RemoteException;

    /** In-process binder of QCISysMgr. */
    public static abstract class Stub extends Binder implements QCISysMgr {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static QCISysMgr asInterface(IBinder obj) {
            // Casts the binder directly, so only an in-process object implementing this interface
            // is accepted and any other binder throws ClassCastException, whereas an
            // AIDL-generated stub wraps a remote binder in a proxy.
            return (QCISysMgr) obj;
        }
    }
}
