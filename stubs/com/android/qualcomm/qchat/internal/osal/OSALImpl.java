// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal.osal;

import android.content.Context;

import com.android.qualcomm.qchat.internal.EngineNativeLibrary;
import com.android.qualcomm.qchat.internal.QAALLog;

/**
 * The engine's platform layer; the stand-in loads the engine's native library and keeps the context
 * that it is started with.
 */
public final class OSALImpl {
    private static final String TAG = "OSALImpl";
    private static final OSALImpl sInstance = new OSALImpl();

    private Context mContext;

    static {
        EngineNativeLibrary.load();
    }

    private OSALImpl() {
    }

    public static OSALImpl getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
        QAALLog.i(TAG, "OSAL started in " + context.getPackageName());
    }
}
