package com.qualcomm.yagatta.core.system.powermanagement;

import android.content.Context;

import com.android.qualcomm.qchat.sysmgr.QCINetworkInformationType;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Implementation of the Power Manager
 * <br/><br/><b>Custom Power Level</b><br/>
 * Preferred power mode always translates to custom power level 0.<br/><br/>
 * Power saving mode, however, will be translated according to the power saving level
 * read from the preferences when the network is LTE, and to the default level otherwise.
 *
 */
public class YFPowerManager {
   
    /**
     * Power saving level used when the network is not LTE
     */
    public static final int DO_DEFAULT_POWER_SAVING_LEVEL = 1;
     
    private static final String TAG = "YFPowerManager";
    private Context context;
    private YFPowerManagerSharedPreferences powerManagerSharedPreferences;
    private YFPowerManagerBroadcastReceiver powerManagerBroadcastReceiver;
    private YFPowerManagerUtility powerManagerUtility;
    private YFPowerManagerRequestQueue powerManagerMessageQueue;
    private YFPowerManagerTimer powerManagerTimer;
    RegManager regManager;
    /**
     * Starts at PREFERRED_POWER_LEVEL (0) and changes only when setPICPowerLevel reports success,
     * so it holds the last level the utility accepted.
     */
    private int currentPowerLevel;
    private boolean enabled;
    private boolean isServiceOnline;
    
    /**
     * Constructs the power manager
     * @param context
     * @param powerManagerSharedPreferences
     * @param powerManagerBroadcastReceiver
     * @param powerManagerUtility
     * @param powerManagerMessageHandler
     * @param powerManagerTimer
     * @param isServiceOnline whether the PIC service is currently online
     * @param regManager Registration Manager used to query the network information
     */
    protected YFPowerManager(Context context,
                             YFPowerManagerSharedPreferences powerManagerSharedPreferences,
                             YFPowerManagerBroadcastReceiver powerManagerBroadcastReceiver,
                             YFPowerManagerUtility powerManagerUtility,
                             YFPowerManagerRequestQueue powerManagerMessageHandler,
                             YFPowerManagerTimer powerManagerTimer,
                             boolean isServiceOnline, RegManager regManager) {
        // Runs before any field is assigned. regManager is not checked here; it is used only when
        // power saving mode is handled.
        validateParams(context, powerManagerSharedPreferences,
            powerManagerBroadcastReceiver, powerManagerUtility, powerManagerMessageHandler,
            powerManagerTimer);
        this.context = context;
        this.powerManagerSharedPreferences = powerManagerSharedPreferences;
        this.powerManagerBroadcastReceiver = powerManagerBroadcastReceiver;
        this.powerManagerUtility = powerManagerUtility;
        this.powerManagerMessageQueue = powerManagerMessageHandler;
        this.currentPowerLevel = YFPowerManagerConstants.PREFERRED_POWER_LEVEL;
        this.powerManagerTimer = powerManagerTimer;
        this.isServiceOnline = isServiceOnline;
        enabled = false;
        this.regManager = regManager;
    }
    
    /**
     * Toggles the power manager - if powerSavingFeatureEnabled is true, then features are enabled,
     * else features are disabled.  Note that broadcast registration is initiated when
     * power manager is enabled.
     * @param powerSavingFeatureEnabled
     */
    public void toggleFeature(boolean powerSavingFeatureEnabled) {
        if (powerSavingFeatureEnabled) {
            enable();
        } else {
            disable();
        }
    }
    
    /**
     * Requests a reset of the dormancy timer.
     * If the device is currently charging then we switch to the preferred
     * power mode if necessary. If the device is not on
     * charger, and the current battery level is below a given lower threshold,
     * then we switch the device to power saving mode if necessary.
     */
    public void requestAppropriatePowerModeAndTimerReset() {
        YFLog.i(TAG, "requestAppropriatePowerModeAndTimerReset");
        // The timer reset is queued before any mode request, so the handler thread processes it
        // first. While the feature is disabled, every one of these requests is dropped.
        queueMessage(YFPowerManagerRequestQueue.REQUEST_TIMER_RESET);
        if (powerManagerUtility.isDeviceCharging()) {
            YFLog.i(TAG, "device is charging..requesting PREFERRED_POWER_MODE");
            queueMessage(YFPowerManagerRequestQueue.REQUEST_PREFERRED_POWER_MODE);
        } else {
            int currentBatteryLevel = powerManagerUtility.getCurrentBatteryLevelPercentFull();
            // Strictly below the threshold: with 30, a reading of 29 queues power saving mode and
            // 30 queues nothing. Unplugged at or above the threshold, the current mode is left as
            // it is.
            if (currentBatteryLevel < YFPowerManagerConstants.PREFERRED_BATTERY_PERCENT_LOWER_THRESHOLD) {
                YFLog.i(TAG, "device is NOT charging. But power level is " + currentBatteryLevel + " < "
                        + YFPowerManagerConstants.PREFERRED_BATTERY_PERCENT_LOWER_THRESHOLD + ".requesting POWER_SAVING_MODE");
                queueMessage(YFPowerManagerRequestQueue.REQUEST_POWER_SAVING_MODE);
            }
        }
    }
    
