// Stands in for the PTT engine's QCI interface; not this project's code.
package com.android.qualcomm.qchat.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIServiceStatusEnumType;
import com.android.qualcomm.qchat.common.QCIServiceType;
import com.android.qualcomm.qchat.sysmgr.QCIAppIdInfo;
import com.android.qualcomm.qchat.sysmgr.QCIFeatureType;
import com.android.qualcomm.qchat.sysmgr.QCINetworkInformationType;
import com.android.qualcomm.qchat.sysmgr.QCIPICVersionInfo;
import com.android.qualcomm.qchat.sysmgr.QCISHAQSKKeyType;
import com.android.qualcomm.qchat.sysmgr.QCIServiceExRejectReason;
import com.android.qualcomm.qchat.sysmgr.QCIStartStatusCodeEnumType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgr;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEvent;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventIListener;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventId;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrExtendedStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrStartStatusEventType;
import com.android.qualcomm.qchat.sysmgr.QCIVersionInfoType;

import java.util.EnumSet;

/**
 * Stand-in system manager. It keeps the listener, the enabled features, the app id and the service
 * capability; registering the app answers with the start status, and connecting or disconnecting
 * the service answers with the service status, both on the engine's event thread.
 */
public class QCISysMgrInternal extends QCISysMgr.Stub {
    private static final String TAG = "QCISysMgrInternal";

    private final Context mContext;
    private QCISysMgrEventIListener mListener;
    private final EnumSet<QCIFeatureType> mFeatures = EnumSet.noneOf(QCIFeatureType.class);
    private QCIServiceType mCapability = QCIServiceType.QCI_SERVICE_MASK_NONE;
    private QCIAppIdInfo mAppIdInfo;
    private boolean mOnline;

    /** The provisioning versions that the servers hold, as the engine hears them from the network. */
    private static int sUserProvVersion;
    private static int sSystemProvVersion;
    private static int sGroupListVersion;
    private static QCISysMgrInternal sInstance;

    public QCISysMgrInternal(Context context) {
        mContext = context;
        synchronized (QCISysMgrInternal.class) {
            sInstance = this;
        }
    }

    /**
     * The servers' user items, system items and group list versions changed: the engine reports
     * them in its service status, and while online tells the service again with a new status.
     */
    public static void setProvisioningVersions(int userVersion, int systemVersion, int groupListVersion) {
        QCISysMgrInternal sysMgr;
        synchronized (QCISysMgrInternal.class) {
            if (sUserProvVersion == userVersion && sSystemProvVersion == systemVersion
                    && sGroupListVersion == groupListVersion) {
                return;
            }
            sUserProvVersion = userVersion;
            sSystemProvVersion = systemVersion;
            sGroupListVersion = groupListVersion;
            sysMgr = sInstance;
        }
        if (sysMgr != null) {
            sysMgr.refresh();
        }
    }

    private synchronized void refresh() {
        if (mOnline) {
            postServiceStatus();
        }
    }

    @Override
    public synchronized QCIErrorType init(QCISysMgrEventIListener listener) {
        mListener = listener;
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public synchronized QCIErrorType registerApp(QCISysMgrEventIListener listener) {
        mListener = listener;
        QCISysMgrEvent event = new QCISysMgrEvent();
        event.startStatusEvent = new QCISysMgrStartStatusEventType(QCIStartStatusCodeEnumType.QCI_START_STATUS_INIT_DONE);
        post(QCISysMgrEventId.QCI_EVT_SYSMGR_START_STATUS, event);
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public synchronized QCIErrorType enableFeature(QCIFeatureType feature, boolean enable) {
        if (enable) {
            mFeatures.add(feature);
        } else {
            mFeatures.remove(feature);
        }
        QAALLog.i(TAG, "features enabled: " + mFeatures);
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public synchronized QCIErrorType setServiceCapability(QCIServiceType capability) {
        mCapability = capability;
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public synchronized QCIErrorType setAppId(QCIAppIdInfo appIdInfo) {
        mAppIdInfo = appIdInfo;
        QAALLog.i(TAG, "app id set to " + appIdInfo.mAppId);
        return QCIErrorType.QCI_SUCCESS;
    }

    /** The stand-in negotiates no keys with a server, so it has none to give. */
    @Override
    public QCIErrorType getSHAQSKKeys(QCISHAQSKKeyType keys) {
        return QCIErrorType.QCI_FAILED;
    }

    /** The stand-in's own version; it has no modem side. */
    @Override
    public QCIErrorType getVersionInfo(QCIVersionInfoType versionInfo) {
        versionInfo.mAppVersion = new QCIPICVersionInfo(TAG, 1, 0);
        versionInfo.mQPEVersion = null;
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public synchronized QCIErrorType getExtendedServiceStatus(QCISysMgrExtendedStatusEventType status) {
        fillStatus(status);
        return QCIErrorType.QCI_SUCCESS;
    }

    /** Brings the service online with the capability set; refused before the app is registered. */
    @Override
    public synchronized QCIErrorType connectService() {
        if (mListener == null) {
            return QCIErrorType.QCI_FAILED;
        }
        mOnline = true;
        postServiceStatus();
        return QCIErrorType.QCI_SUCCESS;
    }

    @Override
    public synchronized QCIErrorType disconnectService() {
        mOnline = false;
        postServiceStatus();
        return QCIErrorType.QCI_SUCCESS;
    }

    private void postServiceStatus() {
        QCISysMgrEvent event = new QCISysMgrEvent();
        event.serviceStatusEvent = new QCISysMgrExtendedStatusEventType();
        fillStatus(event.serviceStatusEvent);
        post(QCISysMgrEventId.QCI_EVT_SYSMGR_SERVICE_STATUS, event);
    }

    private void fillStatus(QCISysMgrExtendedStatusEventType status) {
        status.serviceStatus = mOnline ? QCIServiceStatusEnumType.QCI_SERVICE_STATUS_ONLINE
                : QCIServiceStatusEnumType.QCI_SERVICE_STATUS_OFFLINE;
        status.availableServiceMask = mOnline ? mCapability : QCIServiceType.QCI_SERVICE_MASK_NONE;
        status.serviceRejectReason = QCIServiceExRejectReason.QCI_SERVICEEX_REJECT_INVALID;
        synchronized (QCISysMgrInternal.class) {
            status.nUserSpecProvDatasetVersion = sUserProvVersion;
            status.nSystemSpecProvDatasetVersion = sSystemProvVersion;
            status.GroupListVersion = sGroupListVersion;
        }
        NetworkInfo info = null;
        if (mContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm == null ? null : cm.getActiveNetworkInfo();
        }
        status.mRoaming = info != null && info.isRoaming();
        if (info == null || !info.isConnected()) {
            status.mNetworkInformation = QCINetworkInformationType.QCI_NET_MODE_MIN;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            status.mNetworkInformation = QCINetworkInformationType.QCI_NET_MODE_WIFI;
        } else {
            status.mNetworkInformation = QCINetworkInformationType.QCI_NET_MODE_LTE;
        }
    }

    private void post(final QCISysMgrEventId eventId, final QCISysMgrEvent event) {
        final QCISysMgrEventIListener listener = mListener;
        if (listener == null) {
            return;
        }
        EngineEventThread.post(new Runnable() {
            @Override
            public void run() {
                listener.handleEvent(eventId, event);
            }
        });
    }
}
