// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.alert;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Receives the alert interface's events. */
public interface QCIAlertEventListener extends IInterface {

    void handleEvent(QCIAlertEventId eventId, QCIAlertEvent event) throws RemoteException;

    /** In-process binder of QCIAlertEventListener. */
    public static abstract class Stub extends Binder implements QCIAlertEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
