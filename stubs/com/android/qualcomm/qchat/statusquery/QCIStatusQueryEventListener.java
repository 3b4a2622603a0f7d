// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.statusquery;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Receives the status query interface's events. */
public interface QCIStatusQueryEventListener extends IInterface {

    void handleEvent(QCIStatusQueryEventId eventId, QCIStatusQueryEvent event) throws RemoteException;

    /** In-process binder of QCIStatusQueryEventListener. */
    public static abstract class Stub extends Binder implements QCIStatusQueryEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
