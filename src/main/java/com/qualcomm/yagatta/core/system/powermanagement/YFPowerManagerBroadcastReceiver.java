package com.qualcomm.yagatta.core.system.powermanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * The PowerManager implements this BroadcastReceiver to receive and handle
 * battery state changes as detected by Android.
 * 
 */
public class YFPowerManagerBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "YFPowerManagerBroadcastReceiver";
    
    /**
     * Handles onReceive events
     * 
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The static method holds all the logic, so it can be invoked without a receiver instance.
        handleOnReceive(context, intent);
    }
    
    /**
     * Handles onReceive events
     * If the device is currently plugged in, it requests preferred power mode.
     * If the device is not charging and the battery level is less
     * than the lower preferred threshold, it requests power saving mode.
     * 
     * @param context
     * @param intent
     */
    protected static void handleOnReceive(Context context, Intent intent) {
        if(intent != null) {
            String action = intent.getAction();
            // Requests go to the factory's power manager, not to any reference held by this
            // receiver.
            YFPowerManager powerManager = YFPowerManagerFactory.getPowerManager();
            YFPowerManagerUtility powerManagerUtility = YFPowerManagerFactory.getPowerManagerUtility();
            YFLog.i(TAG, "onReceive action = " + action);
            // Only ACTION_BATTERY_CHANGED is acted on; other actions are only logged.
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // Level and charging state are read from the broadcast intent's extras, not
                // polled.
                int currentBatteryLevel = powerManagerUtility.getCurrentBatteryLevelPercentFull(intent);
                boolean isChargerConnected = powerManagerUtility.isDeviceCharging(intent);
                // Charging takes precedence over level: plugged in at 10% still requests preferred
                // mode.
                if (isChargerConnected) {
                    powerManager.requestPreferredPowerMode();
                } else if (currentBatteryLevel < YFPowerManagerConstants.PREFERRED_BATTERY_PERCENT_LOWER_THRESHOLD) {
                    powerManager.requestPowerSavingMode();
                }
            }
        } else {
            YFLog.e(TAG, "onReceive()::onReceive: intent is null!");
        }
    }

    /**
     * Registers the broadcaster with Android via the given context.
     * 
     * @param context
     */
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state right away.
        context.registerReceiver(this, intentFilter);
    }

    /**
     * Removes the broadcast receiver from the given context.
     * 
     * @param context
     */
    public void deregister(Context context) {
        context.unregisterReceiver(this);
    }
}
