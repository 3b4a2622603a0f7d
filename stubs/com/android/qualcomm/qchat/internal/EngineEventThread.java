// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

import android.os.RemoteException;
import android.util.Log;

import com.android.qualcomm.qchat.common.QCIErrorType;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The engine's single event thread: every answer that the stand-in sends to a registered listener
 * is posted here. Listeners hear events in the order that they were posted, never on the caller's
 * thread, and after a short latency as from the network, so that a caller has taken the session
 * id that a request returned before the request's events arrive.
 */
public final class EngineEventThread {
    private static final String TAG = "QCIEngineEvents";
    private static final long LATENCY_MS = 50;
    private static final long ROUND_TRIP_MS = 50;

    private static final ScheduledExecutorService sExecutor = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "QCIEngineEvents");
                    t.setDaemon(true);
                    return t;
                }
            });

    private EngineEventThread() {
    }

    public static void post(Runnable event) {
        sExecutor.schedule(event, LATENCY_MS, TimeUnit.MILLISECONDS);
    }

    /** What one listener is told of an event. */
    public interface Delivery<L> {
        void to(L listener) throws RemoteException;
    }

    /**
     * Tells each listener of an event on the event thread, after the network's round trip, so that
     * the answer reaches the listeners after the request has returned to its caller. A listener
     * that fails is logged and the others are still told.
     */
    public static <L> void deliver(final Iterable<L> listeners, final Object eventId, final Delivery<L> delivery) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(ROUND_TRIP_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (L listener : listeners) {
                    try {
                        delivery.to(listener);
                    } catch (RemoteException e) {
                        Log.e(TAG, "listener failed on " + eventId, e);
                    }
                }
            }
        });
    }

    /** Keeps a listener once; registering it again moves it to the end. */
    public static <L> QCIErrorType register(List<L> listeners, L listener) {
        if (listener == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        listeners.remove(listener);
        listeners.add(listener);
        return QCIErrorType.QCI_SUCCESS;
    }
}
