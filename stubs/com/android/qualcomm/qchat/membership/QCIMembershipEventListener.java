// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.membership;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Receives the membership interface's events. */
public interface QCIMembershipEventListener extends IInterface {

    void handleEvent(QCIMembershipEventId eventId, QCIMembershipEventType event) throws RemoteException;

    /** In-process binder of QCIMembershipEventListener. */
    public static abstract class Stub extends Binder implements QCIMembershipEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
