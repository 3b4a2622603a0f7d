// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIRejectReasonType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.common.QCITargetTypeEnum;
import com.android.qualcomm.qchat.statusquery.QCIStatusQuery;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEvent;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventId;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventListener;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryGetString;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryInfoType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryNotifyResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryUpdateResultType;
import com.android.qualcomm.qchat.statusquery.QCIStatusStateType;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in status query. Each request gets a new session id and is answered on the engine's event
 * thread with its result event; the presence state in every answer is the one set through the
 * preference manager, the only presence the stand-in knows.
 */
public class QCIStatusQueryInternal extends QCIStatusQuery.Stub {
    private static final String TAG = "QCIStatusQueryInternal";

    /** The presence states provisioned in the stand-in, by index. */
    static final String[] STATUS_TEXTS = {"Available", "Busy", "Unavailable"};

    private QCIStatusQueryEventListener mListener;

    @Override
    public QCIErrorType init(QCIStatusQueryEventListener listener) throws RemoteException {
        mListener = listener;
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType getStatusProvisionedTotalCount(QCIStatusStateType count) throws RemoteException {
        count.setCount(STATUS_TEXTS.length);
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public QCIErrorType getStatusTextByIndex(int index, QCIStatusQueryGetString text) throws RemoteException {
        if (index < 0 || index >= STATUS_TEXTS.length) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        text.mStatusQueryString = STATUS_TEXTS[index];
        return QCIErrorType.QCI_SUCCESS;
    }

    /** Checks one user's availability: answered with the notify result. */
    @Override
    public QCIErrorType checkStatusNotify(QCIAddressData target, int preferredAddressIndex, QCISessionId outSessionId)
            throws RemoteException {
        if (target == null || outSessionId == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        long sessionId = QCICallInternal.nextSessionId();
        outSessionId.setmSessionId(sessionId);
        QCIStatusQueryEvent event = new QCIStatusQueryEvent();
        event.mNotifyResult = new QCIStatusQueryNotifyResultType();
        event.mNotifyResult.mSessionId = sessionId;
        event.mNotifyResult.mStateofTarget = QCIPrefMgrInternal.getPresenceState();
        event.mNotifyResult.mStatusInfoAvailable = 1;
        event.mNotifyResult.mRejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
        post(QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_NOTIFY_RESULT, event);
        return QCIErrorType.QCI_SUCCESS;
    }

    /** Sends this user's availability to one user: answered with the update result. */
    @Override
    public QCIErrorType sendStatusUpdate(QCIAddressData target, int preferredAddressIndex, QCISessionId outSessionId)
            throws RemoteException {
        if (target == null || outSessionId == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        long sessionId = QCICallInternal.nextSessionId();
        outSessionId.setmSessionId(sessionId);
        QCIStatusQueryEvent event = new QCIStatusQueryEvent();
        event.mUpdateResult = new QCIStatusQueryUpdateResultType();
        event.mUpdateResult.mSessionId = sessionId;
        event.mUpdateResult.mRejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
        post(QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_UPDATE_RESULT, event);
        QAALLog.i(TAG, "status update sent to " + target);
        return QCIErrorType.QCI_SUCCESS;
    }

    /** Queries the presence of users and groups: answered with one entry per target, in order. */
    @Override
    public QCIErrorType queryStatus(QCITargetListType targets, QCISessionId outSessionId) throws RemoteException {
        if (targets == null || outSessionId == null) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        long state = QCIPrefMgrInternal.getPresenceState();
        List<QCIStatusQueryInfoType> infos = new ArrayList<QCIStatusQueryInfoType>();
        if (targets.mAddressList != null) {
            for (int i = 0; i < targets.mAddressList.mAddressCount; i++) {
                QCIStatusQueryInfoType info = info(state);
                info.mTargetAddress.mTargetAddressType = QCITargetTypeEnum.QCI_TARGET_TYPE_ADDRESS;
                info.mTargetAddress.mAddressData = targets.mAddressList.mAddresses[i];
                infos.add(info);
            }
        }
        if (targets.mConfIdList != null) {
            for (int i = 0; i < targets.mConfIdList.mConfIdCount; i++) {
                QCIStatusQueryInfoType info = info(state);
                info.mTargetAddress.mTargetAddressType = QCITargetTypeEnum.QCI_TARGET_TYPE_CONFID;
                info.mTargetAddress.mConfIdData = targets.mConfIdList.mConfIdType[i];
                infos.add(info);
            }
        }
        if (infos.isEmpty()) {
            return QCIErrorType.QCI_INVALID_PARAM;
        }
        long sessionId = QCICallInternal.nextSessionId();
        outSessionId.setmSessionId(sessionId);
        QCIStatusQueryEvent event = new QCIStatusQueryEvent();
        event.mResult = new QCIStatusQueryResultType();
        event.mResult.mSessionId = sessionId;
        event.mResult.mResultCount = infos.size();
        event.mResult.mInfoTypeList = infos.toArray(new QCIStatusQueryInfoType[infos.size()]);
        post(QCIStatusQueryEventId.QCI_EVT_STATUSQUERY_QUERY_RESULT, event);
        return QCIErrorType.QCI_SUCCESS;
    }

    private static QCIStatusQueryInfoType info(long state) {
        QCIStatusQueryInfoType info = new QCIStatusQueryInfoType();
        info.mPresenceInfoAvailable = 1;
        info.mPresenceState = state;
        info.mRejectReason = QCIRejectReasonType.QCI_REJECT_NONE;
        return info;
    }

    private void post(final QCIStatusQueryEventId eventId, final QCIStatusQueryEvent event) {
        final QCIStatusQueryEventListener listener = mListener;
        if (listener == null) {
            return;
        }
        EngineEventThread.deliver(Collections.singletonList(listener), eventId, l -> l.handleEvent(eventId, event));
    }
}
