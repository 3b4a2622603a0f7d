package com.qualcomm.yagatta.core.servicemanager.prov;

import android.os.Bundle;

import com.android.qualcomm.qchat.prov.QCIProvResponseCodeType;
import com.qualcomm.yagatta.api.common.YPParcelableString;
import com.qualcomm.yagatta.api.service.YPServiceError;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkprov.BAKSecurityManager;
import com.qualcomm.yagatta.core.adkprov.ConfigItemManager;
import com.qualcomm.yagatta.core.adkprov.ConfigItemResult;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.core.utility.YFUtility;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Provisioning of the PIC (the engine client): holds the PIC prov items that have been set, runs
 * the provisioning sessions and tells its listeners about them.
 *
 * The first session after init() is the start-up provisioning (PROV_STATRED, then
 * PROV_COMPLETED at endProvisioning); every later one is an update (PROV_UPDATE_STATRED, then
 * PROV_UPDATE_COMPLETED), whose start first applies the sync type that was set. Listeners are
 * called on the caller's thread, without Prov's lock held.
 */
public class Prov {

    private static final String TAG = "YFProv";

    /** PIC item of the user's primary address (the user name). */
    private static final String USER_NAME_PIC_PROV_ITEM = "u.0";
    /** PIC item of the BAK (the user's password). */
    private static final String BAK_PIC_PROV_ITEM = "0";

    private enum ProvSession {
        NONE,
        INITIAL,
        UPDATE
    }

    private static Prov mInstance = null;

    private final List<ProvEventListener> mListenerList = new CopyOnWriteArrayList<ProvEventListener>();

    /** The PIC prov items, by key. */
    private final LinkedHashMap<String, String> mPicProvItems = new LinkedHashMap<String, String>();

    /** Items that the next processProvisioningParams applies. */
    private LinkedHashMap<String, String> mProvItemsToParse = new LinkedHashMap<String, String>();

    private QCIProvResponseCodeType mProvSyncType = QCIProvResponseCodeType.QCI_PROV_RESPCODE_PARTIAL_SYNC;

    private boolean bInitialized = false;
    private boolean bProvisionedOnce = false;
    private ProvSession mSession = ProvSession.NONE;

    protected Prov() {
    }

    public static synchronized Prov getInstance() {
        if (mInstance == null) {
            mInstance = new Prov();
        }
        return mInstance;
    }

    /**
     * Makes the PIC prov items available. Always returns 0.
     */
    public synchronized int init() {
        bInitialized = true;
        YFLog.i(TAG, "Prov initialized");
        return 0;
    }

    /**
     * Duplicate registrations are ignored; always returns 0.
     */
    public int regEventListener(ProvEventListener listener) {
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
        return 0;
    }

    /**
     * Returns 1001 when the listener was never registered.
     */
    public int deregEventListener(ProvEventListener listener) {
        return mListenerList.remove(listener) ? 0 : 1001;
    }

    /**
     * Opens a provisioning session and reports its start.
     *
     * @return 0 on success, 1021 before init(), 1001 while a session is open
     */
    public int start() {
        ProvEvent event;
        synchronized (this) {
            if (!bInitialized) {
                YFLog.e(TAG, "start: Prov not initialized");
                return YPServiceError.SERVICE_NOT_INITIALIZED;
            }
            if (mSession != ProvSession.NONE) {
                YFLog.e(TAG, "start: a " + mSession + " provisioning is already open");
                return 1001;
            }
            if (bProvisionedOnce) {
                applyProvSyncType();
                mSession = ProvSession.UPDATE;
                event = ProvEvent.PROV_UPDATE_STATRED;
            } else {
                mSession = ProvSession.INITIAL;
                event = ProvEvent.PROV_STATRED;
            }
        }
        notifyListeners(event);
        return 0;
    }

    /**
     * Closes the open provisioning session and reports its completion.
     *
     * @return 0 on success, 1021 before init(), 1001 when no session is open
     */
    public int endProvisioning() {
        ProvEvent event;
        synchronized (this) {
            if (!bInitialized) {
                return YPServiceError.SERVICE_NOT_INITIALIZED;
            }
            if (mSession == ProvSession.NONE) {
                YFLog.e(TAG, "endProvisioning: no provisioning is open");
                return 1001;
            }
            event = (mSession == ProvSession.INITIAL) ? ProvEvent.PROV_COMPLETED
                    : ProvEvent.PROV_UPDATE_COMPLETED;
            mSession = ProvSession.NONE;
            bProvisionedOnce = true;
        }
        notifyListeners(event);
        return 0;
    }

    /**
     * Sets what the start of the next update does with the items already held: a complete sync
     * drops them all, a clear-user-info sync drops the user's items, a partial sync keeps them.
     */
    public synchronized void setProvSyncType(QCIProvResponseCodeType syncType) {
        YFLog.i(TAG, "Prov sync type set to " + syncType);
        mProvSyncType = syncType;
    }

