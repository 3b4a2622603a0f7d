package com.qualcomm.yagatta.core.accountmanagement.reset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.android.qualcomm.qchat.prov.QCIProvResponseCodeType;
import com.qualcomm.yagatta.api.service.YPServiceEvent;
import com.qualcomm.yagatta.core.accountmanagement.appownership.YFAppOwnershipUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.datamanager.YFAppRegistryCache;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.icp.YFICPGroupManager;
import com.qualcomm.yagatta.core.servicemanager.prov.ProvEvent;
import com.qualcomm.yagatta.core.servicemanager.prov.ProvEventListener;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.notifier.OSALUIEventNotifier;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.ArrayList;

/**
 * Resets the user's account: clears what the account set-up stored (account data, the app's
 * registration, ICP versions, results and groups) and provisions the engine without the user's
 * credentials. A reset runs when an app asks for it, when the server does not know the user
 * (2014), and when the SIM card tied to the account has changed. The apps hear
 * EVENT_ACCOUNT_RESET (212) when an asynchronous reset is done.
 */
public class YFResetAccountHandler extends BroadcastReceiver implements ProvEventListener {

    private static final String TAG = "YFResetAccountHandler";

    private static final String[] ACCOUNT_KEYS = {
        "UUID", "PRIMARY_ADDRESS", "ACCOUNT_ACTIVE", "ACCOUNT_ACTIVATION_TS", "ACCOUNT_ACTIVATION_READABLE_DATE",
        "CLIENT_ORIGIN", "ACCOUNT_CREATED", "ACCOUNT_CREATED_TS", "ACCOUNT_SETUP_STATE", "ACCOUNT_POST_SETUP_STATE",
        "SERVER_PIN", "SERVER_SMS_PIN_REQEUST_SUCCEED", "SERVER_PIN_MANUALLY_ATTEMPTED", "SIM_SERIAL_NUMBER_TIED_TO_ACCOUNT",
        "YF_UPGRADE_FROM_LEGACY", "YFICP_USER_PROV_VERSION", "YFICP_SYSTEM_PROV_VERSION", "YFICP_GROUP_PROV_VERSION",
        "YFICP_PREVIOUS_USER_PROV_VERSION", "YFICP_PREVIOUS_SYSTEM_PROV_VERSION"
    };

    private static YFResetAccountHandler instance = null;

    private int resetReason = 0;
    /** The app to tell, read at the start: the reset clears APP_PACKAGE_NAME. */
    private String packageName = null;
    private boolean resetInProgress = false;
    private boolean registered = false;

    protected YFResetAccountHandler() {
    }

    public static synchronized YFResetAccountHandler getInstance() {
        if (null == instance) {
            instance = new YFResetAccountHandler();
        }
        return instance;
    }

    /**
     * Starts a reset that an app asked for.
     *
     * @return true if the reset was started
     */
    public boolean startCallerInitiatedAsynchronousAccountReset() {
        return startAsynchronousAccountReset(0);
    }

    /**
     * Starts a reset because the server does not know the user.
     *
     * @param reason the offline reason reported to the apps
     */
    public void startCallerInitiatedAsynchronousAccountResetForUnknownUser(int reason) {
        startAsynchronousAccountReset(reason);
    }

    /**
     * At start-up: clears the account at once when the SIM card tied to it has changed.
     */
    public void resetAccountSynchronouslyIfWarranted() {
        if (isResetDueToSimSwapWarranted()) {
            YFLog.i(TAG, "SIM card changed, resetting account");
            clearAccountData();
            getDataManager().writeBool("ACCOUNT_RESET_DUE_TO_SIM_SWAP", true);
        }
    }

