// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;


import com.android.qualcomm.qchat.alert.QCIAlert;
import com.android.qualcomm.qchat.alert.QCIAlertCount;
import com.android.qualcomm.qchat.alert.QCIAlertEvent;
import com.android.qualcomm.qchat.alert.QCIAlertEventId;
import com.android.qualcomm.qchat.alert.QCIAlertEventListener;
import com.android.qualcomm.qchat.alert.QCIAlertInitiatedEventType;
import com.android.qualcomm.qchat.alert.QCIAlertReceivedEventType;
import com.android.qualcomm.qchat.alert.QCIAlertSentStatusEventType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIAddressType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.core.servicemanager.prov.Prov;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the engine's alert interface. The listeners registered through init are the
 * engine's, shared by every instance; a send is answered on the engine's event thread with
 * INITIATED and then SENT_STATUS for its target, alert index and new session id. The alert table is
 * the one that the engine is provisioned with (items a.0, a.1, ...).
 */
public class QCIAlertInternal extends QCIAlert.Stub {

    private static final List<QCIAlertEventListener> sListeners = new CopyOnWriteArrayList<QCIAlertEventListener>();

    @Override
    public QCIErrorType init(QCIAlertEventListener listener) {
        return EngineEventThread.register(sListeners, listener);
    }

    /** Plays the peer, as the network would: the originator's alert of the index reaches this user. */
    public static void receiveAlert(String originator, int alertIndex) {
        QCIAlertEvent received = new QCIAlertEvent();
        received.receivedEvent = new QCIAlertReceivedEventType();
        received.receivedEvent.nSessionId = QCICallInternal.nextSessionId();
        received.receivedEvent.originatorsAddress = QCICallInternal.address(QCIAddressType.QCI_ADDRTYPE_USER_ADDRESS, originator);
        received.receivedEvent.nAlertRecvdTime = System.currentTimeMillis();
        received.receivedEvent.nAlertIndex = alertIndex;
        received.receivedEvent.mRejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
        post(QCIAlertEventId.QCI_EVT_ALERT_RECEIVED, received);
    }

    @Override
    public QCIErrorType send(QCIAddressData target, int alertIndex, int preferredAddressIndex,
            boolean waitForPttKey, QCISessionId outSessionId) {
        if (target == null || alertIndex < 0 || alertIndex >= alertCount() || outSessionId == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        long sessionId = QCICallInternal.nextSessionId();
        outSessionId.setmSessionId(sessionId);

        QCIAlertEvent initiated = new QCIAlertEvent();
        initiated.initiatedEvent = new QCIAlertInitiatedEventType();
        initiated.initiatedEvent.nSessionId = sessionId;
        initiated.initiatedEvent.targetAddress = target;
        initiated.initiatedEvent.nAlertIndex = alertIndex;
        post(QCIAlertEventId.QCI_EVT_ALERT_INITIATED, initiated);

        QCIAlertEvent sent = new QCIAlertEvent();
        sent.sentStatusEvent = new QCIAlertSentStatusEventType();
        sent.sentStatusEvent.nSessionId = sessionId;
        sent.sentStatusEvent.rejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
        post(QCIAlertEventId.QCI_EVT_ALERT_SENT_STATUS, sent);
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType getAlertCount(QCIAlertCount count) {
        if (count == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        count.mAlertCount = alertCount();
        return QCIErrorType.QCI_SUCCESS;
    }

    /** The size of the provisioned alert table: its entries a.0, a.1, ... up to the first missing one. */
    private static int alertCount() {
        int count = 0;
        while (Prov.getInstance().getPicProvParam("a." + count, new YPParcelableString()) == 0) {
            count++;
        }
        return count;
    }

    /** Posts an event to every registered listener on the engine's event thread. */
    private static void post(final QCIAlertEventId eventId, final QCIAlertEvent event) {
        EngineEventThread.deliver(sListeners, eventId, listener -> listener.handleEvent(eventId, event));
    }
}
