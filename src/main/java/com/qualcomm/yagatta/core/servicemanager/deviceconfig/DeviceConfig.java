package com.qualcomm.yagatta.core.servicemanager.deviceconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.sysmgr.QCISysMgr;
import com.android.qualcomm.qchat.sysmgr.QCIVersionInfoType;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.servicemanager.YFServiceEventInternal;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns the state of the device: whether the engine (the PIC) is loaded on it.
 *
 * Usage: get instance, register a listener, init(), then start(). start() reaches the engine's
 * system manager, keeps the resulting device status and reports DEVICE_READY or DEVICE_NOT_READY
 * to the listeners on the main thread.
 */
public class DeviceConfig {

    private static final String TAG = "YFDeviceConfig";

    private static DeviceConfig mInstance = null;

    private final List<DeviceConfigEventListener> mListenerList =
            new CopyOnWriteArrayList<DeviceConfigEventListener>();

    private YFServiceEventInternal mDeviceStatus = YFServiceEventInternal.YF_DEVICE_STATUS_ERROR;

    private DeviceConfigHandler mDeviceConfigHandler = null;

    private DeviceConfig() {
    }

    public static synchronized DeviceConfig getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceConfig();
        }
        return mInstance;
    }

    /**
     * Duplicate registrations are ignored; always returns 0.
     */
    public int regEventListener(DeviceConfigEventListener listener) {
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
        return 0;
    }

    /**
     * Returns 1001 when the listener was never registered.
     */
    public int deregEventListener(DeviceConfigEventListener listener) {
        return mListenerList.remove(listener) ? 0 : 1001;
    }

    /**
     * Binds the event handler to the main looper.
     *
     * @return 0 on success, 1001 when there is no context yet
     */
    public int init() {
        Context context = YFCore.getContext();
        if (context == null) {
            YFLog.e(TAG, "init: no context");
            return 1001;
        }
        mDeviceConfigHandler = new DeviceConfigHandler(context.getMainLooper());
        return 0;
    }

    /**
     * Loads the engine: the engine is loaded when its system manager answers with its version.
     * The result is kept as the device status and reported to the listeners.
     *
     * @return 0 when the engine is loaded, else 1001
     */
    public int start() {
        YFLog.i(TAG, "DeviceConfig.start");
        int ret = 1001;
        QCISysMgr sysMgr = ClientConfig.getInstance().getQCISysMgr();
        try {
            QCIVersionInfoType versionInfo = new QCIVersionInfoType();
            QCIErrorType err = sysMgr.getVersionInfo(versionInfo);
            if (err == QCIErrorType.QCI_SUCCESS && versionInfo.mAppVersion != null) {
                YFLog.i(TAG, "PIC loaded, version " + versionInfo.mAppVersion.sAppEBN);
                ret = 0;
            } else {
                YFLog.e(TAG, "PIC did not give its version: " + err);
            }
        } catch (RemoteException e) {
            YFLog.logException(TAG, "PIC unreachable", e);
        }

        synchronized (this) {
            mDeviceStatus = (ret == 0) ? YFServiceEventInternal.YF_DEVICE_STATUS_READY
                    : YFServiceEventInternal.YF_DEVICE_STATUS_ERROR;
        }
        notifyUsers((ret == 0) ? DeviceConfigEvent.DEVICE_READY : DeviceConfigEvent.DEVICE_NOT_READY);
        return ret;
    }

    /**
     * @return YF_DEVICE_STATUS_READY once the engine is loaded, else YF_DEVICE_STATUS_ERROR
     */
    public synchronized YFServiceEventInternal getDeviceStatus() {
        return mDeviceStatus;
    }

    /**
     * Forwards the event onto the main thread.
     */
    private void notifyUsers(DeviceConfigEvent event) {
        YFLog.i(TAG, "DeviceConfig: notifyUsers. event=" + event + ". Thread="
                + Thread.currentThread().getName() + ".  Switch to main");
        Message msg = mDeviceConfigHandler.obtainMessage(DeviceConfigHandler.NOTIFY_USERS, event);
        mDeviceConfigHandler.sendMessage(msg);
    }

    private void processNotifyUsers(DeviceConfigEvent event) {
        for (DeviceConfigEventListener listener : mListenerList) {
            listener.handleEvent(event);
        }
    }

    /**
     * Runs the listener calls on the looper it was built with, the main looper.
     */
    private class DeviceConfigHandler extends Handler {
        static final int NOTIFY_USERS = 1;

        DeviceConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFY_USERS:
                    processNotifyUsers((DeviceConfigEvent) msg.obj);
                    break;
                default:
                    YFLog.e(TAG, "DeviceConfigHandler - unknown message type " + msg.what);
            }
        }
    }
}
