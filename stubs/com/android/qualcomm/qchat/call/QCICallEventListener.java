// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.call;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Receives the call interface's events. */
public interface QCICallEventListener extends IInterface {

    void handleEvent(QCICallEventId eventId, QCICallEventPayload payload) throws RemoteException;

    /** In-process binder of QCICallEventListener. */
    public static abstract class Stub extends Binder implements QCICallEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
