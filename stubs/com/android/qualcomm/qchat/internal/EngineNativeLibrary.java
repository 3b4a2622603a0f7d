// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

import com.android.qualcomm.qchat.datashare.QCIDataSharePayload;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The engine's native library (stubs/native/memtracker.c, built into target/native): it holds the
 * memory tracker behind YFInternalMemTracker's native methods. The engine loads it when it starts,
 * and records in it each payload that it takes to send, which the tracker keeps while enabled.
 */
public final class EngineNativeLibrary {
    private static final String TAG = "EngineNativeLibrary";
    private static final String LIBRARY = "target/native/libqchatengine.so";

    private static volatile boolean sLoaded;

    private EngineNativeLibrary() {
    }

    /**
     * Loads the library into the caller's class loader. A library binds to one class loader and
     * Robolectric makes one per sandbox, so each load takes its own copy of the file.
     */
    public static synchronized void load() {
        if (sLoaded) {
            return;
        }
        try {
            File copy = File.createTempFile("qchatengine", ".so");
            try {
                Files.copy(Paths.get(LIBRARY), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getAbsolutePath());
            } finally {
                copy.delete();
            }
            sLoaded = true;
        } catch (IOException | UnsatisfiedLinkError e) {
            QAALLog.e(TAG, "engine library not loaded: " + e);
        }
    }

    /** Records the payload that the engine's caller hands it, at the engine's and the caller's line. */
    public static void track(QCIDataSharePayload payload) {
        if (!sLoaded) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int size = length(payload.mConversationId) + length(payload.mAlertData) + length(payload.mApplicationData)
                + (payload.mMimeInfo != null ? payload.mMimeInfo.length() : 0);
        trackAllocation(stack[1].getFileName(), stack[1].getLineNumber(), stack[2].getFileName(),
                stack[2].getLineNumber(), size, System.identityHashCode(payload));
    }

    private static int length(byte[] data) {
        return data != null ? data.length : 0;
    }

    private static native void trackAllocation(String fileName, int lineNumber, String cFileName, int cLineNumber,
            int size, long heapPtr);
}
