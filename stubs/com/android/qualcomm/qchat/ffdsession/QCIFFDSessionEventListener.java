// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.ffdsession;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Receives the full-duplex session interface's events. */
public interface QCIFFDSessionEventListener extends IInterface {

    void handleEvent(QCIFFDSessionEventId eventId, QCIFFDSessionEventPayload payload) throws RemoteException;

    /** In-process binder of QCIFFDSessionEventListener. */
    public static abstract class Stub extends Binder implements QCIFFDSessionEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
