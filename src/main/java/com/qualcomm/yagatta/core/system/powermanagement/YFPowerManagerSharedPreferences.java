/*
 * Reads and writes three power-saving settings in a YFSharedPreferences store: whether the mode is
 * enabled, the saving level, and the dormancy timer duration in seconds. Each read passes a fixed
 * key and default to the store, so an unset setting comes back as false, 1 or 3600. The
 * constructor rejects a null store before keeping it, so the read and write methods use the field
 * without checking it. Writes pass values straight through with no range check.
 */
package com.qualcomm.yagatta.core.system.powermanagement;

import com.qualcomm.yagatta.core.datamanager.YFSharedPreferences;
import com.qualcomm.yagatta.core.exception.YFRuntimeException;

/**
 * This class handles all read and write operations related to shared preferences used
 * by the power manager.
 */
public class YFPowerManagerSharedPreferences {

    /**
     * Shared preferences - enable or disable power saving mode
     */
	private static final String POWER_SAVING_MODE_ENABLED_PREFERENCE_KEY =	"enable_power_saving_mode";
	/**
	 * Power saving stays off until something writes true under this key.
	 */
	private static final boolean POWER_SAVING_MODE_ENABLED_PREFERENCE_DEFAULT_VALUE = false;
	
	/**
	 * Shared preferences - power saving level / PIC power level
	 */
	private static final String POWER_SAVING_LEVEL_PREFERENCE_KEY =	"power_saving_level";
	private static final int POWER_SAVING_LEVEL_PREFERENCE_DEFAULT_VALUE = 1;
	
	/**
	 * Shared preferences - power saving dormancy timer duration 
	 */
	private static final String POWER_SAVING_DORMANCY_TIMER_DURATION_PREFERENCE_KEY = "power_saving_dormancy_timer_duration";
	/**
	 * One hour. YFPowerManagerUtility multiplies this by 1000 to get milliseconds, so the default
	 * timer is 3,600,000 ms.
	 */
	private static final int POWER_SAVING_DORMANCY_TIMER_DURATION_PREFERENCE_DEFAULT_VALUE = (3600); //units seconds

    private YFSharedPreferences sharedPreferences;

    /**
     * Validation runs before assignment, so a null store throws YFRuntimeException and no instance
     * is ever built around it.
     */
    public YFPowerManagerSharedPreferences(YFSharedPreferences sharedPreferences) {
        validateSharedPreferences(sharedPreferences);
        this.sharedPreferences = sharedPreferences;
    }

    public boolean readPowerSavingFeatureEnabledPreference() {
        return sharedPreferences.readBoolean(POWER_SAVING_MODE_ENABLED_PREFERENCE_KEY, POWER_SAVING_MODE_ENABLED_PREFERENCE_DEFAULT_VALUE);
    }
    
    public void writePowerSavingFeatureEnabledPreference(boolean powerSavingModeEnabledPreference) {
        sharedPreferences.writeBoolean(POWER_SAVING_MODE_ENABLED_PREFERENCE_KEY, powerSavingModeEnabledPreference);
    }
    
    public int readPowerSavingLevel() {
        return sharedPreferences.readInt(POWER_SAVING_LEVEL_PREFERENCE_KEY, POWER_SAVING_LEVEL_PREFERENCE_DEFAULT_VALUE);
    }

    public void writePowerSavingLevel(int powerSavingLevelPreference) {
        sharedPreferences.writeInt(POWER_SAVING_LEVEL_PREFERENCE_KEY, powerSavingLevelPreference);
    }
    
    /**
     * The result is in seconds, not milliseconds.
     */
    public int readPowerSavingDormancyTimerDuration() {
        return sharedPreferences.readInt(POWER_SAVING_DORMANCY_TIMER_DURATION_PREFERENCE_KEY, POWER_SAVING_DORMANCY_TIMER_DURATION_PREFERENCE_DEFAULT_VALUE);
    }

    /**
     * The value is stored unchanged; readers later treat it as seconds.
     */
    public void writePowerSavingDormancyTimerDuration(int powerSavingDormancyTimerDuration) {
        sharedPreferences.writeInt(POWER_SAVING_DORMANCY_TIMER_DURATION_PREFERENCE_KEY, powerSavingDormancyTimerDuration);
    }

    private void validateSharedPreferences(YFSharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            throw new YFRuntimeException(1005);
        }
    }
}