    /**
     * Listens for SIM card changes while the service runs; a second call does nothing.
     */
    public synchronized void register() {
        if (!registered) {
            YFCore.getContext().registerReceiver(this, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));
            registered = true;
        }
    }

    /**
     * Ties the account just set up to the SIM card in the device.
     */
    public void tieAccountToCurrentSim() {
        String simSerial = getSimSerialNumber();
        if (null != simSerial) {
            getDataManager().writeString("SIM_SERIAL_NUMBER_TIED_TO_ACCOUNT", simSerial);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isResetDueToSimSwapWarranted()) {
            YFLog.i(TAG, "SIM card changed while running, resetting account");
            getDataManager().writeBool("ACCOUNT_RESET_DUE_TO_SIM_SWAP", true);
            startAsynchronousAccountReset(0);
        }
    }

    @Override
    public void handleEvent(ProvEvent event) {
        YFLog.i(TAG, "handleEvent " + event);
        switch (event) {
            case PROV_UPDATE_COMPLETED:
                getADKProv().deregisterInternalListener(this);
                clearAccountData();
                notifyReset();
                break;
            case PROV_FAILURE:
                getADKProv().deregisterInternalListener(this);
                synchronized (this) {
                    resetInProgress = false;
                }
                YFLog.e(TAG, "account reset failed");
                break;
            default:
                break;
        }
    }

    private synchronized boolean startAsynchronousAccountReset(int reason) {
        if (resetInProgress) {
            YFLog.w(TAG, "account reset already in progress");
            return false;
        }
        packageName = getDataManager().readString("APP_PACKAGE_NAME", null);
        ADKProv adkProv = getADKProv();
        int ret = adkProv.registerInternalListener(this);
        if (0 == ret) {
            ret = adkProv.startProvisioning(ADKProv.ProvisioningType.ADKPROV_INTERNAL_RESET_USER_PARAMETERS,
                    QCIProvResponseCodeType.QCI_PROV_RESPCODE_CLEAR_USER_INFO_SYNC);
        }
        if (0 != ret) {
            adkProv.deregisterInternalListener(this);
            YFLog.e(TAG, "account reset not started: " + ret);
            return false;
        }
        resetReason = reason;
        resetInProgress = true;
        return true;
    }

    private void notifyReset() {
        int reason;
        String pkgName;
        synchronized (this) {
            reason = resetReason;
            pkgName = packageName;
            resetInProgress = false;
        }
        YFLogItem.getInstance().YPService_EVENT_ACCOUNT_RESET_v0(reason);
        Bundle bundle = new Bundle();
        bundle.putInt("reason", reason);
        new OSALUIEventNotifier().notifyServiceStatus(pkgName, YPServiceEvent.EVENT_ACCOUNT_RESET, bundle);
    }

    /**
     * Removes the account data, the registrations of all apps and the ICP groups.
     */
    private void clearAccountData() {
        YFDataManager dataManager = getDataManager();
        for (String key : ACCOUNT_KEYS) {
            dataManager.remove(key);
        }
        YFAppRegistryCache registry = YFAppRegistryCache.create();
        for (Integer appId : new ArrayList<Integer>(YFAppOwnershipUtility.getAppIDOfRegAppsFromRegistry())) {
            registry.purgeAppEntryByAppID(appId);
        }
        YFICPGroupManager.getInstance().clearAllGroups();
    }

    private boolean isResetDueToSimSwapWarranted() {
        String tiedSerial = getDataManager().readString("SIM_SERIAL_NUMBER_TIED_TO_ACCOUNT", null);
        String simSerial = getSimSerialNumber();
        return (null != tiedSerial) && (null != simSerial) && !tiedSerial.equals(simSerial);
    }

    private String getSimSerialNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) YFCore.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSimSerialNumber();
        } catch (Exception e) {
            YFLog.e(TAG, "SIM serial number not readable: " + e.getMessage());
            return null;
        }
    }

    private ADKProv getADKProv() {
        return ADKProv.getInstance(YFCore.getContext());
    }

    private YFDataManager getDataManager() {
        return YFDataManager.getInstance(YFCore.getContext());
    }
}
