// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

import android.util.Log;

import com.android.qualcomm.qchat.call.QCICallType;
import com.android.qualcomm.qchat.common.QCIConfIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.datashare.QCIDataShare;
import com.android.qualcomm.qchat.datashare.QCIDataShareEvent;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventId;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventListener;
import com.android.qualcomm.qchat.datashare.QCIDataSharePayload;
import com.android.qualcomm.qchat.datashare.QCIDataShareReceivedEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentStatusFinalEventType;
import com.android.qualcomm.qchat.datashare.QCIDataShareSentStatusInitialEventType;
import com.android.qualcomm.qchat.internal.mock.pic.MockPICNative;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Plain stand-in for the engine's data-share interface. The listeners registered through init are
 * the engine's, shared by every instance. A send is answered on the engine's event thread with
 * SENT and SENT_STATUS_FINAL for its message; while a mock PIC is set, the message goes to the
 * mock instead, which answers when it is asked to.
 */
public class QCIDataShareInternal extends QCIDataShare.Stub {
    private static final String TAG = "QCIDataShareInternal";

    private static final List<QCIDataShareEventListener> sListeners = new CopyOnWriteArrayList<QCIDataShareEventListener>();
    private static final AtomicLong sLastHistoryId = new AtomicLong();
    private static volatile MockPICNative sPIC;

    /** A message that the engine has taken to send. */
    public static class Message {
        public long mSessionId;
        public long mHistoryId;
        public QCITargetListType mTargets;
        public QCIConfIdType mConfId;
        public QCIDataSharePayload mPayload;
    }

    /** Routes the messages sent from now on to the given mock PIC. */
    public static void setDataSharePIC(MockPICNative pic) {
        sPIC = pic;
    }

    @Override
    public QCIErrorType init(QCIDataShareEventListener listener) {
        return EngineEventThread.register(sListeners, listener);
    }

    @Override
    public QCIErrorType send(QCITargetListType targets, QCIDataSharePayload payload, boolean waitForPttKey,
            int preferredAddressIndex, QCISessionId outSessionId) {
        if (targets == null || payload == null || outSessionId == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        QCICallType type = QCICallInternal.callTypeOf(targets);
        if (type == QCICallType.QCI_CALL_TYPE_UNDEFINED) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        Message message = new Message();
        message.mSessionId = QCICallInternal.nextSessionId();
        message.mHistoryId = nextHistoryId();
        message.mTargets = targets;
        QCIConfIdType confId = QCICallInternal.firstConfId(targets);
        message.mConfId = confId != null ? confId : QCICallInternal.newConfId(type, message.mSessionId);
        message.mPayload = payload;
        EngineNativeLibrary.track(payload);
        outSessionId.setmSessionId(message.mSessionId);

        MockPICNative pic = sPIC;
        if (pic != null) {
            pic.send(message);
        } else {
            answer(QCIDataShareEventId.QCI_EVT_DSH_SENT, message);
            answer(QCIDataShareEventId.QCI_EVT_DSH_SENT_STATUS_FINAL, message);
        }
        return QCIErrorType.QCI_SUCCESS;
    }

    /**
     * Posts to every registered listener, on the engine's event thread, the event of the given id
     * for the message. A received message comes from its first target address.
     */
    public static void answer(final QCIDataShareEventId eventId, Message message) {
        final QCIDataShareEvent event = new QCIDataShareEvent();
        switch (eventId) {
            case QCI_EVT_DSH_SENT:
                event.sentEvent = new QCIDataShareSentEventType();
                event.sentEvent.nSessionId = message.mSessionId;
                event.sentEvent.historyID = historyId(message);
                break;
            case QCI_EVT_DSH_RECEIVED:
                event.receivedEvent = new QCIDataShareReceivedEventType();
                event.receivedEvent.sessionID = message.mSessionId;
                event.receivedEvent.historyID = historyId(message);
                if (message.mTargets.mAddressList != null && message.mTargets.mAddressList.mAddressCount > 0) {
                    event.receivedEvent.originatorsAddress = message.mTargets.mAddressList.mAddresses[0];
                }
                event.receivedEvent.targetList = message.mTargets;
                event.receivedEvent.confID = message.mConfId;
                event.receivedEvent.rcvdData = message.mPayload;
                break;
            case QCI_EVT_DSH_SENT_STATUS_INITIAL:
                event.sentStatusInitialEvent = new QCIDataShareSentStatusInitialEventType();
                event.sentStatusInitialEvent.sessionID = message.mSessionId;
                event.sentStatusInitialEvent.historyID = historyId(message);
                event.sentStatusInitialEvent.confID = message.mConfId;
                event.sentStatusInitialEvent.rejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
                event.sentStatusInitialEvent.mRetentionPolicyType = message.mPayload.mRetentionPolicyType;
                event.sentStatusInitialEvent.mRetentionPolicyValue = message.mPayload.mRetentionPolicyValue;
                break;
            case QCI_EVT_DSH_SENT_STATUS_FINAL:
                QCIDataShareSentStatusFinalEventType finalEvent = new QCIDataShareSentStatusFinalEventType();
                finalEvent.sessionID = message.mSessionId;
                finalEvent.historyID = historyId(message);
                finalEvent.confID = message.mConfId;
                finalEvent.rejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
                finalEvent.mRetentionPolicyType = message.mPayload.mRetentionPolicyType;
                finalEvent.mRetentionPolicyValue = message.mPayload.mRetentionPolicyValue;
                if (message.mTargets.mAddressList != null) {
                    // Every target user got the message.
                    finalEvent.userStatusList = new QCIDataShareSentStatusFinalEventType.UserStatusList();
                    finalEvent.userStatusList.pList =
                            new QCIDataShareSentStatusFinalEventType.UserStatus[message.mTargets.mAddressList.mAddressCount];
                    for (int i = 0; i < finalEvent.userStatusList.pList.length; i++) {
                        finalEvent.userStatusList.pList[i] = new QCIDataShareSentStatusFinalEventType.UserStatus();
                    }
                }
                event.sentStatusFinalEvent = finalEvent;
                break;
            default:
                // A failure needs a reject reason, which a message that was taken does not have.
                Log.w(TAG, "no " + eventId + " for a message that was taken");
                return;
        }
        EngineEventThread.deliver(sListeners, eventId, listener -> listener.handleEvent(eventId, event));
    }

    /** A new history id: the send time in nanoseconds, kept unique. */
    private static long nextHistoryId() {
        long now = System.currentTimeMillis() * 1000000L;
        return sLastHistoryId.accumulateAndGet(now, (last, time) -> Math.max(last + 1, time));
    }

    private static QCIDataShareEvent.HistoryId historyId(Message message) {
        QCIDataShareEvent.HistoryId historyId = new QCIDataShareEvent.HistoryId();
        historyId.mHistId = new byte[8];
        long id = message.mHistoryId;
        for (int i = 7; i >= 0; i--) {
            historyId.mHistId[i] = (byte) id;
            id >>>= 8;
        }
        return historyId;
    }
}
