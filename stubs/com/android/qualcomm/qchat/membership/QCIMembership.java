// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;

/** The engine's group membership: the members and the identity of groups. */
public interface QCIMembership extends IInterface {

    QCIErrorType init(QCIMembershipEventListener listener) throws RemoteException;

    QCIErrorType getListOfMembers(QCIAddressOrConfIdOrSessionIdType group, QCISessionId outSessionId)
            throws RemoteException;

    QCIErrorType getGroupIdentity(QCIAddressListOrConfIdListType groups, QCISessionId outSessionId)
            throws RemoteException;

    /** In-process binder of QCIMembership. */
    public static abstract class Stub extends Binder implements QCIMembership {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static QCIMembership asInterface(IBinder obj) {
            return (QCIMembership) obj;
        }
    }
}
