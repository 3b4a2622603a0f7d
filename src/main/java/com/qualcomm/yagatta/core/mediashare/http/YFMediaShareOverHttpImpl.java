package com.qualcomm.yagatta.core.mediashare.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccountUtility;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.datamanager.YFSharedPreferences;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEventListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Network history manager: syncs the media shares with the server over HTTP, so that what the
 * device missed while it was offline (or in a circuit-switched call) still reaches history and
 * the applications. The sync windows are kept in the shared preferences by
 * YFMediaShareOverHttpUtil; each response is handled by YFMediaShareOverHttpRspHandlerImpl,
 * which asks for the next chunk through sync(false) and tells the registered listeners of the
 * synced media shares. Help desk messages are fetched the same way, periodically.
 */
public class YFMediaShareOverHttpImpl implements RegManagerEventListener {

    private static final String TAG = "YFMediaShareOverHttpImpl";

    private static YFMediaShareOverHttpImpl sMyInstance = null;

    private RegManager mRegManager = null;

    /** Periodic help desk sync, running while the service is online */
    private Timer mHelpDeskTimer = null;

    /**
     * Starts a sync when a new media share is recorded after the last sync completed. Held here
     * because the shared preferences keep their listeners weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener mLastMediaChgListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    if (YFSharedPreferences.YFSHAREDPREFS_ITEM_LAST_MEDIASHARE_TIMESTAMP_NS.equals(key)) {
                        YFLog.d(TAG, "last media share changed, syncing network history");
                        startNetworkHistorySync();
                    }
                }
            };

    private boolean mLastMediaChgListenerRegistered = false;

    private YFMediaShareOverHttpImpl(RegManager regManager, Context context) {
        mRegManager = regManager;
        YFMediaShareOverHttpUtil.initializeSharedPreferences(context);
        mRegManager.regEventListener(this);
    }

    /**
     * @return the network history manager, created on the first call with the registration
     *         manager whose ONLINE events start the syncs
     */
    public static synchronized YFMediaShareOverHttpImpl getInstance(RegManager regManager,
            Context context) {
        if (sMyInstance == null) {
            sMyInstance = new YFMediaShareOverHttpImpl(regManager, context);
        }
        return sMyInstance;
    }

    /**
     * Registers a listener of the synced media shares.
     *
     * @param cbData handed back with every update
     */
    public void registerListener(IYFMediaShareOverHttpListener listener, Object cbData) {
        YFMediaShareOverHttpUtil.saveSyncListenerData(listener, cbData);
    }

    @Override
    public void handleEvent(RegManagerEvent event) {
        if (event.equals(RegManagerEvent.ONLINE)) {
            YFLog.v(TAG, "Service is ONLINE");
            stateComplete(null);
        } else if (event.equals(RegManagerEvent.OFFLINE)) {
            YFLog.v(TAG, "Service is OFFLINE");
            stopHelpDeskSync();
        }
    }

    /**
     * Called when a state that kept media shares from the device has ended (the service came
     * online, a circuit-switched call ended, the account's post set-up completed): once the
     * account has its uuid, which the sync windows and the help desk requests carry, syncs the
     * network history from where it stopped and starts the periodic help desk sync, each if
     * provisioning enables it.
     *
     * @param cbData not used
     */
    public synchronized void stateComplete(Object cbData) {
        if (null == YFUserAccountUtility.getUuid()) {
            return;
        }
        if (ADKProv.getProvBoolean("3063")) {
            startNetworkHistorySync();
        }
        if (ADKProv.getProvBoolean("3064")) {
            startHelpDeskSync();
        }
    }

    /**
     * Requests the network history at the head of the stored sync windows.
     *
     * @param bNewSyncWindow true to start a sync: the first one sets up the windows of the
     *            provisioned number of days, later ones close the open-ended window that follows
     *            the last media share at now, and while windows are still being synced, a new
     *            window from the end of the head's to now goes before them. False to ask for the
     *            next chunk of the window being synced. Windows stored for another uuid (or none)
     *            are set up again.
     */
    public synchronized void sync(boolean bNewSyncWindow) {
        String head = YFMediaShareOverHttpUtil.getItemAtHead(YFMediaShareOverHttpUtil.readSharedPreferencesValue(null));
        if (null == head || (bNewSyncWindow && !head.contains("/users/" + YFUserAccountUtility.getUuid() + "/"))) {
            YFMediaShareOverHttpUtil.initializeNhSyncUrl();
        } else if (bNewSyncWindow) {
            String majorUrl = YFMediaShareOverHttpUtil.extractMajorUrl(head);
            if (!majorUrl.contains("until=")) {
                long since = YFMediaShareOverHttpUtil.extractSinceFromUrl(majorUrl);
                YFMediaShareOverHttpUtil.createAndUpdateSyncUrl(since,
                        System.currentTimeMillis() * YFMediaShareOverHttpUtil.YF_MILLISECONDS_TO_NANOSECONDS_CONVERSION_FACTOR, true);
            } else {
                YFMediaShareOverHttpUtil.createAndUpdateSyncUrl(YFMediaShareOverHttpUtil.extractSyncEndTs(head) + 1,
                        System.currentTimeMillis() * YFMediaShareOverHttpUtil.YF_MILLISECONDS_TO_NANOSECONDS_CONVERSION_FACTOR, false);
            }
        }

        String headItem = YFMediaShareOverHttpUtil.getItemAtHead(
                YFMediaShareOverHttpUtil.readSharedPreferencesValue(null));
        String url = YFMediaShareOverHttpUtil.extractMinorUrl(headItem);
        try {
            int iRet = YFMediaShareOverHttpUtil.sendReq(url, true);
            YFLogItem.getInstance().HTTP_NETWORK_HISTORY_REQUEST_RESULT_v0(iRet);
        } catch (YFHttpParameterSetupException e) {
            YFLog.e(TAG, "network history request could not be set up: " + e.getMessage());
            YFLogItem.getInstance().HTTP_NETWORK_HISTORY_REQUEST_RESULT_v0(1001);
        }
    }

    /**
     * Once a sync has completed, a new media share starts the next one, which fetches what may
     * have been missed since the previous media share.
     */
    public synchronized void registerLastMediaChgSharedPrefsListener() {
        if (!mLastMediaChgListenerRegistered) {
            YFSharedPreferences.getSp().registerOnSharedPreferenceChangeListener(mLastMediaChgListener);
            mLastMediaChgListenerRegistered = true;
        }
    }

    /**
     * A sync in progress is not started again by new media shares; the listener is registered
     * again when it completes.
     */
    private synchronized void startNetworkHistorySync() {
        if (mLastMediaChgListenerRegistered) {
            YFSharedPreferences.getSp().unregisterOnSharedPreferenceChangeListener(mLastMediaChgListener);
            mLastMediaChgListenerRegistered = false;
        }
        sync(true);
    }

    /**
     * Syncs the help desk messages now and then every provisioned number of seconds.
     */
    private void startHelpDeskSync() {
        if (mHelpDeskTimer != null) {
            return;
        }
        long periodMs = ADKProv.getProvInt("2007") * 1000L;
        mHelpDeskTimer = new Timer("HelpDesk Sync", true);
        mHelpDeskTimer.schedule(new TimerTask() {
            public void run() {
                YFMediaShareOverHttpUtil.sendHelpDeskReq();
            }
        }, 0, periodMs);
    }

    private synchronized void stopHelpDeskSync() {
        if (mHelpDeskTimer != null) {
            mHelpDeskTimer.cancel();
            mHelpDeskTimer = null;
        }
    }
}
