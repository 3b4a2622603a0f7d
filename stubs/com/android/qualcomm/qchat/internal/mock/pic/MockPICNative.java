// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal.mock.pic;

import android.util.Log;

import com.android.qualcomm.qchat.datashare.QCIDataShareEventId;
import com.android.qualcomm.qchat.internal.QCIDataShareInternal;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Mock PIC for data share. Once QCIDataShareInternal.setDataSharePIC hands it the sends, it keeps
 * each message, and recieve() injects into the registered data-share listeners the event of the
 * type set by setEventType (a QCIDataShareEventId code; 0 is a received message) for the oldest
 * message that it keeps.
 */
public class MockPICNative {
    private static final String TAG = "MockPICNative";
    private static MockPICNative sInstance;

    private final ConcurrentLinkedQueue<QCIDataShareInternal.Message> mMessages =
            new ConcurrentLinkedQueue<QCIDataShareInternal.Message>();
    private volatile int mEventType;

    private MockPICNative() {
    }

    public static synchronized MockPICNative getInstance() {
        if (sInstance == null) {
            sInstance = new MockPICNative();
        }
        return sInstance;
    }

    public void setEventType(int eventType) {
        mEventType = eventType;
    }

    /** Keeps a message that was sent through the data-share interface. */
    public void send(QCIDataShareInternal.Message message) {
        mMessages.add(message);
    }

    /** Injects the event of the set type for the oldest message kept. */
    public void recieve() {
        QCIDataShareInternal.Message message = mMessages.poll();
        if (message == null) {
            Log.w(TAG, "no message to answer");
            return;
        }
        for (QCIDataShareEventId eventId : QCIDataShareEventId.values()) {
            if (eventId.getEventCode() == mEventType) {
                QCIDataShareInternal.answer(eventId, message);
                return;
            }
        }
        Log.w(TAG, "unknown event type " + mEventType);
    }
}
