// Stands in for the OEM's audio manager; not this project's code.
package com.qcom.qcaudiomanager;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

/**
 * The OEM's audio focus manager. Focus is one for the device: a request is always granted, and
 * the listener that held the focus before hears on the main thread that it lost it.
 */
public class QCAudioManager {
    private static QCOnAudioFocusChangeListener sHolder;

    private final Handler mHandler;

    /** Hears focus changes; created through an instance of QCAudioManager. */
    public abstract class QCOnAudioFocusChangeListener {
        public abstract void onAudioFocusChange(int focusChange);
    }

    public QCAudioManager(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public int requestAudioFocus(QCOnAudioFocusChangeListener listener, int streamType, int durationHint) {
        final QCOnAudioFocusChangeListener previous;
        synchronized (QCAudioManager.class) {
            previous = sHolder;
            sHolder = listener;
        }
        if (previous != null && previous != listener) {
            final int loss = durationHint == AudioManager.AUDIOFOCUS_GAIN
                    ? AudioManager.AUDIOFOCUS_LOSS : AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    previous.onAudioFocusChange(loss);
                }
            });
        }
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public int abandonAudioFocus(QCOnAudioFocusChangeListener listener) {
        synchronized (QCAudioManager.class) {
            if (sHolder == listener) {
                sHolder = null;
            }
        }
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
