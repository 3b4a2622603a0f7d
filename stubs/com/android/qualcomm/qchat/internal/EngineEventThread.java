// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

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
    private static final long LATENCY_MS = 50;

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
}
