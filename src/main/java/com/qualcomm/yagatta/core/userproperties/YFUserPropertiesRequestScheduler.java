/*
 * Decides whether the periodic user-properties query is needed and, when it is, runs it on a
 * one-thread scheduled executor with a small retry budget. The query is wanted only when the
 * client properties report the software vocoder and neither provisioning item 3044 nor a missing
 * global WFE URL turns it off; goOnline picks its start process from that same answer. Each
 * scheduling pass cancels the pending task, refills retriesLeft from item 3043 and schedules a
 * task after the item 3042 interval. A running task schedules the next pass before it builds and
 * sends a YFUserPropertiesRequest, and the ETag and vocoder mask are stored through YFDataManager
 * under fixed keys.
 */
package com.qualcomm.yagatta.core.userproperties;

import android.content.Context;

import com.android.qualcomm.qchat.sysmgr.QCIClientPropertiesType;
import com.qualcomm.yagatta.core.accountmanagement.pic.IYFAccountPIC;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.diag.YFLogItem;
import com.qualcomm.yagatta.core.exception.YFHttpParameterSetupException;
import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfig;
import com.qualcomm.yagatta.core.utility.YFLog;
import com.qualcomm.yagatta.osal.qchat.OSALPrefMgr;
import com.qualcomm.yagatta.osal.qchat.OSALPrefMgrFactory;
import com.qualcomm.yagatta.osal.services.YFDataManager;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class YFUserPropertiesRequestScheduler {
    private final static String TAG = "YFUserPropertiesRequestScheduler";
    private Context context;

    /**
     * The one pending periodic or retry task; every new schedule cancels it first, so one replaces
     * the other.
     */
    private ScheduledFuture<YFUserPropertiesTask> scheduledTask;
    private ScheduledThreadPoolExecutor executor;

    final static String JSON_PROPERTIES = "properties";
    final static String JSON_ENABLED_SOFTWARE_VOCODERS = "enabledSoftwareVocoders";

    private final static int TEST_VOCODER_BIT_MASK   = 0x01;

    /**
     * Starts true; only the package-level setter changes it, and this class never reads it itself.
     */
    private boolean isInitialRequest = true;

    /**
     * Starts at 0, so a retry asked for before the first scheduling pass returns false.
     */
    private int retriesLeft = 0;

    public YFUserPropertiesRequestScheduler(Context context) {
        executor = new ScheduledThreadPoolExecutor(1);

        this.context = context;
    }

    /**
     * Returns true, meaning skip the query, when no software vocoder is in use, when item 3044 is
     * true, or when no global WFE URL is available.
     */
    public boolean shouldDisableUserPropertiesCheck() {
        boolean shouldDisable = false;

        ADKProv prov = YFCore.getInstance().getADKProvManager();

        // Both provisioning checks run up front, even when the vocoder check alone decides, so all
        // three inputs reach the log item below.
        boolean bGlobalWFENotPresent = isGlobalWFE_NOT_Available(prov);
        boolean bProvItemDisablesUserPropertiesCheck =
                doesProvValueDictatsToDisableUserPropCheck(prov);

        YFLog.i(TAG, "Checking if Soft Voc is in use");
        boolean bSoftVocInUse = isSoftwareVocoderInUse();
        YFLog.i(TAG, "Checking if Soft Voc is in use ret: " + bSoftVocInUse);

        if (!bSoftVocInUse) {
        /* No soft vocoder in use, so no need to query server */
                YFLog.i(TAG, "PIC is not using soft vocoder. No need to send http query.");
                shouldDisable = true;
            } else if (bProvItemDisablesUserPropertiesCheck ||
                    bGlobalWFENotPresent) {
                shouldDisable = true;
            } else {
                shouldDisable = false;
        }

        YFLogItem.getInstance().User_Properties_Check_Params_v0(bSoftVocInUse,
                bGlobalWFENotPresent,bProvItemDisablesUserPropertiesCheck);

        return shouldDisable;
    }

    protected boolean isGlobalWFE_NOT_Available(ADKProv prov) {
        return !prov.isGlobalWFEUrlAvailable();
    }

    protected boolean doesProvValueDictatsToDisableUserPropCheck(ADKProv prov) {
        return prov.getBoolean("3044");
    }

    /* true if current vocoder type is software vocoder */
    protected boolean isSoftwareVocoderInUse() {
        int iRet = 1001;
        boolean bUsingSoftVoc = false;
        QCIClientPropertiesType clientPropType =
                ClientConfig.getInstance().getClientProperties();

        // Missing client properties count as no software vocoder, which disables the check.
        if (clientPropType != null) {
            int iVocSrvcProviderType = clientPropType.vocSrvcPrvdr.vocSrvcPrvdrType;
            QCIClientPropertiesType.QCIVocoderType[] VocoderTypeArr =
                    QCIClientPropertiesType.QCIVocoderType.values();
            YFLog.i(TAG,"Vocoder len is " + VocoderTypeArr.length);
            YFLog.i(TAG,"Vocoder Voc In Use (int) is " + iVocSrvcProviderType);
            try {
                // Indexing values() works as a range check: a provider type that is negative or at
                // least the enum length throws here and leaves the result false. With three
                // constants, a type of 3 throws.
                YFLog.i(TAG,"Vocoder In Use (String) is " + VocoderTypeArr[iVocSrvcProviderType]);
                int clientVoc = clientPropType.vocSrvcPrvdr.vocSrvcPrvdrType;
                YFLog.i(TAG, "clientVoc is " + clientVoc);
                // The provider type is an int, so it is compared with the enum constant's ordinal
                // rather than with the constant.
                if (clientVoc == QCIClientPropertiesType.QCIVocoderType.MEDIA_SRVC_SOFT_VOC.ordinal()) {
                    bUsingSoftVoc = true;
                }
            } catch (ArrayIndexOutOfBoundsException aiob) {
                YFLog.e(TAG, "clientVoc index (" + clientPropType.vocSrvcPrvdr.vocSrvcPrvdrType +
                        ") is more than the array size( " + VocoderTypeArr.length + "): " + aiob.getMessage());
                YFLog.e(TAG, "Error occured. By default we assume that we are not using soft voc.");
            }
        } else {
            YFLog.e(TAG,"Could not get the client properties.");
            YFLog.e(TAG, "Error occured. By default we assume that we are not using soft voc.");
        }

        return bUsingSoftVoc;
    }

    private YFAbstractStartGoOnlineProcess getStartGoOnlineProcess() {
        // Recomputed on every call, so a provisioning or vocoder change takes effect at the next
        // goOnline.
        boolean disableUserPropertiesCheck = shouldDisableUserPropertiesCheck();

        YFAbstractStartGoOnlineProcess startGoOnlineProcess =
                YFStartGoOnlineProcessFactory.getStartGoOnlineProcess(disableUserPropertiesCheck);

        return startGoOnlineProcess;
    }

    public void goOnline(IYFAccountPIC picInterface) {
        YFAbstractStartGoOnlineProcess startGoOnlineProcess =
                getStartGoOnlineProcess();
        startGoOnlineProcess.startGoOnlineProcess(picInterface, this);
    }

    void scheduleNextUserPropertiesRequest() {
        // Item 3042 is used as the delay in seconds.
        int intervalTimeInSeconds = ADKProv.getProvInt("3042");

        scheduleNextUserPropertiesRequest(intervalTimeInSeconds);
    }

    public void scheduleNextUserPropertiesRequest(int intervalTimeInSeconds) {
        boolean shouldDisableUserPropertiesCheck =
                shouldDisableUserPropertiesCheck();
        YFLogItem.getInstance().User_Properties_Query_Be_Skipped_v0(shouldDisableUserPropertiesCheck);
        // When disabled, this returns before cancelling, so a task that is already pending stays
        // scheduled and the retry budget is left untouched.
        if (shouldDisableUserPropertiesCheck) {
            return;
        }
        // cancel(true) also interrupts the task if it is running on the executor thread.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }

        resetUserPropertiesRetriesLeft();

        YFLog.i(TAG, "Retries left are: " + retriesLeft + ". Schedulling next request after " + intervalTimeInSeconds + " seconds");

        // The executor has one thread, so tasks never overlap; this cast only relabels the
        // future's type.
        scheduledTask = (ScheduledFuture<YFUserPropertiesTask>) executor
                .schedule(new YFUserPropertiesTask(false), intervalTimeInSeconds, TimeUnit.SECONDS);
    }

    // A Runnable is only scheduled if this returns true
    boolean retryUserPropertiesRequestIfRetriesLeft() {
        // The budget is spent before the retry is scheduled: with item 3043 at 2, two failures in
        // a row schedule two retries and the third call returns false.
        boolean hasRetryLeft = retriesLeft > 0;

        if (hasRetryLeft) {
            YFLog.v(TAG, "Retrying request for user properties, as " + retriesLeft + " retries are left");

            retriesLeft--;

            if (scheduledTask != null) {
                scheduledTask.cancel(true);
            }

            // The 1 ms retry replaces the pending periodic task; the periodic schedule is set
            // again when the retry task runs.
            scheduledTask = (ScheduledFuture<YFUserPropertiesTask>) executor
                    .schedule(new YFUserPropertiesTask(true), 1, TimeUnit.MILLISECONDS);
        } else {
            YFLog.v(TAG, "No user properties retries left");
        }

        return hasRetryLeft;
    }

    boolean isInitialUserPropertiesRequest() {
        return isInitialRequest;
    }

    void setIsInitialUserPropertiesRequest(boolean b) {
        isInitialRequest = b;
    }

    void resetEtag() {
        YFDataManager mgr = YFDataManager.getInstance(context);
        mgr.remove("SW_VOCODER_PERIODIC_QUERY_ETAG");
    }

    void writeEtag(String etag) {
        YFDataManager mgr = YFDataManager.getInstance(context);
        mgr.writeString("SW_VOCODER_PERIODIC_QUERY_ETAG", etag);
    }

    String readEtag() {
        YFDataManager mgr = YFDataManager.getInstance(context);
        String ret = mgr.readString("SW_VOCODER_PERIODIC_QUERY_ETAG");
        // The store's "not_found" result becomes null, so callers see a missing ETag as null.
        if (ret.equals("not_found")) {
            ret = null;
        }
        return ret;
    }

    public void writeMask(int mask) {
        YFDataManager mgr = YFDataManager.getInstance(context);
        mgr.writeInt("SW_VOCODER_MASK", mask);
    }

    /**
     * Returns defaultValue when no mask has been written.
     */
    public int readMask(int defaultValue) {
        YFDataManager mgr = YFDataManager.getInstance(context);
        int value = mgr.readInt("SW_VOCODER_MASK", defaultValue);
        return value;
    }

    /**
     * Runs one query; isRetry tells run whether to keep the shrinking retry budget or let the
     * scheduling pass refill it.
     */
    private class YFUserPropertiesTask implements Runnable {
        private final boolean isRetry;

        YFUserPropertiesTask(boolean isRetry) {
            this.isRetry = isRetry;
        }

        @Override
        public void run() {
            YFLog.v(TAG, "Running new YFUserPropertiesTask");

            // Saved because scheduleNextUserPropertiesRequest refills retriesLeft from item 3043.
            int retriesLeftBeforeSchedule = retriesLeft;
            // The next periodic run is scheduled before the request is sent, so the period
            // continues even if setup below throws.
            scheduleNextUserPropertiesRequest();
            if (isRetry) {
                // A retry keeps the budget that is left rather than refilling it.
                retriesLeft = retriesLeftBeforeSchedule;
            }
            OSALPrefMgr osalPrefMgr = OSALPrefMgrFactory.getOSALPrefMgr();
            YFUserPropertiesRequestScheduler requestScheduler =
                    YFUserPropertiesRequestSchedulerFactory.getUserPropertiesRequestScheduler();
            YFUserPropertiesRequest request = new YFUserPropertiesRequest(null,requestScheduler , null, osalPrefMgr);
            // A YFHttpParameterSetupException is only printed; no retry is scheduled from here.
            try {
                request.init();
                request.sendRequest();
            } catch (YFHttpParameterSetupException e) {
                e.printStackTrace();
            }
        }
    }

    private void resetUserPropertiesRetriesLeft() {
        // Item 3043 gives how many quick retries follow a failed query in each interval.
        retriesLeft = ADKProv.getProvInt("3043");
    }
}
