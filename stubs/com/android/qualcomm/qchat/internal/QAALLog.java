// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

import android.util.Log;

/** The engine's log: android.util.Log, below the level that provisioning sets nothing is written. */
public final class QAALLog {
    private static volatile int sLevel = Log.VERBOSE;

    private QAALLog() {
    }

    /** Sets the lowest android.util.Log priority that is written. */
    public static void setLogLevel(String tag, int level) {
        sLevel = level;
        Log.i(tag, "QAAL log level set to " + level);
    }

    public static void i(String tag, String msg) {
        if (sLevel <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sLevel <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}
