/*
 * Answers power questions from the battery state and the stored settings, and pushes a PIC power
 * level to the preference manager. Both no-argument battery methods fetch the sticky
 * ACTION_BATTERY_CHANGED intent and hand it to overloads that take an Intent. Callers that already
 * hold that broadcast can call the overloads directly. setPICPowerLevel turns every failure into a
 * false return instead of an exception.
 */
package com.qualcomm.yagatta.core.system.powermanagement;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefData;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefType;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;
import com.qualcomm.yagatta.core.utility.YFLog;

public class YFPowerManagerUtility {

    private final static String TAG = "YFPowerManagerUtility";
    
    /**
     * This matches Android's EXTRA_PLUGGED convention, where 0 means running on battery and any
     * other value names a power source.
     */
    private static final int DEVICE_ON_BATTERY = 0;
    
    private Context context;
    private QCIPrefMgrInternalWrapper prefMgr;
	private YFPowerManagerSharedPreferences powerManagerSharedPreferences;
    
    /**
     * Only context and prefMgr are checked here; powerManagerSharedPreferences is stored as given.
     */
    protected YFPowerManagerUtility(Context context, QCIPrefMgrInternalWrapper prefMgr, YFPowerManagerSharedPreferences powerManagerSharedPreferences) {
        validateContext(context, prefMgr);
        this.context = context;
        this.prefMgr = prefMgr;
        this.powerManagerSharedPreferences = powerManagerSharedPreferences;
    }

    public int getDormancyTimerDurationMilliseconds() {
    	// The seconds are multiplied as an int, so the stored value must stay at or below
    	// 2,147,483 seconds to give a correct result.
    	return (powerManagerSharedPreferences.readPowerSavingDormancyTimerDuration() * 1000);
    }
    
    public boolean isDeviceCharging() {
    	Intent batteryLevelIntent = createBatteryLevelIntent(context);
    	
        return isDeviceCharging(batteryLevelIntent);
    }
    
    public int getCurrentBatteryLevelPercentFull() {
    Intent batteryLevelIntent = createBatteryLevelIntent(context);
        
        return getCurrentBatteryLevelPercentFull(batteryLevelIntent);
    }

    /**
     * Both checks must pass for true: EXTRA_PLUGGED must be nonzero and EXTRA_STATUS must be
     * CHARGING or FULL. Plugged in over USB with status DISCHARGING gives false, and so does FULL
     * on battery. A missing extra falls back to 0 (on battery) or -1 (no status), which also gives
     * false.
     */
    public boolean isDeviceCharging(Intent intent) {
        int powerState = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        int extra_status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isChargingOnExtra_Status = extra_status == BatteryManager.BATTERY_STATUS_CHARGING || extra_status == BatteryManager.BATTERY_STATUS_FULL;
        boolean isOnBatteryOnExtra_Plugged = DEVICE_ON_BATTERY == powerState;
        YFLog.i(TAG, "EXTRA_PLUGGED: " + powerState);
        YFLog.i(TAG, "EXTRA_STATUS: " + extra_status);
        YFLog.i(TAG, "isCharging based on EXTRA_STATUS: " + isChargingOnExtra_Status);
        YFLog.i(TAG, "isOnBattery based on EXTRA_PLUGGED: " + isOnBatteryOnExtra_Plugged);
        
        // Go with the android check of 0 being on battery and any other
        // value for the powerState that indicates that it is charged.
       	boolean isDeviceCharging  = (!isOnBatteryOnExtra_Plugged) && isChargingOnExtra_Status;
        
        YFLog.i(TAG, "isDeviceCharging: " + isDeviceCharging);

        return isDeviceCharging;
    }
    
    /**
     * The float division avoids integer truncation to 0, and the cast then drops the fraction.
     * With level 37 and scale 40, the ratio is 0.925, which gives 92.5 and returns 92.
     */
    public int getCurrentBatteryLevelPercentFull(Intent intent) {
        int batteryLevelPercentFull = 0;
        
        int currentBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int maxBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        
        // Calculate the current battery % full
        // batteryLevelPercentFull = currentBatteryLevel / maxBatteryLevel * 100;
        if(0 != maxBatteryLevel) {
            batteryLevelPercentFull = (int) (((float) currentBatteryLevel / (float) maxBatteryLevel) * 100);
        }
        
        YFLog.i(TAG, "Battery level - batteryLevelPercentFull = " + batteryLevelPercentFull
                + " currentBatteryLevel = " + currentBatteryLevel + " maxBatteryLevel = " + maxBatteryLevel);
        
        return batteryLevelPercentFull;
    }

	private static Intent createBatteryLevelIntent(Context context) {
		IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Passing a null receiver registers nothing; Android just returns the last sticky battery
		// broadcast.
		Intent batteryLevelIntent = context.registerReceiver(null, batteryFilter);
		return batteryLevelIntent;
	}
    
    private void validateContext(Context context, QCIPrefMgrInternalWrapper prefMgr) {
        if (null == context || null == prefMgr) {
            throw new YFRuntimeException(1005);
        }
    }
    
    /**
     * Builds a dynamic-wakeup-cycle preference that carries the new level. It returns true only
     * when setPref reports QCI_SUCCESS. Any other error code, or any exception from the call, is
     * logged and returns false.
     */
    public boolean setPICPowerLevel(int newPowerLevel) {
    	boolean bResult = true;
    	
    	QCIPrefManagerCommonPrefData prefData = new QCIPrefManagerCommonPrefData();
        prefData.mPrefType = QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_DYNAMIC_WAKEUP_CYCLE;
        prefData.mDynamicWakeUpCycle = newPowerLevel;
    	
    	try {
            // The preference type goes in twice: inside prefData and as the first argument.
            QCIErrorType error = prefMgr.setPref(QCIPrefManagerCommonPrefType.QCI_PREFMANAGER_DYNAMIC_WAKEUP_CYCLE, prefData);
            if(QCIErrorType.QCI_SUCCESS != error) {
                YFLog.i(TAG, "QCIPrefMgr.setPref failed with error code " + error.getErrCode() + " for changing the wakeup cycle");
                bResult = false;
            }
    	} catch(Exception e) {
    		// Treat this as non-fatal and return false
            YFLog.i(TAG, "Exception" + " from QCIPrefMgr.setPref for changing the wakeup cycle");
            bResult = false;
    		e.printStackTrace();
    	}
    	
    	return bResult;
    }
}