    /**
     * Requests a reset of the dormancy timer and a switch to
     * preferred power mode if necessary.
     */
    public void requestPreferredPowerModeAndTimerReset() {
        YFLog.i(TAG, "requestPreferredPowerModeAndTimerReset");
        queueMessage(YFPowerManagerRequestQueue.REQUEST_TIMER_RESET);
        queueMessage(YFPowerManagerRequestQueue.REQUEST_PREFERRED_POWER_MODE);
    }
    
    /**
     * Requests a switch to preferred power mode if necessary. This method is called from
     * the broadcast receiver OnReceive method if the device is on charger.
     */
    protected void requestPreferredPowerMode() {
        queueMessage(YFPowerManagerRequestQueue.REQUEST_PREFERRED_POWER_MODE);
    }
    
    /**
     * This method is called from the broadcast receiver OnReceive method if the device is
     * not charging and the battery level has dropped below the lower threshold.
     */
    protected void requestPowerSavingMode() {
        queueMessage(YFPowerManagerRequestQueue.REQUEST_POWER_SAVING_MODE);
    }
    
    /**
     * If the power manager is enabled, the request is queued to the handler thread.
     * @param messageType request code - timer reset, power saving or preferred power mode
     */
    private void queueMessage(int messageType) {
        if (shouldQueueMessage(messageType)) {
            YFLog.i(TAG, "queueMessage: " + messageType + " - currentPowerLevel:"
                + currentPowerLevel);
            powerManagerMessageQueue.queueRequest(messageType);
        }
    }
    
    /**
     * Determines whether to queue a requested operation.  The request is ignored 
     * if power management is not enabled. 
     * @param messageType
     * @return true if the message should be queued, false otherwise
     */
    private boolean shouldQueueMessage(final int messageType) {
        // messageType does not affect the result; only the enabled flag decides.
        boolean shouldQueue = true;
        if (!enabled) {
            shouldQueue = false;
            YFLog.i(TAG, "queueMessage ignored - feature disabled");
        }
        return shouldQueue;
    }
    
    /**
     * Called when the PIC/Yagatta service comes online. So long as the power saving feature is not 
     * disabled in the preferences, then it is enabled.
     */
    protected void handleServiceOnline() {
        // The online flag is set before toggleFeature so that enable() sees it. Enabling still
        // depends on the stored preference.
        isServiceOnline = true;
        toggleFeature();
    }

    /**
     * Called when the PIC/Yagatta service goes offline.  Disables power manager
     */
    protected void handleServiceOffline() {
        // Cleared before disable, so a later enable does nothing until the next online event.
        isServiceOnline = false;
        disable();
    }
    
    /**
     * Enables the power manager if it is not yet enabled and the service is online:
     * registers the Broadcast Receiver, starts the message queue thread and
     * requests the appropriate power mode.
     */
    protected void enable() {
        YFLog.i(TAG, "enable called - feature currently enabled: " + enabled + " online: "
                + isServiceOnline);
        // Both conditions are required. A repeated enable is a no-op, so the receiver is never
        // registered twice.
        if ((!enabled) && isServiceOnline) {
            powerManagerBroadcastReceiver.register(context);
            // The thread is started first so the handler exists for the requests below;
            // startThread waits up to one second for it.
            powerManagerMessageQueue.startThread();
            // Must be set before the request call, otherwise shouldQueueMessage would drop the
            // initial requests.
            enabled = true;
            requestAppropriatePowerModeAndTimerReset();
        }
    }
    
    /**
     * Disables power manager.  Unregisters the Broadcast Receiver, stops the timer,
     * stops the message queue thread, restores the preferred power level
     * and sets the relevant flags
     */
    protected void disable() {
        YFLog.i(TAG, "disable called - feature currently enabled: " + enabled);
        if (enabled) {
            // Only deregistered when enabled, because registration happens only in enable. Android
            // throws IllegalArgumentException when unregistering a receiver that is not
            // registered.
            powerManagerBroadcastReceiver.deregister(context);
            powerManagerTimer.cancel();
            powerManagerMessageQueue.stopThread();
            // Runs directly on the caller's thread, because the queue thread has just been
            // stopped.
            updatePowerLevelForPreferredPowerMode();
            enabled = false;
        }
    }
    
