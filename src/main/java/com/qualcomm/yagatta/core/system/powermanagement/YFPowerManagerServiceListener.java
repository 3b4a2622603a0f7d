package com.qualcomm.yagatta.core.system.powermanagement;

import com.qualcomm.yagatta.core.lifecycle.LifecycleDestroyObserver;
import com.qualcomm.yagatta.core.lifecycle.YFLifecycleManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManager;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEventListener;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Implements the logic for handling PIC and Yagatta service online and offline
 * events, for the purpose of enabling or disabling the power saving settings
 *
 */
public class YFPowerManagerServiceListener implements RegManagerEventListener,
    LifecycleDestroyObserver {
    
    private static final String TAG = "YFPowerManagerRegistrationListener";
    
    /**
     * Instances are created through YFPowerManagerFactory.
     */
    protected YFPowerManagerServiceListener() {}
    
    /**
     * Registers the PowerManagerServiceListener with RegManager
     * to obtain and handle PIC service online/offline notifications
     * - handleEvent(final RegManagerEvent event) will be called
     */
    public void registerForPICServiceStatus() {
        YFLog.d(TAG, "registerForPICServiceStatus");
        // After this, handleEvent receives every RegManager event.
        RegManager.getInstance().regEventListener(this);   
    }
    
    /**
     * Registers for Yagatta service status with YFLifecycleManager
     * - onDestroy() will be called
     */
    public void registerForYFServiceStatus() {
        YFLog.d(TAG, "registerForYFServiceStatus");
        YFLifecycleManager.getInstance().registerObserver(this);   
    }

    /**
     * Handle the event received from RegManager
     * via the RegManagerEventListener interface
     */
    @Override
    public void handleEvent(final RegManagerEvent event) {
        // Fetched per event, so it follows a replaced or reset factory instance.
        YFPowerManager powerManager = YFPowerManagerFactory.getPowerManager();
        // Events other than ONLINE and OFFLINE are ignored. Going online enables the feature only
        // if the preference allows it.
        if (event.equals(RegManagerEvent.ONLINE)) {
            YFLog.d(TAG, "PIC Service is ONLINE");
            powerManager.handleServiceOnline();
        } else if (event.equals(RegManagerEvent.OFFLINE)) {
            YFLog.d(TAG, "PIC Service is OFFLINE");
            powerManager.handleServiceOffline();
        }
    }

    /**
     * Handles the service destroy event by disabling the power manager
     */
    @Override
    public void onDestroy() {
        YFLog.d(TAG, "onDestroy");
        YFPowerManager powerManager = YFPowerManagerFactory.getPowerManager();
        // A no-op when already disabled. isServiceOnline is left unchanged, so a later
        // toggleFeature may enable the manager again.
        powerManager.disable();
    }
}