    private void applyProvSyncType() {
        if (mProvSyncType == QCIProvResponseCodeType.QCI_PROV_RESPCODE_COMPLETE_SYNC) {
            YFLog.i(TAG, "Complete sync: dropping all " + mPicProvItems.size() + " PIC items");
            mPicProvItems.clear();
        } else if (mProvSyncType == QCIProvResponseCodeType.QCI_PROV_RESPCODE_CLEAR_USER_INFO_SYNC) {
            YFLog.i(TAG, "Clear user info sync: dropping the user's PIC items");
            mPicProvItems.keySet().removeAll(YFUtility.getTableKeysToRemoveForResetUser());
        }
    }

    /**
     * Replaces the items that the next processProvisioningParams applies.
     */
    public synchronized void setProvItemsToParse(LinkedHashMap<String, String> items) {
        mProvItemsToParse = new LinkedHashMap<String, String>();
        if (items != null) {
            mProvItemsToParse.putAll(items);
        }
    }

    /**
     * Adds items to those that the next processProvisioningParams applies; an item given again
     * takes the new value.
     */
    public synchronized void addProvItemsToParse(LinkedHashMap<String, String> items) {
        if (items != null) {
            mProvItemsToParse.putAll(items);
        }
    }

    /**
     * Applies the items to parse, ADK items to the ADK config and the others to the PIC, then
     * forgets them.
     *
     * @return 0 when every item was set, else 1001 with each failed key and its code in
     *         failedProvItems
     */
    public int processProvisioningParams(Bundle failedProvItems) {
        LinkedHashMap<String, String> items;
        synchronized (this) {
            items = mProvItemsToParse;
            mProvItemsToParse = new LinkedHashMap<String, String>();
        }
        ADKProv adkProv = YFCore.getInstance().getADKProvManager();
        return adkProv.processProvisioningParams(items, failedProvItems,
                ADKProv.ProcessProvCriteria.PROCESS_EVERYTHING, true);
    }

    /**
     * Sets a PIC prov item and records the outcome with the ConfigItemManager. An item that the
     * application sets (not internal provisioning) also drops the recorded rows of its table when
     * it is a table set without an index.
     *
     * @return 0 on success, 1021 before init(), 1005 for an empty key or a null value
     */
    public int setPicProvEntry(String key, String value, boolean bInternalProvisioning) {
        ConfigItemManager ciManager = ConfigItemManager.getInstance();
        int ret;
        synchronized (this) {
            if (!bInitialized) {
                ret = YPServiceError.SERVICE_NOT_INITIALIZED;
            } else if (key == null || key.trim().length() == 0 || value == null) {
                ret = 1005;
            } else {
                key = key.trim();
                mPicProvItems.put(key, value);
                ret = 0;
            }
        }

        if (ret == 0) {
            if (!bInternalProvisioning) {
                ciManager.updateTableEntriesIfExist(key);
            }
            ciManager.updatePICValidatedProvMap(key, new ConfigItemResult(key, value, 0));
        } else {
            YFLog.e(TAG, "setPicProvEntry " + key + " failed: " + ret);
            if (key != null) {
                ciManager.updatePICNonValidatedProvMap(key, new ConfigItemResult(key, value, ret));
            }
        }
        return ret;
    }

    /**
     * @return 0 with the value in outParcelableString, 1021 before init(), 1005 for an empty key
     *         or no out param, 1010 when the PIC holds no such item
     */
    public synchronized int getPicProvParam(String key, YPParcelableString outParcelableString) {
        if (!bInitialized) {
            return YPServiceError.SERVICE_NOT_INITIALIZED;
        }
        if (key == null || key.trim().length() == 0 || outParcelableString == null) {
            return 1005;
        }
        String value = mPicProvItems.get(key.trim());
        if (value == null) {
            YFLog.w(TAG, "PIC holds no prov item " + key);
            return 1010;
        }
        outParcelableString.value = value;
        return 0;
    }

    /**
     * @return the PIC items of the stored account's credentials: its primary address as the user
     *         name and its BAK as the password, each only when stored
     */
    public LinkedHashMap<String, String> getYagattaUserNamePassword() {
        LinkedHashMap<String, String> userNamePassword = new LinkedHashMap<String, String>();
        YFDataManager dataManager = YFDataManager.getInstance(YFCore.getContext());

        String userName = dataManager.readString(YFDataManager.YFACCPREFS_ITEM_PRIMARY_ADDRESS, null);
        if (userName != null && userName.length() > 0) {
            userNamePassword.put(USER_NAME_PIC_PROV_ITEM, userName);
        }

        String encryptedBAK = dataManager.readString(YFDataManager.YFACCPREFS_ITEM_BAK_ENCRYPTED, null);
        if (encryptedBAK != null) {
            String bak = BAKSecurityManager.getInstance(YFCore.getContext()).decryptBAK(encryptedBAK);
            if (bak != null) {
                userNamePassword.put(BAK_PIC_PROV_ITEM, bak);
            }
        }

        YFLog.i(TAG, "User name and password items: " + userNamePassword.keySet());
        return userNamePassword;
    }

    private void notifyListeners(ProvEvent event) {
        YFLog.i(TAG, "Notifying " + event + ". Thread=" + Thread.currentThread().getName());
        YFLogItem.getInstance().PIC_Provisioning_Status_v0(event.ordinal());
        for (ProvEventListener listener : mListenerList) {
            listener.handleEvent(event);
        }
    }
}
