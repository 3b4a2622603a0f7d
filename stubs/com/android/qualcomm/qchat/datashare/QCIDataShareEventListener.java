// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.datashare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Receives the data-share interface's events. */
public interface QCIDataShareEventListener extends IInterface {

    void handleEvent(QCIDataShareEventId eventId, QCIDataShareEvent event) throws RemoteException;

    /** In-process binder of QCIDataShareEventListener. */
    public static abstract class Stub extends Binder implements QCIDataShareEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