    /**
     * Reads the power saving feature preference and turns the feature on or off accordingly.
     */
    protected void toggleFeature() {
        boolean powerSavingFeatureEnabled =
            powerManagerSharedPreferences.readPowerSavingFeatureEnabledPreference();
        toggleFeature(powerSavingFeatureEnabled);
    }

    /**
     * Validates parameters for the constructor - if any are null throw exception
     * @param context
     * @param powerManagerSharedPreferences
     * @param powerManagerBroadcastReceiver
     * @param powerManagerUtility
     * @param powerManagerMessageHandler
     * @param powerManagerTimer
     * @throws YFRuntimeException
     */
    private void validateParams(Context context,
                                YFPowerManagerSharedPreferences powerManagerSharedPreferences,
                                YFPowerManagerBroadcastReceiver powerManagerBroadcastReceiver,
                                YFPowerManagerUtility powerManagerUtility,
                                YFPowerManagerRequestQueue powerManagerMessageHandler,
                                YFPowerManagerTimer powerManagerTimer) {
        if (null == context ||
            null == powerManagerSharedPreferences ||
            null == powerManagerBroadcastReceiver ||
            null == powerManagerUtility ||
            null == powerManagerMessageHandler ||
            null == powerManagerTimer) {
            // Any null dependency aborts construction.
            throw new YFRuntimeException(1005);
        }
    }
    
    /**
     * Calls the power manager Timer to restart its countdown
     */
    protected void resetTimer() {
        YFLog.i(TAG, "resetTimer");
        powerManagerTimer.restart();
    }
    
    /**
     * Calls upon custom power level 0 to set the power mode to preferred
     */
    protected void updatePowerLevelForPreferredPowerMode() {
        YFLog.i(TAG, "updatePowerLevelForPreferredPowerMode");
        updatePowerLevel(YFPowerManagerConstants.PREFERRED_POWER_LEVEL);
    }
    
    /**
     * Calls updatePowerLevel, in order to set the power saving mode.
     * In order to determine the power saving level we check whether the network
     * is LTE. If it is then the power saving level from the preferences is passed in.
     * Else the power saving level is set to its default value of 1.  
     */
    protected void updatePowerLevelForPowerSavingMode() {
        YFLog.i(TAG, "updatePowerLevelForPowerSavingMode");
        // Outside LTE, level 1 is always used, whatever the preference says. On LTE, the
        // preference value is passed through unchanged.
        int customPowerLevel = YFPowerManager.DO_DEFAULT_POWER_SAVING_LEVEL;
        if (isAirInterfaceLTE()) {
            customPowerLevel = powerManagerSharedPreferences.readPowerSavingLevel();
            YFLog.i(TAG, "LTE: Read power saving level as " + customPowerLevel);
        } else {
            YFLog.i(TAG, "Non-LTE: Defaulted power saving level as " + customPowerLevel);
        }
        updatePowerLevel(customPowerLevel);
    }
    
    /**
     * Retrieves the network state from the RegManager and only if it is LTE
     * will the power saving level derived from preferences be used.
     * @see YFPowerManagerConstants
     * @return boolean
     */
    private boolean isAirInterfaceLTE(){
        YFLog.v(TAG, "isAirInterfaceLTE");
        boolean isAirInterfaceLTE = false;
        //-- retrieve network information type
        YFLog.i(TAG, "Network Information is " + regManager.getNetworkInformation());
        // The network information is fetched a second time here. The comparison uses this result,
        // not the logged one.
        if ( regManager.getNetworkInformation() == QCINetworkInformationType.QCI_NET_MODE_LTE)
        {
            isAirInterfaceLTE = true;
        }
            YFLog.i(TAG, "isAirInterfaceLTE " + isAirInterfaceLTE);
        return isAirInterfaceLTE;
    }

    /**
     * Sets the power level via the power manager utility if it differs from the current one
     * @param cpowerSavingLevel
     * @return true if the power level was updated
     */
    protected boolean updatePowerLevel(int cpowerSavingLevel) {
        YFLog.i(TAG, "updatePowerLevel");
        boolean powerLevelUpdated = false;
        // The utility call is skipped when the level already matches. For example, two power
        // saving requests in a row on non-LTE: the second finds level 1 already set and returns
        // false.
        if (currentPowerLevel != cpowerSavingLevel) {
            powerLevelUpdated = powerManagerUtility.setPICPowerLevel(cpowerSavingLevel);
            YFLog.d(TAG, "powerLevelUpdated = " + powerLevelUpdated);
            // On failure, currentPowerLevel keeps its old value, so the next request for the same
            // level tries again.
            if (powerLevelUpdated) {
                currentPowerLevel = cpowerSavingLevel;
            }
        } else {
            YFLog.i(TAG, "no update needed");
        }
        return powerLevelUpdated;
    }
}
