package com.qualcomm.yagatta.core.ptt.alert;

import android.os.Bundle;
import android.os.RemoteException;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.ptt.alert.IYPPttAlert;
import com.qualcomm.yagatta.api.service.YPServiceError;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.common.YFAddressList;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.servicemanager.YFServiceManager;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;

import java.util.List;

/**
 * Binder-facing PTT alert API over YFPttAlertManager. Each method returns 0 or an error code; the
 * progress of a sent alert and the received alerts reach the application as
 * YPPttAlertIntent.PTT_ALERT_INTENT intents with the YPPttAlertEvent events.
 */
public class YFPttAlertImpl extends IYPPttAlert.Stub {
    private static final String TAG = "YFPttAlertImpl";

    private YFPttAlertManager mAlertManager = null;
    private YFLogItem mYFLogItems = null;

    public YFPttAlertImpl() {
        mAlertManager = YFCore.getInstance().getPttAlertManager();
        mYFLogItems = YFLogItem.getInstance();
    }

    /**
     * Sends the alert of the index to a single user
     *
     * @param target the user
     * @param alertIndex index of the alert in the alert list
     */
    @Override
    public int sendAlert(YPTarget target, int alertIndex) throws RemoteException {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] sendAlert " + alertIndex);
        mYFLogItems.YPPttAlert_API_sendAlert_v0(target, alertIndex);
        int status = 1001;
        try {
            checkInterfaceStatus();
            if (target == null) {
                throw new YFException(1005, "target is null");
            }
            YFAddressList addressList = null;
            try {
                addressList = YFUtility.getYFAddressList(target, false);
            } catch (IllegalArgumentException e) {
                throw new YFException(1008, "invalid target");
            }
            // An alert goes to one user.
            if (addressList.size() != 1) {
                throw new YFException(1008, "not a single user target");
            }
            YPAddress address = addressList.cloneAddresses().get(0);
            String pkgName = YFUtility.getCallingAppPackageName(YFCore.getContext());
            status = mAlertManager.sendAlert(pkgName, address, alertIndex);
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "sendAlert: returning ");
        String alertString = (status == 0) ? mAlertManager.getAlertStringFromIndex(alertIndex) : null;
        mYFLogItems.YPPttAlert_API_sendAlert_Result_v0(status, alertString);
        return status;
    }

    /**
     * Fills the list with the texts of the alerts, by index
     */
    @Override
    public int getAlertList(List<String> alertList) throws RemoteException {
        YFLog.i(TAG, "[" + YFClientProperties.version + "] getAlertList");
        mYFLogItems.YPPttAlert_API_getAlertList_v0();
        int status = 1001;
        int size = 0;
        try {
            checkInterfaceStatus();
            if (alertList == null) {
                throw new YFException(1005, "alert list is null");
            }
            status = mAlertManager.getAlertList(alertList);
            size = alertList.size();
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "getAlertList: returning ");
        mYFLogItems.YPPttAlert_API_getAlertList_Result_v0(status, size, alertList);
        return status;
    }

    /**
     * Sets the alert preferences of the bundle (alert_notification_settings; ask_alert_index
     * cannot be set and gives 1013)
     */
    @Override
    public int setPreferences(Bundle prefsBundle) throws RemoteException {
        YFLog.i(TAG, "setPreferences called");
        int status = 1001;
        try {
            if (!mAlertManager.isClientReadyForAlert()) {
                throw new YFException(YPServiceError.SERVICE_NOT_INITIALIZED, "Service is not initialized yet");
            }
            if (prefsBundle == null) {
                throw new YFException(1005, "setPreferences bundle is NULL");
            }
            status = mAlertManager.setPttAlertPreferences(prefsBundle);
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "setPreferences returned ");
        return status;
    }

    /**
     * Fills in the values of the alert preference keys the bundle holds
     */
    @Override
    public int getPreferences(Bundle prefsBundle) throws RemoteException {
        YFLog.i(TAG, "getPreferences called");
        int status = 1001;
        try {
            if (!mAlertManager.isClientReadyForAlert()) {
                throw new YFException(YPServiceError.SERVICE_NOT_INITIALIZED, "Service is not initialized yet");
            }
            if (prefsBundle == null) {
                throw new YFException(1005, "getPreferences bundle is NULL");
            }
            status = mAlertManager.getPttAlertPreferences(prefsBundle);
        } catch (YFException yfe) {
            status = yfe.getErrorCode();
            YFLog.e(TAG, yfe.getMessage() + "");
        }
        YFLog.determineLogLevelAndLog(TAG, status, "getPreferences returned ");
        return status;
    }

    /**
     * Checks in the order of YFPttCallImpl: 1021 if not ready, then 1003 if no application is
     * registered, then 1012 if not connected.
     */
    protected void checkInterfaceStatus() throws YFException {
        if (!mAlertManager.isClientReadyForAlert()) {
            throw new YFException(YPServiceError.SERVICE_NOT_INITIALIZED, "Service is not initialized yet");
        }
        if (YFUtility.getInstalledPackageName() == null) {
            throw new YFException(1003, "App is not registered");
        }
        if (!YFServiceManager.getInstance().isServiceConnected()) {
            throw new YFException(1012, "Service is not connected");
        }
    }
}
