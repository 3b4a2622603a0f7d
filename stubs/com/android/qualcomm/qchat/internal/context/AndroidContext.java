// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal.context;

import android.content.Context;

/** Holds the application context that the engine works in. */
public final class AndroidContext {
    private static final AndroidContext sInstance = new AndroidContext();

    private Context mContext;

    private AndroidContext() {
    }

    public static AndroidContext getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
